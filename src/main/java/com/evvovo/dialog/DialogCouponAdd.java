/*
 * Shows a centered dialog, 80% of screen width, with a text field for a coupon code. Confirm hands
 * the typed text to DialogSureOnSuccess and leaves the dialog open; cancel dismisses it. Closing
 * after a successful confirm is left to the listener.
 */
package com.evvovo.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.tools.ScreenUtil;

@SuppressLint("ValidFragment")
public class DialogCouponAdd extends Dialog {

	Context mContext;
	/**
	 * Must be non-null before the confirm button is tapped, since it is called without a check.
	 */
	DialogSureOnSuccess mListener; // 回调接口
	TextView mTitle, mYes, mNo;
	EditText editText;

	/**
	 * 确认对话框接口
	 * 
	 */
	public interface DialogSureOnSuccess {
		void onSuccess(String code);
	}



	public DialogCouponAdd(Context context, DialogSureOnSuccess listener) {
		this(context, R.style.shareDialog);
		mContext = context;
		mListener = listener;
	}
	public DialogCouponAdd(Context context, int theme) {
		super(context, theme);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.layout_dialog_coupon_add);

		Window win = this.getWindow();
		WindowManager.LayoutParams params = win.getAttributes();
		params.gravity = Gravity.CENTER;
		// For example, a 1080 px wide screen gives a dialog 864 px wide; the cast truncates any
		// fraction.
		params.width = (int) (ScreenUtil.getScreenWidth(mContext) * 0.8);
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;

		win.setAttributes(params);

		mTitle = (TextView) findViewById(R.id.message);

		mYes = (TextView) findViewById(R.id.sure);
		mNo = (TextView) findViewById(R.id.cancel);
		editText = (EditText) findViewById(R.id.editText);

		mYes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The text is passed exactly as typed, including an empty string, and no dismiss
				// follows.
				mListener.onSuccess(editText.getText().toString());
			}
		});

		mNo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});

	}

}
