/*
 * Hosts a WebView page opened from a URL in the launching intent, after appending a uid query
 * parameter derived from the logged-in user id (or "-10000" when logged out). Page script reaches
 * native code through several bridges: closing the screen, sharing the current page, opening goods
 * or merchant details, and opening an image viewer. The web client records each finished page's
 * title and URL in shareTitle and shareUrl, which share() and back() later read. It keeps
 * same-host links inside the WebView, dials tel: links and hands other hosts to external apps. On
 * start an ad-read report may be sent after a delay, and on resume a pending login URL held in
 * Goanywhere is loaded once and cleared.
 */
package com.evvovo.activityFind;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.bidaround.ytcore.YtCore;
import cn.bidaround.ytcore.data.ShareData;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.activityNews.ActivityNewsContentPicture_;
import com.evvovo.activityShop.Goanywhere;
import com.evvovo.network.Algorithm;
import com.evvovo.requestbean.BeanSetAdreadAdd;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.SmsSendcodeBean;
import com.evvovo.view.CircularImage;
import com.evvovo.widget.dialog.ShareDialog;

import java.text.SimpleDateFormat;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@SuppressLint("SetJavaScriptEnabled")
@EActivity(R.layout.activity_webview)
public class ActivityWebView extends Activity
{
	@ViewById
	WebView				 web;
	@ViewById
	LinearLayout		 topLayout;
	@ViewById
	FrameLayout			 top;
	@ViewById
	LinearLayout		 progressLayout;
	@ViewById
	ImageView			 rotate;
	@ViewById
	CircularImage		 freeBack;

	/**
	 * afterViews appends the uid suffix to this field. shouldOverrideUrlLoading later reads only
	 * its host, which the suffix does not change.
	 */
	@Extra("url")
	String				 url;
	@Extra("isVisible")
	boolean				 isVisible;
	/**
	 * Cleared in onRestart, which runs before onStart whenever the activity returns from the
	 * stopped state, so the ad-read report fires only on the first start after creation.
	 */
	@Extra("isAdread")
	boolean				 isAdread;
	@Extra("isOtherAppLink")
	boolean				 isOtherAppLink;

	GestureDetector		 detector	 = null;

	/**
	 * Any message steps the WebView back one history entry, or finishes the activity when there is
	 * no history left.
	 */
	private Handler		 mHandler	 = new Handler()
										 {
											 @Override
											 public void handleMessage(Message msg)
											 {
												 if (web.canGoBack())
												 {
													 web.goBack();

												 }
												 else
												 {
													 ActivityWebView.this.finish();
												 }

											 }
										 };

	/**
	 * Both are null until the first page finishes loading; onPageFinished overwrites them on every
	 * page.
	 */
	String				 shareTitle, shareUrl;

	@SuppressLint("SetJavaScriptEnabled")
	@AfterViews
	void afterViews()
	{
		if (isVisible)
		{
			top.setVisibility(View.VISIBLE);
		}
		if (isOtherAppLink)
		{
			freeBack.setVisibility(View.VISIBLE);
		}

		// 获取WebSettings对象来对网页进行属性配置
		WebSettings webSettings = web.getSettings();
		webSettings.setDefaultTextEncodingName("UTF-8");

		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setUseWideViewPort(true);

		webSettings.setLoadWithOverviewMode(true);

		webSettings.setAllowFileAccess(true);
		/**
		 * 缓存模式如下： LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
		 * LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
		 * LOAD_NO_CACHE: 不使用缓存，只从网络获取数据. LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
		 */
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH); // 设置渲染优先级
		webSettings.setGeolocationDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
		webSettings.setDatabaseEnabled(true); // Enable Database
		webSettings.setGeolocationEnabled(true); // Enable Geolocation
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setDomStorageEnabled(true); // Enable DOM Storage

		// The second argument is the global name page script uses, for example
		// choose.uRequest(type, id) or imagelistner.openImage(img, list).
		web.addJavascriptInterface(new WebAppInterface(this), "Android");
		web.addJavascriptInterface(new Goanywhere(this, web), "jsInterfaceGo");
		web.addJavascriptInterface(new JavascriptInterfaces(this), "imagelistner");
		web.addJavascriptInterface(new JavascriptuRequest(this), "choose");
		web.loadUrl("javascript:alert(injectedObject.toString())");

		web.setWebViewClient(new MyWebViewClient());
		web.setWebChromeClient(new MyWebChromeClient());

