/*
 * Shows a vote detail screen and lets its embedded web page upload images. afterViews shows a
 * spinner, loads any cached detail list, and requests fresh detail for voteid. newsListener caches
 * the reply and passes it to contentLayout, which fills the title and date, loads the signed
 * survey URL into webSurvey and wraps the institute HTML into web. The page calls
 * uploadimg.uRequest to open a picture chooser, and onActivityResult uploads the chosen file.
 * pictureAddListener then hands the stored path back to the page through callBackJS, keyed by the
 * shared aid field. onResume reloads a page parked in Goanywhere.loginurl once the user has logged
 * in.
 */
package com.evvovo.activityLife;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.evvovo.App;
import com.evvovo.activityNews.ActivityNewsComment_;
import com.evvovo.activityShop.Goanywhere;
import com.evvovo.network.Algorithm;
import com.evvovo.network.GetData;
import com.evvovo.requestbean.BeanGetVoteDetial2;
import com.evvovo.requestbean.BeanSetPictureAdd;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetVoteDetialBean2;
import com.evvovo.responbean.GetVoteListBean;
import com.evvovo.responbean.SetPictureAddBean;
import com.evvovo.swipeback.SwipeBackBaseActivity;
import com.evvovo.tools.CDUtil;
import com.evvovo.tools.DIOUtil;
import com.evvovo.tools.ToastUtil;
import com.evvovo.tools.Uri2Path;
import com.evvovo.view.AutoScrollViewPager;
import com.evvovo.dialog.ChoicePictureDialog;
import com.evvovo.widget.dialog.DialogDiscuss;
import com.evvovo.widget.dialog.ShareDataDialog;
import com.evvovo.widget.dialog.ShareDialog;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_vote_content)
public class ActivityVoteContent2 extends SwipeBackBaseActivity {
	
	@ViewById
	WebView webSurvey;
	@ViewById
	WebView web;
	@ViewById
	TextView comment;
	@ViewById
	TextView talk;
	@ViewById
	TextView other;
	@ViewById
	TextView comments;
	
	@ViewById
	View progressLayout;
	@ViewById
	View contentLayout;
	@ViewById
	View pinglunLayout;

	@ViewById
	AutoScrollViewPager adPager;
	@ViewById
	FrameLayout adLayout;
	@ViewById
	TextView back;
	@ViewById
	TextView titles;
	@ViewById
	TextView state;
	@Extra("GetSurveyListBean")
	GetVoteListBean getSurveyListBean;
	/**
	 * Sent as themeid in getData and passed to DialogDiscuss, so both the detail request and the
	 * discussion refer to the same vote theme.
	 */
	@Extra("voteid")
	int voteid;
	
	// id of the element the web page asked to upload an image for
	String aid;
	
	//获取查询详情
	List<GetVoteDetialBean2> detialBeans;

	DisplayImageOptions options;
	DisplayImageOptions optionsAd;

	
	@AfterViews
	void afterViews() {
		other.setBackgroundResource(R.drawable.btn_share);
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.rotate);
		LinearInterpolator lin = new LinearInterpolator();
		anim.setInterpolator(lin);
		findViewById(R.id.rotate).startAnimation(anim);
		
		optionsAd = DIOUtil.options(R.drawable.bg_content);
		progressLayout();
		
		// Loading the cached copy first lets sharing work before the network reply arrives; the
		// cast expects the cached object to be an ArrayList.
		detialBeans = (ArrayList<GetVoteDetialBean2>) CDUtil.readObject(GetData.GetSurveydetial);
		
