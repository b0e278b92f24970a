/*
 * A full-width action menu at the bottom of the screen whose rows depend on the index passed in.
 * Pin, reply and delete do no work themselves: they report the choice back through
 * DialogUserDynamicListener.execute. Report opens DiscussReportActivity directly. onCreate shows
 * and wires only the rows that an index calls for, so a row's click can arrive only for those
 * indexes. Every action closes the menu before it runs.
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
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.mine.DiscussReportActivity;
import com.evvovo.tools.ScreenUtil;

/**
 * 动态操作选择框，根据index显示删除、回复、举报、置顶等选项
 */
public class DialogUserDynamicChoice extends Dialog implements View.OnClickListener {
	Activity context;
	int index;
	/**
	 * Called by the pin, reply and delete rows; it must be non-null whenever the index shows one
	 * of those rows.
	 */
	DialogUserDynamicListener mMyListener;

	public DialogUserDynamicChoice(Activity context, int index, DialogUserDynamicListener listener) {
		this(context, R.style.signDialog);
		this.context = context;
		this.index = index;
		this.mMyListener = listener;
	}

	public DialogUserDynamicChoice(Context context, int theme) {
		super(context, theme);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_user_dynamic_choice);
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.alpha = 1f;
		lp.gravity = Gravity.BOTTOM;
		lp.width = ScreenUtil.getScreenWidth(context);
		window.setAttributes(lp);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		findViewById(R.id.exit).setOnClickListener(this);

		// Each row made visible here also gets its listener, and exit is always wired; an index
		// outside these cases leaves only exit wired.
		switch (index) {
		// Indexes 2 and 13 show delete with the layout's own label; 11 and 31 show delete with the
		// text set below.
		case 2:
			findViewById(R.id.delect_line).setVisibility(View.VISIBLE);
			findViewById(R.id.delect).setVisibility(View.VISIBLE);
			findViewById(R.id.delect).setOnClickListener(this);
			break;
		case 11:
			findViewById(R.id.delect_line).setVisibility(View.VISIBLE);
			findViewById(R.id.delect).setVisibility(View.VISIBLE);
			findViewById(R.id.delect).setOnClickListener(this);
			((TextView) findViewById(R.id.delect)).setText("删除评论");
			break;
		case 31:
			findViewById(R.id.delect_line).setVisibility(View.VISIBLE);
			findViewById(R.id.delect).setVisibility(View.VISIBLE);
			findViewById(R.id.delect).setOnClickListener(this);
			((TextView) findViewById(R.id.delect)).setText("删除评论");
			break;
		case 13:
			findViewById(R.id.delect_line).setVisibility(View.VISIBLE);
			findViewById(R.id.delect).setVisibility(View.VISIBLE);
			findViewById(R.id.delect).setOnClickListener(this);
			break;
		// Indexes 12 and 32 show reply and report, and no delete.
		case 12:
			findViewById(R.id.reply_line).setVisibility(View.VISIBLE);
			findViewById(R.id.reply).setVisibility(View.VISIBLE);
			findViewById(R.id.reply).setOnClickListener(this);

			findViewById(R.id.report_line).setVisibility(View.VISIBLE);
			findViewById(R.id.report).setVisibility(View.VISIBLE);
			findViewById(R.id.report).setOnClickListener(this);
			break;
		case 32:
			findViewById(R.id.reply_line).setVisibility(View.VISIBLE);
			findViewById(R.id.reply).setVisibility(View.VISIBLE);
			findViewById(R.id.reply).setOnClickListener(this);

			findViewById(R.id.report_line).setVisibility(View.VISIBLE);
			findViewById(R.id.report).setVisibility(View.VISIBLE);
			findViewById(R.id.report).setOnClickListener(this);
			break;
		// Index 301 adds a pin row next to the relabelled delete; 302 is the same, except that its
		// pin row text is replaced as well.
		case 301:
			findViewById(R.id.zhiding_line).setVisibility(View.VISIBLE);
			findViewById(R.id.zhiding).setVisibility(View.VISIBLE);
			findViewById(R.id.zhiding).setOnClickListener(this);
			findViewById(R.id.delect_line).setVisibility(View.VISIBLE);
			findViewById(R.id.delect).setVisibility(View.VISIBLE);
			findViewById(R.id.delect).setOnClickListener(this);
			((TextView) findViewById(R.id.delect)).setText("删除评论");
			break;
		case 302:
			findViewById(R.id.zhiding_line).setVisibility(View.VISIBLE);
			findViewById(R.id.zhiding).setVisibility(View.VISIBLE);
			findViewById(R.id.zhiding).setOnClickListener(this);
			findViewById(R.id.delect_line).setVisibility(View.VISIBLE);
			findViewById(R.id.delect).setVisibility(View.VISIBLE);
			findViewById(R.id.delect).setOnClickListener(this);
			((TextView) findViewById(R.id.zhiding)).setText("取消置顶");
			((TextView) findViewById(R.id.delect)).setText("删除评论");
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zhiding:
			cancel();
			// Type codes: 5 comes from the pin row, 1 from reply and 4 from delete, and pin and
			// delete pass the index along.
			mMyListener.execute(index, 5);
			break;
		case R.id.reply:
			cancel();
			// Reply always reports index 12, so for index 32 the listener receives 12, not 32.
			mMyListener.execute(12, 1);
			break;
		case R.id.delect:
			cancel();
			mMyListener.execute(index, 4);
			break;
		case R.id.report:
			cancel();
			// No extras are put on this Intent.
			Intent intent = new Intent(context, DiscussReportActivity.class);
			context.startActivity(intent);
			break;
		case R.id.exit:
			cancel();
			break;
		default:
			break;
		}
	}

	public interface DialogUserDynamicListener {
		public void execute(int index, int type);
	}
}
