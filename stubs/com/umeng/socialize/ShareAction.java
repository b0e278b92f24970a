/*
 * Stand-in for the Umeng share SDK's ShareAction (com.umeng.socialize), an outside service that
 * no registry serves. No share platform is reached: share() reports to the callback the outcome
 * it was given with setOutcome (a test's call); with none given it reports an error, since
 * nothing was shared. The last share is kept in lastShare with what it carried.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    public enum Outcome { RESULT, ERROR, CANCEL }

    private static volatile Outcome outcome;
    public static volatile ShareAction lastShare;

    public String text;
    public String title;
    public String targetUrl;
    public UMImage media;
    public SHARE_MEDIA platform;
    private UMShareListener callback;

    /**
     * The activity is not kept, since no share screen opens; the SDK's ShareAction shares from it.
     */
    public ShareAction(Activity activity) {
    }

    /** Sets what later shares report; null goes back to reporting an error. */
    public static void setOutcome(Outcome given) {
        outcome = given;
    }

    public ShareAction withText(String value) {
        text = value;
        return this;
    }

    public ShareAction withTitle(String value) {
        title = value;
        return this;
    }

    public ShareAction withTargetUrl(String value) {
        targetUrl = value;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA value) {
        platform = value;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public void share() {
        lastShare = this;
        final Outcome result = outcome;
        // Without a callback, nothing at all happens here; the SDK still carries out the share and
        // just reports to no one.
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result == Outcome.RESULT) {
                    callback.onResult(platform);
                } else if (result == Outcome.CANCEL) {
                    callback.onCancel(platform);
                } else {
                    callback.onError(platform, new IllegalStateException("no share platform on this build"));
                }
            }
        });
    }
}
