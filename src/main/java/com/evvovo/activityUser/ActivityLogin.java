/*
 * Handles member login, either by username and password or through a third-party authorization
 * whose profile is sent to the server. Both paths end in loginListener. A state of 1 either stores
 * the user and registers the push ID, or opens ActivityUpdateTel_ when no mobile number came back.
 * For a third-party login with any other state, it hands the collected profile to
 * ActivityUpdateTel_. sina, wechat and qq initialize YtCore and start authorization with
 * authListener. authListener maps the platform's profile into BeanSetMemberOtherlogin and passes
 * it to otherLogin.
 */
package com.evvovo.activityUser;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import cn.bidaround.ytcore.YtCore;
import cn.bidaround.ytcore.login.AuthListener;
import cn.bidaround.ytcore.login.AuthLogin;
import cn.bidaround.ytcore.login.AuthUserInfo;
import cn.bidaround.ytcore.util.YtToast;
import cn.jpush.android.api.JPushInterface;

import com.android.volley.Response;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.network.GetData;
import com.evvovo.requestbean.BeanSetMemberLogin;
import com.evvovo.requestbean.BeanSetMemberOtherlogin;
import com.evvovo.requestbean.BeanSetMobilePushuser;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetOtherRegisterMessage;
import com.evvovo.responbean.SetMemberLoginBean;
import com.evvovo.swipeback.SwipeBackBaseActivity;
import com.evvovo.view.ClearEditText;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 会员登录
 */
@EActivity(R.layout.activity_member_login)
public class ActivityLogin extends SwipeBackBaseActivity {
    @ViewById
    ClearEditText user, pwd;
    @ViewById
    TextView forget, title;

    @AfterViews
    void afterViews() {
        title.setText("会员登录");
    }

    @Click
    void register() {
        ActivityRegister_.intent(this).start();
        // The login screen closes when moving to registration, while forget() leaves it open
        // underneath.
        finish();
    }

    @Click
    void back() {
        finish();
    }

    @Click
    void forget() {
        ActivityForgotPassword_.intent(this).start();
    }

    /**
     * 登录
     */
    @Click
    void login() {
        BeanSetMemberLogin beanLogin = new BeanSetMemberLogin();
        beanLogin.username = user.getText().toString();
        beanLogin.password = pwd.getText().toString();
        // Null and false mark a password login, so the listener builds no profile message.
        App.getInstance().requestJsonData(ActivityLogin.this, beanLogin, new loginListener(null, false));
    }

    /**
     * 登录回调
     */
    class loginListener implements Response.Listener<BaseBean<SetMemberLoginBean>> {
        /**
         * True only for third-party logins. It decides what a non-1 state does.
         */
        private boolean isOther = false;
        /**
         * Set only when isOther is true. It is the profile forwarded to ActivityUpdateTel_.
         */
        private GetOtherRegisterMessage message;

        public loginListener(BeanSetMemberOtherlogin bean, boolean isOther) {
            // When isOther is true, bean must be non-null because its fields are read here.
            if (isOther) {
                message = new GetOtherRegisterMessage();
                message.app = bean.app;
                message.icon = bean.icon;
                message.openid = bean.openid;
                message.realname = bean.realname;
            }
            this.isOther = isOther;
        }

        @Override
        public void onResponse(BaseBean<SetMemberLoginBean> response) {
            if (response.verification) {
                if (response.data.get(0).state == 1) {
                    // An empty or null mobile skips setUser. The login data travels to
                    // ActivityUpdateTel_ as the "loginData" extra instead.
                    if (TextUtils.isEmpty(response.data.get(0).usermobile)) {//如果手机号为空
                        ActivityUpdateTel_.intent(ActivityLogin.this).extra("loginData", response.data.get(0)).start();
                    } else {
                        App.getInstance().setUser(response.data.get(0));
                        // Push registration runs only if isLogin reports true after the user is
                        // stored.
                        if (App.getInstance().isLogin()) {
                            SetPush();
                        }
                    }
                    // Both state-1 branches close the login screen.
                    finish();
                } else {
                    // For a third-party login, any other state sends the platform profile to
                    // ActivityUpdateTel_ under "other" instead of showing the server message.
                    if (isOther) {
                        ActivityUpdateTel_.intent(ActivityLogin.this).extra("other", message).start();
                        finish();
                    } else {
                        App.getInstance().showToast(response.data.get(0).msg);
                    }
                }
            }
        }
    }

