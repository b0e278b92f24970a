/*
 * Shows a bottom-anchored comment dialog for an item identified by infoid and infotype, and sends
 * the comment through App's requestJsonData. On submit it fills a GetInstitutionsCommentReq and a
 * SetMediaCommentReq with the same fields, and ismedia decides which one is sent.
 * institutionsListener shows the reply message and, when state is positive, closes the keyboard,
 * broadcasts the action with the gift and cancels the dialog. The Context constructor looks for an
 * Activity behind the given Context, and context stays null if none is found.
 */
package com.evvovo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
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
import com.evvovo.requestbean.GetInstitutionsCommentReq;
import com.evvovo.requestbean.SetMediaCommentReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetInstitutionsCommentRsp;
import com.evvovo.tools.KeyBoardUtils;
import com.evvovo.tools.ScreenUtil;

public class DialogInstitu extends Dialog {

	EditText comment;
	Activity context;
	/**
	 * Holds the Context exactly as passed; only the Context constructor sets it, so the Activity
	 * constructor leaves it null.
	 */
	Context contexts;
	String headid;
	String action;
	int infoid;
	int infotype;
	/**
	 * Only the value 8 selects SetMediaCommentReq; every other value sends
	 * GetInstitutionsCommentReq.
	 */
	int ismedia;
	public DialogInstitu(Activity context, int infoid, int infoType, String headid, String action,int ismedia) {
		this(context, R.style.discussDialog);
		this.context = context;
		this.infoid = infoid;
		this.infotype = infoType;
		this.headid = headid;
		this.action = action;
		this.ismedia=ismedia;
	}
	
	public DialogInstitu(Context context, int infoid, int infoType, String headid, String action,int ismedia) {
		this(context, R.style.discussDialog);
		this.contexts = context;
		this.context = findActivity(context);
		this.infoid = infoid;
		this.infotype = infoType;
		this.headid = headid;
		this.action = action;
		this.ismedia=ismedia;
	}
	

	public DialogInstitu(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Unwraps ContextWrapper layers through getBaseContext until an Activity appears. For example,
	 * a ContextThemeWrapper around an Activity returns the Activity on the second pass. It returns
	 * null once the chain reaches a Context that is not a wrapper.
	 */
	private static Activity findActivity(Context context) {
		while (context instanceof ContextWrapper) {
			if (context instanceof Activity) {
				return (Activity) context;
			}
			context = ((ContextWrapper) context).getBaseContext();
		}
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dialog_discuss);

		Window window =getWindow();

		WindowManager.LayoutParams wl = window.getAttributes();
		wl.alpha = 1.0f;

		wl.gravity = Gravity.BOTTOM;

		wl.width = ScreenUtil.getScreenWidth(context);
		window.setAttributes(wl);

		this.setCancelable(true);
		// Unlike the cancel-button-only setup, a tap outside the dialog also cancels it, and the
		// cancel listener still closes the keyboard.
		this.setCanceledOnTouchOutside(true);
		comment = (EditText) findViewById(R.id.comment);
		KeyBoardUtils.openKeybord(comment, context);
		findViewById(R.id.cancer).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DialogInstitu.this.cancel();
			}
		});
		findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Whitespace-only text sends nothing, yet the untrimmed text is what goes into the
				// request.
				if (!TextUtils.isEmpty(comment.getText().toString().trim())) {
					
					// Both requests get identical fields; only one of them is sent.
					GetInstitutionsCommentReq req =new GetInstitutionsCommentReq();
					SetMediaCommentReq req1 = new SetMediaCommentReq();
					
					req.infoid=infoid;
					req1.infoid=infoid;
					req.infotype=infotype;
					req1.infotype=infotype;
					req.userid=App.getInstance().isLogin()?App.getInstance().getUser_2().userid : null;
					req1.userid=App.getInstance().isLogin()?App.getInstance().getUser_2().userid : null;
					req.headid=headid;
					req1.headid=headid;
					req.username=App.getInstance().isLogin()? App.getInstance().getUser_2().locke:null;
					req1.username=App.getInstance().isLogin()? App.getInstance().getUser_2().locke:null;
					req.comment=comment.getText().toString();
					req1.comment=comment.getText().toString();
					// ismedia 8 sends the self-media comment request
					if (ismedia==8) {
						System.out.println("自媒体");
						App.getInstance().requestJsonData(req1, new institutionsListener(),null);
					}else{
						App.getInstance().requestJsonData(req, new institutionsListener(),null);
					}
					
				}
				
			}
		});
		this.setOnCancelListener(new OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				KeyBoardUtils.closeKeybord(comment, DialogInstitu.this.context);

			}
		});

	}



	class institutionsListener implements Response.Listener<BaseBeanRsp<SetInstitutionsCommentRsp>> {

		@Override
		public void onResponse(BaseBeanRsp<SetInstitutionsCommentRsp> response) {

			// The toast shows for every reply, failed ones included, using the top-level msg.
			Toast.makeText(context, response.msg, Toast.LENGTH_LONG).show();
			// Any positive state counts as success; zero or negative leaves the dialog open.
			if (response.state>0) {
				KeyBoardUtils.closeKeybord(comment, context);
				if (!TextUtils.isEmpty(action)) {
					Intent intent = new Intent(action);
					// The gift comes from the top-level response and is stored under a key equal
					// to the action string.
					intent.putExtra(action, response.gift);
					context.sendBroadcast(intent);
				}
				cancel();
			}
		}
	}
}
