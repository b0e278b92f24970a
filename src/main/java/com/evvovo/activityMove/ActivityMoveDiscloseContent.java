/*
 * Shows the detail screen for one source record, chosen by the "sourid" extra. After the views are
 * bound, it configures the WebView, registers the JavaScript image bridge, and sends two
 * independent requests: one for the source details and one for its fellows list. The details
 * listener keeps the first record in mSourceBean, fills the title, comment count and time, and
 * loads the HTML body into the WebView. When a page finishes loading, an injected script makes
 * each image call back into the bridge, which opens a picture viewer. The comment and share
 * actions read mSourceBean, so they only carry content once the details response has arrived.
 */
package com.evvovo.activityMove;

import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.adapter.MoveFellowsAdapter;
import com.evvovo.network.GetData;
import com.evvovo.requestbean.BeanGetInteractDetails;
import com.evvovo.requestbean.BeanGetMemberInformation;
import com.evvovo.requestbean.BeanGetSourceDetails;
import com.evvovo.requestbean.BeanGetSourceFellows;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetMemberInformation;
import com.evvovo.responbean.GetSourceDetailsBean;
import com.evvovo.responbean.GetSourceFellowsBean;
import com.evvovo.swipeback.SwipeBackBaseActivity;
import com.evvovo.tools.ToastUtil;
import com.evvovo.widget.dialog.ShareDataDialog;
import com.evvovo.widget.dialog.ShareDialog;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 揭发-详情界面
 */

@EActivity(R.layout.activity_reporter_content)
public class ActivityMoveDiscloseContent extends SwipeBackBaseActivity {
	/**
	 * Source id from the launching intent, sent with both requests in getData.
	 */
	@Extra("sourid")
	int mSourid;
	
	@ViewById
	LinearLayout mReporter;
	@ViewById
	TextView name; // 姓名
	@ViewById
	TextView number;
	@ViewById
	TextView classes;
	@ViewById
	TextView state;
	@ViewById
	TextView title;
	@ViewById
	TextView time;
	@ViewById
	WebView details;
	@ViewById
	TextView comment;
	@ViewById
	ListView mListView;
	@ViewById
	TextView comments;
	@ViewById
	TextView share;

	MoveFellowsAdapter mAdapter;
	List<GetSourceFellowsBean> listSourceFellows = new ArrayList<GetSourceFellowsBean>();
	
	GetSourceDetailsBean mSourceBean;
	
	BeanGetInteractDetails mDetailsRequest;
	BeanGetMemberInformation mMemberRequest;
	
	
	/**
	 * The adapter is set and the bridge registered before getData, because the responses fill the
	 * adapter and the loaded page's scripts call "imagelistner".
	 */
	@AfterViews
	void afrerViews() {
		
		mAdapter = new MoveFellowsAdapter();
		mListView.setAdapter(mAdapter);
		setWebView(details);

		// 监听所有的图片
		 details.addJavascriptInterface(new openImages(), "imagelistner"); 
		
		getData();
	}
	
	/**
	 * Parses a member-information response and shows the first record's real name; it returns
	 * without changing anything when verification fails or the data list is null or empty.
	 */
	class memberListener implements Response.Listener<String>{

		@Override
		public void onResponse(String response) {
			BaseBean<GetMemberInformation> list = JSON
					.parseObject(
							response,
							new TypeReference<BaseBean<GetMemberInformation>>() {
							});
			if (!list.verification)
				return;
			if (list.data == null || list.data.size() <= 0)
				return;

			GetMemberInformation bean = list.data.get(0);
			name.setText("姓名:" + bean.realname);
			
		}
		
	}
	
	private void getData() {
		// 源详情
		BeanGetSourceDetails mRequest = new BeanGetSourceDetails();
		mRequest.sourceid = mSourid;
		// The two requests are not chained, so their listeners may run in either order.
		App.getInstance().requestData(this, this, GetData.GetSourceDetial,
				mRequest, new sourceDetailsListener(), null);
		
		BeanGetSourceFellows mFellowsRequest = new BeanGetSourceFellows();
		mFellowsRequest.sourceid = mSourid;
		App.getInstance().requestData(this, this, GetData.GetSourceFellows,
				mFellowsRequest, new sourceFollowsListener(), null);
	}

	@Click
	void back() {
		finish();
	}
	
