/*
 * Sets a new password using a code passed in through the "code" extra. sure() checks that both
 * fields are filled and match, then sends the code and the new password. On state 1 it shows
 * DialogPwdReset, whose confirmation closes the screen. Otherwise it toasts the server's msg.
 * noEmpty shakes an empty field with a Tada animation.
 */
package com.evvovo.activityUser;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.requestbean.BeanSetMemberRepwd;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.SetMemberRepwdBean;
import com.evvovo.swipeback.SwipeBackBaseActivity;
import com.evvovo.tools.DensityUtils;
import com.evvovo.view.ClearEditText;
import com.evvovo.dialog.DialogPwdReset;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

// 重置密码
@EActivity(R.layout.activity_reset_pwd)
public class ActivityResetPwd extends SwipeBackBaseActivity {

	@ViewById
	TextView title, back, sure;
	@ViewById
	ClearEditText password, passwordTwo;

	/**
	 * Injected from the starting intent; it is sent unchanged as the reset request's code.
	 */
	@Extra("code")
	String code;

	@AfterViews
	void afterViews() {
		title.setText("重置密码");
	}

	@Click
	void sure() {
		// The checks run in order (first field, second field, equality), and only the first
		// failure is reported.
		if (!noEmpty(password)) {
			App.getInstance().showToast("密码不能为空！");
		} else if (!noEmpty(passwordTwo)) {
			App.getInstance().showToast("重复密码不能为空！");
		} else if (!password.getText().toString()
				.equals(passwordTwo.getText().toString())) {
			App.getInstance().showToast("两次密码不一致！");
		} else {
			BeanSetMemberRepwd bean = new BeanSetMemberRepwd();
			bean.code = code;
			bean.newpwd = password.getText().toString();
			App.getInstance().requestJsonData(this, bean, new ResetPwdListener());
		}
	}

	class ResetPwdListener implements Response.Listener<BaseBean<SetMemberRepwdBean>> {

		@Override
		public void onResponse(BaseBean<SetMemberRepwdBean> response) {
			// When verification is false, nothing is shown to the user.
			if (response.verification) {
				if (response.data.get(0).state == 1) {
					DialogPwdReset dialog = new DialogPwdReset(
							ActivityResetPwd.this, new DialogPwdReset.DialogSureOnSuccess() {
								@Override
								public void onSuccess() {
									finish();
								}
							});
					dialog.show(getSupportFragmentManager(), "a");
				} else {
					// Concatenating with "" turns a null msg into the text "null" instead of
					// passing null.
					App.getInstance().showToast(response.data.get(0).msg + "");
				}
			}
		}

	}

	@Click
	void back() {
		finish();
	}

	/**
	 * Plays the Tada animation on an empty field and returns false; no toast is shown here, as the
	 * callers add their own.
	 */
	boolean noEmpty(ClearEditText clearEditText) {
		if (TextUtils.isEmpty(clearEditText.getText())) {
			YoYo.with(Techniques.Tada).playOn(clearEditText);
			return false;
		}
		return true;
	}

	public void showdialog(String res){
		final Dialog dialog =new Dialog(ActivityResetPwd.this,R.style.Dialog_Irregular);
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.center_dialog);
		dialog.setCanceledOnTouchOutside(false);
		Window dialogWindow=dialog.getWindow();
		WindowManager.LayoutParams lp=dialogWindow.getAttributes();

		dialogWindow.setGravity(Gravity.CENTER);
		// The button row's bottom margin is a sixth of the window height; for a 1920-pixel window
		// that is 320.
		int tabLineLength = DensityUtils.getWindowHeight(this);
		tabLineLength=tabLineLength/6;
		lp.x=0;
		lp.y=0;
		lp.width=DensityUtils.getWindowsWidth(this);
		lp.height=DensityUtils.getWindowHeight(this);
		dialogWindow.setAttributes(lp);
		LinearLayout ll_centerok=(LinearLayout) dialog.findViewById(R.id.ll_centerok);
		// The cast requires the parent of ll_centerok in center_dialog to be a RelativeLayout; any
		// other parent throws ClassCastException.
		RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams)ll_centerok.getLayoutParams();
		rl.bottomMargin=tabLineLength;
		ll_centerok.setLayoutParams(rl);
		TextView resout=(TextView) dialog.findViewById(R.id.resout);
		TextView addition=(TextView) dialog.findViewById(R.id.addition);
		TextView addition_next=(TextView) dialog.findViewById(R.id.addition_next);

		resout.setText(res);
		addition.setVisibility(View.GONE);
		addition_next.setVisibility(View.GONE);
		TextView  sure = (TextView) dialog.findViewById(R.id.sure);
		// Confirming closes the dialog and then the whole screen.
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
				ActivityResetPwd.this.finish();
			}
		});

		dialog.show();
	}

}
