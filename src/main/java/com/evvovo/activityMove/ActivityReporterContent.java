/*
 * Shows one interaction item: its title, time, comment count and HTML body, with the body loaded
 * into a WebView. When mType is 1, a reporter panel is shown and two network requests fill in the
 * reporter number, school and name through their listeners. Once a page finishes loading, injected
 * JavaScript makes each image clickable; a click calls back into the openImages bridge, which
 * opens the picture activity with the tapped URL and the page's full image list. The comment
 * button opens a comment screen for a result, and the count it returns replaces the shown count.
 */
package com.evvovo.activityMove;

import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.network.GetData;
import com.evvovo.requestbean.BeanGetInteractDetails;
import com.evvovo.requestbean.BeanGetMemberInformation;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetInteractDetails;
import com.evvovo.responbean.GetInteractListBean;
import com.evvovo.responbean.GetMemberInformation;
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

@EActivity(R.layout.activity_reporter_content)
public class ActivityReporterContent extends SwipeBackBaseActivity {

	int mPageIndex = 1, mPageSize = 20;
	@Extra("mType")
	int mType; // 代表是否是从 小记者页面进入
	@ViewById
	TextView title, time, comments, share, comment, number, classes, name;
	@Extra("getInteractListBean")
	GetInteractListBean getInteractListBean;
	@ViewById
	WebView details;
	@ViewById
	LinearLayout mReporter;
	BeanGetMemberInformation mMemberRequest;
	BeanGetInteractDetails mDetailsRequest;

	@AfterViews
	void afrerViews() {
		// The request beans exist only on this path, so getReporterData must not be called unless
		// mType is 1. getInteractListBean is used below on every path, so the extra must always be
		// supplied.
		if (mType == 1) {
			mReporter.setVisibility(View.VISIBLE);
			mMemberRequest = new BeanGetMemberInformation();
			mDetailsRequest = new BeanGetInteractDetails();
			mDetailsRequest.sourceid = getInteractListBean.sourceid;
			mMemberRequest.userid = getInteractListBean.userid;
			getReporterData();
		}
		title.setText(getInteractListBean.title);
		time.setText(getInteractListBean.addtime);
		comments.setText(getInteractListBean.Commentcount + "");
		setWebView(details);
		// The name "imagelistner" must match window.imagelistner in the script injected by
		// addImageClickListner.
		details.addJavascriptInterface(new openImages(), "imagelistner");
		details.loadDataWithBaseURL(null,
				getSing_Column(getInteractListBean.details), "text/html", "UTF-8",
				null);
	}

	/**
	 * Wraps the body fragment in a full page whose style caps image width at the view width and
	 * keeps the aspect ratio.
	 */
	String getSing_Column(String source) {
		return "<html><head><style type=\"text/css\">img{max-width:100%;height:auto;} </style></head><body>"
				+ source + "</body></html>";
	}

	/**
	 * The two requests are independent and may answer in either order; each listener writes only
	 * its own TextViews.
	 */
	public void getReporterData() {
		App.getInstance().requestData(this, this, GetData.GetMemberInformation,
				mMemberRequest, new memberListener(), null);
		App.getInstance().requestData(this, this, GetData.GetInteractDetails,
				mDetailsRequest, new detailsListener(), null);
	}

	@Click
	void back() {
		finish();
	}

