/*
 * Splash screen that either forwards a deep link straight to a merchant, news or goods detail
 * screen, or shows a welcome ad and moves on after three seconds. onCreate reads the launch URI.
 * When one is present it dispatches and finishes; otherwise it prepares the image loader and
 * starts the delayed timer, and afterViews loads the ad only in that same no-URI case. The timer
 * thread, the fade thread and UI work all meet in mHandler, which runs view changes and navigation
 * on the main thread. Tapping the ad can cancel the timer and leave early through a web page or a
 * detail screen, using the link cached with the ad image.
 */
package com.evvovo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.belranex.xydaily.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvovo.activityFind.ActivityGoodsDetails_;
import com.evvovo.activityFind.ActivityMerchantDetails_;
import com.evvovo.activityLife.ActivityWeb_;
import com.evvovo.activityNews.ActivityNewsContent_;
import com.evvovo.network.GetData;
import com.evvovo.requestbean.BeanGetAdList;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetAdListRsp;
import com.evvovo.tools.CDUtil;
import com.evvovo.tools.SPUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_welcome)
@Fullscreen
@WindowFeature({Window.FEATURE_NO_TITLE})
public class ActivityWelcome extends Activity {
	@ViewById
	ImageView welcomeAd;
	DisplayImageOptions options;
	ImageLoader loader;
	// Preference key whose stored value is the app version name for which the guide was last
	// shown; the empty default means it has never been shown.
	String SPKey = "isFirstRun";

	final int GO_HOME = 100;
	final int GO_GUIDE = 200;
	// Message code read by mHandler to repaint the ad with the current ALPHA.
	final int SET_ALPHA = 1;
	// Ad opacity on the 0 to 255 scale, raised in steps of 16 by updateAlpha.
	private int ALPHA = 32;

	String adType = "welcomead";
	Uri uri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String scheme = intent.getScheme();
		uri = intent.getData();
		System.out.println("uri:" + uri);
		if (uri != null) {
			String host = uri.getHost();
			String dataString = intent.getDataString();
			String id = uri.getQueryParameter("id");
			String type = uri.getQueryParameter("type");
			String q = uri.getQuery();
			try {
			// A missing type becomes an empty string so the switch does not throw; an unknown type
			// starts no screen.
			switch (type == null ? "" : type) {
			case "shopdetail":
				ActivityMerchantDetails_.IntentBuilder_ intent_shop = new ActivityMerchantDetails_.IntentBuilder_(this);
				// Integer.valueOf throws NumberFormatException on a missing or non-numeric id,
				// which is caught below so the splash still finishes.
				intent_shop.get().putExtra("merchantid", Integer.valueOf(id));
				intent_shop.start();
				break;
			case "newsdetail":
				ActivityNewsContent_.IntentBuilder_ intent_news = new ActivityNewsContent_.IntentBuilder_(this);
				intent_news.get().putExtra("newsid", Integer.valueOf(id));
				intent_news.start();
				break;
			case "goodsdetail":
				ActivityGoodsDetails_.IntentBuilder_ intent_goods = new ActivityGoodsDetails_.IntentBuilder_(this);
				intent_goods.get().putExtra("goodid", Integer.valueOf(id));
				intent_goods.start();
				break;
			}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			// Finishes whether or not a screen was started, so a deep link never leaves the splash
			// on screen.
			finish();
		} else {
			options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
					.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
			loader = ImageLoader.getInstance();
			// loader and options are created only on this path, which is why afterViews also
			// checks uri before touching them.
			goToHome();
		}

	}

	@AfterViews
	void afterViews() {
		if (uri == null) {
			getWelcomAd();
			welcomeAd.setOnClickListener(new imgListener());
		}
	}

	// 请求广告
	void getWelcomAd() {
		BeanGetAdList mRequest = new BeanGetAdList();
		mRequest.adtype = adType;
		// The list cached by adListListener on an earlier launch is shown first; it is saved only
		// when non-empty, so get(0) finds an element.
		List<GetAdListRsp> detialBeans = (ArrayList<GetAdListRsp>) CDUtil.readObject(GetData.GetAdList + adType);
		if (detialBeans != null) {
			loader.displayImage(detialBeans.get(0).imgurl, welcomeAd, options);
			// path is taken only from this cached copy, so a tap follows the link that came with
			// the previous launch's ad.
			path = detialBeans.get(0).url;
		}
		// Fetches the current ad list; the reply only refreshes the image and the cache.
		App.getInstance().requestData(this, this, GetData.GetAdList, mRequest, new adListListener(), null);

	}

