/*
 * Registers a new member with a mobile number, an SMS code, a password and an optional referral
 * code. sendCode checks the number's format and asks the server for a code; a successful reply
 * locks the button behind a 120-second countdown. register checks that the three required fields
 * are filled, shows a blocking progress dialog and posts SetMemberRegisterReq. On success the
 * returned user is stored in App, the device is registered for push under that user's id, and the
 * screen closes. On failure or a network error, only the dialog is dismissed.
 */
package com.evvovo.mine;

import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.SlidingActivity;
import com.evvovo.requestbean.GetSmsSendcodeReq;
import com.evvovo.requestbean.SetMemberRegisterReq;
import com.evvovo.requestbean.SetMobilePushuserReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetMemberLoginRsp;
import com.evvovo.responbean.SetMobilePushuserRsp;
import com.evvovo.responbean.SmsSendcodeRsp;
import com.evvovo.tools.RegexUtil;

public class RegisterActivity extends SlidingActivity implements View.OnClickListener {
    private TextView back, register, sendCode;
    private EditText phoneNum, code, pwd, tuijianCode;
    /**
     * Created for each successful SMS reply; stays null until a code has been sent.
     */
    private myCount count;
    /**
     * Created for each register attempt. The listeners below dismiss it, so it must exist before
     * any reply arrives.
     */
    private SweetAlertDialog pDialog;
    private CheckedTextView tuijianmacheck;
    private LinearLayout tuijianLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        register = (TextView) findViewById(R.id.register);
        tuijianLayout = (LinearLayout) findViewById(R.id.tuijianLayout);
        tuijianCode = (EditText) findViewById(R.id.tuijianCode);
        tuijianmacheck = (CheckedTextView) findViewById(R.id.tuijianma_check);
        pwd = (EditText) findViewById(R.id.pwd);
        sendCode = (TextView) findViewById(R.id.sendCode);
        code = (EditText) findViewById(R.id.code);
        phoneNum = (EditText) findViewById(R.id.phoneNum);
        back = (TextView) findViewById(R.id.back);
        register.setOnClickListener(this);
        sendCode.setOnClickListener(this);
        back.setOnClickListener(this);
        tuijianmacheck.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.register:
                // TextUtils.isEmpty only catches zero length, so a field holding only spaces
                // passes this check.
                if (TextUtils.isEmpty(phoneNum.getText()) || TextUtils.isEmpty(code.getText()) || TextUtils.isEmpty(pwd.getText())) {
                    Toast.makeText(this, "请完善注册信息", Toast.LENGTH_SHORT).show();
                } else {
                    SetMemberRegisterReq setMemberRegisterReq = new SetMemberRegisterReq();
                    setMemberRegisterReq.mobile = phoneNum.getText().toString();
                    setMemberRegisterReq.password = pwd.getText().toString();
                    setMemberRegisterReq.code = code.getText().toString();
                    // The referral code is always sent, even while its section is hidden, carrying
                    // whatever the field holds.
                    setMemberRegisterReq.referralcode = tuijianCode.getText().toString();
                    // 5: progress dialog type
                    pDialog = new SweetAlertDialog(RegisterActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                    pDialog.setTitleText("Loading");
                    // Not cancelable, so it stays until a listener dismisses it or the activity
                    // finishes.
                    pDialog.setCancelable(false);
                    pDialog.show();
                    App.getInstance().requestJsonData(setMemberRegisterReq, new registerListener(), new errorListener());
                }
                break;
            case R.id.sendCode:
                // Only numbers that RegexUtil.isCellphone accepts send a request; any other input
                // gets a toast and no request.
                if(RegexUtil.isCellphone(phoneNum.getText().toString())){
                    GetSmsSendcodeReq getSmsSendcodeReq = new GetSmsSendcodeReq();
                    getSmsSendcodeReq.mobile = phoneNum.getText().toString();
                    getSmsSendcodeReq.type = 0;
                    App.getInstance().requestJsonData(getSmsSendcodeReq,new smsCodeListener(),null);
                }else{
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tuijianma_check:
                // The checked state is flipped here in code, and the referral section is visible
                // only while the box is checked.
                tuijianmacheck.setChecked(!tuijianmacheck.isChecked());
                tuijianLayout.setVisibility(tuijianmacheck.isChecked() == false ? View.GONE : View.VISIBLE);
                break;
        }
    }

    /**
     * Must run after setUser, because it reads userid from the stored user. It also sends type 1
     * and the device model, and the reply is ignored.
     */
    private void setPush() {
        SetMobilePushuserReq setMobilePushuserReq = new SetMobilePushuserReq();
        setMobilePushuserReq.type = 1;
        setMobilePushuserReq.model = Build.MODEL;
        setMobilePushuserReq.uid = App.getInstance().getUser_2().userid;
        App.getInstance().requestJsonData(setMobilePushuserReq, new pushListener(), null);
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
            // Integer division drops the fraction, so 45500 ms left shows "(45s)".
            sendCode.setText("(" + millisUntilFinished / 1000 + "s)");

        }
    }

    private class pushListener implements Response.Listener<BaseBeanRsp<SetMobilePushuserRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<SetMobilePushuserRsp> setMobilePushuserRspBaseBeanRsp) {

        }
    }

    private class smsCodeListener implements Response.Listener<BaseBeanRsp<SmsSendcodeRsp>>{

        @Override
        public void onResponse(BaseBeanRsp<SmsSendcodeRsp> smsSendcodeRspBaseBeanRsp) {
            if(smsSendcodeRspBaseBeanRsp.state == 1){
                // The button is disabled only after the server confirms, so a failed send leaves
                // it enabled for another try. The server message is shown either way.
                sendCode.setEnabled(false);
                // 120000 ms in total with 1000 ms ticks: a two-minute wait with the label updated
                // every second.
                count = new myCount(120000, 1000);
                count.start();
                Toast.makeText(RegisterActivity.this,smsSendcodeRspBaseBeanRsp.msg,Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(RegisterActivity.this,smsSendcodeRspBaseBeanRsp.msg,Toast.LENGTH_SHORT).show();
            }
        }
    }

    private class registerListener implements Response.Listener<BaseBeanRsp<SetMemberLoginRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<SetMemberLoginRsp> setMemberLoginRspBaseBeanRsp) {
            // Every register reply stops the countdown. onFinish is called directly to restore the
            // label and re-enable the button, then cancel stops further ticks.
            if (count != null) {
                count.onFinish();
                count.cancel();
            }
            // Success requires state 1 and at least one user record in data.
            if (setMemberLoginRspBaseBeanRsp.state == 1 && setMemberLoginRspBaseBeanRsp.data.size() > 0) {
                App.getInstance().setUser(setMemberLoginRspBaseBeanRsp.data.get(0));
                setPush();
                finish();
                Toast.makeText(RegisterActivity.this, setMemberLoginRspBaseBeanRsp.msg, Toast.LENGTH_SHORT).show();
            } else {
                // On failure only the dialog closes; the server message is not shown.
                pDialog.dismissWithAnimation();
            }
        }
    }

    private class errorListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // Network errors also only close the dialog, with no message to the user.
            pDialog.dismissWithAnimation();
        }
    }
}
