/*
 * Runs the first step of password recovery: it requests an SMS code for a phone number, then
 * checks the typed code before moving on to ResetPwdActivity. sendCode validates the number and
 * sends the request. smsCodeListener stores the expected code and the target number in smsCode and
 * smsMobile, then starts a 120-second countdown that locks the send button. next only runs once
 * that countdown object exists. It stops the countdown and compares both stored values before
 * passing code and mobile on as extras.
 */
package com.evvovo.mine;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.BaseAutoLayoutActivity;
import com.evvovo.requestbean.GetSmsSendcodeReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SmsSendcodeRsp;
import com.evvovo.tools.ActivityManger;
import com.evvovo.tools.RegexUtil;
import com.evvovo.view.ClearEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgetPasswordActivity extends BaseAutoLayoutActivity implements View.OnClickListener{

	TextView sendCode,next,title;
	ClearEditText phone,code;
	String smsCode;
	String smsMobile;//验证码所发往的手机号
	/**
	 * Created only after a successful send, so next() treats a non-null value as proof that a code
	 * was requested.
	 */
	myCount count;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgot_password);
		sendCode = (TextView) findViewById(R.id.sendCode);
		next = (TextView) findViewById(R.id.next);
		title = (TextView) findViewById(R.id.title);
		phone = (ClearEditText) findViewById(R.id.phone);
		code = (ClearEditText) findViewById(R.id.code);

		sendCode.setOnClickListener(this);
		next.setOnClickListener(this);

		afterViews();
	}

	 void afterViews(){
		title.setText("忘记密码");
		phone.addTextChangedListener(new EditChangedListener());
		ActivityManger.addActivity(this);
	}

    /**
     * While running, it shows the remaining whole seconds on the send button; when it finishes, it
     * restores the label and enables the button again.
     */
    class myCount extends CountDownTimer{

        public myCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            sendCode.setText("发送验证码");
            sendCode.setEnabled(true);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 119500 ms left shows as (119s).
            sendCode.setText("(" + millisUntilFinished / 1000+"s)");
        }

    }

    /**
     * The format check runs on the trimmed number, but the request carries the untrimmed text, and
     * the listener stores that same text as smsMobile.
     */
    void sendCode() {
		if (noEmpty(phone)) {
			if(checkPhone(phone.getText().toString().trim())){
				GetSmsSendcodeReq bean = new GetSmsSendcodeReq();
				bean.mobile = phone.getText().toString();
				bean.type = 2;
				App.getInstance().requestJsonData(
						bean, new smsCodeListener(bean.mobile), null);
			}else{
				Toast.makeText(this, "请正确输入手机号", Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
		}
	}


     void next() {
		// Short-circuiting means noEmpty toasts only for the first empty field, and nothing
		// happens before a code was sent.
		if (noEmpty(phone) && noEmpty(code) && count != null) {
            // Calling onFinish directly resets the label and enables the button at once, and
            // cancel stops further ticks, so every attempt, right or wrong, ends the countdown.
            count.onFinish();
            count.cancel();
            // The phone text must still equal the number the code went to, so editing the number
            // after sending fails here even if the code is right.
            if (smsCode.equals(code.getText().toString().trim()) && phone.getText().toString().equals(smsMobile)) {
                Intent i = new Intent(ForgetPasswordActivity.this, ResetPwdActivity.class);
                i.putExtra("code", code.getText().toString().trim());
                i.putExtra("mobile", phone.getText().toString().trim());
                startActivity(i);
            } else {
                Toast.makeText(ForgetPasswordActivity.this, "验证码错误！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void back(View v) {
        finish();
    }

	class smsCodeListener implements Response.Listener< BaseBeanRsp<SmsSendcodeRsp>>{
		String mobile;

		public smsCodeListener(String mobile) {
			this.mobile = mobile;
		}

		@Override
		public void onResponse(BaseBeanRsp<SmsSendcodeRsp> response) {
			if (response.state == 1 && response.data != null) {
				// The expected code comes from the gift field; data only has to be non-null. The
				// number is saved in the same step so next() can check it.
				smsCode = response.gift;
				smsMobile = mobile;
				Toast.makeText(ForgetPasswordActivity.this, response.msg, Toast.LENGTH_SHORT).show();
                // The button stays disabled for 120 * 1000 ms, ticking every 1000 ms, until
                // onFinish enables it.
                sendCode.setEnabled(false);
                //开启计时
                count = new myCount(120 * 1000, 1000);  // 设置倒计时总时间和间隔
                count.start();

			} else {
				Toast.makeText(ForgetPasswordActivity.this, response.msg, Toast.LENGTH_SHORT).show();
			}
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.next:
				next();
				break;
			case R.id.sendCode:
				sendCode();
				break;
			default:
				break;
		}
	}

	// 验证手机格式
	private boolean checkPhone(String phoneNum) {
		// Optional prefix 0, 86 or 17951, then a listed three-digit prefix and eight more digits;
		// the anchors make find() match the whole string. For example, in 13812345678 the 138 fits
		// 13[0-9] and 12345678 fills the eight digits.
		String regExp = "^(0|86|17951)?(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$";
		Pattern p = Pattern.compile(regExp);
		Matcher m = p.matcher(phoneNum);
		return m.find();
	}

	boolean noEmpty(ClearEditText et) {
		// The message picks the phone wording by view id; any other field gets the code wording.
		if (TextUtils.isEmpty(et.getText())) {
			Toast.makeText(
					ForgetPasswordActivity.this,
					et.getId() == R.id.phone ? "您尚未输入手机号"
							: "您尚未输入验证码", Toast.LENGTH_SHORT).show();
			return false;
        } else {
            return true;
        }
	}


	public class EditChangedListener implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		@Override
		public void afterTextChanged(Editable s) {
			// Runs after every edit of the phone field and sets the send button's background and
			// label.
			if (!RegexUtil.isCellphone(phone.getText().toString())) {
				sendCode.setBackground(getResources().getDrawable(R.drawable.btn_send));
				sendCode.setText("获取验证码");
			} else {
				sendCode.setBackground(getResources().getDrawable(R.drawable.btn_send));
				sendCode.setText("获取验证码");
			}
		}
	}



}
