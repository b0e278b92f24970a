/*
 * Shows a bottom-anchored, screen-wide comment dialog for an item identified by newsid, with an
 * optional headid, and submits it as a BeanSetInteractComment through App's requestJsonData. The
 * constructors store the host Activity, ids and a broadcast action. onCreate builds the window,
 * opens the keyboard and routes the submit and cancel buttons to onClick. A reply with state 1
 * reaches sourceCommentListener, which closes the keyboard, shows a toast or attaches a gift, may
 * broadcast the action, and cancels the dialog.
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

public class DialogDiscussDynamicIshowSourceComment extends Dialog implements View.OnClickListener {
	EditText comment;
	/**
	 * Stays null unless a constructor receives a non-null headid; onClick copies it into the
	 * request only when it is set.
	 */
	String headid = null;
	Activity context;
	String action;
	String newsid;
	boolean isnewsDetail;

	
	/**
	 * Leaves isnewsDetail false, so success shows the server message as a toast instead of adding
	 * a gift extra.
	 */
	public DialogDiscussDynamicIshowSourceComment(Activity context, String newsid, String headid, String action) {
		this(context, R.style.discussDialog);
		this.context = context;
		this.newsid = newsid;
		if (headid != null) {
			this.headid = headid;
		}
		this.action = action;
	}
	
	/**
	 * Assigns headid directly, so a null argument leaves the field null, the same result as the
	 * guarded form above.
	 */
	public DialogDiscussDynamicIshowSourceComment(Activity context, String newsid, String headid, String action, boolean isnewsDetail) {
		this(context, R.style.discussDialog);
		this.context = context;
		this.newsid = newsid;
		this.headid = headid;
		this.action = action;
		this.isnewsDetail = isnewsDetail;
	}

	public DialogDiscussDynamicIshowSourceComment(Context context, int theme) {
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

		// Together with Gravity.BOTTOM this spans the dialog across the bottom edge of the screen.
		wl.width = ScreenUtil.getScreenWidth(context);
		window.setAttributes(wl);

		this.setCancelable(true);
		// Outside taps do not dismiss the dialog; only the back key or the cancel button does.
		this.setCanceledOnTouchOutside(false);
		comment = (EditText) findViewById(R.id.comment);
		comment.setFocusable(true);
		KeyBoardUtils.openKeybord(comment, context);
		findViewById(R.id.submit).setOnClickListener(this);
		findViewById(R.id.cancer).setOnClickListener(this);
		// Closes the keyboard on every cancel path, including the cancel() after a successful
		// reply.
		this.setOnCancelListener(new OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				KeyBoardUtils.closeKeybord(comment, DialogDiscussDynamicIshowSourceComment.this.context);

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
			// Only null text is rejected here; the length of the comment is not checked.
			if (comment.getText() != null) {
				BeanSetInteractComment add = new BeanSetInteractComment();
				add.clueid = newsid;
				// When the user is logged out, userid and username are sent as null.
				add.userid=App.getInstance().isLogin()? App.getInstance().getUser_2().userid:null;
				add.username=App.getInstance().isLogin()? App.getInstance().getUser_2().locke:null;
				add.comment=comment.getText().toString();
				// When headid is null, the request's headid keeps whatever default
				// BeanSetInteractComment gives it.
				if(headid!=null){
				add.headid = headid;}

				App.getInstance().requestJsonData(add, new sourceCommentListener(),null);


			}

			break;

		default:
			break;
		}

	}



	/**
	 * Follows the same success path as sourceCommentListener, but prints and swallows any
	 * exception thrown while reading data.
	 */
	class discussListener implements Response.Listener<BaseBeanRsp<SetDiscussListBean>> {



		@Override
		public void onResponse(final BaseBeanRsp<SetDiscussListBean> response) {
			try {
				if (response.state==1) {
					String gift=response.data.get(0).gift;
					KeyBoardUtils.closeKeybord(comment, context);
					if (!TextUtils.isEmpty(action)) {
						Intent intent = new Intent(action);
						// Example: with isnewsDetail false, msg is shown and no extra is added;
						// with it true and gift "3", extra action→"3" is added and no toast
						// appears; with it true and gift empty, msg is shown.
						if(!isnewsDetail){
							Toast.makeText(context, response.data.get(0).msg, Toast.LENGTH_SHORT).show();
						}else if(gift != null&&!gift.equals(""))
							intent.putExtra(action, gift);
						else 
							Toast.makeText(context, response.data.get(0).msg, Toast.LENGTH_SHORT).show();

						// The broadcast depends on the first item's state, but the dialog closes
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
	 * Uses data.get(0) without a try/catch, so a missing first element throws out of onResponse.
	 */
	class sourceCommentListener implements Response.Listener<BaseBeanRsp<SetInteractCommentBean>> {



		@Override
		public void onResponse(BaseBeanRsp<SetInteractCommentBean> response) {
			{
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
