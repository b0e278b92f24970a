/*
 * Changes the phone number on the user's account, or binds a number after a third-party or fresh
 * login, proving ownership with an SMS code. The "other" and "loginData" extras read in onCreate
 * pick the mode. With "other" set, confirm sends a third-party registration that includes a
 * password; otherwise it sends a member update for loginData's user or the app's current user.
 * sendCode asks the server for a code, and smsCodeListener keeps the returned code and target
 * number, which confirm checks against the inputs before sending anything. Successful responses
 * store the user in App, may register for push, and close the screen.
 */
package com.evvovo.mine;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.BaseAppcompatActivity;
import com.evvovo.requestbean.BeanSetMemberOtherRegister;
import com.evvovo.requestbean.BeanUpdateMemberInformation;
import com.evvovo.requestbean.GetSmsSendcodeReq;
import com.evvovo.requestbean.SetMobilePushuserReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOtherRegisterMessage;
import com.evvovo.responbean.SetMemberLoginRsp;
import com.evvovo.responbean.SetMobilePushuserRsp;
import com.evvovo.responbean.SmsSendcodeRsp;
import com.evvovo.tools.KeyBoardUtils;
import com.evvovo.tools.RegexUtil;
import com.evvovo.view.ClearEditText;

/**
 * 修改手机号码
 */
public class UpdateTelActivity extends BaseAppcompatActivity implements View.OnClickListener {

