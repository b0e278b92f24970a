/*
 * Shows a centered, full-screen-width dialog announcing a coupon: its name, its validity, and a
 * hint of where to find it later. The dialog closes on the textView4 button, on the back key, or
 * on a touch outside.
 */
package com.evvovo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.tools.ScreenUtil;

public class CouponDialog extends Dialog implements
		android.view.View.OnClickListener {

	Context context;
	

	/**
	 * Needs at least two entries. Entry 0 is shown as the coupon text and entry 1 after the "有效期："
	 * label; a shorter array makes onCreate throw ArrayIndexOutOfBoundsException.
	 */
	String[] message;

	public CouponDialog(Context context,String[] message) {
		this(context, R.style.shareDialog);
		this.context = context;
		this.message = message;
	}
	
	public CouponDialog(Context context, int theme){
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_coupon_dialog);

		Window win = this.getWindow();
		WindowManager.LayoutParams params = win.getAttributes();
		params.alpha = 1.0f;
		params.gravity = Gravity.CENTER;
		params.width = ScreenUtil.getScreenWidth(context);
		win.setAttributes(params);

		setCancelable(true);
		setCanceledOnTouchOutside(true);
		

		((TextView)findViewById(R.id.textView1)).setText(message[0]);
		((TextView)findViewById(R.id.textView2)).setText("有效期："+message[1]);
		((TextView)findViewById(R.id.textView3)).setText("在“个人中心-我的优惠券”查看");
		// textView4 is the only view given a click handler; the other texts are display-only.
		findViewById(R.id.textView4).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.textView4:
				cancel();
				break;
		}
	}

}
