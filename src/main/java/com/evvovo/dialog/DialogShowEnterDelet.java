/*
 * Confirms and performs the deletion of a show item. The confirm button sends a SetInteractListReq
 * with the item id and the current user's id. On success, deleteListener broadcasts the optional
 * action and finishes the host when it is a ShowDetailActivity. The dialog is centred and spans
 * the screen width.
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
import android.widget.Toast;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.requestbean.SetInteractListReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.StateSuccessRsp;
import com.evvovo.square.ShowDetailActivity;
import com.evvovo.tools.ScreenUtil;

/**
 * 删除确认框：删除成功后发送广播，若在详情页则关闭该页面
 */
public class DialogShowEnterDelet extends Dialog implements View.OnClickListener {
	Activity context;
	String sourceid,action;


	public DialogShowEnterDelet(Activity context,String sourceid, String action) {
		this(context, R.style.signDialog);
		this.context = context;
		this.sourceid = sourceid;
		this.action=action;
	}

	public DialogShowEnterDelet(Context context, int theme) {
		super(context, theme);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_show_enterdelet);
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.alpha = 1f;
		lp.gravity = Gravity.CENTER;
		lp.width = ScreenUtil.getScreenWidth(context);
		window.setAttributes(lp);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		findViewById(R.id.exit).setOnClickListener(this);
		findViewById(R.id.sure).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any click closes the dialog first, so on confirm the request runs after the dialog is
		// already gone and the reply only broadcasts, finishes or toasts.
		cancel();
		switch (v.getId()) {
		case R.id.exit:
			cancel();
			break;
		case R.id.sure:
			SetInteractListReq req = new SetInteractListReq();
			req.showid = sourceid;
			// Reads the current user with no isLogin check, unlike the comment dialogs.
			req.userid = App.getInstance().getUser_2().userid;
			App.getInstance().requestJsonData(req, new deleteListener(), null);
			break;
		default:
			break;
		}
	}

	private class deleteListener implements Response.Listener<BaseBeanRsp<StateSuccessRsp>> {
		@Override
		public void onResponse(BaseBeanRsp<StateSuccessRsp> bean) {
			if (bean.state > 0) {
				// A null action skips the broadcast, so callers can use the dialog without any
				// receiver.
				if (action!=null) {
					Intent intent = new Intent(action);
					context.sendBroadcast(intent);
				}
				// The comparison is on the exact class, so a subclass of ShowDetailActivity is not
				// finished.
				if (context.getClass() == ShowDetailActivity.class){
					context.finish();
				}
			}
			cancel();
			// The server message is shown whatever the state, and after any finish().
			Toast.makeText(context, bean.msg, Toast.LENGTH_SHORT).show();
		}
	}
}