	Timer timer;

	void goToHome() {
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Runs on the timer thread after 3000 ms. On first run nothing is stored, so the
				// empty default differs from the version name and the guide is chosen; once
				// goGuide has saved the name, the same version goes home.
				if (TextUtils.equals((String) SPUtil.get(ActivityWelcome.this, SPKey, ""),
						App.getVersionName(ActivityWelcome.this))) {
					mHandler.sendEmptyMessage(GO_HOME);
				} else {
					mHandler.sendEmptyMessage(GO_GUIDE);
				}
			}

		}, 3 * 1000);

	}

	Thread threadImage;

	void setAlpha() {
		welcomeAd.setImageAlpha(0);
		welcomeAd.invalidate();
		threadImage = new Thread(new Runnable() {

			@Override
			public void run() {
				while (isrun) {
					try {
						Thread.sleep(100);
						updateAlpha();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

			}
		});
		threadImage.start();
	}

	boolean isrun = true;

	public void updateAlpha() {
		// Starting from 32, thirteen steps reach 240; the next would give 256, so the loop stops
		// and the final message repaints at 240.
		if (ALPHA + 16 <= 255) {
			ALPHA = ALPHA + 16;
		} else {
			isrun = false;
		}
		mHandler.sendEmptyMessage(SET_ALPHA);

	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SET_ALPHA:
				welcomeAd.setImageAlpha(ALPHA);
				welcomeAd.invalidate(); // 通知UI线程更新视图
				break;
			case GO_HOME:
				goHome();
				break;
			case GO_GUIDE:
				goGuide();
				break;
			}
		}
	};

	// 启动程序主界面
	private void goHome() {
		MainActivity_.intent(ActivityWelcome.this).start();
		ActivityWelcome.this.finish();
	}

	// 介绍页面
	private void goGuide() {
		startActivity(new Intent(ActivityWelcome.this, GuideActivity.class));
		ActivityWelcome.this.finish();
		// Saving the version name here is what makes goToHome choose home on later launches of the
		// same version.
		SPUtil.put(ActivityWelcome.this, SPKey, App.getVersionName(ActivityWelcome.this));
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 抛弃BACK键的操作
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is consumed so the splash cannot be left during the wait; other keys are
			// reported as unhandled.
			return true;
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the fade thread if it is still looping, so it no longer posts to mHandler after
		// the activity is gone.
		if (threadImage != null && threadImage.isAlive()) {
			threadImage.stop();
		}
	}

	String path = "";

	class imgListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (path == "") {

			} else if (path.length() > 8 && path.startsWith("http")) {
				if (timer != null) {
					timer.cancel();
				}
				if (threadImage != null && threadImage.isAlive()) {
					threadImage.stop();
				}
				Intent intent = new Intent(ActivityWelcome.this, ActivityWeb_.class);
				intent.putExtra("url", path);
				intent.putExtra("welcome", true);
				intent.putExtra("isAdread", true);
				ActivityWelcome.this.startActivity(intent);

				ActivityWelcome.this.finish();
			} else if (path.contains("type")) {
				if (timer != null) {
					timer.cancel();
				}
				if (threadImage != null && threadImage.isAlive()) {
					threadImage.stop();
				}
				goHome();
				position(path);
			}
		}
	}

	void position(String positionurl) {

		try {
			JSONObject json = new JSONObject(positionurl);
			// Only shopdetail and goodsdetail open a screen; a missing type or id key throws
			// JSONException, which is caught and opens nothing.
			switch (json.getString("type")) {
			case "shopdetail":
				ActivityMerchantDetails_.intent(this).extra("merchantid", Integer.valueOf(json.getString("id")))
						.start();
				break;
			case "goodsdetail":
				ActivityGoodsDetails_.intent(this).extra("goodid", Integer.valueOf(json.getString("id")))
						.extra("coulmntype", Integer.valueOf(json.getString("id"))).start();
				break;

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 请求广告
	class adListListener implements Response.Listener<String> {
		@Override
		public void onResponse(String list1) {
			BaseBean<GetAdListRsp> list = JSON.parseObject(list1, new TypeReference<BaseBean<GetAdListRsp>>() {
			});

			// Only a verified, non-empty reply replaces the image and the cache; an empty list
			// leaves the previous cache in place.
			if (list.verification) {
				if (list.data.size() != 0) {
					loader.displayImage(list.data.get(0).imgurl, welcomeAd, options);
					// 保存数据
					CDUtil.saveObject(list.data, GetData.GetAdList + adType);
				}
			}
		};
	}
}
