/*
 * Shows a full-width bottom sheet for writing a comment, with the keyboard opened as soon as it is
 * created. Submit builds a BeanSetDiscussList from the ids given to the constructor and sends it
 * through App.requestJsonData; discussListener handles the reply. On success it closes the
 * keyboard and the dialog. For a news detail with a gift in the reply, it also shows a GoldDialog
 * for 1.5 seconds through goldHandler. The keyboard is closed on every exit path: the cancel
 * button, a back-key cancel, and success.
 */
package com.evvovo.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.requestbean.BeanSetDiscussList;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetDiscussListBean;
import com.evvovo.tools.KeyBoardUtils;
import com.evvovo.tools.ScreenUtil;

public class DialogDiscuss extends Dialog implements View.OnClickListener {

	Activity context;
	String newsid;
	String albumid;
	String headid;
	String action;
	EditText comment;
	/**
	 * Stays false when the five-argument constructor is used, so the gift dialog can only appear
	 * when it is built with true.
	 */
	boolean isnewsDetail;

	public DialogDiscuss(Activity context,String newsid,String albumid,String headid,String action) {
		this(context, R.style.discussDialog);
		this.context = context;
		this.newsid = newsid;
		this.albumid = albumid;
		this.headid = headid;
		this.action = action;
	}

	public DialogDiscuss(Activity context,String newsid,String albumid,String headid,String action,boolean isnewsDeatil) {
		this(context, R.style.discussDialog);
		this.context = context;
		this.newsid = newsid;
		this.albumid = albumid;
		this.headid = headid;
		this.action = action;
		this.isnewsDetail = isnewsDeatil;
	}

	public DialogDiscuss(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dialog_discuss);

		Window win = this.getWindow();
		WindowManager.LayoutParams params = win.getAttributes();
		params.alpha = 1f;
		params.gravity = Gravity.BOTTOM;
		params.width = ScreenUtil.getScreenWidth(context);
		win.setAttributes(params);
		setCancelable(true);
		// Touches outside do not close the sheet, but the back key does; that cancel runs the
		// OnCancelListener below, which closes the keyboard.
		setCanceledOnTouchOutside(false);

		comment = (EditText) findViewById(R.id.comment);
		comment.setFocusable(true);
		KeyBoardUtils.openKeybord(comment, context);

		findViewById(R.id.submit).setOnClickListener(this);
		findViewById(R.id.cancer).setOnClickListener(this);
		setOnCancelListener(new OnCancelListener() {

			@Override
			public void onCancel(DialogInterface arg0) {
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
		case R.id.submit:// 提交评论
			// Only null is rejected, so an empty comment still passes this check and is sent.
			if (comment.getText() != null) {
				BeanSetDiscussList bean = new BeanSetDiscussList();
				bean.newsid = newsid;
				bean.albumid = albumid;
				// A guest sends a null userid.
				bean.userid = App.getInstance().isLogin() ? App.getInstance()
						.getUser_2().userid : null;
				// "-1" marks a comment with no parent to reply to, and is sent as null.
				bean.headid = headid.equals("-1") ? null : headid;
				bean.comment = comment.getText().toString();

				App.getInstance().requestJsonData(bean, new discussListener(), null);
			}

			break;
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler goldHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Object gift = msg.obj;
			final GoldDialog dialog = new GoldDialog(context, gift.toString());
			dialog.show();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if(!context.isFinishing()){
						dialog.cancel();
					}
				}
			}, 1500);
		}
	};

	class discussListener implements Response.Listener<BaseBeanRsp<SetDiscussListBean>> {

		@Override
		public void onResponse(BaseBeanRsp<SetDiscussListBean> response) {
			try {
				Toast.makeText(context, response.msg, Toast.LENGTH_SHORT).show();
				// A state above 0 counts as success. msg is toasted before this check, so on some
				// success paths the same text is toasted twice. One such path: action is non-empty
				// and isnewsDetail is false.
				if (response.state > 0) {
					final String gift = response.gift;
					KeyBoardUtils.closeKeybord(comment, context);
					// With an empty action, success only closes the keyboard and the dialog, with
					// no further message.
					if (!TextUtils.isEmpty(action)) {
						if (!isnewsDetail) {
							Toast.makeText(context, response.msg, Toast.LENGTH_SHORT).show();
						} else {
							if (gift == null || gift.equals("")) {
								Toast.makeText(context, response.msg, Toast.LENGTH_SHORT).show();
							} else {
								Message message = new Message();
								message.obj = gift;
								goldHandler.sendMessage(message);
							}
						}
					}
					// cancel also fires the OnCancelListener, which closes the keyboard a second
					// time.
					cancel();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
