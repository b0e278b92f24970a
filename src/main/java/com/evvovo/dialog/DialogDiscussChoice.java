/*
 * Shows a full-width bottom menu for a comment with reply, report and exit buttons. Every button
 * first cancels this menu. Reply then opens a DialogDiscuss with the same newsid, albumid, headid
 * and action, and report starts ShowReportActivity.
 */
package com.evvovo.dialog;

import android.app.Activity;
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

/**
 * 评论框选择（回复或者举报）
 *
 */
public class DialogDiscussChoice extends Dialog implements View.OnClickListener {

	Activity context;
	String newsid;
	String albumid;
	String headid;
	String action;
	
	public DialogDiscussChoice(Activity context,String newsid,String albumid,String headid,String action) {
		this(context, R.style.signDialog);
		this.context = context;
		this.newsid = newsid;
		this.albumid = albumid;
		this.headid = headid;
		this.action = action;
	}

	public DialogDiscussChoice(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_discuss_choice);

		Window win = this.getWindow();
		WindowManager.LayoutParams params = win.getAttributes();
		params.alpha = 1f;
		params.gravity = Gravity.BOTTOM;
		params.width = ScreenUtil.getScreenWidth(context);
		win.setAttributes(params);
		setCancelable(true);
		setCanceledOnTouchOutside(true);

		findViewById(R.id.reply).setOnClickListener(this);
		findViewById(R.id.report).setOnClickListener(this);
		findViewById(R.id.exit).setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.reply://  回复
				cancel();
				// The five-argument constructor leaves isnewsDetail false, so a reply made from
				// here never shows the gift dialog.
				new DialogDiscuss(context, newsid, albumid, headid, action).show();
				break;
			case R.id.report://  举报
				cancel();
				// No extras are put on this intent, so none of this dialog's ids reach the report
				// screen.
				Intent intent = new Intent(context,ShowReportActivity.class);
				context.startActivity(intent);
				break;
			case R.id.exit://  取消
				cancel();
				break;
		}
	}
}
