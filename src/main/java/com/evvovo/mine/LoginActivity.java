/*
 * Lets a member sign in either with a phone number and password or through a QQ, WeChat or Weibo
 * authorization run by UMShareAPI. Password login checks both fields, shows a progress dialog and
 * sends a SetMemberLoginReq. Third-party login first runs doOauthVerify, then getPlatformInfo,
 * maps the returned profile into a BeanSetMemberOtherlogin and sends that instead. Both requests
 * report to loginListener, which tells them apart by its isOther flag. The whereOauth field, set
 * on click, carries the chosen platform into the profile callback, and onActivityResult must
 * forward results to UMShareAPI for the authorization callbacks to fire.
 */
package com.evvovo.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.SlidingActivity;
import com.evvovo.requestbean.BeanSetMemberOtherlogin;
import com.evvovo.requestbean.SetMemberLoginReq;
import com.evvovo.requestbean.SetMobilePushuserReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOtherRegisterMessage;
import com.evvovo.responbean.SetMemberLoginRsp;
import com.evvovo.responbean.SetMobilePushuserRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.CDUtil;

import java.util.Map;
import java.util.Set;

//登录
public class LoginActivity extends SlidingActivity implements View.OnClickListener {
    /**
     * Obtained in onCreate; the click handler and both authorization listeners use it, so it must
     * be set before any button can be pressed.
     */
    private   UMShareAPI mShareAPI = null;
    private TextView qq;
    private TextView weixin;
    private TextView weibo;
    private TextView forget;
    private TextView register;
    private TextView login;
    private EditText password;
    private EditText phoneNum;
    private TextView back;
    /**
     * Created anew for each password login attempt and closed by the response or error listener;
     * it stays null until the first attempt, which is why onResponse checks it.
     */
    private SweetAlertDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mShareAPI = UMShareAPI.get(this);
        qq = (TextView) findViewById(R.id.qq);
        weixin = (TextView) findViewById(R.id.weixin);
        weibo = (TextView) findViewById(R.id.weibo);
        forget = (TextView) findViewById(R.id.forget);
        register = (TextView) findViewById(R.id.register);
        login = (TextView) findViewById(R.id.login);

        password = (EditText) findViewById(R.id.password);
        phoneNum = (EditText) findViewById(R.id.phoneNum);

        back = (TextView) findViewById(R.id.back);

