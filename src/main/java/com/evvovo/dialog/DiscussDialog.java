/*
 * A comment box for a news or album item, laid out like the show comment dialog. It posts a
 * BeanSetDiscussList built from the constructor's newsid, albumid and headid plus the typed text.
 * commentListener treats success with at least one data entry as posted: it hides the keyboard and
 * broadcasts the action, adding the first entry's gift as an extra when present. Every reply ends
 * by cancelling the dialog, which also hides the keyboard through the cancel listener.
 */
package com.evvovo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.requestbean.BeanSetDiscussList;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetDiscussListBean;
import com.evvovo.tools.KeyBoardUtils;
import com.evvovo.tools.ScreenUtil;

public class DiscussDialog extends Dialog implements View.OnClickListener {
	Context context;
	String newsid, albumid, headid, action;
	private EditText comment;
	private TextView cancer, submit;

	public DiscussDialog(Context context,
							String newsid, String albumid, String headid,
							String action) {
		this(context, R.style.signDialog);
		this.context = context;
		this.newsid = newsid;
		this.albumid = albumid;
		this.headid = headid;
		this.action = action;
	}

	public DiscussDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dialog_discuss);
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.alpha = 1.0f;
		lp.gravity = Gravity.BOTTOM;
		lp.width = ScreenUtil.getScreenWidth(context);
		window.setAttributes(lp);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		comment = (EditText) findViewById(R.id.comment);
		cancer = (TextView) findViewById(R.id.cancer);
		submit = (TextView) findViewById(R.id.submit);
		cancer.setOnClickListener(this);
		submit.setOnClickListener(this);
		comment.setFocusable(true);
		KeyBoardUtils.openKeybord(comment, context);
		findViewById(R.id.submit).setOnClickListener(this);
		this.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				KeyBoardUtils.closeKeybord(comment, context);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancer:
			KeyBoardUtils.closeKeybord(comment, context);
			cancel();
			break;
		case R.id.submit:
			// Blank input does nothing here, with no toast, and the dialog stays open.
			if (!TextUtils.isEmpty(comment.getText().toString().trim())) {
				BeanSetDiscussList bean = new BeanSetDiscussList();
				bean.newsid = newsid;
				bean.albumid = albumid;
				// A guest posts with a null userid, whereas DialogShowDiscuss sends an empty
				// string.
				bean.userid = App.getInstance().isLogin() ? App.getInstance()
						.getUser_2().userid : null;
				// The value "-1" is sent as null and any other value as is; headid must not be
				// null here, since equals is called on it.
				bean.headid = headid.equals("-1") ? null : headid;
				bean.comment = comment.getText().toString();
				App.getInstance().requestJsonData(bean, new commentListener(), null);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 评论回调
	 */
	private class commentListener implements Response.Listener<BaseBeanRsp<SetDiscussListBean>> {
		@Override
		public void onResponse( BaseBeanRsp<SetDiscussListBean> bean) {
			// Success needs a state above zero and a non-empty data list; anything else only shows
			// the server message.
			if (bean.state > 0 && bean.data != null && bean.data.size() > 0) {
				KeyBoardUtils.closeKeybord(comment, context);
				Intent intent = new Intent(action);
				String gift = bean.data.get(0).gift;
				// With a gift, it goes as an extra keyed by the action string and no toast is
				// shown; with an empty or null gift, the message is toasted and the broadcast
				// still goes out without the extra.
				if (gift != null && !gift.equals("")) {
					intent.putExtra(action, gift);
				} else {
					Toast.makeText(context, bean.msg, Toast.LENGTH_SHORT).show();
				}
				context.sendBroadcast(intent);
			} else {
				Toast.makeText(context, bean.msg, Toast.LENGTH_SHORT).show();
			}
			// Runs for success and failure alike.
			cancel();
		}
	}
}