		getData();
	}
	
	@Click
	void talk() {
		new DialogDiscuss(this, voteid, null, "").show();
	}
	
	void getData() {
		BeanGetVoteDetial2 detial = new BeanGetVoteDetial2();
		detial.themeid = voteid;
		// Guests are sent with userid 0; the reply goes to newsListener and a failure goes to
		// newsError.
		detial.userid = App.getInstance().isLogin() ? App.getInstance().getUser_2().userid : 0;
		App.getInstance().requestJsonData(detial, new newsListener(), new newsError());
	}
	
	/**
	 * This is the loading state. The comment bar hidden here is not made visible again anywhere in
	 * this class.
	 */
	void progressLayout() {
		progressLayout.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.GONE);
		other.setVisibility(View.GONE);
		pinglunLayout.setVisibility(View.GONE);
	}
	
	/**
	 * A null list leaves the loading state in place. The list is expected to hold at least one
	 * element, and only element 0 is read.
	 */
	void contentLayout(List<GetVoteDetialBean2> data) {
		if (data != null) {
			progressLayout.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
			other.setVisibility(View.VISIBLE);
			titles.setText(data.get(0).themename);
			state.setText(data.get(0).themedate);
			
			if (!TextUtils.isEmpty(data.get(0).url)) {
				webSurvey.setVisibility(View.VISIBLE);
				setWebView(webSurvey);
				
				// Exposes two bridges to the survey page: uploadimg for image picking, and
				// jsInterfaceGo, which is handled by Goanywhere.
				webSurvey.addJavascriptInterface(new upload(), "uploadimg");
				webSurvey.addJavascriptInterface(new Goanywhere(this, webSurvey), "jsInterfaceGo");

				try {
					String Sign = "";
					// Logged-in users are signed with their user id and guests with "-10000".
					if (App.getInstance().isLogin()) {
						Sign = Algorithm.DesEncrypt(App.getInstance().getUser_2().userid,
								"YOUR_DES_KEY");
					}else {
						Sign = Algorithm.DesEncrypt("-10000",
								"YOUR_DES_KEY");
					}
					// The sign goes in as a uid parameter, joined with & when a query already
					// exists. For example, "h/s?a=1" becomes "h/s?a=1&uid=<sign>" and "h/s"
					// becomes "h/s?uid=<sign>".
					url = data.get(0).url + (data.get(0).url.contains("?") ? ("&uid=" + Sign) : ("?uid=" + Sign));
				} catch (Exception e) {
				}
				
				webSurvey.loadUrl(url);
			}else {
				webSurvey.setVisibility(View.GONE);
			}
			
			if (!TextUtils.isEmpty(data.get(0).institute)) {
				web.setVisibility(View.VISIBLE);
				setWebView(web);
				// getSing_Column wraps the fragment so that images fit the view width; the base
				// URL is null.
				web.loadDataWithBaseURL(null, getSing_Column(data.get(0).institute), "text/html", "UTF-8", null);
			} else {
				web.setVisibility(View.GONE);
			}

		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String path = null;
		// Request 1 reads the file held in ChoicePictureDialog.mCurrentFile, and request 2 takes
		// the Uri returned in the result intent. Any other code, or a cancelled result, leaves
		// path null, and nothing is uploaded.
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				Uri fileUri = Uri.fromFile(ChoicePictureDialog.mCurrentFile);
				path = Uri2Path.getPath(this, fileUri);
			}
			break;
		case 2:
			if (resultCode == RESULT_OK && data != null) {
				path = Uri2Path.getPath(this, data.getData());
			}
			break;
		default:
			break;
		}
		if (!TextUtils.isEmpty(path)) {
			BeanSetPictureAdd pictureAdd = new BeanSetPictureAdd();
			// The file name is the text after the last slash, so "/sdcard/DCIM/a.jpg" gives
			// "a.jpg".
			pictureAdd.picturename = path.substring(path.lastIndexOf("/") + 1, path.length());
			pictureAdd.img = path;
			ProgressDialog dialog = new ProgressDialog(this);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setTitle("正在上传...");
			dialog.show();
			// When the upload completes, pictureAddListener closes this dialog and reports the
			// result to the page.
			App.getInstance().setUserPhoto(dialog, this,
					GetData.requestUrl(GetData.SetPictureAdd, pictureAdd), path, new pictureAddListener(dialog));
		}
	}
	
	@Click
	void back() {
		// Back steps through the survey page's history before leaving the screen.
		if (webSurvey.canGoBack()) {
			webSurvey.goBack();
		} else {
			finish();
		}
	}
	
	/**
	 * The signed survey URL; its host decides which links stay inside webSurvey.
	 */
	String url;

	/**
	 * Callable from page script; the chosen picture comes back through onActivityResult.
	 */
	private class upload {
		@JavascriptInterface
		public void uRequest(String id) {
			aid = id;
			// Called on the WebView's bridge thread; the dialog is shown on the UI thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					new ChoicePictureDialog(ActivityVoteContent2.this).show();
				}
			});
		}
	}
	
	WebChromeClient wcc = new WebChromeClient() {
		// Sets the line height to 200% on every paragraph. It is re-run on each progress change so
		// that paragraphs added later are styled too.
		String js = " var plist = document.getElementsByTagName(\"p\");" + "for(var i=0;i<plist.length;i++){"
				+ "plist.item(i).style.lineHeight = \"200%\";" + "}";
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			view.loadUrl("javascript:" + js);
		};
	};

	private void setWebView(WebView webView) {

		// Zoom gestures stay on while the on-screen controls are hidden. JavaScript is enabled for
		// the bridges and for the line-height script.
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(false);// 是否缩放

		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.getSettings().setSupportMultipleWindows(true);

		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setJavaScriptEnabled(true);

		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

		webView.setWebChromeClient(wcc);

		webView.setWebViewClient(wvc);

	}

	WebViewClient wvc = new WebViewClient() {

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url.startsWith("tel:")) {
				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
				return true;
			}
			// the survey page keeps its native bridges to its own site; other sites open outside
			if (view == webSurvey && !TextUtils.equals(Uri.parse(ActivityVoteContent2.this.url).getHost(), Uri.parse(url).getHost())) {
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (ActivityNotFoundException e) {
				}
				return true;
			}
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onLoadResource(WebView view, String url) {
		}
	};

	public String getSing_Column(String source) {
		// max-width 100% with height auto scales wide images down to the view width and keeps
		// their aspect ratio.
		String before = "<html><head><style type=\"text/css\">img{max-width:100%;height:auto;} </style></head><body>";
		String after = "</body></html>";
		return before + source + after;
	}

	class newsListener implements Response.Listener<BaseBean<GetVoteDetialBean2>> {

		@Override
		public void onResponse(BaseBean<GetVoteDetialBean2> response) {
			// An unverified reply leaves the spinner showing, and the cache and field stay
			// unchanged.
			if (response.verification) {
				CDUtil.saveObject(response.data, GetData.GetSurveydetial);
				detialBeans = response.data;
				contentLayout(response.data);
			}
		}
	}

	class newsError implements Response.ErrorListener {
		@Override
		public void onErrorResponse(VolleyError error) {
			// On failure the spinner is hidden, but the content stays hidden as well.
			progressLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		// Asks App to cancel the requests tied to this activity before teardown.
		App.getInstance().requestCancle(this);
		super.onDestroy();
	}
	
	@Click({ R.id.comment, R.id.comments })
	void comment() {
		// Opens the comment screen without extras.
		ActivityNewsComment_.IntentBuilder_ intentBuilder_ = new ActivityNewsComment_.IntentBuilder_(this);
		intentBuilder_.start();
	}
	
	@Click
	void other() {
		// This is null only when neither the cache nor a response supplied data. The first
		// element's name serves as both title and text, and its unsigned url is the shared link.
		if (detialBeans == null) {
			ToastUtil.showToast("分享失败");
		} else {
			ShareDialog dialog = new ShareDialog(this, ShareDataDialog.initShareData(this, detialBeans.get(0).themename, detialBeans.get(0).themename,
					null, detialBeans.get(0).url, null, "100"));
			if (!dialog.isShowing()) {
				dialog.show();
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (App.getInstance().isLogin()) {
			// Goanywhere keeps this URL static, so it survives the trip to the login screen.
			String loginurl = Goanywhere.loginurl;

			// reload the page that required login, now signed with the user id
			if (loginurl != null) {
				String Sign;
				try {
					Sign = Algorithm.DesEncrypt(App.getInstance().getUser_2().userid,
							"YOUR_DES_KEY");

					if (Goanywhere.loginurl.contains("?")) {
						Goanywhere.loginurl += new StringBuilder().append("&uid=").append(Sign);
					} else {
						Goanywhere.loginurl += new StringBuilder().append("?uid=").append(Sign);
					}
					
					webSurvey.loadUrl(Goanywhere.loginurl);
					// Clearing the URL makes the reload happen once. If encryption throws, the URL
					// stays set and is retried on the next resume.
					Goanywhere.loginurl = null;
				} catch (Exception e) {
				}
			}
		}
	}
	
	
	class pictureAddListener implements Response.Listener<String> {
		
		/**
		 * The progress dialog opened in onActivityResult, closed as soon as the reply arrives.
		 */
		ProgressDialog dialog;
		
		public pictureAddListener(ProgressDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void onResponse(String response) {
			
			App.getInstance().Log.d(response);
			
			dialog.cancel();
			BaseBean<SetPictureAddBean> baseBean = JSON.parseObject(response,
					new TypeReference<BaseBean<SetPictureAddBean>>() {
					});
			if (baseBean.verification) {
				// A state of 1 marks success. The page then receives, for example,
				// callBackJS({id:"img1",url:"<spath>"}), where the id comes from aid.
				if (baseBean.data.get(0).state == 1) {
					ToastUtil.showToast("上传成功");
					webSurvey.loadUrl("javascript:callBackJS({" +
							"id:\"" + aid + "\",url:\"" + baseBean.data.get(0).spath + "\"})");
				} else {
					ToastUtil.showToast("上传失败");
				}
			} else {
				ToastUtil.showToast("上传失败");
			}
		}

	}
}
