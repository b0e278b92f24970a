/*
 * Stand-in for the ytcore SDK's AuthLogin (cn.bidaround.ytcore), an outside sign-in service that
 * no registry serves. It answers not signed in (onAuthCancel) unless a test's own call to setUser
 * handed it a user of the platform asked for.
 */
package cn.bidaround.ytcore.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class AuthLogin {

    private static final Map<String, AuthUserInfo> users = new HashMap<>();

    /** A test's call: the user its platform signs in as; null takes that platform's user away. */
    public static synchronized void setUser(String platform, AuthUserInfo user) {
        if (user == null) {
            users.remove(platform);
        } else {
            users.put(platform, user);
        }
    }

    public void sinaAuth(Activity activity, AuthListener listener) {
        answer(AuthUserInfo.SINA, listener);
    }

    public void wechatAuth(Activity activity, AuthListener listener) {
        answer(AuthUserInfo.WECHAT, listener);
    }

    public void qqAuth(Activity activity, AuthListener listener) {
        answer(AuthUserInfo.QQ, listener);
    }

    private void answer(String platform, final AuthListener listener) {
        final AuthUserInfo user;
        synchronized (AuthLogin.class) {
            user = users.get(platform);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (user == null) {
                    listener.onAuthCancel();
                } else {
                    listener.onAuthSucess(user);
                }
            }
        });
    }
}
