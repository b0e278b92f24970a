/*
 * Shows a bottom-anchored, screen-wide dialog where the user types a comment on an item identified
 * by showid, and submits it as a BeanSetInteractComment through App's requestJsonData. The
 * constructors store the host Activity, ids and an optional broadcast action. onCreate builds the
 * window, opens the soft keyboard and wires the submit and cancel buttons to onClick. A reply with
 * state 1 is handled by sourceCommentListener: it closes the keyboard, may show a toast or attach
 * a gift, broadcasts the action when the first data item's state is positive, and then cancels the
 * dialog.
 */
package com.evvovo.dialog;

import android.app.Activity;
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
import android.widget.Toast;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.requestbean.BeanSetInteractComment;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetDiscussListBean;
import com.evvovo.responbean.SetInteractCommentBean;
import com.evvovo.tools.KeyBoardUtils;
import com.evvovo.tools.ScreenUtil;

public class DialogDiscussDynamicIshowComment extends Dialog implements View.OnClickListener {
	EditText comment;
	Activity context;
	/**
	 * Serves as both the broadcast Intent action and the key of the gift extra; an empty or null
	 * action means nothing is broadcast.
	 */
	String action;
	String showid;
	String headid;
	boolean isnewsDetail;

	/**
	 * The four-argument form leaves isnewsDetail false, so a success always shows the server
	 * message as a toast.
	 */
	public DialogDiscussDynamicIshowComment(Activity context, String showid, String headid, String action) {
		this(context, R.style.discussDialog);
		this.context = context;
		this.showid = showid;
		this.headid = headid;
		this.action = action;
	}
	
	public DialogDiscussDynamicIshowComment(Activity context, String showid, String headid, String action, boolean isnewsDetail) {
		this(context, R.style.discussDialog);
		this.context = context;
		this.showid = showid;
		this.headid = headid;
		this.action = action;
		this.isnewsDetail = isnewsDetail;
	}

	/**
	 * The public constructors chain here with R.style.discussDialog.
	 */
	public DialogDiscussDynamicIshowComment(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dialog_discuss);

		Window window =getWindow();

		WindowManager.LayoutParams wl = window.getAttributes();
		wl.alpha = 1.0f;

		wl.gravity = Gravity.BOTTOM;

		// Sized to the full screen width and pinned to the bottom by the gravity set above.
		wl.width = ScreenUtil.getScreenWidth(context);
		window.setAttributes(wl);

		this.setCancelable(true);
		// Only the back key or the cancel button can dismiss the dialog; taps outside it are
		// ignored.
		this.setCanceledOnTouchOutside(false);
		comment = (EditText) findViewById(R.id.comment);
		comment.setFocusable(true);
		KeyBoardUtils.openKeybord(comment, context);
		findViewById(R.id.submit).setOnClickListener(this);
		findViewById(R.id.cancer).setOnClickListener(this);
		// Runs on every cancel, including the cancel() after a successful submit, so the keyboard
		// is closed however the dialog ends.
		this.setOnCancelListener(new OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				KeyBoardUtils.closeKeybord(comment, DialogDiscussDynamicIshowComment.this.context);

			}
		});

	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancer:
			KeyBoardUtils.closeKeybord(comment, context);
			this.cancel();
			break;
		case R.id.submit:
			// Empty text sends nothing and leaves the dialog open.
			if (comment != null && comment.getText().length() > 0) {
				BeanSetInteractComment add = new BeanSetInteractComment();
				add.clueid = showid;
				// A logged-out user sends null userid and username.
				add.userid=App.getInstance().isLogin()? App.getInstance().getUser_2().userid:null;
				add.username=App.getInstance().isLogin()? App.getInstance().getUser_2().locke:null;
				add.comment=comment.getText().toString();
				add.headid = headid;

				App.getInstance().requestJsonData(add, new sourceCommentListener(),null);
				
			}

			break;

		default:
			break;
		}

	}



	/**
	 * Same success flow as sourceCommentListener, but any exception (for example from an empty
	 * data list) is printed and swallowed.
	 */
	class discussListener implements Response.Listener<BaseBeanRsp<SetDiscussListBean>> {



		@Override
		public void onResponse(BaseBeanRsp<SetDiscussListBean> response) {
			try {
				if (response.state==1) {
					String gift=response.data.get(0).gift;
					KeyBoardUtils.closeKeybord(comment, context);
					if (!TextUtils.isEmpty(action)) {
						Intent intent = new Intent(action);
						// Example: when isnewsDetail is false, a toast shows msg and no extra is
						// added; when it is true with gift "5", the Intent carries extra
						// action→"5" and no toast shows; when it is true with an empty gift, the
						// toast shows.
						if(!isnewsDetail){
							Toast.makeText(context, response.data.get(0).msg, Toast.LENGTH_SHORT).show();
						}else if(gift != null&&!gift.equals(""))
							intent.putExtra(action, gift);
						else 
							Toast.makeText(context, response.data.get(0).msg, Toast.LENGTH_SHORT).show();

						// The broadcast depends on the item's own state; cancel() below still runs
						// whenever the top-level state is 1.
						if(response.data.get(0).state>0)
							context.sendBroadcast(intent);
					}
					cancel();
				}
			} catch (Exception e) {

				e.printStackTrace();
			}
		}



	}
	/**
	 * Reads only the first element of data; with no try/catch, an exception from a missing element
	 * reaches the caller.
	 */
	class sourceCommentListener implements Response.Listener<BaseBeanRsp<SetInteractCommentBean>> {



		@Override
		public void onResponse(BaseBeanRsp<SetInteractCommentBean> response) {
			{
				// Any state other than 1 leaves the dialog open with the keyboard still up.
				if (response.state==1) {
					if (response.state==1) {
						String gift=response.data.get(0).gift;
						KeyBoardUtils.closeKeybord(comment, context);
						if (!TextUtils.isEmpty(action)) {
							Intent intent = new Intent(action);
							if(!isnewsDetail){
								Toast.makeText(context, response.data.get(0).msg, Toast.LENGTH_SHORT).show();
							}else  if(gift != null&&!gift.equals(""))
								intent.putExtra(action, gift);
							else 
								Toast.makeText(context, response.data.get(0).msg, Toast.LENGTH_SHORT).show();

							if(response.data.get(0).state>0)
								context.sendBroadcast(intent);
						}
						cancel();
					}
				}


			}



		}
	}
}
