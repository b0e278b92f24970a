/*
 * Runs the launch splash screen: onCreate first passes the launching intent's data URI to
 * SchemeJump and finishes if that returns normally, otherwise it loads a welcome ad and shows a
 * countdown. When the countdown ends or is tapped, goToHomeOrGuide compares the version name saved
 * under SPKey with the current one and posts GO_HOME or GO_GUIDE to mHandler. The handler starts
 * MainActivity or GuideActivity and then finishes this screen. Tapping a loaded ad stops the
 * countdown, opens MainActivity and hands the ad's pid and url to AdListener.
 */
package com.evvovo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.umeng.analytics.MobclickAgent;
import com.evvovo.base.BaseAutoLayoutActivity;
import com.evvovo.requestbean.GetAdListReq;
import com.evvovo.responbean.GetAdListRsp;
import com.evvovo.tools.AdListener;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.SPUtil;
import com.evvovo.tools.SchemeJump;
import com.evvovo.tools.VersionName;
import com.evvovo.view.CountDownView;

public class WelcomeActivity extends BaseAutoLayoutActivity {
    Thread threadImage;
    Uri uri;
    /**
     * Preference key whose value is the version name the guide was last shown for, not a boolean;
     * a missing or different value routes to the guide.
     */
    String SPKey = "isFirstRun";
    /**
     * Message codes read by mHandler; both navigation codes end in finish().
     */
    final int GO_HOME = 100;
    final int GO_GUIDE = 200;
    final int SET_ALPHA = 1;
    /**
     * Opacity passed to setImageAlpha, on its 0 to 255 scale.
     */
    private int ALPHA = 32;
    private CountDownView countDownView;
    private ImageView ad;
    private GetAdListRsp adData;

    /**
     * SET_ALPHA returns early so the splash stays open; every other code, including unknown ones,
     * falls through to finish().
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SET_ALPHA:
                    ad.setImageAlpha(ALPHA);
                    ad.invalidate();
                    return;
                case GO_HOME:
                    startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                    break;

                case GO_GUIDE:
                    startActivity(new Intent(WelcomeActivity.this, GuideActivity.class));
                    // Saving the current version name means later launches of the same version go
                    // straight to MainActivity.
                    SPUtil.put(WelcomeActivity.this, SPKey, VersionName.getVersionName(WelcomeActivity.this));
                    break;
                default:
                    break;
            }
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Configures the Umeng analytics SDK and reports this page as resumed.
        MobclickAgent.setDebugMode(true);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.onResume(this);
        ad = (ImageView) findViewById(R.id.ad);
        countDownView = (CountDownView) findViewById(R.id.countDownView);
        countDownView.setOnTickListener(new TickListener());
        // Tapping the countdown skips the rest of the wait by stopping it and navigating at once.
        countDownView.setOnClickListener((view) -> {
            countDownView.stop();
            goToHomeOrGuide();
        });
        uri = getIntent().getData();

        // Any exception thrown by SchemeJump.jump switches to the ad flow, and the ad click
        // listener is set only on this path.
        try {
            SchemeJump.jump(this, uri);
            this.finish();
        } catch (Exception e) {
            getAd();
            ad.setOnClickListener((view) -> {
                // Ignored until an ad with a non-empty url has arrived; MainActivity is started
                // before AdListener handles the ad, and the splash then finishes.
                if (adData != null && adData.url.length() > 0) {
                    countDownView.stop();
                    if (threadImage != null && threadImage.isAlive()) {
                        threadImage.stop();
                    }
                    startActivity(new Intent(this, MainActivity.class));
                    AdListener.clickAd(adData.pid, adData.url, this, adData.isshowhead, true);
                    finish();
                }
            });
        }
    }

    /**
     * The default "" means a first run never matches; e.g. stored "1.2" against current "1.3"
     * posts GO_GUIDE, while two equal strings post GO_HOME.
     */
    void goToHomeOrGuide() {
        if (TextUtils.equals((String) SPUtil.get(this, SPKey, ""), VersionName.getVersionName(this))) {
            mHandler.sendEmptyMessage(GO_HOME);
        } else {
            mHandler.sendEmptyMessage(GO_GUIDE);
        }
    }

    /**
     * Offline, it shows a long toast and a 3-second countdown and returns. Online, it requests
     * welcome ads and uses only the first item of a successful, non-empty response; a failed or
     * empty reply or a network error still shows and starts the countdown, so the splash always
     * moves on.
     */
    void getAd() {
        if (!App.getInstance().isNetworkConnected(this)) {
            Toast.makeText(this, "网络开小差啦~", Toast.LENGTH_LONG).show();
            countDownView.start(3000);
            countDownView.setVisibility(View.VISIBLE);
            return;
        }

        GetAdListReq post = new GetAdListReq();
        post.adtype = BaseConstant.WELCOMEAD;
        // Guests are sent with userid 0.
        post.userid = App.getInstance().isLogin() ? App.getInstance().getLoginUser().userid : Integer.valueOf(0);
        App.getInstance().requestAdJsonData(post, (res) -> {
            if (res.state == 1 && res.data.size() > 0) {
                if (!isFinishing()) {
                    GlideTools.GlideGif(this, res.data.get(0).imgurl, ad, android.R.color.transparent);
                    Glide.with(this).load(res.data.get(0).imgurl).centerCrop().crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)

                            .placeholder(android.R.color.transparent)
                            .into(new GlideDrawableImageViewTarget(ad) {
                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation glideAnimation) {
                                    super.onResourceReady(resource, glideAnimation);
                                    // The isFinishing check keeps a late image load from touching
                                    // a closing screen's views.
                                    if (resource != null && !isFinishing()) {
                                        ad.setImageDrawable(resource);
                                        countDownView.setVisibility(View.VISIBLE);
                                        countDownView.start(3000);

                                    }
                                }
                            });
                    // Stored so the ad click listener can read pid, url and isshowhead.
                    adData = res.data.get(0);
                }
            } else {
                countDownView.setVisibility(View.VISIBLE);
            }
            // Started whether or not the image loads, so the splash ends about three seconds after
            // the response.
            if (!isFinishing()) {
                countDownView.start(3000);
            }
        }, (error) -> {
            countDownView.setVisibility(View.VISIBLE);
            if (!isFinishing()) {
                countDownView.start(3000);
            }
        });
    }

    /**
     * Stops the countdown whichever path finishes the activity.
     */
    @Override
    public void finish() {
        super.finish();
        countDownView.stop();
    }

    /**
     * Supplies the countdown label and navigates when the countdown completes.
     */
    class TickListener implements CountDownView.OnTickListener {

        @Override
        public String getText(long millisUntilFinished) {
            // Shows whole seconds rounded up: 2500 ms gives 2 + 1 = 3, 1000 ms gives 2, and 0 ms
            // gives 0.
            return String.valueOf(millisUntilFinished / 1000.0 > 0 ? (int) (millisUntilFinished / 1000 + 1) : 0);
        }

        @Override
        public void finish() {
            goToHomeOrGuide();
        }
    }

}
