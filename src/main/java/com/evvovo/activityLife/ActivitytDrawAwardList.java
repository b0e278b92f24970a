/*
 * Shows the prizes of one draw: a state badge, an auto-scrolling picture pager, an HTML
 * introduction and a prize list. afterViews sets up the adapters, the pager size and the WebView,
 * and picks the badge from the "state" extra. It then shows the progress view and requests the
 * data for "drawid". The success listener fills the WebView, the list and the pager from the first
 * returned item, and both listeners end in contentLayout. drawAwardList keeps the response for the
 * merchant-details click, while the winners row opens ActivityWinner with the same drawid.
 */
package com.evvovo.activityLife;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.evvovo.App;
import com.evvovo.adapter.DrawAwardListAdapter;
import com.evvovo.adapter.LifeHomePictureAdapter;
import com.evvovo.requestbean.BeanGetDrawAwardlist;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetDrawAwardlist;
import com.evvovo.swipeback.SwipeBackBaseActivity;
import com.evvovo.tools.DIOUtil;
import com.evvovo.view.AutoScrollViewPager;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_drawawardlist)
public class ActivitytDrawAwardList extends SwipeBackBaseActivity {

	@Extra("drawid")int drawid;
	@Extra("state")int state;

	@ViewById
	TextView stateBtn;
	@ViewById
	ListView listView;
	@ViewById
	TextView title;
	@ViewById
	AutoScrollViewPager pager;
	@ViewById
	FrameLayout ad_picture;
	@ViewById
	View winnerslistLayout;
	@ViewById
	TextView merchantdetails;
	@ViewById
	WebView webInstructions;
	@ViewById
	View state_Linear;
	@ViewById
	View view1;
	@ViewById
	LinearLayout winnersettingLayout;
	@ViewById
	View progressLayout;
	@ViewById
	View contentLayout;
	@ViewById
	View pictureLayout;
	
	DrawAwardListAdapter adapter;
	/**
	 * Stays null until a verified response arrives; merchantdetails falls back to MerchantID 0
	 * while it is null.
	 */
	ArrayList<GetDrawAwardlist> drawAwardList;
	DisplayImageOptions options;
	private LifeHomePictureAdapter pictureAdapter;
	
	@AfterViews
	void afterViews() {
		title.setText("奖品一览");
		
		options = DIOUtil.options(R.drawable.bg_main);
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.rotate);
		LinearInterpolator lin = new LinearInterpolator();
		anim.setInterpolator(lin);
		View view = findViewById(R.id.rotate);
		view.startAnimation(anim);

		progressLayout();
		
		adapter = new DrawAwardListAdapter();
		listView.setAdapter(adapter);
		 // The pager area gets the full screen width and 40% of it as height; for example, 1080 px
		 // wide gives 432 px tall, truncated by the int cast.
		 LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pictureLayout
                 .getLayoutParams();
         params.width = App.getScreenWidth();
         params.height = (int) (params.width * 0.4);
         pictureAdapter = new LifeHomePictureAdapter();
         pager.setAdapter(pictureAdapter);
         
         setWebView(webInstructions);
         state_Linear.setOnClickListener(new onClickStateListener());
		
		// State 1 hides the badge and its separator view1. State 0 shows the badge on the blue
		// background, and any other value shows it on the grey background.
		if(state == 1){
			state_Linear.setVisibility(View.GONE);
			view1.setVisibility(View.GONE);
		}else{
			state_Linear.setVisibility(View.VISIBLE);
			view1.setVisibility(View.VISIBLE);
			if(state == 0){
				stateBtn.setBackgroundResource(R.drawable.blue_blank);
				stateBtn.setText("即将开始");
			}else{
				stateBtn.setBackgroundResource(R.drawable.grey_blank);
				stateBtn.setText("已结束");
			}
		}
		