		if (getIntent() != null)
		{

			// Exposes the activity itself, so page script can call goback() and share() through
			// this name.
			web.addJavascriptInterface(this, "jsInterfaceName");

			try
			{

				// If signing throws, the catch leaves url without the uid suffix, and the page is
				// still loaded below.
				String Sign = "";
				if (App.getInstance().isLogin())
				{
					Sign = Algorithm.DesEncrypt(String.valueOf(App.getInstance().getUser_2().userid), "YOUR_DES_KEY");
				}
				else
				{
					Sign = Algorithm.DesEncrypt("-10000", "YOUR_DES_KEY");
				}
				url += url.contains("?") ? ("&uid=" + Sign) : ("?uid=" + Sign);
			}
			catch (Exception e)
			{
			}
			web.loadUrl(url);

		}
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		isAdread = false;
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		if (isAdread)
		{
			// This Handler is created on the UI thread, so setAddreadAdd runs there 2000 ms after
			// the start.
			new Handler().postDelayed(new Runnable()
			{
				public void run()
				{
					setAddreadAdd();
				}
			}, 2000);

		}
	}

	void setAddreadAdd()
	{
		BeanSetAdreadAdd setAdreadAdd = new BeanSetAdreadAdd();
		// A logged-out user is reported with userid 0.
		setAdreadAdd.userid = App.getInstance().isLogin() ? App.getInstance().getUser_2().userid : 0;
		App.getInstance().requestJsonData(setAdreadAdd, new setAdreadAddListener(), new newsError());
	}

	class setAdreadAddListener implements Response.Listener<BaseBean<SmsSendcodeBean>>
	{

		@Override
		public void onResponse(BaseBean<SmsSendcodeBean> response)
		{
			// The gold dialog appears only when verification passed, data has at least one entry
			// and the first entry's gift is non-empty.
			if (response.verification)
			{
				if (response.data.size() > 0)
				{
					if (response.data.get(0).gift != null && !TextUtils.isEmpty(response.data.get(0).gift))
					{
						App.getInstance().initGoldDialog(ActivityWebView.this, response.data.get(0).gift);
					}
				}
			}
		}
	}

	/**
	 * Failed requests are ignored, so the user sees nothing.
	 */
	class newsError implements com.android.volley.Response.ErrorListener
	{

		@Override
		public void onErrorResponse(VolleyError error)
		{

		}
	}

	class WebAppInterface
	{
		Context	mContext;

		/** Instantiate the interface and set the context */
		WebAppInterface(Context c)
		{
			mContext = c;
		}

		/** Show a toast */
		public void showToast(String toast)
		{
			Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
		}
	}

	@JavascriptInterface
	public void goback()
	{
		finish();
	}

	@JavascriptInterface
	public void share(final String imageurl)
	{
		// The page calls this on the WebView's bridge thread; the dialog is shown on the UI thread.
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				YtCore.init(ActivityWebView.this);
				ShareData shareData = new ShareData();
				shareData.setAppShare(false);
				// shareUrl stays null until a page has finished, so an early share shows a failure
				// toast instead of a dialog.
				if (shareUrl == null)
				{
					App.getInstance().showToast("分享失败");
				}
				else
				{
					shareData.setDescription(shareTitle != null ? shareTitle : "");
					shareData.setTitle(shareTitle != null ? shareTitle : "");
					shareData.setText(shareTitle != null ? shareTitle : "");
					// A null image from the page falls back to App.defaultShareImg.
					if (imageurl != null)
					{
						shareData.setImage(1, imageurl);
					}
					else
					{
						shareData.setImage(1, App.defaultShareImg);
					}
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					// The publish time is the current day in yyyy-MM-dd form.
					shareData.setPublishTime(sdf.format(System.currentTimeMillis()).toString());

					shareData.setTargetId("100");
					shareData.setTargetUrl(shareUrl);

					ShareDialog dialog = new ShareDialog(ActivityWebView.this, shareData);
					if (!dialog.isShowing())
					{
						dialog.show();
					}
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// super is skipped while history remains, so the back key walks back through pages and
		// only the last one lets the activity handle the key.
		if (keyCode == KeyEvent.KEYCODE_BACK && web.canGoBack())
		{
			web.goBack(); // goBack()表示返回WebView的上一页面
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Click
	void back()
	{
		if (web.canGoBack())
		{
			// Steps back only when a page title has been recorded; otherwise the button closes the
			// screen even if history exists.
			if (shareTitle != null)
			{
				web.goBack();
			}
			else
			{
				finish();
			}
		}
		else
		{
			finish();
		}
	}

	@Click
	void freeBack()
	{
		// Unlike back(), this ignores shareTitle and steps back whenever history exists.
		if (web.canGoBack())
		{
			web.goBack();
		}
		else
		{
			finish();
		}
	}

	class MyWebViewClient extends WebViewClient
	{
		@Override
		public void onPageFinished(WebView view, String url)
		{
			super.onPageFinished(view, url);
			progressLayout.setVisibility(View.GONE);
			shareTitle = view.getTitle();
			shareUrl = url;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// Host matching ignores case: with a launch URL on a.com, a link to A.com/y stays in
			// the WebView, while b.com opens externally.
			String home = Uri.parse(ActivityWebView.this.url).getHost();
			// The check matches "tel:" anywhere in the URL, not just as its scheme.
			if (url.contains("tel:"))
			{
				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
			}
			else if (home != null && home.equalsIgnoreCase(Uri.parse(url).getHost()))
			{
				view.loadUrl(url);
			}
			else
			{
				try
				{
					// If no app can view the URL, the link is silently ignored.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				}
				catch (ActivityNotFoundException e)
				{
				}
			}
			// Returning true means the WebView never navigates by itself; same-host pages load
			// only through the loadUrl call above.
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			// tel: URLs are dialed rather than loaded, so no progress overlay is shown for them.
			if (!url.contains("tel:"))
			{
				progressLayout.setVisibility(View.VISIBLE);
				super.onPageStarted(view, url, favicon);
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
		{
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}

	class MyWebChromeClient extends WebChromeClient
	{
		@Override
		public void onProgressChanged(WebView view, int newProgress)
		{
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
		{
			// The alert dialog is informational only.
			new AlertDialog.Builder(ActivityWebView.this).setTitle("来自应用的信息显示：").setMessage(message).setNeutralButton("我知道了", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
				}
			}).show();

			// Cancelling right away lets the page's script continue without waiting for the dialog
			// to be dismissed.
			result.cancel();
			return true;
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, final JsResult result)
		{
			// The page's confirm() gets false from the cancel button and true from the confirm
			// button.
			new AlertDialog.Builder(ActivityWebView.this).setTitle("来自应用的信息显示：").setMessage(message).setNegativeButton("取消", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					result.cancel();
				}
			}).setPositiveButton("确定", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					result.confirm();
				}
			}).show();

			return true;
		}

		@Override
		public void onReceivedIcon(WebView view, Bitmap icon)
		{
			super.onReceivedIcon(view, icon);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback)
		{
			// Since the dialog can't be cancelled, one of the two buttons always answers the
			// callback. The retain flag is false, so the page is asked again on later requests.
			new AlertDialog.Builder(ActivityWebView.this).setTitle("来自应用的信息显示：").setMessage(origin + " 请求获取您的位置信息").setCancelable(false).setNegativeButton("拒绝", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					callback.invoke(origin, false, false);
				}
			}).setPositiveButton("允许", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					callback.invoke(origin, true, false);
				}
			}).show();
			super.onGeolocationPermissionsShowPrompt(origin, callback);
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (web != null)
		{
			// Loading is stopped before destroy so that no pending work touches a destroyed
			// WebView.
			web.stopLoading();
			web.destroyDrawingCache();
			web.destroy();
		}
	}

	public class JavascriptuRequest
	{
		private Context	context;

		public JavascriptuRequest(Context c)
		{
			this.context = c;
		}

		@JavascriptInterface
		public void uRequest(String type, String id)
		{

			// type must be non-null. Any value other than "goodsdetail" opens merchant details,
			// and a non-numeric id makes Integer.valueOf throw NumberFormatException.
			if (type.equals("goodsdetail"))
			{
				ActivityGoodsDetails_.IntentBuilder_ builder = new ActivityGoodsDetails_.IntentBuilder_(ActivityWebView.this);
				builder.extra("goodid", Integer.valueOf(id));
				builder.start();
			}
			else
			{
				ActivityMerchantDetails_.IntentBuilder_ builder = new ActivityMerchantDetails_.IntentBuilder_(ActivityWebView.this);
				builder.extra("merchantid", Integer.valueOf(id));
				builder.start();
			}
		}
	}

	public class JavascriptInterfaces
	{
		private Context	context;

		public JavascriptInterfaces(Context c)
		{
			this.context = c;
		}

		@JavascriptInterface
		public void openImage(String img, String[] objImg)
		{
			System.out.println(img);
			System.out.println("objImg_____" + objImg);

			// Passes both the tapped image URL and the page's full image list, so the viewer can
			// show the whole set.
			ActivityNewsContentPicture_.IntentBuilder_ intentBuilder = new ActivityNewsContentPicture_.IntentBuilder_(context);
			intentBuilder.get().putExtra("pictureUrl", img);
			intentBuilder.get().putExtra("objImgUrl", objImg);
			intentBuilder.start();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// When logged out, a pending login URL stays set and is only loaded on a later resume
		// while logged in.
		if (App.getInstance().isLogin())
		{
			String loginurl = Goanywhere.loginurl;
			try
			{
				if (loginurl != null)
				{
					String Sign = Algorithm.DesEncrypt(String.valueOf(App.getInstance().getUser_2().userid), "YOUR_DES_KEY");
					if (Goanywhere.loginurl.contains("?"))
					{
						// Same suffix rule as afterViews: "&uid=" when the URL already has a
						// query, "?uid=" otherwise.
						Goanywhere.loginurl += "&uid=" + Sign;
					}
					else
					{
						Goanywhere.loginurl += "?uid=" + Sign;
					}
					web.loadUrl(Goanywhere.loginurl);
					// Clearing the static field makes the URL load only once. If signing throws
					// first, the field stays set and is retried on the next resume.
					Goanywhere.loginurl = null;
				}
			}
			catch (Exception e)
			{

			}
		}
	}

}