    /**
     * JPush设置参数
     */
    private void SetPush() {
        BeanSetMobilePushuser bean = new BeanSetMobilePushuser();
        // The push registration sends type 1, the push registration ID, the device model and the
        // stored user's id.
        bean.type = 1;
        bean.sn = JPushInterface.getRegistrationID(this);
        bean.model = Build.MODEL;
        bean.uid = App.getInstance().getUser_2().userid;
        // The push reply is only logged, and the login flow does not wait for it.
        App.getInstance().requestData(null, this, GetData.SetMobilePushuser, bean, new pushListener(), null);
    }

    class pushListener implements Response.Listener<String> {
        @Override
        public void onResponse(String response) {
             App.getInstance().Log.d(response);
        }
    }

    //第三方登录回调接口
    AuthListener authListener = new AuthListener() {
        @Override
        public void onAuthSucess(AuthUserInfo user) {
            YtToast.showS(ActivityLogin.this, "授权成功");
            BeanSetMemberOtherlogin bean = new BeanSetMemberOtherlogin();
            // Platforms are tested in order, each logging its raw profile fields and then setting
            // a fixed app code. If none matches, the bean is sent with its fields unset.
            if (user.isQqPlatform()) {
                Log.w("QQ", user.getQqUserInfoResponse());
                Log.w("QQ", user.getQqOpenid());
                Log.w("QQ", user.getQqGender());
                Log.w("QQ", user.getQqImageUrl());
                Log.w("QQ", user.getQqNickName());
                bean.app = "qq";
                bean.openid = user.getQqOpenid();
                bean.realname = user.getQqNickName();
                bean.icon = user.getQqImageUrl();

            } else if (user.isSinaPlatform()) {
                Log.w("Sina", user.getSinaUserInfoResponse());
                Log.w("Sina", user.getSinaUid());
                Log.w("Sina", user.getSinaGender());
                Log.w("Sina", user.getSinaName());
                Log.w("Sina", user.getSinaProfileImageUrl());
                Log.w("Sina", user.getSinaScreenname());
                bean.app = "sina";
                bean.openid = user.getSinaUid();
                bean.realname = user.getSinaName();
                bean.icon = user.getSinaProfileImageUrl();
            } else if (user.isTencentWbPlatform()) {
                Log.w("TencentWb", user.getTencentUserInfoResponse());
                Log.w("TencentWb", user.getTencentWbOpenid());
                Log.w("TencentWb", user.getTencentWbName());
                Log.w("TencentWb", user.getTencentWbNick());
                Log.w("TencentWb", user.getTencentWbBirthday());
                Log.w("TencentWb", user.getTencentWbHead());
                Log.w("TencentWb", user.getTencentWbGender());
                bean.app = "tqq";
                bean.openid = user.getTencentWbOpenid();
                bean.realname = user.getTencentWbName();
                bean.icon = user.getTencentWbHead();
            } else if (user.isWechatPlatform()) {
                Log.w("Wechat", user.getWeChatUserInfoResponse());
                Log.w("Wechat", user.getWechatOpenId());
                Log.w("Wechat", user.getWechatCountry());
                Log.w("Wechat", user.getWechatImageUrl());
                Log.w("Wechat", user.getWechatLanguage());
                Log.w("Wechat", user.getWechatNickName());
                Log.w("Wechat", user.getWechatProvince());
                Log.w("Wechat", user.getWechatSex());

                bean.app = "weixin";
                bean.openid = user.getWechatOpenId();
                bean.realname = user.getWechatNickName();
                bean.icon = user.getWechatImageUrl();
            }
            // Every successful authorization leads to a server login through otherLogin.
            otherLogin(bean);
        }

        @Override
        public void onAuthFail() {
            YtToast.showS(ActivityLogin.this, "授权失败");
        }

        @Override
        public void onAuthCancel() {
            YtToast.showS(ActivityLogin.this, "取消授权");
        }
    };

    @Click
    void sina() {
        // YtCore is initialized again before each authorization. The same authListener receives
        // every platform's result.
        YtCore.init(ActivityLogin.this);
        new AuthLogin().sinaAuth(ActivityLogin.this, authListener);
    }

    @Click
    void wechat() {
        YtCore.init(ActivityLogin.this);
        new AuthLogin().wechatAuth(ActivityLogin.this, authListener);
    }

    @Click
    void qq() {
        YtCore.init(ActivityLogin.this);
        new AuthLogin().qqAuth(ActivityLogin.this, authListener);
    }

    /**
     * 第三方登录
     */
    void otherLogin(BeanSetMemberOtherlogin bean) {
        // Passing the bean with true makes the listener keep the profile for the case where the
        // server's state is not 1.
        App.getInstance().requestJsonData(ActivityLogin.this, bean, new loginListener(bean, true));
    }


}