		getData();
	}
	
	void getData() {
		BeanGetDrawAwardlist getrawAwardlist = new BeanGetDrawAwardlist();
		getrawAwardlist.DrawId = drawid;
		App.getInstance().requestJsonData(getrawAwardlist, new luckListenerListener(), new errorListener());
	}
	
	/**
	 * Only the first item's detailimages is read. Each part becomes a FIT_XY ImageView loaded
	 * through the shared loader with the bg_main placeholder options.
	 */
	void setPicture(ArrayList<GetDrawAwardlist> detailimages) {
        // image URLs come as a comma-separated list
        String[] spStr = detailimages.get(0).detailimages.split(",");
        ArrayList<View> views = new ArrayList<View>();

        for (int i = 0; i < spStr.length; i++) {

            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            App.getInstance().loader.displayImage(spStr[i], imageView, options);
            views.add(imageView);
            
            // Called after every addition with the growing list, so the final call hands the
            // adapter all of the image views.
            pictureAdapter.notifyDataSetChanged(views);
        }
        // The interval and the delay passed to startAutoScroll are the same value, 2000.
        pager.setInterval(2000);
        pager.startAutoScroll(2000);
    }
	
	/**
	 * Wraps an HTML fragment in a full document whose style caps images at the view's width with
	 * auto height, so wide pictures shrink and keep their proportions. A null source is
	 * concatenated as the text "null".
	 */
	public String getSing_Column(String source) {
		String temp = "<html><head><style type=\"text/css\">" + "img{max-width:100%;height:auto;}"
				+ " </style></head><body>" + source + "</body></html>";
		return temp;
	}

	class luckListenerListener implements Response.Listener<BaseBean<GetDrawAwardlist>> {
		@Override
		public void onResponse(BaseBean<GetDrawAwardlist> response) {
			if (response.verification) {
				drawAwardList = response.data;
				
				// With no items, the picture frame is hidden and the WebView and list are left
				// unfilled.
				if(drawAwardList == null || drawAwardList.size() == 0){
	         		 ad_picture.setVisibility(View.GONE);
	         	 }else{
	         		// Loaded with a null base URL as UTF-8 HTML, so the introduction's links and
	         		// images resolve only if they are absolute.
	         		webInstructions.loadDataWithBaseURL(null, getSing_Column(response.data.get(0).introduce), "text/html","UTF-8", null);
	         		adapter.addData(response.data.get(0).AwardInfo);
	         		 ad_picture.setVisibility(View.VISIBLE);
	         		 // Inside this branch drawAwardList is already known to be non-null.
	         		 if(drawAwardList != null){
	         			setPicture(drawAwardList);
	         		}
	         	 }
			}
			// Runs after every response, verified or not, so the spinner never stays up once the
			// request completes.
			contentLayout();
		}
	}
	
	class errorListener implements Response.ErrorListener {
		@Override
		public void onErrorResponse(VolleyError error) {
			contentLayout();
		}
	}

	/**
	 * The winners row is hidden together with the content until loading ends.
	 */
	void progressLayout() {
		progressLayout.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.GONE);
		winnerslistLayout.setVisibility(View.GONE);
	}

	void contentLayout() {
		progressLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
		winnerslistLayout.setVisibility(View.VISIBLE);
	}
	
	// re-applies a wider line height to every paragraph while the page loads
	WebChromeClient wcc = new WebChromeClient() {
		String js = " var plist = document.getElementsByTagName(\"p\");"
				+ "for(var i=0;i<plist.length;i++){plist.item(i).style.line-height = \"200%\";}";

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			// The script runs in the current page through a javascript: URL on every progress
			// step, which needs the JavaScript setting enabled in setWebView.
			view.loadUrl("javascript:" + js);
		}
	};
	
	/**
	 * JavaScript must stay enabled for wcc's script to run. Zoom is supported with the built-in
	 * controls turned off, text defaults to size 14 in UTF-8, and caching follows
	 * WebSettings.LOAD_DEFAULT.
	 */
	private void setWebView(WebView webView) {
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.getSettings().setSupportMultipleWindows(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultFontSize(14);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.setWebChromeClient(wcc);
	}
	
	@Click void back(){
		finish();
	}
	
	/**
	 * Uses the IntentBuilder_ that AndroidAnnotations generates; the drawid extra is put on the
	 * builder's intent before it starts.
	 */
	@Click void winnerslistLayout(){
		ActivityWinner_.IntentBuilder_ builder = new ActivityWinner_.IntentBuilder_(ActivitytDrawAwardList.this);
		builder.get().putExtra("drawid", drawid);
		builder.start();
	}
	
	class onClickStateListener implements View.OnClickListener{

		@Override
		public void onClick(View arg0) {
			
		}
		
	}
	
	@Click void merchantdetails(){
		ActivitytDrawShopDetail_.IntentBuilder_ builder = new ActivitytDrawShopDetail_.IntentBuilder_(ActivitytDrawAwardList.this);
		// Takes the merchant ID of the first prize item through Integer.valueOf, or sends 0 when
		// no verified response has arrived yet.
		builder.get().putExtra("MerchantID", drawAwardList != null ? Integer.valueOf(drawAwardList.get(0).MerchantID).intValue() : 0);
		builder.start();
	}
	
	
}
