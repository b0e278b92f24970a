/*
 * Lets the user change a phone number, or add one to a third-party or just-logged-in account, by
 * checking an SMS code. Typing in phoneNum restyles the send button. sendCode posts the number,
 * and a reply with state 1 stores listData and smsMobile and starts a 120 second countdown that
 * keeps the button disabled. confirm checks the typed code and number against that stored reply.
 * It then registers the third-party account when other is set, or updates member information when
 * it is null. Both success paths save the user through App, register push when logged in and close
 * the activity.
 */
package com.evvovo.activityUser;

import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.network.GetData;
import com.evvovo.requestbean.BeanSetMemberOtherRegister;
import com.evvovo.requestbean.BeanSetMobilePushuser;
import com.evvovo.requestbean.BeanSmsSendcode;
import com.evvovo.requestbean.BeanUpdateMemberInformation;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetOtherRegisterMessage;
import com.evvovo.responbean.SetMemberLoginBean;
import com.evvovo.responbean.SmsSendcodeBean;
import com.evvovo.swipeback.SwipeBackBaseActivity;
import com.evvovo.tools.KeyBoardUtils;
import com.evvovo.tools.PDUtil;
import com.evvovo.tools.RegexUtil;
import com.evvovo.tools.ToastUtil;
import com.evvovo.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 修改手机号码
 */
@EActivity(R.layout.activity_update_tel)
public class ActivityUpdateTel extends SwipeBackBaseActivity {

