/*
 * Collects a comment for a show item in a full-width dialog anchored to the bottom of the screen,
 * and posts it to the server. onCreate wires the cancel and submit buttons and opens the soft
 * keyboard. Submit builds a SetInteractCommentaddReq from the constructor's sourceid and headid
 * plus the typed text, and commentListener handles the reply. On success the listener broadcasts
 * an Intent whose action is the constructor's action string, then closes the dialog.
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
import com.evvovo.requestbean.SetInteractCommentaddReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.StateSuccessRsp;
import com.evvovo.tools.KeyBoardUtils;
import com.evvovo.tools.ScreenUtil;

public class DialogShowDiscuss extends Dialog implements View.OnClickListener {
	Context context;
	int headid;
	String sourceid,action;
	private EditText comment;
	private TextView cancer,submit;

	/**
	 * Chains to the theme constructor with R.style.signDialog, then stores the ids and the
	 * broadcast action that onClick and commentListener read later.
	 */
	public DialogShowDiscuss(Context context,String sourceid,int headid,String action) {
		this(context, R.style.signDialog);
		this.context=context;
		this.sourceid=sourceid;
		this.headid=headid;
		this.action=action;
	}

	public DialogShowDiscuss(Context context, int theme) {
		super(context, theme);
	}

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
		comment=(EditText)findViewById(R.id.comment);
		cancer=(TextView)findViewById(R.id.cancer);
		submit=(TextView)findViewById(R.id.submit);
		cancer.setOnClickListener(this);
		submit.setOnClickListener(this);
		comment.setFocusable(true);
		KeyBoardUtils.openKeybord(comment,context);
		// Back key, outside touch and cancel() all reach this listener, so the keyboard is hidden
		// however the dialog is cancelled.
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
			// The check uses the trimmed text, so input of only spaces counts as empty and just
			// shows the toast, but a non-blank comment is sent untrimmed.
			if (!TextUtils.isEmpty(comment.getText().toString().trim())) {
				SetInteractCommentaddReq req = new SetInteractCommentaddReq();
				// A guest posts with an empty userid rather than null.
				req.userid = App.getInstance().isLogin() ? App.getInstance().getUser_2().userid : "";
				req.showid = sourceid;
				req.headid=headid;
				req.comment = comment.getText().toString();
				App.getInstance().requestJsonData(req, new commentListener(), null);
			} else {
				Toast.makeText(context, "请认真输入！", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 评论回调
	 */
	private class commentListener implements Response.Listener<BaseBeanRsp<StateSuccessRsp>>{
		@Override
		public void onResponse(BaseBeanRsp<StateSuccessRsp> bean) {
			KeyBoardUtils.closeKeybord(comment, context);
			// A state above zero counts as success; the gift value goes out as an extra keyed by
			// the action string itself, so receivers read it back under that same key.
			if (bean.state>0) {
				Intent intent = new Intent(action);
				intent.putExtra(action, bean.gift);
				context.sendBroadcast(intent);
			}
			// This toast runs whenever gift is empty, on success or failure alike, so a non-empty
			// gift suppresses the server message.
			if (TextUtils.isEmpty(bean.gift)){
				Toast.makeText(context, bean.msg, Toast.LENGTH_SHORT).show();
			}
			
			cancel();
		}
	}
}