        qq.setOnClickListener(this);
        weixin.setOnClickListener(this);
        weibo.setOnClickListener(this);
        forget.setOnClickListener(this);
        register.setOnClickListener(this);
        login.setOnClickListener(this);
        back.setOnClickListener(this);

    }

    /**
     * Rebuilt from the current field contents on every login() call.
     */
    SetMemberLoginReq loginReq;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.weibo:
                // whereOauth must be set before authorization starts, because
                // umGetUserInfoListener reads it later to choose the app name sent to the server.
                whereOauth = "sina";
                mShareAPI.doOauthVerify(this, SHARE_MEDIA.SINA, umAuthListener);
                break;
            case R.id.weixin:
                whereOauth = "wechat";
                mShareAPI.doOauthVerify(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            case R.id.qq:
                whereOauth = "qq";
                mShareAPI.doOauthVerify(this, SHARE_MEDIA.QQ, umAuthListener);
                break;
            case R.id.forget:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            case R.id.register:
                Intent intent = new Intent(this, RegisterActivity.class);
                IntentUtils.getInstance().startActivity(this, intent);
                break;
            case R.id.login:
                // Only emptiness is checked here; the phone number's format is not validated.
                if (TextUtils.isEmpty(phoneNum.getText()) || TextUtils.isEmpty(password.getText())) {
                    Toast.makeText(this, "请确认登录信息", Toast.LENGTH_SHORT).show();
                } else {
                    pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
                    pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                    pDialog.setTitleText("Loading");
                    // Not cancelable, so the user cannot start a second request while this one is
                    // pending; the listeners close it.
                    pDialog.setCancelable(false);
                    pDialog.show();
                    login();
                }
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    private void login() {
        loginReq = new SetMemberLoginReq();
        loginReq.username = phoneNum.getText().toString();
        loginReq.password = password.getText().toString();
        // A separate request object holding only the username is stored under the key loginReq, so
        // the password is not part of what is saved.
        SetMemberLoginReq savedReq = new SetMemberLoginReq();
        savedReq.username = loginReq.username;
        CDUtil.saveObject(savedReq, "loginReq");
        // Passing null and false marks a password login, so the listener builds no registration
        // data and shows the server message on failure instead of opening UpdateTelActivity.
        App.getInstance().requestJsonData(loginReq, new loginListener(null, false), new errorListener());
    }

    private void setPush() {
        SetMobilePushuserReq req = new SetMobilePushuserReq();
        req.type = 1;
        req.model = Build.MODEL;
        // Falls back to uid 0 when no user is stored.
        req.uid = App.getInstance().getUser_2()!=null?App.getInstance().getUser_2().userid:Integer.valueOf(0);
        // The push registration result is ignored by pushListener.
        App.getInstance().requestJsonData(req, new pushListener(), null);
    }

    /**
     * Shared by both login paths; isOther decides which flag is saved on success and where a
     * failed login leads.
     */
    class loginListener implements Response.Listener<BaseBeanRsp<SetMemberLoginRsp>> {
        private boolean isOther;
        private GetOtherRegisterMessage message;

        public loginListener(BeanSetMemberOtherlogin otherlogin, boolean isOther) {
            // For a third-party login the profile fields are copied into a
            // GetOtherRegisterMessage, handed to UpdateTelActivity if the server knows no matching
            // account, and the raw bean is saved under the key otherlogin.
            if (isOther) {
                message = new GetOtherRegisterMessage();
                message.app = otherlogin.app;
                message.icon = otherlogin.icon;
                message.openid = otherlogin.openid;
                message.realname = otherlogin.realname;
                CDUtil.saveObject(otherlogin, "otherlogin");
            }
            this.isOther = isOther;
        }

        @Override
        public void onResponse(BaseBeanRsp<SetMemberLoginRsp> beanLoginRsp) {
            if (pDialog != null)
                pDialog.dismiss();

            // State 1 means success; the first element of data is taken as the logged-in member.
            if (beanLoginRsp.state == 1) {
                final SetMemberLoginRsp data= beanLoginRsp.data.get(0);
                // The push alias is set to the user id on every successful login, including when
                // the account field is empty; the callback result is ignored.
                JPushInterface.setAlias(LoginActivity.this, data.userid,
                        new TagAliasCallback() {
                            @Override
                            public void gotResult(int arg0, String arg1, Set<String> arg2) {
                            }
                        });
                //没设置账号
                if (TextUtils.isEmpty(beanLoginRsp.data.get(0).account)) {
                    // A member without an account goes to UpdateTelActivity with the login data
                    // instead of being stored as the current user.
                    Intent intent = new Intent(LoginActivity.this, UpdateTelActivity.class);
                    intent.putExtra("loginData", data);
                    startActivity(intent);
                    finish();
                } else {
                    // setUser must run before isLogin, since setPush reads the stored user for its
                    // uid.
                    App.getInstance().setUser(data);
                    if (App.getInstance().isLogin()) {
                        //登录成功推送
                        setPush();
                    }
                    // Records under the key isOther which path produced this session.
                    if (isOther) {
                        CDUtil.saveObject(Boolean.valueOf(true), "isOther");
                    } else {
                        CDUtil.saveObject(Boolean.valueOf(false), "isOther");
                    }
                    //登录成功，完成
                    finish();
                }
            } else {
                //第三方登录的账号不存在,填写注册信息
                if (isOther) {
                    // Any state other than 1 on a third-party login is treated as an unknown
                    // account, and the collected profile goes to UpdateTelActivity for
                    // registration. A failed password login shows the server message and leaves
                    // the screen open.
                    Intent intent = new Intent(LoginActivity.this, UpdateTelActivity.class);
                    intent.putExtra("other", message);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(LoginActivity.this, beanLoginRsp.msg, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private class pushListener implements Response.Listener<BaseBeanRsp<SetMobilePushuserRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<SetMobilePushuserRsp> setMobilePushuserRspBaseBeanRsp) {

        }
    }

    //第三方登录
    void otherLogin(BeanSetMemberOtherlogin otherlogin) {
        // Third-party logins go through the same listener, with isOther true.
        App.getInstance().requestJsonData(otherlogin, new loginListener(otherlogin, true), null);
    }

    private class errorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // Only login() registers this listener, and it is called only after pDialog has been
            // created.
            pDialog.dismissWithAnimation();
        }
    }

    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Authorization alone yields no profile; the getPlatformInfo call that follows
            // delivers the fields used for login.
            mShareAPI.getPlatformInfo(LoginActivity.this, platform, umGetUserInfoListener);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "取消授权", Toast.LENGTH_SHORT).show();
        }
    };

    String whereOauth;
    private UMAuthListener umGetUserInfoListener = new UMAuthListener() {

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            BeanSetMemberOtherlogin otherlogin = new BeanSetMemberOtherlogin();
            // Maps the platform chosen on click to the app name the server expects, so wechat is
            // sent as weixin.
            switch (whereOauth) {
                case "sina":
                    otherlogin.app = "sina";
                    break;
                case "wechat":
                    otherlogin.app = "weixin";
                    break;
                case "qq":
                    otherlogin.app = "qq";
                    break;
            }
            for (String s : data.keySet()) {
                // only the key is logged; values may hold access tokens
                App.getInstance().Log_2.e(s);
                // Both id and openid fill openid, so if a platform returns both keys, whichever
                // the map yields last wins; keys not listed are skipped.
                switch (s) {
                    case "profile_image_url":
                        otherlogin.icon = data.get(s);
                        break;
                    case "screen_name":
                        otherlogin.realname = data.get(s);
                        break;
                    case "id":
                        otherlogin.openid = data.get(s);
                        break;
                    case "openid":
                        otherlogin.openid = data.get(s);
                        break;
                    default:
                        break;
                }
            }
            otherLogin(otherlogin);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "取消授权", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the authorization started by doOauthVerify would not receive
        // its result.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }
}
