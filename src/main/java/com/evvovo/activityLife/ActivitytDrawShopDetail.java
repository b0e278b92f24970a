/*
 * Shows one merchant's details, chosen by the "MerchantID" extra: an icon, name, address, opening
 * hours and an HTML description, plus a call button. afterViews configures the WebView, starts the
 * spinner, shows the progress view and sends the request. The success listener sizes the icon and
 * fills the views from the first returned item, keeping its phone number in number for shoptel.
 * Both listeners end in contentLayout.
 */
package com.evvovo.activityLife;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.evvovo.App;
import com.evvovo.requestbean.BeanGetDrawShopDetail;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetDrawShopDetailRsp;
import com.evvovo.swipeback.SwipeBackBaseActivity;
import com.evvovo.tools.DIOUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_drawshopdetails)
public class ActivitytDrawShopDetail extends SwipeBackBaseActivity {
	
	@ViewById
	TextView title;
	@ViewById
	TextView shopname;
	@ViewById
	ImageView shop_icon;
	@ViewById
	TextView shopaddress;
	@ViewById
	TextView shoptype;
	@ViewById
	TextView shoptime;
	@ViewById
	ImageView shoptel;
	@ViewById
	WebView shopinstructions;
	@ViewById
	View progressLayout;
	@ViewById
	View contentLayout;
	@Extra("MerchantID")int MerchantID;
	
	DisplayImageOptions options;
	/**
	 * Set from the first item's tel in a verified response; shoptel builds its tel: URI from it.
	 */
	String number;
	
	@AfterViews void afterViews(){
		title.setText("商户详情");
		
		options = DIOUtil.options(R.drawable.bg_shop_icon);
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.rotate);
	    LinearInterpolator lin = new LinearInterpolator();
	    anim.setInterpolator(lin);
	    View view = findViewById(R.id.rotate);
	    view.startAnimation(anim);
	    
	    setWebView(shopinstructions);
	    
	    progressLayout();
		getData();
		
	}
	
	void getData() {
		BeanGetDrawShopDetail getDrawShopDetail = new BeanGetDrawShopDetail();
		getDrawShopDetail.MerchantID = MerchantID;
		App.getInstance().requestJsonData(getDrawShopDetail, new detailListenerListener(), new errorListener());
	}
	
	class detailListenerListener implements Response.Listener<BaseBean<GetDrawShopDetailRsp>> {
		@Override
		public void onResponse(BaseBean<GetDrawShopDetailRsp> response) {
			if (response.verification) {
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) shop_icon
                        .getLayoutParams();
                // Makes the icon square at two ninths of the screen width, dividing first in
                // integers; for example, 1080 / 9 = 120, times 2 = 240 px, and 1000 gives 111 * 2
                // = 222 px.
                params.width = App.getScreenWidth() / 9 * 2;
                params.height = params.width;
				// A null or empty list leaves every field unset, though the progress view is still
				// hidden below.
				if (response.data != null && response.data.size() > 0) {
					App.getInstance().loader.displayImage(response.data.get(0).indexImg, shop_icon,options);
					shopname.setText(response.data.get(0).name);
					shopaddress.setText(response.data.get(0).address);
					shoptime.setText(response.data.get(0).worktime);
					// The description is wrapped by getSing_Column so its images fit the WebView's
					// width, and it is loaded with a null base URL.
					shopinstructions.loadDataWithBaseURL(null, getSing_Column(response.data.get(0).bewrite), "text/html","UTF-8", null);
					shopname.setText(response.data.get(0).name);
					number = response.data.get(0).tel;
				}
			}
			// Runs after every response, verified or not.
			contentLayout();
		}
	}
	
	class errorListener implements Response.ErrorListener {
		@Override
		public void onErrorResponse(VolleyError error) {
			// On failure the content area is shown with whatever the fields held before, since
			// nothing is filled.
			contentLayout();

		}
	}
	
	void progressLayout() {
		progressLayout.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.GONE);
	}

	void contentLayout() {
		progressLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
	}
	
	@Click void back(){
		finish();
	}
	
	@Click void shoptel(){
		// ACTION_CALL places the call directly rather than opening the dialer, which on Android
		// requires the CALL_PHONE permission.
		Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+number));  
		startActivity(intent);
	}
	
	/**
	 * Same wrapper as in the prize screen: images are capped at 100% width with auto height, and a
	 * null source becomes the text "null".
	 */
	public String getSing_Column(String source) {
		String temp = "<html><head><style type=\"text/css\">"
				+ "img{max-width:100%;height:auto;}"
				+ " </style></head><body>" + source + "</body></html>";
		return temp;
	}
	
	// re-applies a wider line height to every paragraph while the page loads
	WebChromeClient wcc = new WebChromeClient() {
		String js = " var plist = document.getElementsByTagName(\"p\");"
				+ "for(var i=0;i<plist.length;i++){plist.item(i).style.line-height = \"200%\";}";

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			// Each progress step runs the paragraph script again through a javascript: URL,
			// relying on the JavaScript setting made in setWebView.
			view.loadUrl("javascript:" + js);
		}
	};
	
	/**
	 * Enables JavaScript for wcc's script and attaches both clients. wvc keeps link navigation
	 * inside this WebView.
	 */
	private void setWebView(WebView webDetails) {
		webDetails.getSettings().setSupportZoom(true);
		webDetails.getSettings().setBuiltInZoomControls(false);
		webDetails.getSettings().setDefaultTextEncodingName("utf-8");
		webDetails.getSettings().setSupportMultipleWindows(true);
		webDetails.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webDetails.getSettings().setJavaScriptEnabled(true);
		webDetails.getSettings().setDefaultFontSize(14);
		webDetails.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webDetails.setWebChromeClient(wcc);
		webDetails.setWebViewClient(wvc);
	}
	
	/**
	 * onLoadResource is overridden with an empty body, and onPageFinished only defers to the
	 * default.
	 */
	WebViewClient wvc = new WebViewClient() {
		@Override
		public void onLoadResource(WebView view, String url) {
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	};
	
}
