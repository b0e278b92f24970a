/*
 * Shows a bottom sheet of share buttons and turns a tap into one share call. onCreate lays out the
 * sheet and sends every button to onClick. onClick maps the button to a platform, closes the sheet
 * and hands the stored ShareData to ShareAction. The result comes back through an anonymous
 * callback that toasts success, failure or cancellation. On success only, it also passes the
 * platform's name to the listener, if one is set. The callback reads the listener field when the
 * result arrives, so the listener may be set any time before then.
 */
package com.evvovo.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import cn.bidaround.ytcore.data.ShareData;

import com.belranex.xydaily.R;
import com.evvovo.App;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Share sheet of the older screens: WeChat, Moments, Weibo or QQ. The chosen platform gets the
 * ShareData through the share service; a finished share is told to the ShareListener.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    Activity activity;
    ShareData data;
    ShareListener shareListener;
    boolean isWeixinFriends;

    public interface ShareListener {
        void setShare(String platformName);
    }

    public ShareDialog(Activity activity, ShareData data) {
        super(activity, R.style.shareDialog);
        this.activity = activity;
        this.data = data;
    }

    /** As ShareNewsDialog's twin constructor: the flag (to WeChat friends) is kept, nothing reads it. */
    public ShareDialog(Activity activity, ShareData data, boolean isWeixinFriends) {
        this(activity, data);
        this.isWeixinFriends = isWeixinFriends;
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_share_news_dialog);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Pins the sheet to the bottom edge and stretches it to the full screen width reported by
        // App.
        lp.gravity = Gravity.BOTTOM;
        lp.width = App.getScreenWidth();
        window.setAttributes(lp);
        // A tap outside closes the sheet without sharing, just as the close button does.
        setCanceledOnTouchOutside(true);
        findViewById(R.id.wechat).setOnClickListener(this);
        findViewById(R.id.friends).setOnClickListener(this);
        findViewById(R.id.weibo_sina).setOnClickListener(this);
        findViewById(R.id.qq).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        SHARE_MEDIA platform;
        switch (v.getId()) {
            case R.id.wechat:
                platform = SHARE_MEDIA.WEIXIN;
                break;
            case R.id.friends:
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case R.id.weibo_sina:
                platform = SHARE_MEDIA.SINA;
                break;
            case R.id.qq:
                platform = SHARE_MEDIA.QQ;
                break;
            // The close button, or any other view wired to this listener, only closes the sheet,
            // and no share starts.
            default:
                dismiss();
                return;
        }
        // The sheet closes before the share starts, so it is already gone whatever the outcome.
        dismiss();
        // Title, text and link pass through unchanged. A null image falls back to the app's share
        // image, while an empty one is passed as it is.
        new ShareAction(activity).setPlatform(platform).withTitle(data.getTitle()).withText(data.getText())
                .withTargetUrl(data.getTargetUrl())
                .withMedia(new UMImage(activity, data.getImage() != null ? data.getImage() : App.defaultShareImg))
                .setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        // The listener gets the enum constant's name, for example WEIXIN_CIRCLE
                        // for the friends button, and only after a successful share.
                        if (shareListener != null) {
                            shareListener.setShare(platform.name());
                        }
                        Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        Toast.makeText(activity, "取消分享", Toast.LENGTH_SHORT).show();
                    }
                }).share();
    }
}
