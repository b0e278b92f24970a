/*
 * Lets a page in a WebView open native screens through JavaScript-callable methods: goods and news
 * details, login, red packet and coupon lists, order submission, payment and welfare flows, plus
 * sharing, toasts and closing the page. Most entry points check App's login state first and either
 * open LoginActivity or show a toast. Bridge calls arrive off the UI thread, so sharing goes
 * through the handler field and closing through web.post. The context is cast to Activity for
 * sharing and closing, so an Activity must be passed in.
 */
package com.evvovo.square;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.evvovo.App;
import com.evvovo.BaseConstant;
import com.evvovo.dialog.GoldDialog;
import com.evvovo.dialog.ShareNewsDialog;
import com.evvovo.mall.ActivityGetCoupon;
import com.evvovo.mall.ActivityGrabRedPacket;
import com.evvovo.mall.ActivityPayOrder;
import com.evvovo.mall.SubmitOrderActivity;
import com.evvovo.mine.LoginActivity;
import com.evvovo.news.NewsDetailsActivity;
import com.evvovo.share.ShareData;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.welfare.WelfAddressActivity;
import com.evvovo.welfare.WelfareActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Goanywhere {
	private WebView web;
	private Context context;
	/**
	 * When set, goback and gocolsed call it instead of finishing the Activity.
	 */
	OnBack mOnBack = null;
	/**
	 * Static so the value set by gologin outlives this instance; it is written only when the login
	 * screen is actually opened.
	 */
	public static String loginurl = null;
	public Goanywhere(Context context, WebView web) {
		this.context = context;
		this.web = web;
	}

	public Goanywhere(Context context, WebView web, OnBack mOnBack) {
		this.context = context;
		this.web = web;
		this.mOnBack = mOnBack;
	}

	/**
	 * 调转对应界面
	 * 
	 * @param data
	 */
	@JavascriptInterface
	public void gotoanywhere(String data) {
		// When not logged in, only the login screen opens and data is never parsed, so the
		// requested target is not remembered.
		if (!App.getInstance().isLogin()) {
			Intent intenttest = new Intent(context, LoginActivity.class);
			IntentUtils.getInstance().startActivity(context, intenttest);
		} else {
			try {
				JSONObject jsonobject = null;
				jsonobject = new JSONObject(data);
				// Expects an object such as {"type":"newsdetail","id":"12"}, which opens
				// NewsDetailsActivity with NEWS_ID 12; other types open nothing, a missing key
				// throws JSONException, which is only printed, and a non-numeric id throws
				// NumberFormatException from Integer.valueOf, which this catch does not cover.
				String type = jsonobject.getString("type");
				switch (type) {
				case "goodsdetail":
					Intent intent = new Intent(context, RecommendGoodsDetailsActivity.class);
					intent.putExtra(BaseConstant.SQUAREDETIAL_ID, Integer.valueOf(jsonobject.getString("id")));
					context.startActivity(intent);
					break;
				case "newsdetail":
					Intent intenttest = new Intent(context, NewsDetailsActivity.class);
					intenttest.putExtra(BaseConstant.NEWS_ID, Integer.valueOf(jsonobject.getString("id")));
					context.startActivity(intenttest);
					break;
				case "shopdetail":

					break;
				default:
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 调转登录界面
	 * 
	 * @param url
	 */
	@JavascriptInterface
	public void gologin(String url) {
		if (!App.getInstance().isLogin()) {
			Intent intenttest = new Intent(context, LoginActivity.class);
			IntentUtils.getInstance().startActivity(context, intenttest);
			// Already logged in means the call does nothing and loginurl keeps its previous value.
			loginurl = url;
		}
	}

	/**
	 * 分享
	 * 
	 * @param url
	 * @param title
	 * @param notes
	 * @param imageurl
	 */
	@JavascriptInterface
	public void urlshare(String url, String title, String notes, String imageurl) {
		// Only url is checked for null; empty notes fall back to the title and an empty imageurl
		// to App.defaultShareImg, e.g. notes "" with title "Hi" shares "Hi" as both.
		if (url == null) {
			Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
		} else {
			// The dialog is built in handler rather than here, so the values travel in a Bundle
			// and what 1 selects the share branch there.
			Message msgs = new Message();
			Bundle data = new Bundle();
			data.putString("Shareurl", url);
			data.putString("title", title);
			data.putString("notes", notes.length() == 0 ? title : notes);
			data.putString("imageurl", imageurl.length() == 0 ? App.defaultShareImg : imageurl);
			msgs.setData(data);
			msgs.what = 1;
			handler.sendMessage(msgs);
		}
	}

	@JavascriptInterface
	public void goback() {
		// Posting to the WebView runs the close on the UI thread instead of the JavaScript bridge
		// thread.
		web.post(new Runnable() {
			@Override
			public void run() {
				if (mOnBack != null) {
					mOnBack.onBack();
				} else {
					((Activity) context).finish();
				}

			}
		});
	}

	@JavascriptInterface
	public void gocolsed() {
		web.post(new Runnable() {
			@Override
			public void run() {
				if (mOnBack != null) {
					mOnBack.onBack();
				} else {
					((Activity) context).finish();
				}

			}
		});
	}

	/**
	 * 跳转到红包列表界面
	 */
	@JavascriptInterface
	public void goredpacketlist() {
		if (!App.getInstance().isLogin()) {
			IntentUtils.getInstance().startActivity(context, new Intent(context, LoginActivity.class));
		} else {
			context.startActivity(new Intent(context, ActivityGrabRedPacket.class));
		}
	}

	/**
	 * 跳转到优惠券列表界面
	 */
	@JavascriptInterface
	public void gocouponlist() {
		if (!App.getInstance().isLogin()) {
			IntentUtils.getInstance().startActivity(context, new Intent(context, LoginActivity.class));
		} else {
			context.startActivity(new Intent(context, ActivityGetCoupon.class));
		}
	}

	/**
	 * 下单
	 */
	@JavascriptInterface
	public void ordergoods(String data) {
		if (!App.getInstance().isLogin()) {
			IntentUtils.getInstance().startActivity(context, new Intent(context, LoginActivity.class));
		} else {
			Intent intent = new Intent(context, SubmitOrderActivity.class);
			intent.putExtra("intro", data);
			context.startActivity(intent);
		}
	}

	/**
	 * 打赏
	 */
	@JavascriptInterface
	public void rewardpay(float rewardpay, String pbid, String backHtmlUrl) {
		// Not logged in only shows a toast here, rather than opening LoginActivity as the
		// navigation methods do.
		if (!App.getInstance().isLogin()) {
			Toast.makeText(context, "未登录！", Toast.LENGTH_SHORT).show();
		} else {
			ActivityPayOrder.OrderMessage orderinfo = new ActivityPayOrder.OrderMessage();
			// The id joins a DSA_ prefix, the pbid and the current time, e.g. pbid "42" gives
			// DSA_42_ followed by the formatted timestamp, so rewards for one pbid differ only by
			// time.
			orderinfo.orderid = "DSA_" + pbid + "_" + new SimpleDateFormat("yyyyMMDDhhmmssSSS").format(new Date());
			orderinfo.OrderPayPrice = rewardpay;
			orderinfo.pbid = pbid;
			Intent intent = new Intent(context, ActivityPayOrder.class);
			intent.putExtra("way", "打赏");
			intent.putExtra("OrderMessage", orderinfo);
			intent.putExtra("backurl", backHtmlUrl);
			context.startActivity(intent);
		}
	}

	/**
	 * 微福利，福袋支付
	 */
	@JavascriptInterface
	public void readpay(String type, float readrewardmoney, int count, String pbid, String backHtmlUrl, String extra) {
		if (!App.getInstance().isLogin()) {
			Toast.makeText(context, "未登录！", Toast.LENGTH_SHORT).show();
		} else {
			// Builds the same reward order as rewardpay, with readrewardmoney as the price, the
			// same DSA_ id scheme and the same way extra.
			ActivityPayOrder.OrderMessage orderinfo = new ActivityPayOrder.OrderMessage();
			orderinfo.orderid = "DSA_" + pbid + "_" + new SimpleDateFormat("yyyyMMDDhhmmssSSS").format(new Date());
			orderinfo.OrderPayPrice = readrewardmoney;
			orderinfo.pbid = pbid;
			Intent intent = new Intent(context, ActivityPayOrder.class);
			intent.putExtra("way", "打赏");
			intent.putExtra("OrderMessage", orderinfo);
			intent.putExtra("backurl", backHtmlUrl);
			context.startActivity(intent);
		}
	}

	/**
	 * 支付界面
	 */
	@JavascriptInterface
	public void gotoorderpay(String orderid, float amount, String backHtmlUrl) {
		// No login check and no way extra; the caller's orderid is used as given, not generated.
		ActivityPayOrder.OrderMessage orderinfo = new ActivityPayOrder.OrderMessage();
		orderinfo.orderid = orderid;
		orderinfo.OrderPayPrice = amount;
		Intent intent = new Intent(context, ActivityPayOrder.class);
		intent.putExtra("OrderMessage", orderinfo);
		intent.putExtra("backurl", backHtmlUrl);
		context.startActivity(intent);
	}

	@JavascriptInterface
	public void showToast(String data) {
		Toast.makeText(context, data, Toast.LENGTH_SHORT).show();
	}

	@JavascriptInterface
	public void uRequest(String type, String id) {
		// Only goodsdetail is handled; any other type returns without effect, and id must parse as
		// an integer.
		if (type.equals("goodsdetail")) {
			Intent goods = new Intent(context, RecommendGoodsDetailsActivity.class);
			goods.putExtra(BaseConstant.SQUAREDETIAL_ID, Integer.valueOf(id));
			context.startActivity(goods);
		}
	}

	@JavascriptInterface
	public void welfarepay(String crowdtitle,String needmoneycount,String crowdid,String typeid,String type,String backurl, String filedurl) {
		if (!App.getInstance().isLogin()) {
			IntentUtils.getInstance().startActivity(context, new Intent(context, LoginActivity.class));
		} else if (Integer.parseInt(type) == 0) {
			Intent welfare = new Intent(context, WelfareActivity.class);
			welfare.putExtra("title", crowdtitle);
			welfare.putExtra("crowdid", crowdid);
			welfare.putExtra("typeid", typeid);
			welfare.putExtra("returnurl", backurl);
			welfare.putExtra("filedurl", filedurl);
			context.startActivity(welfare);
		} else {
			Intent data = new Intent(context, WelfAddressActivity.class);
			data.putExtra("title", crowdtitle);
			data.putExtra("crowdid", crowdid);
			data.putExtra("typeid", typeid);
			data.putExtra("returnurl", backurl);
			data.putExtra("filedurl", filedurl);
			data.putExtra("rewardmoney",needmoneycount);
			context.startActivity(data);
		}
	}

	/**
	 * A Handler built with no Looper binds to the thread that constructed Goanywhere, so
	 * urlshare's messages are handled there; only what 1 is acted on.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				String url = msg.getData().getString("Shareurl");
				String title = msg.getData().getString("title");
				String notes = msg.getData().getString("notes");
				String imageurl = msg.getData().getString("imageurl");
				ShareData shareData = ShareData.initShareData((Activity) context, title, notes, imageurl, url);
				ShareNewsDialog dialog = new ShareNewsDialog((Activity) context, shareData);
				if (!dialog.isShowing()) {
					dialog.show();
				}
				break;
			}
		}
	};

	public interface OnBack {
		public void onBack();
	}

	/**
	 * Shows a GoldDialog with msg.obj as its text and cancels it 1500 ms later, only while the
	 * Activity is not finishing; msg.obj must be non-null because toString is called on it.
	 */
	private Handler goldHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			final Activity activity = (Activity) context;
			final GoldDialog dialog = new GoldDialog((Activity) context, msg.obj.toString());
			if (!activity.isFinishing()) {
				dialog.show();
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						dialog.cancel();
					}
				}, 1500);
			}
		};
	};


}
