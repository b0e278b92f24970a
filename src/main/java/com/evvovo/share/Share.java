/*
 * Builds a ShareAction for the given activity from a ShareData's text, image, title and target
 * URL, selects the platform, attaches one static listener and starts the share.
 */
package com.evvovo.share;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * @Description: 友盟分享
 */
public class Share {
    /**
     * A single listener is created once and attached to every goShare call, so results, failures
     * and cancels from all platforms arrive at these same callbacks.
     */
    private static UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrition 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform.name().equals("WEIXIN_FAVORITE")) {

            }

        }

        /**
         * @descrition 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        /**
         * @descrition 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * A null data, which the ShareData factories return while the phone-state permission is
     * missing, throws NullPointerException at the first field read, so callers check the result
     * before calling this.
     */
    public static void goShare(Activity activity, ShareData data, SHARE_MEDIA platform) {
        ShareAction shareAction = new ShareAction(activity);
        shareAction.withText(data.notes);
        shareAction.withMedia(data.image);
        shareAction.withTitle(data.title);
        shareAction.withTargetUrl(data.url);
        shareAction.setPlatform(platform).setCallback(umShareListener).share();
    }
}
