/*
 * A bottom dialog that shares shareData through Umeng ShareAction to one of four targets and,
 * after a successful share, may ask the server for a share reward. onClick maps the pressed button
 * to an entry of displaylist, closes the dialog and starts the share with umShareListener as its
 * callback. On success the listener notifies the optional shareListener and shows a toast. When
 * shareType is set, it also sends a UserVipMemberShareReq carrying a conntype code and shareid. A
 * positive state in the reply is passed to goldHandler, which shows a GoldDialog for 1.5 seconds.
 * Every constructor except the theme-only one sets activity, which the share and the toasts need.
 */
package com.evvovo.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.volley.Response;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.requestbean.UserVipMemberShareReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.share.ShareData;
import com.evvovo.share.ShareType;
import com.evvovo.tools.ScreenUtil;

/**
 *  分享资讯
 */
public class ShareNewsDialog extends Dialog implements View.OnClickListener {
    Activity activity;
    ShareData shareData;
    String shareid;
    /**
     * When null, no reward request is sent after a share.
     */
    ShareType shareType;
    /**
     * Optional; it is set through setShareListener.
     */
    ShareListener shareListener;


    boolean isWeixinFriends;    //分享到微信好友


    /**
     * Indexed by position in onClick: 0 WEIXIN, 1 WEIXIN_CIRCLE, 2 SINA, 3 QQ. Index 4, QZONE, is
     * not used by any button.
     */
    final SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE
    };

    /**
     * This initial value is never shared, because isUmeng stays true only in the four cases that
     * overwrite it.
     */
    private SHARE_MEDIA share_media = SHARE_MEDIA.ALIPAY;

    public ShareNewsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ShareNewsDialog(Activity activity, ShareData shareData) {
        this(activity, R.style.shareDialog);
        this.shareData = shareData;
        this.activity = activity;
    }

    public ShareNewsDialog(Activity activity, ShareData shareData, boolean isWeixinFriends) {
        this(activity, R.style.shareDialog);
        this.shareData = shareData;
        this.activity = activity;
        this.isWeixinFriends = isWeixinFriends;
    }


    public ShareNewsDialog(Activity activity, ShareData shareData, String shareid, ShareType shareType) {
        this(activity, R.style.shareDialog);
        this.shareData = shareData;
        this.activity = activity;
        this.shareid = shareid;
        this.shareType = shareType;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_share_news_dialog);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.alpha = 1.0f;
        lp.gravity = Gravity.BOTTOM;
        // Integer arithmetic multiplies before dividing: a 1080 px screen gives 972 px.
        lp.width = 9 * ScreenUtil.getScreenWidth(activity) / 10;
        dialogWindow.setAttributes(lp);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        findViewById(R.id.weibo_sina).setOnClickListener(this);
        findViewById(R.id.wechat).setOnClickListener(this);
        findViewById(R.id.qq).setOnClickListener(this);
        findViewById(R.id.friends).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the platform buttons leave this true; close and unknown ids skip the share.
        boolean isUmeng = true;
        switch (v.getId()) {
            case R.id.close:
                this.dismiss();
                isUmeng = false;
                break;
            case R.id.weibo_sina:
                share_media = displaylist[2];
                cancel();
                break;
            case R.id.wechat:
                share_media = displaylist[0];
                cancel();
                break;
            case R.id.qq:
                share_media = displaylist[3];
                cancel();
                break;
            case R.id.friends:
                share_media = displaylist[1];
                cancel();
                break;
            default:
                isUmeng = false;
                break;
        }
        if (isUmeng) {
            // Exceptions while building or starting the share are printed, so a bad ShareData does
            // not propagate out of the click.
            try {
                ShareAction shareAction = new ShareAction(activity);
                // Text, media, title and target URL all come from shareData, so a null shareData
                // ends up in the catch below.
                shareAction.withText(shareData.notes);
                shareAction.withMedia(shareData.image);
                shareAction.withTitle(shareData.title);
                shareAction.withTargetUrl(shareData.url);
                shareAction.setPlatform(share_media).setCallback(umShareListener).share();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // A WEIXIN_FAVORITE result only shows a favorite toast; no callback or reward request
            // follows it.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(activity, "收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                if (shareListener != null) {
                    // Receives the enum name, for example "QQ".
                    shareListener.setShare(platform.name());
                }
                Toast.makeText(activity, "分享成功啦", Toast.LENGTH_SHORT).show();
                if (shareType != null){
                    // TYPE_SHOW is rewarded for guests too, sent with userid "0"; every other type
                    // needs a login.
                    if (shareType == ShareType.TYPE_SHOW ||  App.getInstance().isLogin()){
                        UserVipMemberShareReq req = new UserVipMemberShareReq();
                        req.userid = App.getInstance().isLogin()?App.getInstance().getLoginUser().userid:"0";
                        // Maps the share type to a numeric conntype, for example TYPE_SHOP sends 3
                        // and TYPE_SHOW sends 17.
                        switch (shareType){
                            case TYPE_NEWS:
                                req.conntype= 1;
                                break;
                            case TYPE_SQUARE_GOODS:
                                req.conntype= 2;
                                break;
                            case TYPE_SHOP:
                                req.conntype= 3;
                                break;
                            case TYPE_VOTE:
                                req.conntype= 5;
                                break;
                            case TYPE_SOURCE:
                                req.conntype= 7;
                                break;
                            case TYPE_MALL_GOODS:
                                req.conntype= 9;
                                break;
                            case TYPE_GOVERMENT:
                                req.conntype= 15;
                                break;
                            case TYPE_LIVE:
                                req.conntype= 16;
                                break;
                            case TYPE_SHOW:
                                req.conntype= 17;
                                break;
                            case TYPE_SHAKE:
                                req.conntype= 18;
                                break;
                            case TYPE_RESEARCH:
                                req.conntype= 19;
                                break;
                        }
                        req.connid=shareid;
                        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<String>>() {
                            @Override
                            public void onResponse(BaseBeanRsp<String> response) {
                                // A state of 5 produces the text "分享 +5", which goldHandler then
                                // displays.
                                if (response.state > 0){
                                    String msg = "分享"+" +"+response.state;
                                    if (msg != null && !msg.equals("")){
                                        Message message = new Message();
                                        message.obj = msg;
                                        goldHandler.sendMessage(message);
                                    }
                                }
                            }
                        },null);
                    }
                }




            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Failures and cancellations only show a toast; the reward request is not sent.
            Toast.makeText(activity, "分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(activity, "分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 显示金币提示，1.5秒后关闭
     */
    @SuppressLint("HandlerLeak")
    private Handler goldHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            Object obj = message.obj;
            final GoldDialog dialog = new GoldDialog(activity, obj.toString());
            // The GoldDialog is created first but shown only while activity is not finishing, and
            // the same check guards the delayed close.
            if (!activity.isFinishing()) {
                dialog.show();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!activity.isFinishing()) {
                            dialog.cancel();
                        }
                    }
                }, 1500);
            }
        }
    };


    /**
     * Call it before the share completes; a listener set later misses the result.
     */
    public void setShareListener(ShareListener shareListener){
        this.shareListener = shareListener;
    }

    public interface ShareListener{
        void setShare(String name);
    }



}
