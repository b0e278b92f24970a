/*
 * Member registration: the user enters a phone number, an SMS code, a password and, optionally, a
 * referral code. sendCode requests the SMS code, and on success locks the button behind a
 * 120-second countdown. register submits the form. On success it saves the phone and password with
 * SPUtil, then shows both a referral dialog carrying the returned recode and a centered result
 * dialog; confirming either one calls login(). A successful login stores the user, registers this
 * device's JPush ID against the user id through SetPush, and closes the screen. onDestroy cancels
 * the requests tagged with this activity.
 */
package com.evvovo.activityUser;

import android.app.Dialog;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.network.GetData;
import com.evvovo.requestbean.BeanMemberRegister;
import com.evvovo.requestbean.BeanSetMemberLogin;
import com.evvovo.requestbean.BeanSetMobilePushuser;
import com.evvovo.requestbean.BeanSmsSendcode;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.SetMemberLoginBean;
import com.evvovo.responbean.SmsSendcodeBean;
import com.evvovo.tools.DensityUtils;
import com.evvovo.tools.RegexUtil;
import com.evvovo.tools.SPUtil;
import com.evvovo.tools.ToastUtil;
import com.evvovo.view.ClearEditText;
import com.evvovo.widget.dialog.DialogTuijianma;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

// 注册界面
@SuppressWarnings("deprecation")
@EActivity(R.layout.activity_register)
public class ActivityRegister extends FragmentActivity {

	@ViewById
	TextView back, register, title, sendCode, jifen;
	@ViewById
	ClearEditText phoneNum, code, pwd, tuijian_code;

	@ViewById
	CheckedTextView tuijianma_check;

	@AfterViews
	void afterViews() {
		title.setText("会员注册");
		phoneNum.addTextChangedListener(new EditChangedListener());
		// Starts unchecked, so the referral field stays hidden until tuijianma_check() toggles it.
		tuijianma_check.setChecked(false);
	}

	@Click
	void back() {
		finish();
	}

	@Click
	void register() {
		if (App.noEmpty(phoneNum) && App.noEmpty(code) && App.noEmpty(pwd)) {
			BeanMemberRegister bean = new BeanMemberRegister();
			bean.password = pwd.getText().toString();
			bean.mobile = phoneNum.getText().toString();
			bean.code = code.getText().toString();
			// When the referral box is checked but its field is empty, no request is sent at all.
			if (tuijianma_check.isChecked()) {
				if (App.noEmpty(tuijian_code)) {
					bean.referralcode = tuijian_code.getText().toString();
					App.getInstance().requestData(ActivityRegister.this, this,
							GetData.MemberRegister, bean,
							new RegisterListener());
				}
			} else {
				// Without a referral code, an empty string is sent rather than leaving the field
				// unset.
				bean.referralcode = "";
				App.getInstance().requestData(ActivityRegister.this, this,
						GetData.MemberRegister, bean, new RegisterListener());
			}
		}
	}

	@Click
	void sendCode() {
		if (App.noEmpty(phoneNum)) {
			BeanSmsSendcode smsSendcode = new BeanSmsSendcode();
			smsSendcode.mobile = phoneNum.getText().toString();
			smsSendcode.type = 0;
			App.getInstance().requestData(ActivityRegister.this, this,
					GetData.SmsSendcode, smsSendcode, new smsCodeListener());
		}
	}

	@Override
	protected void onDestroy() {
		App.getInstance().requestCancle(this);
		super.onDestroy();
	}

	class smsCodeListener implements Response.Listener<String> {

		@Override
		public void onResponse(String response) {
			BaseBean<SmsSendcodeBean> list = JSON.parseObject(response,
							new TypeReference<BaseBean<SmsSendcodeBean>>() {
							});
			// state 为1表示成功
			if (list.verification) {
				// Only state 1 starts the countdown; the server's msg is toasted either way.
				if (list.data.get(0).state == 1) {
					sendCode.setEnabled(false);
					// Runs for 120000 ms with 1000 ms ticks. With 65400 ms left, onTick shows
					// "(65s)", because integer division drops the remainder.
					count = new myCount(120000, 1000);
					count.start();
				}
				ToastUtil.showToast(list.data.get(0).msg);
			} else {
				ToastUtil.showToast(list.total);
			}
		}

	}

	/**
	 * Null until the first successful SMS request; RegisterListener checks for null before
	 * stopping it.
	 */
	myCount count;

	class myCount extends CountDownTimer {
		public myCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			sendCode.setText("发送验证码");
			sendCode.setEnabled(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			sendCode.setText("(" + millisUntilFinished / 1000 + "s)");
		}
	}

	/**
	 * SPUtil keys under which a successful registration stores the phone number and the password.
	 */
	String nameKey = "username";
	String pwdKey = "userpwd";

	class RegisterListener implements Response.Listener<String> {