	TextView title;
	TextView sendCode;// 验证码
	ClearEditText phoneNum;
	ClearEditText code;
	ClearEditText password;
	/**
	 * Code returned by a successful send request; it stays null until one succeeds, and confirm
	 * compares the typed code with it locally.
	 */
	String smsCode;
	String smsMobile;//验证码所发往的手机号
	/**
	 * Countdown that keeps the send button disabled; a new one is created on each successful send.
	 */
	myCount count;
	// 微信QQ登录 用户信息
	GetOtherRegisterMessage other;
	/**
	 * Logged-in user handed over by the caller; when present, the update targets this user's id
	 * and this object becomes App's current user on success.
	 */
	SetMemberLoginRsp loginData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_tel);
		// getExtras() is dereferenced directly, so callers must always attach an extras bundle,
		// even when both values are absent.
		loginData = (SetMemberLoginRsp) getIntent().getExtras().getSerializable("loginData");
		other = (GetOtherRegisterMessage) getIntent().getExtras().getSerializable("other");
		title = (TextView) findViewById(R.id.title);
		sendCode = (TextView) findViewById(R.id.sendCode);
		phoneNum = (ClearEditText) findViewById(R.id.phoneNum);
		code = (ClearEditText) findViewById(R.id.code);
		password = (ClearEditText) findViewById(R.id.password);

		sendCode.setOnClickListener(this);
		findViewById(R.id.confirm).setOnClickListener(this);
		afterViews();
	}

	void afterViews() {
		if (other == null) {
			title.setText("修改手机信息");
		} else {
			title.setText("绑定手机号");
			password.setVisibility(View.VISIBLE);
		}
		// Checked after the third-party branch, so a caller-supplied login always gets the bind
		// title; only third-party mode shows the password field.
		if (loginData != null) {// 登录
			title.setText("绑定手机号");
		}
		title.setTextColor(getResources().getColor(R.color.gray));
		phoneNum.addTextChangedListener(new EditChangedListener());
	}

	void sendCode() {
		// Refuses to request a code for the number already stored as the current user's account.
		if (phoneNum.getText().toString().equals(App.getInstance().getUser_2() != null ? App.getInstance().getUser_2().account : "")) {
			Toast.makeText(this, "该手机号码已存在！", Toast.LENGTH_SHORT).show();
		} else {
			// Empty input does nothing, with no message.
			if (!TextUtils.isEmpty(phoneNum.getText())) {
				// 手机号校验
				if (RegexUtil.isCellphone(phoneNum.getText().toString())) {
					GetSmsSendcodeReq getSmsSendcodeReq = new GetSmsSendcodeReq();
					getSmsSendcodeReq.mobile = phoneNum.getText().toString();
					getSmsSendcodeReq.type = 0;
					// The listener captures the number at send time, so confirm can detect a
					// number edited after the code was requested.
					App.getInstance().requestJsonData(getSmsSendcodeReq, new smsCodeListener(getSmsSendcodeReq.mobile), null);
				} else {
					Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
				}

			}
		}

	}

	/**
	 * Runs after each edit of the phone field and resets the send button's background and label.
	 */
	public class EditChangedListener implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
		}

		@Override
		public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
		}

		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		@Override
		public void afterTextChanged(Editable paramEditable) {
			if (RegexUtil.isCellphone(phoneNum.getText().toString())) {
				sendCode.setBackground(getResources().getDrawable(R.drawable.btn_send));
				sendCode.setText("获取验证码");
			} else {
				sendCode.setBackground(getResources().getDrawable(R.drawable.btn_send));
				sendCode.setText("获取验证码");
			}

		}
	}

	class smsCodeListener implements Response.Listener<BaseBeanRsp<SmsSendcodeRsp>> {
		String mobile;

		public smsCodeListener(String mobile) {
			this.mobile = mobile;
		}

		@Override
		public void onResponse(BaseBeanRsp<SmsSendcodeRsp> stringBaseBeanRsp) {
			// State 1 means the code was sent; only then are the code and number stored and the
			// countdown started.
			if (stringBaseBeanRsp.state == 1) {
				smsCode = stringBaseBeanRsp.gift;
				smsMobile = mobile;
				sendCode.setEnabled(false);
				// 120000 ms with a 1000 ms interval keeps the button disabled for about two
				// minutes, updating roughly once a second until onFinish re-enables it.
				count = new myCount(120000, 1000);
				count.start();
			}
			// The server message is shown on both success and failure.
			Toast.makeText(UpdateTelActivity.this, stringBaseBeanRsp.msg, Toast.LENGTH_SHORT).show();
		}
	}

	class myCount extends CountDownTimer {

		public myCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		public void onFinish() {
			sendCode.setText("发送验证码");
			sendCode.setEnabled(true);
		}

		public void onTick(long millisUntilFinished) {
			// Integer division gives whole seconds; for example, 119500 ms remaining shows
			// "(119s)".
			sendCode.setText("(" + millisUntilFinished / 1000 + "s)");
		}
	}

	public void onClick(View paramView) {
		switch (paramView.getId()) {
		case R.id.sendCode:
			sendCode();
			break;
		case R.id.confirm:
			confirm();
			break;
		default:
			break;
		}
	}

	/**
	 * Checks run in order: number format, then empty fields (silently ignored), then whether a
	 * code was sent, then whether the code and number match, then the mode.
	 */
	void confirm() {
		if (!RegexUtil.isCellphone(phoneNum.getText().toString())) {
			Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(code.getText()) || TextUtils.isEmpty(phoneNum.getText())) {

		} else if (TextUtils.isEmpty(smsCode)) {
			Toast.makeText(this, "请先发送验证码", Toast.LENGTH_SHORT).show();
		} else if (!TextUtils.equals(code.getText().toString(), smsCode) || !TextUtils.equals(phoneNum.getText().toString(), smsMobile)) {
			Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
		} else if (other != null) {
			if (!TextUtils.isEmpty(password.getText())) {
				otherRegister(phoneNum.getText().toString());
			} else {
				Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
			}
		} else {
			updateMsg(phoneNum.getText().toString(), loginData);
		}

	}

	public void back(View view) {
		finish();
	}

	/**
	 * Copies the third-party identity and adds the verified number, typed code and password to the
	 * registration request.
	 */
	private void otherRegister(String mobile) {
		BeanSetMemberOtherRegister otherRegist = new BeanSetMemberOtherRegister();
		otherRegist.app = other.app;
		otherRegist.icon = other.icon;
		otherRegist.openid = other.openid;
		otherRegist.realname = other.realname;
		otherRegist.usermobile = mobile;
		otherRegist.code = code.getText().toString().trim();
		otherRegist.password = password.getText().toString();
		App.getInstance().requestJsonData(otherRegist, new otherRegisterListenner(mobile), null);
	}

	/**
	 * Without loginData, the user id comes from App's current user, so that user must exist in
	 * this mode.
	 */
	void updateMsg(String phone, SetMemberLoginRsp loginData) {
		BeanUpdateMemberInformation beanUpdateMemberInformation = new BeanUpdateMemberInformation();
		if (loginData == null) {
			beanUpdateMemberInformation.userid = App.getInstance().getUser_2().userid;
		} else {
			beanUpdateMemberInformation.userid = loginData.userid;
		}
		beanUpdateMemberInformation.phone = phone;
		App.getInstance().requestJsonData(beanUpdateMemberInformation, new updateMsgListener(phoneNum.getText().toString(), loginData), null);
	}

	class updateMsgListener implements Response.Listener<BaseBeanRsp<SmsSendcodeRsp>> {

		String editText;
		SetMemberLoginRsp loginData;

		public updateMsgListener(String editText, SetMemberLoginRsp loginData) {
			this.editText = editText;
			this.loginData = loginData;
		}

		@Override
		public void onResponse(BaseBeanRsp<SmsSendcodeRsp> stringBaseBeanRsp) {
			// On success with loginData, that user becomes current and push is registered when
			// logged in; in both cases the current user's account is then set to the new number.
			if (stringBaseBeanRsp.state == 1) {
				if (loginData == null) {
					Toast.makeText(UpdateTelActivity.this, stringBaseBeanRsp.msg, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(UpdateTelActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
					App.getInstance().setUser(loginData);
					if (App.getInstance().isLogin()) {
						setPush();
					}
					finish();

				}
				// In the loginData path this reads back the user just stored, so the account
				// update applies to it.
				SetMemberLoginRsp setMemberLoginRsp = App.getInstance().getUser_2();
				if (setMemberLoginRsp != null) {
					setMemberLoginRsp.account = editText;
				}
				App.getInstance().setUser(setMemberLoginRsp);
				KeyBoardUtils.closeKeybord(phoneNum, UpdateTelActivity.this);
				// Broadcasts the "ActivityUser" action so listening screens can refresh the user
				// display.
				Intent intent = new Intent("ActivityUser");
				sendBroadcast(intent);

				finish();
			} else if (stringBaseBeanRsp.state == -1) {
				Toast.makeText(UpdateTelActivity.this, stringBaseBeanRsp.msg, Toast.LENGTH_SHORT).show();
			} else
				Toast.makeText(UpdateTelActivity.this, "修改手机号码", Toast.LENGTH_SHORT).show();
		}
	}

	class otherRegisterListenner implements Response.Listener<BaseBeanRsp<SetMemberLoginRsp>> {

		String mobile;

		public otherRegisterListenner(String mobile) {
			this.mobile = mobile;
		}

		@Override
		public void onResponse(BaseBeanRsp<SetMemberLoginRsp> setMemberLoginBeanRsp) {
			// Only a success state with data is handled: the first element becomes the current
			// user, and its account is filled with the verified number if the server left it
			// empty.
			if (setMemberLoginBeanRsp.state == 1) {
				if (setMemberLoginBeanRsp.data != null) {
					if (TextUtils.isEmpty(setMemberLoginBeanRsp.data.get(0).account)) {
						setMemberLoginBeanRsp.data.get(0).account = mobile;
					}
					App.getInstance().setUser(setMemberLoginBeanRsp.data.get(0));
					if (App.getInstance().isLogin()) {
						setPush();
					}

					finish();
				}
			}
		}
	}

	/**
	 * 设置推送
	 */
	private void setPush() {
		SetMobilePushuserReq setMobilePushuserReq = new SetMobilePushuserReq();
		setMobilePushuserReq.type = 1;
		setMobilePushuserReq.model = android.os.Build.MODEL;
		// The uid falls back to 0 when there is no current user.
		setMobilePushuserReq.uid = App.getInstance().getUser_2() != null ? App.getInstance().getUser_2().userid : Integer.valueOf(0);
		App.getInstance().requestJsonData(setMobilePushuserReq, new pushListener(), null);
	}

	/**
	 * Push registration responses are received but not acted on.
	 */
	private class pushListener implements Response.Listener<BaseBeanRsp<SetMobilePushuserRsp>> {

		@Override
		public void onResponse(BaseBeanRsp<SetMobilePushuserRsp> setMobilePushuserRspBaseBeanRsp) {

		}
	}
}
