/*
 * Binds a new mobile number to a member account. Typing an 11-character number checks the send
 * button, and tapping it asks the server for an SMS code for that number. Submitting compares the
 * typed code and number with the ones stored when the code was sent, and only on a match asks the
 * server to update the member's phone. On a confirmed update, the account is changed on either the
 * user passed in the intent or the current login user. The activity then sends an "ActivityUser"
 * broadcast and closes.
 */
package com.evvovo.mine;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.BaseAppcompatActivity;
import com.evvovo.requestbean.BeanSetMobilePushuser;
import com.evvovo.requestbean.BeanUpdateMemberInformation;
import com.evvovo.requestbean.GetSmsSendcodeReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetMemberLoginRsp;
import com.evvovo.responbean.SmsSendcodeRsp;
import com.evvovo.tools.KeyBoardUtils;
import com.evvovo.view.ClearEditText;

/**
 * 类描述：设置新手机号码
 * 包名：com.evvovo.mine
 */

public class SetNewPhoneActivity extends BaseAppcompatActivity implements View.OnClickListener {
    CheckedTextView sendCode;
    ClearEditText phoneNum;
    TextView submit;
    TextView title;
    ClearEditText code;
    /**
     * Filled from the SMS response's gift field after a successful send; while it is empty,
     * confirm refuses to submit.
     */
    String smsCode;
    /**
     * Compared with the current input in confirm, so editing the number after a send makes
     * submission report a wrong code.
     */
    String smsMobile;//验证码所发往的手机号
    myCount count;
    /**
     * Optional user from the "other" intent extra; when null, the app's current login user
     * supplies the userid and receives the new account instead.
     */
    SetMemberLoginRsp loginBean;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_new_phone);
        loginBean = (SetMemberLoginRsp) getIntent().getSerializableExtra("other");
        sendCode = (CheckedTextView) findViewById(R.id.sendCode);
        sendCode.setOnClickListener(this);
        submit = (TextView) findViewById(R.id.submit);
        title = (TextView) findViewById(R.id.title);
        findViewById(R.id.submit).setOnClickListener(this);
        title.setText("绑定手机");
        phoneNum = (ClearEditText) findViewById(R.id.phoneNum);
        code = (ClearEditText) findViewById(R.id.code);
        // The watcher drives the checked state of the send button, and sendCode does nothing while
        // it is unchecked.
        phoneNum.addTextChangedListener(textWatcher);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sendCode:
                sendCode();
                break;
            case R.id.submit:
                confirm();
                break;
        }
    }
    
    void sendCode() {
        // Checked only when the input is exactly 11 characters long, so any other length is
        // ignored without a message.
        if (sendCode.isChecked()) {//发送验证码
            // Rejects requesting a code for the number that is already the account.
            if (phoneNum.getText().toString().trim().equals(App.getInstance().getLoginUser().account)) {
                Toast.makeText(this, "新老手机号不能一致", Toast.LENGTH_SHORT).show();
            } else if (!TextUtils.isEmpty(phoneNum.getText().toString().trim())) {
                GetSmsSendcodeReq Reg = new GetSmsSendcodeReq();
                // The untrimmed text is sent and handed to the listener, matching the untrimmed
                // comparison later done in confirm.
                Reg.mobile = phoneNum.getText().toString();
                Reg.type = 0;
                App.getInstance().requestJsonData(Reg, new smsCodeListener(Reg.mobile), null);
            } else {
                Toast.makeText(SetNewPhoneActivity.this, "请输入新手机号", Toast.LENGTH_SHORT).show();
            }
        }
    }
    
    
    void confirm() {
        // If either field is blank after trimming, nothing happens and no message is shown.
        if (!TextUtils.isEmpty(code.getText().toString().trim()) && !TextUtils.isEmpty(phoneNum.getText().toString().trim())) {
            if (TextUtils.isEmpty(smsCode)) {
                Toast.makeText(SetNewPhoneActivity.this, "请先发送验证码", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.equals(code.getText(), smsCode) && TextUtils.equals(phoneNum.getText(), smsMobile)) {
                updateMsg(phoneNum.getText().toString());
            } else {
                Toast.makeText(SetNewPhoneActivity.this, "验证码错误", Toast.LENGTH_SHORT).show();
            }
        }
    }
    
    public void back(View view) {
        SetNewPhoneActivity.this.finish();
    }
    
    
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
        }
        
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            
        }
        
        @Override
        public void afterTextChanged(Editable s) {
            // For example, 11 digits checks the button, and deleting one unchecks it; spaces count
            // toward the length.
            sendCode.setChecked(s.length() == 11 ? true : false);
        }
    };
    
    class smsCodeListener implements Response.Listener<BaseBeanRsp<SmsSendcodeRsp>> {
        String mobile;
        
        public smsCodeListener(String mobile) {
            this.mobile = mobile;
        }
        
        @Override
        public void onResponse(BaseBeanRsp<SmsSendcodeRsp> smsRsp) {
            // Only state 1 stores the code and number, disables the button and starts the
            // countdown; other states just show the message.
            if (smsRsp.state == 1) {
                smsCode = smsRsp.gift;
                smsMobile = mobile;
                Toast.makeText(SetNewPhoneActivity.this, smsRsp.msg, Toast.LENGTH_SHORT).show();
                sendCode.setEnabled(false);
                // 90000 ms with 1000 ms ticks locks the button for 90 seconds. With 89500 ms left,
                // onTick shows "(89s)", because integer division drops the fraction.
                count = new myCount(90000, 1000);
                count.start();
            }
            Toast.makeText(SetNewPhoneActivity.this, smsRsp.msg, Toast.LENGTH_SHORT).show();
            
        }
    }
    
    class myCount extends CountDownTimer {
        public myCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        
        @Override
        public void onFinish() {
            // Restores the label and re-enables the button; the checked state still follows the
            // input length.
            sendCode.setText("发送验证码");
            sendCode.setEnabled(true);
            
        }
        
        @Override
        public void onTick(long millisUntilFinished) {
            sendCode.setText("(" + millisUntilFinished / 1000 + "s)");
        }
    }
    
    void updateMsg(String editText) {
        BeanUpdateMemberInformation beanUpdateMemberInformation = new BeanUpdateMemberInformation();
        // The userid comes from the passed-in user when one was given; otherwise it comes from the
        // logged-in user.
        if (loginBean==null){
            beanUpdateMemberInformation.userid = App.getInstance().getLoginUser().userid;
        }else {
            beanUpdateMemberInformation.userid= loginBean.userid;
        }
        beanUpdateMemberInformation.phone = editText;
        App.getInstance().requestJsonData(beanUpdateMemberInformation, new updateMsgListener(phoneNum.getText().toString()), null);
    }
    
    class updateMsgListener implements Response.Listener<BaseBeanRsp<SmsSendcodeRsp>> {
        String editText;
        
        public updateMsgListener(String editText) {
            this.editText = editText;
        }
        
        @Override
        public void onResponse(BaseBeanRsp<SmsSendcodeRsp> updateMsgRsp) {
            Toast.makeText(SetNewPhoneActivity.this, updateMsgRsp.msg, Toast.LENGTH_SHORT).show();
            // All four checks must pass: overall state 1, total 1, a non-empty data list, and a
            // first item with state 1. Otherwise only the message is shown and the screen stays
            // open.
            if (updateMsgRsp.state == 1 && updateMsgRsp.total == 1
                    && updateMsgRsp.data != null && updateMsgRsp.data.size() > 0
                    && updateMsgRsp.data.get(0).state == 1) {
                // Without a passed-in user, the logged-in user is edited and saved through
                // updateUser. With one, that user takes the new account and becomes the app user.
                if (loginBean==null){
                    SetMemberLoginRsp user = App.getInstance().getLoginUser();
                    user.account = editText;
                    App.getInstance().updateUser(user);
                }else {
                    loginBean.account=editText;
                    App.getInstance().setUser(loginBean);
                    // Push details are reported only on the passed-in-user path, and only when the
                    // app reports a logged-in state.
                    if (App.getInstance().isLogin()) {
                        SetPush();
                    }
                }
                KeyBoardUtils.closeKeybord(phoneNum, SetNewPhoneActivity.this);
                sendBroadcast(new Intent("ActivityUser"));
                finish();
            }
            
            
        }
    }
    
    /**
     * Reports the device model and the logged-in user's id; the response is only logged by
     * pushListener.
     */
    private void SetPush() {//向后台上报推送设备信息
        BeanSetMobilePushuser beanSetMobilePushuser = new BeanSetMobilePushuser();
        beanSetMobilePushuser.type = 1;
        beanSetMobilePushuser.model = Build.MODEL;
        beanSetMobilePushuser.uid = App.getInstance().getLoginUser().userid;
        App.getInstance().requestJsonData(beanSetMobilePushuser, new pushListener(), null);
        
    }
    
    class pushListener implements Response.Listener<BaseBeanRsp<String>> {
        @Override
        public void onResponse(BaseBeanRsp<String> stringBaseBeanRsp) {
            App.getInstance().Log.d(stringBaseBeanRsp);
            
        }
    }
}