		@Override
		public void onResponse(String response) {
			BaseBean<SmsSendcodeBean> list = JSON.parseObject(response,
							new TypeReference<BaseBean<SmsSendcodeBean>>() {
							});
			if (list.verification) {
				if (list.data != null) {
					if (count != null) {
						// onFinish is called directly to restore the button text and re-enable it,
						// then cancel stops further ticks so they cannot overwrite that text.
						count.onFinish();
						count.cancel();
					}
					// state 为1表示成功
					if (list.data.get(0).state == 1) {
						SPUtil.put(ActivityRegister.this, nameKey, phoneNum
								.getText().toString());
						SPUtil.put(ActivityRegister.this, pwdKey, pwd.getText()
								.toString());
						// The recode is concatenated with "" to make it a String for the referral
						// dialog. Both this dialog and the next one call login() when confirmed.
						showSuccess(list.data.get(0).recode + "");
						showdialog(list.data.get(0).msg);
					} else {
						ToastUtil.showToast(list.data.get(0).msg);
					}
				}
			} else {
				ToastUtil.showToast(list.total);
			}
		}

	}

	void showSuccess(String code) {
		DialogTuijianma dialog = new DialogTuijianma(ActivityRegister.this,
				code, new DialogTuijianma.DialogSureOnSuccess() {

					@Override
					public void onSuccess() {
						login();
					}
				});
		dialog.show(getSupportFragmentManager(), "a");
	}

	/**
	 * Logs in with the phone number and password still in the form fields, so the fields must not
	 * be cleared before either dialog is confirmed.
	 */
	void login() {
		BeanSetMemberLogin memberLogin = new BeanSetMemberLogin();
		memberLogin.username = phoneNum.getText().toString();
		memberLogin.password = pwd.getText().toString();
		App.getInstance().requestJsonData(ActivityRegister.this, memberLogin,
				new loginListener());
	}

	class loginListener implements Response.Listener<BaseBean<SetMemberLoginBean>> {

		@Override
		public void onResponse(BaseBean<SetMemberLoginBean> response) {
			if (response.verification) {
				// state 1 means the login succeeded. Otherwise the server's msg is shown and the
				// screen stays open.
				if (response.data.get(0).state == 1) {
					App.getInstance().setUser(response.data.get(0));
					// SetPush reads getUser_2().userid, so it runs only once the user stored just
					// above counts as logged in.
					if (App.getInstance().isLogin()){
						SetPush();
					}
					finish();
				} else {
					App.getInstance().showToast(response.data.get(0).msg);
				}
			}
		}

	}

	public class EditChangedListener implements TextWatcher {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@SuppressWarnings("deprecation")
		@Override
		public void afterTextChanged(Editable s) {
			// Only the button's look and label change with the number's validity; sendCode itself
			// checks only that the field is non-empty.
			if (RegexUtil.isCellphone(phoneNum.getText().toString())) {
				sendCode.setBackground(getResources().getDrawable(
						R.drawable.btn_code));
				sendCode.setText("获取验证码");
			} else {
				sendCode.setBackground(getResources().getDrawable(
						R.drawable.huoquyanzheng));
				sendCode.setText("");
			}
		}

	}

	class pushListener implements Response.Listener<String> {

		@Override
		public void onResponse(String response) {
			App.getInstance().Log.d(response);
		}

	}

	/**
	 * Binds this device to the logged-in user for pushes: the JPush registration ID, the device
	 * model and the user id are sent, and the reply is only logged.
	 */
	private void SetPush() {
		BeanSetMobilePushuser bean = new BeanSetMobilePushuser();
		bean.type = 1;
		bean.sn = JPushInterface.getRegistrationID(this);
		bean.model = android.os.Build.MODEL;
		bean.uid = App.getInstance().getUser_2().userid;
		App.getInstance().requestData(null, ActivityRegister.this,
				GetData.SetMobilePushuser, bean, new pushListener(),null);
	}

	// 显示送的积分
	@Click
	void tuijianma_check() {
		// The checked state is flipped by hand here, and the bonus-points text and referral field
		// are shown or hidden with it.
		if (tuijianma_check.isChecked()) {
			jifen.setVisibility(View.GONE);
			tuijian_code.setVisibility(View.GONE);
			tuijianma_check.setChecked(false);
		} else {
			jifen.setVisibility(View.VISIBLE);
			tuijian_code.setVisibility(View.VISIBLE);
			tuijianma_check.setChecked(true);
		}
	}
	public void showdialog(String res){
		final Dialog dialog =new Dialog(ActivityRegister.this,R.style.Dialog_Irregular);
		dialog.getWindow();
		// Android requires window features to be requested before setContentView, so this order
		// must stay.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.center_dialog);
		dialog.setCanceledOnTouchOutside(false);
		Window dialogWindow=dialog.getWindow();
		WindowManager.LayoutParams lp=dialogWindow.getAttributes();

		dialogWindow.setGravity(Gravity.CENTER);
		lp.x=0;
		lp.y=0;
		// Width and height are set to the full window size, so the dialog covers the screen; it
		// cannot be dismissed by touching outside it.
		lp.width=DensityUtils.getWindowsWidth(this);
		lp.height=DensityUtils.getWindowHeight(this);
		dialogWindow.setAttributes(lp);

		TextView resout=(TextView) dialog.findViewById(R.id.resout);
		TextView addition=(TextView) dialog.findViewById(R.id.addition);
		TextView addition_next=(TextView) dialog.findViewById(R.id.addition_next);

		resout.setText(res);
		// Only the result text is shown. Confirming cancels the dialog and logs in with the new
		// account.
		addition.setVisibility(View.GONE);
		addition_next.setVisibility(View.GONE);
		TextView  sure = (TextView) dialog.findViewById(R.id.sure);
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
				login();
			}
		});

		dialog.show();
	}
}
