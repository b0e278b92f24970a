/*
 * Hosts a WebView that loads the "url" extra with a uid parameter appended, made by
 * Algorithm.DesEncrypt from the logged-in user's id, or from "-10000" for a guest. onStart
 * configures the view, registers the JavaScript bridges and reloads the page each time the
 * activity becomes visible. When isAdread is set it also sends a delayed request, and a gift in
 * the reply reaches goldHandler, which shows a GoldDialog for 1.5 seconds. The WebViewClient keeps
 * same-host links in the view, sends tel: and other hosts to the system, and records the title and
 * URL used by share(). Back handling walks the WebView history first and may reopen the main
 * activity when "welcome" is set.
 */
package com.evvovo.activityLife;

import android.annotation.SuppressLint;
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
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.MainActivity_;
import com.evvovo.activityNews.ActivityNewsContentPicture_;
import com.evvovo.activityShop.Goanywhere;
import com.evvovo.network.Algorithm;
import com.evvovo.requestbean.BeanSetAdreadAdd;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.SmsSendcodeBean;
import com.evvovo.swipeback.SwipeBackBaseActivity;
import com.evvovo.tools.ToastUtil;
import com.evvovo.view.NumberProgressBar;
import com.evvovo.dialog.GoldDialog;
import com.evvovo.widget.dialog.ShareDataDialog;
import com.evvovo.widget.dialog.ShareDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_web)
public class ActivityWeb extends SwipeBackBaseActivity {
	@ViewById
	WebView web;
	@ViewById
	TextView back;
	@ViewById
	NumberProgressBar number_progress_bar;
	@Extra("url")
	String url;
	@Extra("welcome")
	boolean welcome;
	@Extra("isAdread")
	boolean isAdread;
	/**
	 * Set only by onPageFinished; share() shows a failure toast while shareUrl is still null.
	 */
	String shareTitle,shareUrl;
	@AfterViews
	void afterView(){
		
	}
	
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// onStart runs again after a restart; clearing the flag keeps the delayed request to the
		// first start only.
		isAdread = false;
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Because onStart runs on every return to the activity, the key listener, settings and
		// bridges are applied again each time before the page reloads.
		web.setOnKeyListener(new App.webOnKeyListener(web));
		setWebView(web);
		// If encryption throws, the empty catch leaves pageUrl as the bare url.
		String pageUrl = url;//每次回到页面都从原地址加上当前用户的uid
	try {	
		String Sign = null;
		if(App.getInstance().isLogin()){
			 Sign = Algorithm.DesEncrypt(App.getInstance().getUser_2().userid, "YOUR_DES_KEY");

		}else{
			Sign = Algorithm.DesEncrypt("-10000", "YOUR_DES_KEY");
		}
		 pageUrl = url + (url.contains("?") ? ("&uid="+Sign) : ("?uid="+Sign));
	} catch (Exception e) {
	}
		 web.loadUrl(pageUrl);
		 // The request is sent 2000 ms later through a Handler made on the UI thread.
		 if(isAdread){
			 new Handler().postDelayed(new Runnable() {
				public void run() {
					setAddreadAdd();
				}
			}, 2000);
		 }
	}
	
	void setAddreadAdd(){
		BeanSetAdreadAdd setAdreadAdd = new BeanSetAdreadAdd();
		// A guest is sent as userid 0.
		setAdreadAdd.userid = App.getInstance().isLogin()?App.getInstance().getUser_2().userid:0;
		App.getInstance().requestJsonData(setAdreadAdd,new setAdreadAddListener(),new newsError());

	}
	class setAdreadAddListener implements Response.Listener<BaseBean<SmsSendcodeBean>>{
		
		@Override
		public void onResponse(
				BaseBean<SmsSendcodeBean> response) {
			// Short-circuit order means data.get(0) is read only after verification passed and the
			// list is non-empty; only a non-empty gift is passed on.
			if(response.verification&&response.data.size()>0&&response.data.get(0).gift!=null&&!TextUtils.isEmpty(response.data.get(0).gift)){
				// The gift text travels as msg.obj, and goldHandler shows the dialog.
				Message msg = new Message();
				msg.obj = response.data.get(0).gift;
				goldHandler.sendMessage(msg);
			}
		}
		
	}
	/**
	 * Created with the activity, so it is bound to the looper of the thread that built the
	 * activity.
	 */
	private Handler goldHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			final Object gift = msg.obj;
			final GoldDialog dialog = new GoldDialog(ActivityWeb.this, gift.toString());
			// The dialog is built in any case but shown only while the activity is not finishing,
			// then cancelled after 1500 ms by a second delayed post.
			if(!isFinishing()){
				dialog.show();
				new Handler().postDelayed(new Runnable() {
					public void run() {
						dialog.cancel();
					}
				}, 1500);
			}
		};
	};
	
	/**
	 * Request failures are ignored without any message.
	 */
	class newsError implements Response.ErrorListener{

		@Override
		public void onErrorResponse(VolleyError error) {
			
		}
		
	}
	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	private void setWebView(WebView webView) {   
		webView.setBackgroundColor(getResources().getColor(android.R.color.white));
	    WebSettings s = webView.getSettings();
	    s.setDefaultTextEncodingName("UTF-8");
        s.setPluginState(WebSettings.PluginState.ON); //支持插件
	    s.setJavaScriptEnabled(true);    
	    s.setBuiltInZoomControls(false);           //设置内置的缩放控件 
	    s.setUseWideViewPort(true); 
	    s.setLoadWithOverviewMode(true); 
	    s.setAllowFileAccess(true);// 设置允许访问文件数据  
            s.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setWebViewClient(wvc);
        WebSettings webSettings = webView.getSettings();
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		// Geolocation data is kept in the app-private "database" directory.
		webSettings.setGeolocationDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
		webSettings.setDatabaseEnabled(true);
		webSettings.setGeolocationEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setDomStorageEnabled(true);
		webView.setWebChromeClient(new  WebChromeClient()); 
		webView.addJavascriptInterface(new WebAppInterface(this), "Android");
		webView.addJavascriptInterface(new Goanywhere(this, webView), "jsInterfaceGo");
		// the bridge that addImageClickListner's script calls when a picture is tapped
		webView.addJavascriptInterface(new openImages(), "imagelistner");
		webView.loadData("", "text/html", null);
		webView.loadUrl("javascript:alert(injectedObject.toString())");
		// Exposes this activity to page scripts as "jsInterfaceName", the route by which the page
		// calls goback() and share().
		this.web.addJavascriptInterface(this, "jsInterfaceName");

	}
	 
	class WebAppInterface {
	    Context mContext;
	    WebAppInterface(Context c) {
	        mContext = c;
	    }
	    public void showToast(String toast) {
	        Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
	    }
	}
	
	
	public class WebChromeClient extends android.webkit.WebChromeClient{
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// 100 hides the bar; any lower value shows it again and updates it, so each new load
			// brings the bar back.
			if (newProgress == 100) {
				number_progress_bar.setVisibility(View.GONE);
			} else {
				if (number_progress_bar.getVisibility() == View.GONE) {
					number_progress_bar.setVisibility(View.VISIBLE);
				}
				number_progress_bar.setProgress(newProgress);

			}
			super.onProgressChanged(view, newProgress);
		}
		
		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin,
				final GeolocationPermissions.Callback callback) {
			// Not cancelable, so the user must choose; both answers pass retain=false, so the same
			// origin is asked again on its next request.
			new AlertDialog.Builder(ActivityWeb.this).setMessage(origin + " 请求获取您的位置信息").setCancelable(false)
					.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							callback.invoke(origin, false, false);
						}
					}).setPositiveButton("允许", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							callback.invoke(origin, true, false);
						}
					}).show();
			super.onGeolocationPermissionsShowPrompt(origin, callback);
		}
		
		
	}
	/**
	 * 添加对图片点击的监听
	 */
	private void addImageClickListner() {

		// Gathers every img src into one array and sets each image's onclick to send its own src
		// plus the full array to imagelistner.openImage; rerun after each load so later pages get
		// the handlers.
		web.loadUrl("javascript:(function(){"
				+ "var objs = document.getElementsByTagName(\"img\"); "

				+ "var imgs = new Array() ;"

				+ "for(var i=0;i<objs.length;i++) "

				+ " {"

				+ "imgs.push(objs[i].src);   "

				+ " objs[i].onclick=function() "

				+ "     { "

				+ "         window.imagelistner.openImage(this.src,imgs);   "

				+ "     }  " + " }" + "})()");

	}
	 WebViewClient wvc = new WebViewClient() {	
		private boolean bol = false;
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		};
		
		// Any reported load error shows a toast and closes the activity.
		public void onReceivedError(WebView view, int errorCode,
				 String description, String failingUrl) {
			App.getInstance().showToast("链接失效");
			finish();
		};
		
		 // Returns true from every branch, so the WebView never follows a link by itself;
		 // same-host links are reloaded here explicitly.
		 public boolean shouldOverrideUrlLoading(WebView view, String url) {

			if(url.startsWith("tel:")){
				Intent intent = new Intent(Intent.ACTION_DIAL,
						Uri.parse(url));
				startActivity(intent);
			}else if(TextUtils.equals(Uri.parse(ActivityWeb.this.url).getHost(), Uri.parse(url).getHost())){
				view.loadUrl(url);
			}else {
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (ActivityNotFoundException e) {
				}
			}
			return true;
		};

		public void onPageFinished(WebView view, String url) {
			addImageClickListner();//添加图片的点击事件
			// Recorded after each finished load, so a later share() uses the page shown last.
			shareTitle  = view.getTitle();
			shareUrl =  url;
			super.onPageFinished(view, url);
		};
	};

	public class openImages {		
		@android.webkit.JavascriptInterface
		public void openImage(String img, String[] objImg) {
			// The extras go onto the intent from get() before start(), giving the viewer the
			// tapped picture and the whole list.
			ActivityNewsContentPicture_.IntentBuilder_ intentBuilder_ = new ActivityNewsContentPicture_.IntentBuilder_(
					ActivityWeb.this);
			intentBuilder_.get().putExtra("pictureUrl", img);
			intentBuilder_.get().putExtra("objImgUrl", objImg);
			intentBuilder_.start();
		}
	}
	 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && web.canGoBack()) {
			web.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}else if(keyCode == KeyEvent.KEYCODE_BACK && welcome){
			MainActivity_.intent(this).start();	
			finish();
			return super.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
		
	}
	@Click
	void back() {
		// Unlike the hardware back key, this button always steps back while history exists and
		// closes the activity only when none is left.
		if (web.canGoBack()) {
			web.goBack(); // goBack()表示返回WebView的上一页面
		} else {
			if(welcome){
				MainActivity_.intent(this).start();
			}
			finish();
		}

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(App.getInstance().isLogin()){
			// Goanywhere.loginurl is a static value consumed once: the uid is added, the page is
			// loaded and the field is reset to null; if encryption throws, it stays set and is
			// tried again on a later resume.
			String loginurl = Goanywhere.loginurl;
			try {
				if(loginurl!=null){
					String Sign = Algorithm.DesEncrypt(App.getInstance().getUser_2().userid, "YOUR_DES_KEY");
					Goanywhere.loginurl = Goanywhere.loginurl + (Goanywhere.loginurl.contains("?") ? ("&uid="+Sign) : ("?uid="+Sign));
					web.loadUrl(Goanywhere.loginurl);
					Goanywhere.loginurl = null;
				}
			} catch (Exception e) {
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(web!=null){
			// The view is hidden before loading stops and it is destroyed.
			web.setVisibility(View.GONE);
			web.stopLoading();
			web.destroyDrawingCache();
			web.destroy();
			App.getInstance().requestCancle(this);
		}
	}
	@JavascriptInterface
	public void goback() {
		this.finish();
	}

	@JavascriptInterface
	public void share(final String imageurl) {
		// The page calls this on the WebView's bridge thread; the dialog is shown on the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Before any page has finished there is no URL to share, so a failure toast
				// replaces the dialog.
				if(shareUrl ==null){
					ToastUtil.showToast("分享失败");
					return;
				}
				// shareTitle fills both of the first two text arguments, and shareUrl is the URL
				// of the last finished page.
				ShareDialog dialog = new ShareDialog(ActivityWeb.this, ShareDataDialog.initShareData(ActivityWeb.this, shareTitle, shareTitle, imageurl, shareUrl, null,"100"));
				if(!dialog.isShowing()){
					dialog.show();
				}
			}
		});
	}
}