	@Click
	void comment() {
		ActivityMoveComment_.IntentBuilder_ mIntentBuilder = ActivityMoveComment_
				.intent(this);
		mIntentBuilder.get().putExtra("getInteractListBean", getInteractListBean);
		// onActivityResult ignores requestCode and resultCode, so any returned Intent with data
		// updates the count from its "commentNum" extra.
		mIntentBuilder.startForResult(1);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null)
			comments.setText(data.getStringExtra("commentNum"));
	}

	@Click
	void share() {
		if (getInteractListBean == null) {
			ToastUtil.showToast("分享失败");
			return;
		}
		List<String[]> imgs = getInteractListBean
				.getImageList(getInteractListBean.details);
		// Defaults to a one-element array, so imgStr[0] is null when the body has no images;
		// otherwise element 0 of the first entry is used as the share image.
		String imgStr[] = new String[1];
		if (imgs.size() != 0) {
			imgStr = imgs.get(0);
		}
		ShareDialog mShareDialog = new ShareDialog(this,
				ShareDataDialog.initShareData(this, getInteractListBean.title,
						getInteractListBean.details, imgStr[0],
						"http://a.app.qq.com/o/simple.jsp?pkgname=com.belranex.wxlh",
						null, "100"));
		if (!mShareDialog.isShowing()) {
			mShareDialog.show();
		}
	}

	/**
	 * Called from onPageFinished, so it also runs on pages reached by links, where the bridge has
	 * already been removed.
	 */
	private void addImageClickListner() {
		// 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
		details
				.loadUrl("javascript:(function(){"
						+ "var objs = document.getElementsByTagName(\"img\"); "
						+ "var imgs = new Array() ;"
						+ "for(var i=0;i<objs.length;i++)  " + "{"
						+ "imgs.push(objs[i].src); " + "   objs[i].onclick=function()  "
						+ "    {  " + "        window.imagelistner.openImage(this.src,imgs); "
						+ "    }  " + "}" + "})()");
	}

	/**
	 * Sets a 200% line height on every <p> element; it is injected on each progress callback.
	 */
	String js = " var plist = document.getElementsByTagName(\"p\");"
			+ "for(var i=0;i<plist.length;i++){" + "plist.item(i).style.lineHeight = \"200%\";}";

	WebViewClient wvc = new WebViewClient() {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// 跳转到的页面不使用图片接口，接口只提供给正文
			view.removeJavascriptInterface("imagelistner");
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			addImageClickListner();
		}

		@Override
		public void onLoadResource(WebView view, String url) {
		}
	};

	WebChromeClient wcc = new WebChromeClient() {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);

			// Runs on every progress change, so the script can execute several times, including
			// before the page has fully loaded.
			view.loadUrl("javascript:" + js);

		}
	};
	public class openImages {
		@JavascriptInterface
		public void openImage(String img, String[] objImg) {
			// Copies the JavaScript array into an ArrayList so it can be put into the Intent as an
			// extra.
			ArrayList<String> array = new ArrayList<String>();
			for (int i = 0; i < objImg.length; i++) {
				String strImg = objImg[i];
				array.add(strImg);
			}
			ActivityMoveContentPicture_.IntentBuilder_ mIntentBuilder = ActivityMoveContentPicture_
					.intent(ActivityReporterContent.this);
			mIntentBuilder.get().putExtra("pictureUrl", img);
			mIntentBuilder.get().putExtra("objImgUrl", array);
			mIntentBuilder.start();
		}
	}
	private void setWebView(WebView webView) {

		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.getSettings().setSupportMultipleWindows(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		// JavaScript must stay enabled for the line-height script, the image click script and the
		// bridge to work.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.setWebChromeClient(wcc);
		
		webView.setWebViewClient(wvc);
		

	}

	class detailsListener implements Response.Listener<String> {

		@Override
		public void onResponse(String response) {
			// 小记者详情
			BaseBean<GetInteractDetails> list = JSON.parseObject(response,
					new TypeReference<BaseBean<GetInteractDetails>>() {
					});
			// Only a verified response with at least one entry updates the view, and only its
			// first entry is used.
			if (list.verification) {
				if (list.data != null && list.data.size() > 0) {
					GetInteractDetails bean = list.data.get(0);
					number.setText("小记者编号:" + bean.reporternum);
					classes.setText("学校:" + bean.reporterschool);
				}
			}
		}

	}

	class memberListener implements Response.Listener<String> {

		@Override
		public void onResponse(String response) {
			// 会员信息
			BaseBean<GetMemberInformation> list = JSON.parseObject(response,
					new TypeReference<BaseBean<GetMemberInformation>>() {
					});
			// Same rule as the details listener: the name is set only when the response is
			// verified and data is non-empty.
			if (list.verification) {
				if (list.data != null && list.data.size() > 0) {
					GetMemberInformation bean = list.data.get(0);
					name.setText("姓名:" + bean.realname);
				}
			}
		}

	}
}
