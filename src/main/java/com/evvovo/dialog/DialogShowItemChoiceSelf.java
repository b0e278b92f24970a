/*
 * A full-width menu at the bottom of the screen for the user's own show item, offering pin or
 * unpin, delete and exit. When a setTopview is supplied, the pin state is the static
 * ShowDetailActivity.settop; otherwise it is the constructor's settop, and the label reads from
 * that source. Pinning sends SetInteractDetialReq, and dateListener flips the static flag on
 * success, updates setTopview and broadcasts the action. Delete hands off to DialogShowEnterDelet
 * with the same id and action.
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
import android.widget.Toast;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.requestbean.SetInteractDetialReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.StateSuccessRsp;
import com.evvovo.square.ShowDetailActivity;
import com.evvovo.tools.ScreenUtil;

public class DialogShowItemChoiceSelf extends Dialog implements View.OnClickListener{
	Activity context;
	String sourceid,action;
	TextView setTopview;
	int settop;
	public DialogShowItemChoiceSelf(Activity context,String sourceid,String action,TextView setTopview,int settop) {
		this(context, R.style.signDialog);
		this.context=context;
		this.sourceid=sourceid;
		this.settop=settop;
		this.action=action;
		this.setTopview=setTopview;
	}

	public DialogShowItemChoiceSelf(Context context, int theme) {
		super(context, theme);
	}
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_show_item_choiceself);
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.alpha = 1f;
		lp.gravity = Gravity.BOTTOM;
		lp.width = ScreenUtil.getScreenWidth(context);
		window.setAttributes(lp);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		// This local settop shadows the int field, hence this.settop below.
		TextView settop=(TextView)findViewById(R.id.toTop);
		if (setTopview!=null){
			// Example: with setTopview given and ShowDetailActivity.settop equal to 1, the label
			// offers unpinning; any other value offers pinning.
			settop.setText(ShowDetailActivity.settop==1?"取消置顶":"置顶");
		}else{
			settop.setText(this.settop==1?"取消置顶":"置顶");
		}
		settop.setOnClickListener(this);
		findViewById(R.id.Delete).setOnClickListener(this);
		findViewById(R.id.exit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The dialog stays open until dateListener answers and closes it.
		case R.id.toTop:
			SetInteractDetialReq req=new SetInteractDetialReq();
			req.showid=sourceid;
			req.userid=App.getInstance().getUser_2().userid;
			App.getInstance().requestJsonData(req, new dateListener(), null);
			break;
		case R.id.Delete:
			cancel();
			// The item id and action are passed on, so the confirmation dialog broadcasts the same
			// action after deleting.
			DialogShowEnterDelet dialog=new DialogShowEnterDelet(context,sourceid,action);
			dialog.show();
			break;
		case R.id.exit:
			cancel();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 置顶回调
	 */
	private class dateListener implements Response.Listener<BaseBeanRsp<StateSuccessRsp>>{
		@Override
		public void onResponse(BaseBeanRsp<StateSuccessRsp> bean) {
			if (bean.state>0) {
				// Toggle: 1 becomes 0 and any other value becomes 1. The static flag changes even
				// when the label came from the instance settop field, which stays as it was.
				ShowDetailActivity.settop=ShowDetailActivity.settop==1?0:1;
				if (setTopview!=null){
					// When pinned the view is shown; when unpinned it is set to GONE, which also
					// frees its layout space.
					setTopview.setVisibility(ShowDetailActivity.settop==1?View.VISIBLE:View.GONE);
				}
				if (action!=null){
					Intent intent = new Intent(action);
					context.sendBroadcast(intent);
				}
			}
			cancel();
			Toast.makeText(context, bean.msg, Toast.LENGTH_SHORT).show();
		}
	}
}
