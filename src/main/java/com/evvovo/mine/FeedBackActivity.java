/*
 * Collects free-text feedback and an optional email and posts them with the user id, app version
 * and Android release. A blocking progress dialog stays up until the request answers. onClick
 * checks that the content is not empty, then getData builds and sends the request. One of the two
 * inner listeners then dismisses the dialog, and closes the screen only on state 1.
 */
package com.evvovo.mine;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.SlidingActivity;
import com.evvovo.requestbean.SetMnewFeedbackReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SmsSendcodeRsp;
import com.evvovo.tools.VersionName;

public class FeedBackActivity extends SlidingActivity implements View.OnClickListener{
	private TextView type;
	private TextView back;
	private TextView send;
	private EditText content;
	private EditText mail;
	private SweetAlertDialog pDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feed_back);
		mail = (EditText) findViewById(R.id.mail);
		content = (EditText) findViewById(R.id.content);
		type = (TextView) findViewById(R.id.type);
		send = (TextView) findViewById(R.id.send);
		back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
		send.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.send:
			// Only the feedback text is required; an empty email field is still sent, as an empty
			// string.
			if (TextUtils.isEmpty(content.getText())) {
				Toast.makeText(this, "内容不能为空！", Toast.LENGTH_SHORT).show();
				return;
			}
			getData();
			break;
		default:
			break;
		}
	}

	/**
	 * The dialog is not cancelable, so the screen stays blocked until a listener below dismisses
	 * it; pDialog is replaced on each send.
	 */
	void getData(){
		// type 5: progress dialog
		pDialog = new SweetAlertDialog(FeedBackActivity.this, SweetAlertDialog.PROGRESS_TYPE);
		pDialog.setTitleText("Loading");
		pDialog.setCancelable(false);
		pDialog.show();
		SetMnewFeedbackReq bean = new SetMnewFeedbackReq();
		// A user who is not logged in is sent as user id 0, not left unset.
		bean.userid = (App.getInstance().isLogin()) ? App.getInstance().getUser_2().userid : Integer.valueOf(0);
		bean.userfeedback = content.getText().toString();
		bean.useremail = mail.getText().toString();
		bean.clientver = VersionName.getVersionName(FeedBackActivity.this);
		// The Android release string goes into the device field.
		bean.devive = android.os.Build.VERSION.RELEASE;
		App.getInstance().requestJsonData(bean,
				new feedbackListener(), new errorListener());
	}



	class feedbackListener implements Response.Listener<BaseBeanRsp<SmsSendcodeRsp>>{

		@Override
		public void onResponse(BaseBeanRsp<SmsSendcodeRsp> response) {
			// State 1 closes the screen; any other state keeps the typed text and shows the
			// server's message, so the user can retry.
			if(response.state == 1){
				pDialog.dismissWithAnimation();
				finish();
			}else {
				pDialog.dismissWithAnimation();
				Toast.makeText(FeedBackActivity.this, response.msg, Toast.LENGTH_SHORT).show();
			}
		}
	}
	private class errorListener implements Response.ErrorListener {
		@Override
		public void onErrorResponse(VolleyError error) {
			// A network or parse error only dismisses the dialog, with no message, and the entered
			// text stays in place.
			pDialog.dismissWithAnimation();
		}
	}


}
