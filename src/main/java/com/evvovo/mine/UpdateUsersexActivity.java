/*
 * A dialog-style activity that switches the logged-in user's sex between male (1) and female (0).
 * onCreate preselects the radio button from the App's stored user, so a user must already be
 * stored. Confirming sends an update only if the choice differs. On success the listener writes
 * the new value into the stored user, broadcasts UserActivity.ACTION and closes.
 */
package com.evvovo.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.requestbean.BeanUpdateMemberInformation;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetMemberLoginRsp;
import com.evvovo.responbean.SmsSendcodeRsp;

/**
 * 修改性别
 */
public class UpdateUsersexActivity extends Activity implements View.OnClickListener {

	private RadioGroup item2;
	private TextView sure;
	private TextView cancel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_usersex);
		item2 = (RadioGroup) findViewById(R.id.item2);
		sure = (TextView) findViewById(R.id.sure);
		cancel = (TextView) findViewById(R.id.cancel);
		// Stretches the window to full width and sizes its height to the content.
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

		// Any stored value other than 1 preselects female.
		item2.check(App.getInstance().getUser_2().sex == 1 ? R.id.male : R.id.female);

		cancel.setOnClickListener(this);
		sure.setOnClickListener(this);
	}

	void updateMsg() {
		// The checked button maps to 1 for male and 0 otherwise; for example, stored 1 with male
		// checked gives 1 == 1, so a prompt is shown instead of a request.
		if ((item2.getCheckedRadioButtonId() == R.id.male ? 1 : 0) == App.getInstance().getUser_2().sex) {
			Toast.makeText(this, "请修改性别", Toast.LENGTH_SHORT).show();
		} else {
			BeanUpdateMemberInformation beanUpdateMemberInformation = new BeanUpdateMemberInformation();
			beanUpdateMemberInformation.userid = App.getInstance().getUser_2().userid;
			beanUpdateMemberInformation.usersex = item2.getCheckedRadioButtonId() == R.id.male ? 1 : 0;
			App.getInstance().requestJsonData(beanUpdateMemberInformation, new updateMsgListener(), null);
		}
	}

	class updateMsgListener implements Response.Listener<BaseBeanRsp<SmsSendcodeRsp>> {

		@Override
		public void onResponse(BaseBeanRsp<SmsSendcodeRsp> stringBaseBeanRsp) {
			if (stringBaseBeanRsp.state == 1) {
				Toast.makeText(UpdateUsersexActivity.this, stringBaseBeanRsp.msg, Toast.LENGTH_SHORT).show();
				SetMemberLoginRsp setMemberLoginRsp = App.getInstance().getUser_2();
				// Reads the radio selection again when the response arrives, rather than the value
				// that was sent.
				setMemberLoginRsp.sex = item2.getCheckedRadioButtonId() == R.id.male ? 1 : 0;
				App.getInstance().updateUser(setMemberLoginRsp);
				Intent intent = new Intent(UserActivity.ACTION);
				sendBroadcast(intent);
				finish();
			} else {
				Toast.makeText(UpdateUsersexActivity.this, stringBaseBeanRsp.msg, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			finish();
			break;
		case R.id.sure:
			updateMsg();
			break;
		}
	}
}
