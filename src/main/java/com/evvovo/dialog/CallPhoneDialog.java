/*
 * Shows a full-width bottom dialog with the phone number behind a "拨打" prefix. Tapping the number
 * opens the system dialer with the number filled in, and the cancel button only closes the dialog.
 */
package com.evvovo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.tools.ScreenUtil;

import java.io.File;

public class CallPhoneDialog extends Dialog implements
		android.view.View.OnClickListener {

	Activity context;
	TextView phoneTV;

	String phone;

	public static File mCurrentFile;

	public CallPhoneDialog(Activity context,String phone) {
		this(context, R.style.shareDialog);
		this.context = context;
		this.phone = phone;
	}

	public CallPhoneDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_call_phone_dialog);

		Window win = this.getWindow();
		WindowManager.LayoutParams params = win.getAttributes();
		params.alpha = 1.0f;
		params.gravity = Gravity.BOTTOM;
		params.width = ScreenUtil.getScreenWidth(context);
		win.setAttributes(params);

		setCancelable(true);
		setCanceledOnTouchOutside(true);

		phoneTV = (TextView) findViewById(R.id.phone);
		
		phoneTV.setText("拨打"+phone);
		phoneTV.setOnClickListener(this);

		findViewById(R.id.cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The dialog is closed here, before the switch, so it goes away on every click, whichever
		// view was tapped.
		cancel();
		switch (v.getId()) {
			case R.id.cancel:
				cancel();
			break;
			case R.id.phone:
				// ACTION_DIAL opens the dialer without placing the call. Dashes are stripped
				// first, so "400-123-4567" becomes "tel:4001234567".
				Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+phone.replaceAll("-", "")));
				context.startActivity(intent);
				break;
		}
	}

}
