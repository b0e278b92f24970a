/*
 * Reports an ad view for the logged-in user. When the server grants a reward, it shows a coin
 * dialog over the given Activity for 1.5 seconds. The response listener hands the dialog text to
 * goldHandler, which does the UI work.
 */
package com.evvovo.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.dialog.GoldDialog;
import com.evvovo.requestbean.SetAdreadAddReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.StateSuccessRsp;

public class AdreadAddUtils {
	Activity activity;

	public AdreadAddUtils(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Does nothing for guests; no error listener is passed, so a failed request shows nothing.
	 */
	public void setAddreadAdd(String adid) {
		if (App.getInstance().isLogin()) {
			SetAdreadAddReq mSetAdreadAddReq = new SetAdreadAddReq();
			mSetAdreadAddReq.userid = App.getInstance().getUser_2().userid;
			mSetAdreadAddReq.adid = adid;
			App.getInstance().requestJsonData(mSetAdreadAddReq, new setAdreadAddListener(), null);
		}
	}

	/**
	 * Built without a Looper argument, so it binds to the thread that constructs this object. The
	 * dialog is skipped if the Activity is finishing, and the delayed cancel checks that again.
	 */
	@SuppressLint("HandlerLeak")
	private Handler goldHandler = new Handler() {
		public void handleMessage(Message msg) {
			Object obj = msg.obj;
			final GoldDialog d = new GoldDialog(activity, obj.toString());
			if (!activity.isFinishing()) {
				d.show();
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						if (!activity.isFinishing()) {
							d.cancel();
						}
					}
				}, 1500);
			}
		};
	};

	private class setAdreadAddListener implements Response.Listener<BaseBeanRsp<StateSuccessRsp>> {

		@Override
		public void onResponse(BaseBeanRsp<StateSuccessRsp> response) {
			// A positive state means a reward was granted; a gift of 5 gives the text "点击广告+5金币".
			if (response.state > 0) {
				Message msg = new Message();
				msg.obj = "点击广告+" + response.gift + "金币";
				goldHandler.sendMessage(msg);
			}
		}
	}
}
