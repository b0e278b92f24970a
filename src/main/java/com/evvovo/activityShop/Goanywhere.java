/*
 * Offers methods that a web page can call through a JavaScript bridge on a WebView: opening a
 * shop, goods or news screen, going back, asking the user to log in, and sharing a link. Bridge
 * calls arrive off the UI thread, so the dialogs and WebView navigation are posted to the WebView.
 * goback and urlshare cast the context to Activity, so it must be one. gologin keeps the requested
 * URL in the static loginurl.
 */
package com.evvovo.activityShop;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.bidaround.ytcore.YtCore;
import cn.bidaround.ytcore.data.ShareData;

import com.evvovo.App;
import com.evvovo.activityFind.ActivityGoodsDetails_;
import com.evvovo.activityFind.ActivityMerchantDetails_;
import com.evvovo.activityNews.ActivityNewsContent_;
import com.evvovo.widget.dialog.DialogGoLogin;
import com.evvovo.widget.dialog.ShareDialog;

import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class Goanywhere {

	private Context context;
    private WebView web;

	/**
	 * Static, so it is shared across instances and keeps the last URL that a logged-out user
	 * passed to gologin until it is overwritten.
	 */
	public static String loginurl = null;

	public Goanywhere(Context context, WebView web) {
		this.context = context;
		this.web = web;
	}
	
	@JavascriptInterface
	public void gotoanywhere(String positionurl){
		if (!App.getInstance().isLogin()) {
			// Called on the WebView's bridge thread; the dialog is shown on the UI thread.
			web.post(new Runnable() {
				@Override
				public void run() {
					DialogGoLogin.Dialog(context);
				}
			});
		}else {
			JSONObject data;
			try {
				data = new JSONObject(positionurl);
				switch (data.getString("type")) {
				case "shopdetail":
					ActivityMerchantDetails_.IntentBuilder_ builder1 = new ActivityMerchantDetails_.IntentBuilder_(context);
					builder1.get().putExtra("merchantid", Integer.valueOf(data.getString("id")));
					builder1.start();
					break;
				case "goodsdetail":
					ActivityGoodsDetails_.IntentBuilder_ builder = new ActivityGoodsDetails_.IntentBuilder_(context);
					builder.get().putExtra("goodid", Integer.valueOf(data.getString("id")));
					builder.start();
					break;
				case "newsdetail":
					ActivityNewsContent_.IntentBuilder_ intent = new ActivityNewsContent_.IntentBuilder_(context);
					intent.get().putExtra("newsid", Integer.valueOf(data.getString("id")));
					intent.start();
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	@JavascriptInterface
	public void goback() {
		// Goes back in the WebView's history first and finishes the activity only when no history
		// is left.
		web.post(new Runnable() {
			@Override
			public void run() {
				System.out.println("canGoBack=" + web.canGoBack());
				if (web.canGoBack()) {
					web.goBack();
				} else {
					((Activity) context).finish();
				}
			}
		});
	}
	
	@JavascriptInterface
	public void gologin(String url) {
		if (!App.getInstance().isLogin()) {
			web.post(new Runnable() {
				@Override
				public void run() {
					DialogGoLogin.Dialog(context);
				}
			});
			loginurl = url;
		}
		
		System.out.println("88url=" + url);
	}
	
	/**
	 * 网页调用的链接分享
	 */
	@JavascriptInterface
	public void urlshare(final String Shareurl,final String title,final String notes,final String imageurl) {
		// The page calls this on the WebView's bridge thread; the dialog is shown on the UI thread.
		web.post(new Runnable() {
			@Override
			public void run() {
				// YtCore is initialised with the activity on every share, before the share data is
				// built.
				YtCore.init((Activity) context);
				// 初始化分享内容
				ShareData data = new ShareData();
				data.setAppShare(false);
				if (Shareurl == null) {
					App.getInstance().showToast("分享失败");
				} else {
					// The title is used for both the description and the title; a null title or
					// null notes become empty strings.
					data.setDescription(title != null ? title : "");
					data.setTitle(title == null ? "" : title);
					data.setText(notes == null ? "" : notes);
					// A null or empty image URL falls back to App.defaultShareImg.
					if (imageurl != null && imageurl.length() > 0) {
						data.setImage(1, imageurl);
					} else {
						data.setImage(1, App.defaultShareImg);
					}

					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					// The publish time is today's date in year-month-day form.
					data.setPublishTime(sdf.format(System.currentTimeMillis())
							.toString());
					data.setTargetId("100");

					// Every occurrence of appread is replaced by read, e.g. .../appread/5 becomes
					// .../read/5.
					if (Shareurl.contains("appread")) {
						data.setTargetUrl(Shareurl.replace("appread", "read"));
					} else {
						data.setTargetUrl(Shareurl);
					}
					ShareDialog shareDialog = new ShareDialog((Activity) context, data);
					if (!shareDialog.isShowing()) {
						shareDialog.show();
					}
				}
			}
		});
	}

}
