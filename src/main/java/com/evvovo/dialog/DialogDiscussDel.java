/*
 * Shows a full-width bottom confirmation for deleting one comment. Delete sends a
 * BeanSetDiscussDel with the comment id and the current user's id. On a reply with state above 0,
 * it closes and broadcasts an intent whose action is the given action string, with the extra "del"
 * set to true. The reply's message is toasted in every case, and the dialog stays open while the
 * request runs and after a failure.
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
import com.evvovo.requestbean.BeanSetDiscussDel;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetDiscussListBean;
import com.evvovo.tools.ScreenUtil;

/**
 * 评论删除对话框
 * 
 */
public class DialogDiscussDel extends Dialog implements android.view.View.OnClickListener {

	Activity context;
	String commentid;
	/**
	 * Used as the broadcast action, so only receivers registered for this exact string get the
	 * delete notice.
	 */
	String action;

	public DialogDiscussDel(Activity context, String commentid, String action) {
		this(context, R.style.signDialog);
		this.context = context;
		this.commentid = commentid;
		this.action = action;
	}

	public DialogDiscussDel(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_discuss_del);

		Window win = this.getWindow();
		WindowManager.LayoutParams params = win.getAttributes();
		params.alpha = 1f;
		params.gravity = Gravity.BOTTOM;
		params.width = ScreenUtil.getScreenWidth(context);
		win.setAttributes(params);
		setCancelable(true);
		setCanceledOnTouchOutside(true);

		findViewById(R.id.delete).setOnClickListener(this);
		findViewById(R.id.exit).setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.delete://  删除
				BeanSetDiscussDel bean = new BeanSetDiscussDel();
				bean.commentid = commentid;
				// getUser_2 is read without the isLogin check that DialogDiscuss makes.
				bean.userid = App.getInstance().getUser_2().userid;
				App.getInstance().requestJsonData(bean, new discussListener(), null);
				break;
			case R.id.exit://  取消
				cancel();
				break;
		}
	}

	class discussListener implements Response.Listener<BaseBeanRsp<SetDiscussListBean>> {

		@Override
		public void onResponse(BaseBeanRsp<SetDiscussListBean> response) {
			if (response.state > 0) {
				cancel();
				Intent intent = new Intent(action);
				intent.putExtra("del", true);
				context.sendBroadcast(intent);
			} 
			// The toast also appears when state is 0 or below; the dialog then stays open, so
			// delete can be tapped again.
			Toast.makeText(context, response.msg, Toast.LENGTH_SHORT).show();
		}
	}

}
