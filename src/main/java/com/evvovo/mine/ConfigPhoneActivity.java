/*
 * First step of changing the account phone number. The current number is shown masked, a
 * verification code is requested by SMS, and the typed code is compared with the code returned in
 * the send response before moving on to SetNewPhoneActivity. The listener stores that code in
 * smsCode and starts a 90-second countdown that keeps the send button disabled; config reads
 * smsCode and stops the countdown.
 */
package com.evvovo.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.BaseAppcompatActivity;
import com.evvovo.requestbean.GetSmsSendcodeReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SmsSendcodeRsp;
import com.evvovo.view.ClearEditText;

public class ConfigPhoneActivity extends BaseAppcompatActivity implements View.OnClickListener {

    TextView tel,title;
    TextView sendCode;
    ClearEditText code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_phone);
        title = (TextView)findViewById(R.id.title);
        tel = (TextView)findViewById(R.id.tel);
        sendCode = (TextView)findViewById(R.id.sendCode);
        code = (ClearEditText)findViewById(R.id.code);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.config).setOnClickListener(this);
        sendCode.setOnClickListener(this);
        afterViews();
    }

    void afterViews() {
        title.setText("修改手机号");
        // Keeps the first three characters and everything from index 7 on; for example,
        // "12345678901" becomes "123****8901". The account needs at least 7 characters, otherwise
        // substring throws.
        tel.setText(App.getInstance().getUser_2().account.substring(0, 3)+"****"+App.getInstance().getUser_2().account.substring(7));
    }

    void config() {
        // Calling onFinish by hand before cancel resets the button text and re-enables the button
        // at once; cancel alone would leave the countdown text in place.
        if (count!=null) {
            count.onFinish();
            count.cancel();
        }
        // The checks run in order: empty input, then no code received yet, then a mismatch.
        if (TextUtils.isEmpty(code.getText().toString().trim())) {
            Toast.makeText(this,"请输入验证码",Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(smsCode)) {
            Toast.makeText(this,"请先发送验证码",Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.equals(code.getText(),String.valueOf(smsCode!=null?smsCode:"0")) ) {
            Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
        }else {
            startActivity(new Intent(this,SetNewPhoneActivity.class));
            finish();
        }
    }

    void sendCode() {
        // When the user is not logged in, nothing is sent and no message is shown.
        if (App.getInstance().isLogin()) {
            GetSmsSendcodeReq req = new GetSmsSendcodeReq();
            req.mobile = App.getInstance().getUser_2().account;
            req.type = 4;
            App.getInstance().requestJsonData(req, new smsCodeListener(), null);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.config:
                config();
                break;
            case R.id.sendCode:
                sendCode();
                break;
        }
    }

    private String smsCode;
    class smsCodeListener implements Response.Listener<BaseBeanRsp<SmsSendcodeRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<SmsSendcodeRsp> response) {
            if (response.state == 1){
                // The code to match is taken from the reply's gift field and replaces any earlier
                // one.
                smsCode = response.gift;
                Toast.makeText(ConfigPhoneActivity.this, response.msg, Toast.LENGTH_SHORT).show();
                sendCode.setEnabled(false);
                // Runs for 90 seconds with a tick every second, and onFinish re-enables the button
                // when time runs out.
                count = new myCount(90000, 1000);
                count.start();
            }else {
                Toast.makeText(ConfigPhoneActivity.this,response.msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    class myCount extends CountDownTimer {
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
            // Shows whole seconds left, rounded down; for example, 45500 ms shows 45.
            sendCode.setText(millisUntilFinished / 1000+"s 后重新获取");
        }
    }

    myCount count;
}
