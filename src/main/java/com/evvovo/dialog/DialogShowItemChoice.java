/*
 * A full-width menu at the bottom of the screen for a show item, with two choices. Report closes
 * the menu and opens ShowReportActivity; exit only closes it. The context given to the constructor
 * supplies the screen width and starts the activity.
 */
package com.evvovo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.evvovo.R;
import com.evvovo.square.ShowReportActivity;
import com.evvovo.tools.ScreenUtil;

public class DialogShowItemChoice extends Dialog implements View.OnClickListener{
	Context context;
	public DialogShowItemChoice(Context context) {
		this(context, R.style.signDialog);
		this.context=context;
	}

	public DialogShowItemChoice(Context context, int theme) {
		super(context, theme);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_showitem_choice);
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.alpha = 1f;
		lp.gravity = Gravity.BOTTOM;
		lp.width = ScreenUtil.getScreenWidth(context);
		window.setAttributes(lp);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		findViewById(R.id.report).setOnClickListener(this);
		findViewById(R.id.exit).setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.report:
			cancel();
			// The Intent carries no extras, so ShowReportActivity gets no data about the item from
			// this dialog.
			Intent intent=new Intent(context,ShowReportActivity.class);
			context.startActivity(intent);
			break;
		case R.id.exit:
			cancel();
			break;
		default:
			break;
		}
	}

}