    @ViewById
    ClearEditText phoneNum,code;
    @ViewById
    TextView title,sendCode;
    /**
     * Holds the records of the last send-code reply whose first state was 1. It stays empty until
     * then, which is how confirm tells that no code was sent.
     */
    List<SmsSendcodeBean>listData=new ArrayList<SmsSendcodeBean>();
    String smsMobile;//验证码所发往的手机号
    /**
     * Third-party login details. When present, confirm registers a new account instead of updating
     * an existing one.
     */
    @Extra("other")
    GetOtherRegisterMessage other;
    /**
     * Login result passed in by the caller. When present, the title reads as adding, and a
     * successful update saves this bean as the current user.
     */
    @Extra("loginData")
    SetMemberLoginBean loginData;
    @AfterViews
    void afterViews(){
        // The loginData check runs after this one, so it overrides the title chosen here.
        if(other==null){
            title.setText("修改手机信息");
        }else{
            title.setText("添加手机信息");
        }
        if(loginData!=null){
            title.setText("添加手机信息");
        }
        phoneNum.addTextChangedListener(new EditChangedListener());
    }
    public class EditChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the field itself rather than s, which holds the same text. Only the look and
            // label of the button change here; it is not disabled.
            if(RegexUtil.isCellphone(phoneNum.getText().toString())){
                sendCode.setBackground(getResources().getDrawable(R.drawable.btn_code));
                sendCode.setText("获取验证码");
            }else {
                sendCode.setBackground(getResources().getDrawable(R.drawable.huoquyanzheng));
                sendCode.setText("");
            }
        }
    }
    @Click
    void sendCode(){
        // Rejects the number the current user already has. With no user stored, the comparison is
        // against an empty string.
        if(phoneNum.getText().toString().equals(App.getInstance().getUser_2()!=null?App.getInstance().getUser_2().usermobile:"")){
            ToastUtil.showToast("该手机号码已存在！");
            return;
        }
        if(App.noEmpty(phoneNum)){
            BeanSmsSendcode beanSmsSendcode=new BeanSmsSendcode();
            beanSmsSendcode.mobile=phoneNum.getText().toString();
            beanSmsSendcode.type=0;
            // The listener captures the number that was sent, so later edits to the field don't
            // change which number the code belongs to.
            App.getInstance().requestData(this,this, GetData.SmsSendcode,beanSmsSendcode,new smsCodeListener(beanSmsSendcode.mobile));
        }
    }
    /**
     * The running countdown, replaced by a new timer on each successful send.
     */
    myCount count;
    class myCount extends CountDownTimer{

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *   to {@link #start()} until the countdown is done and {@link #onFinish()}
         *   is called.
         * @param countDownInterval The interval along the way to receive
         *   {@link #onTick(long)} callbacks.
         */
        public myCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Re-enables the button that the send-code listener disabled when the countdown
            // started.
            sendCode.setText("发送验证码");
            sendCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so with 119500 ms left the label reads (119s).
            sendCode.setText("("+millisUntilFinished/1000+"s)");
        }
    }
    class smsCodeListener implements Response.Listener<String>{
        String mobile;
        public smsCodeListener(String s) {
            mobile=s;
        }

        @Override
        public void onResponse(String response) {
            App.getInstance().Log.d(response);
            BaseBean<SmsSendcodeBean> list= JSON.parseObject(response,new TypeReference<BaseBean<SmsSendcodeBean>>(){});
            // When verification is false, the total field is shown as the message.
            if(list.verification){
                // Only state 1 stores the reply and starts the timer. Any other state just shows
                // the server's msg. A countdown of 120000 ms at 1000 ms steps ticks about once a
                // second for two minutes.
                if(list.data.get(0).state==1){
                    listData=list.data;
                    smsMobile=mobile;
                    sendCode.setEnabled(false);
                    count=new myCount(120000,1000);
                    count.start();
                }
                ToastUtil.showToast(list.data.get(0).msg);
            }else {
                ToastUtil.showToast(list.total+"");
            }
        }
    }
    @Click
    void confirm(){
        // Both fields must be non-empty before any other check runs.
        if(!App.noEmpty(code)||!App.noEmpty(phoneNum)){
            return;
        }
        // Once a reply is stored, String.valueOf of its first userid is normally non-empty. This
        // branch therefore catches the case where no code was sent yet.
        if(TextUtils.isEmpty(listData.size()>0?String.valueOf(listData.get(0).userid):"")){
            ToastUtil.showToast("请先发送验证码",1);
            return;
        }
        // The typed code must equal the first record's userid field as text. The field must also
        // still hold smsMobile, the number the code was sent to, so editing the number after
        // sending ends in the error toast.
        if(TextUtils.equals(code.getText().toString(),String.valueOf(listData.size()>0?listData.get(0).userid:0))&&TextUtils.equals(phoneNum.getText().toString(),smsMobile)) {
            if (other != null) {
                otherRegister(phoneNum.getText().toString());
            } else {
                updateMsg(phoneNum.getText().toString(), loginData);
            }
        }else{
            ToastUtil.showToast("验证码错误",1);
            return;
        }

    }
    @Click
    void back(){finish();}
    /**
     * Copies the third-party fields into the register request, with the verified number as
     * usermobile.
     */
    private void otherRegister(String phoneNum){
        BeanSetMemberOtherRegister bean=new BeanSetMemberOtherRegister();
        bean.app=other.app;
        bean.icon=other.icon;
        bean.openid=other.openid;
        bean.realname=other.realname;
        bean.usermobile=phoneNum;
        App.getInstance().requestJsonData(this,bean,new otherRegisterListenner(phoneNum));
    }

    class otherRegisterListenner implements Response.Listener<BaseBean<SetMemberLoginBean>> {
        String mobile;
        public otherRegisterListenner(String s) {
            mobile=s;
        }

        @Override
        public void onResponse(BaseBean<SetMemberLoginBean> loginBeanBaseBean) {
            // If the server returns no mobile, the number that was sent is filled in before the
            // user is stored.
            if(loginBeanBaseBean.verification&&loginBeanBaseBean.data!=null){
                if(TextUtils.isEmpty(loginBeanBaseBean.data.get(0).usermobile)){
                    loginBeanBaseBean.data.get(0).usermobile=mobile;
                }
                App.getInstance().setUser(loginBeanBaseBean.data.get(0));
                // The user is saved even when state is not 1. Only state 1 sets up push and closes
                // the screen.
                if(loginBeanBaseBean.data.get(0).state==1){
                    if(App.getInstance().isLogin()){
                        SetPush();
                    }
                    finish();
                }
            }
        }
    }
    /**
     * Updates the phone of loginData's user when given, otherwise of the stored current user.
     */
    void updateMsg(final String userName,final SetMemberLoginBean loginData){
        BeanUpdateMemberInformation beanUpdateMemberInformation=new BeanUpdateMemberInformation();
        if(loginData==null) {
            beanUpdateMemberInformation.userid = App.getInstance().getUser_2().userid;
        }else{
            beanUpdateMemberInformation.userid=loginData.userid;
        }
        beanUpdateMemberInformation.phone=userName;
        // The listener receives the field text again, which confirm has already matched against
        // userName.
        App.getInstance().requestData(this,this,GetData.UpdateMemberInformation,beanUpdateMemberInformation, new updateMsgListener(phoneNum.getText().toString(),loginData));
    }
    class updateMsgListener implements Response.Listener<String>{
        String editText;
        SetMemberLoginBean loginData;
        public updateMsgListener(String editText,SetMemberLoginBean loginBean) {
            this.editText=editText;
            this.loginData=loginBean;
        }

        @Override
        public void onResponse(String response) {
            // Dismisses the progress dialog before the reply is parsed.
            PDUtil.dissmissProgressDialog();
            BaseBean<SmsSendcodeBean> baseBean= JSON.parseObject(response, new TypeReference<BaseBean<SmsSendcodeBean>>() {});
            // A missing or empty data list shows the error field and stops.
            if(baseBean.data==null||baseBean.data.isEmpty()){
                ToastUtil.showToast(baseBean.error);
                return;
            }
            // State -1 shows the server's msg. Any other non-1 state shows a fixed toast, and the
            // screen stays open in both cases.
            if(baseBean.data.get(0).state==1){
                if(loginData==null) {
                    ToastUtil.showToast(baseBean.data.get(0).msg);
                }else{
                    ToastUtil.showToast("添加成功");
                    App.getInstance().setUser(loginData);
                    if(App.getInstance().isLogin()){
                        SetPush();
                    }
                    finish();
                }
                // Writes the new number into the stored user and saves it again. It then closes
                // the keyboard and broadcasts an intent with the ActivityUser action before
                // closing.
                SetMemberLoginBean mSetMemberLoginBean=App.getInstance().getUser_2();
                if(mSetMemberLoginBean!=null) {
                    mSetMemberLoginBean.usermobile = editText;
                }
                App.getInstance().setUser(mSetMemberLoginBean);
                KeyBoardUtils.closeKeybord(phoneNum,ActivityUpdateTel.this);
                Intent intent=new Intent("ActivityUser");
                sendBroadcast(intent);
                finish();
            }else if(baseBean.data.get(0).state==-1){
                App.getInstance().showToast(baseBean.data.get(0).msg);
            }else{
                App.getInstance().showToast("修改手机号码");
            }
        }
    }
    /**
     * Registers this device for push with the JPush registration id, the device model and the
     * current user id. Unlike the other requests, the first argument is null, and the reply is
     * only logged.
     */
    private void SetPush(){
        BeanSetMobilePushuser beanSetMobilePushuser=new BeanSetMobilePushuser();
        beanSetMobilePushuser.type=1;
        beanSetMobilePushuser.sn= JPushInterface.getRegistrationID(ActivityUpdateTel.this);
        beanSetMobilePushuser.model= Build.MODEL;
        beanSetMobilePushuser.uid=App.getInstance().getUser_2().userid;
        App.getInstance().requestData(null,this,GetData.SetMobilePushuser,beanSetMobilePushuser,new pushListener(),null);
    }
    class pushListener implements Response.Listener<String>{

        @Override
        public void onResponse(String response) {
            App.getInstance().Log.d(response);
        }
    }
    @Override
    protected void onDestroy() {
        // Passes this activity to requestCancle before the normal teardown. It is the same object
        // given as the first two arguments of the send-code and update requests.
        App.getInstance().requestCancle(this);
        super.onDestroy();
    }

}