	@Click
	void comment(){
		// Passes the current mSourceBean, which may still be null, to the comment screen under
		// request code 1.
		ActivityDiscloseComment_.IntentBuilder_ intentBuilder_ = new ActivityDiscloseComment_.IntentBuilder_(this);
		intentBuilder_.get().putExtra("mSourceBean",mSourceBean);
		intentBuilder_.startForResult(1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	String getSing_Column(String source) {
		// Wraps the HTML fragment in a full page whose style caps image width at 100% with auto
		// height, so wide images scale down to the WebView width.
		String sings = "<html><head><style type=\"text/css\">img{max-width:100%;height:auto;} </style></head><body>"
				+ source + "</body></html>";
		return sings;
	}

	// js通信接口
	public class openImages {
		/**
		 * Page JavaScript calls this with the clicked image's src and the srcs of all images. They
		 * are copied into an ArrayList so the list can travel as an intent extra to the picture
		 * viewer.
		 */
		@JavascriptInterface
		public void openImage(String img, String[] objImg) {
			ArrayList<String> array = new ArrayList<String>();
			for (int i = 0; i < objImg.length; i++) {
				String strImg = objImg[i];
				array.add(strImg);
			}

			ActivityMoveContentPicture_.IntentBuilder_ intentBuilder_ = new ActivityMoveContentPicture_.IntentBuilder_(
					ActivityMoveDiscloseContent.this);
			intentBuilder_.get().putExtra("pictureUrl", img);
			intentBuilder_.get().putExtra("objImgUrl", array);
			intentBuilder_.start();

		}
	}

	/**
	 * Collects image srcs in document order, so clicking the second of three images passes its own
	 * src plus the array of all three.
	 */
	private void addImageClickListner() {
		// 遍历所有的img节点并添加onclick函数，点击时调用本地接口传递图片url
		details.loadUrl("javascript:(function(){"
				+ "var objs = document.getElementsByTagName(\"img\"); "
				+ "var imgs = new Array() ;"
				+ "for(var i=0;i<objs.length;i++) "
				+ " {"
				+ "imgs.push(objs[i].src);    objs[i].onclick=function() "
				+ "     {"
				+ "          window.imagelistner.openImage(this.src,imgs);"
				+ "      }" + "  }" + "})()");
	}

	WebViewClient wvc = new WebViewClient() {
		@Override
		public void onLoadResource(WebView view, String url) {
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			// Runs after every page load, so the handlers are attached again whenever new content
			// is loaded.
			addImageClickListner();
		}

		// Navigation stays inside this WebView: the bridge is removed first so pages reached by
		// links cannot call openImage, then the URL loads here, and returning true tells the
		// WebView the app handled it.
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// 跳转到的页面不使用图片接口，接口只提供给正文
			view.removeJavascriptInterface("imagelistner");
			view.loadUrl(url);
			return true;
		}
	};

	WebChromeClient wcc = new WebChromeClient() {
		// Script meant to set each paragraph's line height to 200%.
		String js = " var plist = document.getElementsByTagName(\"p\");for(var i=0;i<plist.length;i++){plist.item(i).style.line-height = \"200%\";}";

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			// Injected on every progress update, so it can run several times during a single load.
			view.loadUrl("javascript:" + js);
		}
	};

	private void setWebView(WebView webView) {
		// 设置-允许缩放
		webView.getSettings().setSupportZoom(true);
		// 隐藏原生的缩放控件
		webView.getSettings().setBuiltInZoomControls(false);
		// 设置编码格式
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		// Lets page JavaScript open new windows without a user gesture; together with
		// multiple-window support, window requests go to the WebChromeClient.
		webView.getSettings().setSupportMultipleWindows(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setJavaScriptEnabled(true);
		// 默认缓存模式
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		// 设置WebChromeClient，用于侦听网页上的加载进度
		webView.setWebChromeClient(wcc);
		// 设置WebViewClient对象，用于处理各种通知事件
		webView.setWebViewClient(wvc);

	}
	
	/**
	 * 分享
	 */
	@Click
	void share(){
		if(mSourceBean == null){
			ToastUtil.showToast("分享失败");
			return;
		}
		// Uses the first element of the first image entry as the share image. With no images,
		// imgStr stays a new one-element array, so the share data gets null for the image.
		List<String[]> imgs = mSourceBean.getImageList(mSourceBean.details);
		String[] imgStr = new String[1];
		if (imgs.size() !=0) {
			imgStr = imgs.get(0);
		}
		ShareDialog dialog = new ShareDialog(this, ShareDataDialog.initShareData(this,mSourceBean.title,mSourceBean.details,imgStr[0],"http://a.app.qq.com/o/simple.jsp?pkgname=com.belranex.wxlh",null,"100"));
		// Guards against showing the same dialog twice.
		if(!dialog.isShowing()){
			dialog.show();
		}
	}

	
	class sourceFollowsListener implements Response.Listener<String>{

		@Override
		public void onResponse(String response) {
			BaseBean<GetSourceFellowsBean> list = JSON
					.parseObject(
							response,
							new TypeReference<BaseBean<GetSourceFellowsBean>>() {
							});
			if (!list.verification)
				return;
			// Skips only when verification fails; the received list replaces the field and is
			// handed to the adapter.
			listSourceFellows = list.data;
			
			mAdapter.addData(listSourceFellows);
		}
		
	}
	
	class sourceDetailsListener implements Response.Listener<String>{

		@Override
		public void onResponse(String response) {
			BaseBean<GetSourceDetailsBean> list = JSON
					.parseObject(
							response,
							new TypeReference<BaseBean<GetSourceDetailsBean>>() {
							});
			if (!list.verification)
				return;
			if (list.data == null || list.data.size() <= 0)
				return;
			// Only the first record is used; later records in data are ignored.
			mSourceBean = list.data.get(0);
			title.setText(mSourceBean.title);
			comments.setText(mSourceBean.plnum+"");		
			// A null base URL loads the wrapped HTML as standalone content; finishing this load
			// triggers onPageFinished, which adds the image click handlers.
			details.loadDataWithBaseURL(null,
					getSing_Column(mSourceBean.details), "text/html", "UTF-8",
					null);
			time.setText(mSourceBean.addtime);

		}
		
	}
	
}
