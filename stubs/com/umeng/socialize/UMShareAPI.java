/*
 * Stand-in for the Umeng share SDK's UMShareAPI (com.umeng.socialize), an outside sign-in service
 * that no registry serves. It answers not signed in (onCancel) unless a test has handed it a user
 * for that platform with setUser; then sign-in and the profile request complete with that user's
 * fields.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    public static final int ACTION_AUTHORIZE = 0;
    public static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final Map<SHARE_MEDIA, Map<String, String>> users = new EnumMap<>(SHARE_MEDIA.class);

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** A test's call: the user that platform signs in as; null takes it away. */
    public static synchronized void setUser(SHARE_MEDIA platform, Map<String, String> user) {
        if (user == null) {
            users.remove(platform);
        } else {
            users.put(platform, new HashMap<>(user));
        }
    }

    /** No platform screen is ever opened, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_GET_PROFILE, listener);
    }

    private void answer(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        final Map<String, String> user;
        synchronized (UMShareAPI.class) {
            user = users.containsKey(platform) ? new HashMap<>(users.get(platform)) : null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (user == null) {
                    listener.onCancel(platform, action);
                } else {
                    listener.onComplete(platform, action, user);
                }
            }
        });
    }
}
