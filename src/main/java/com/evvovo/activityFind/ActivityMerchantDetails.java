/*
 * Shows one merchant's detail screen: a list whose header holds the photo, rating and contact
 * fields, whose rows are the merchant's group-buy items, and whose footer holds a web description,
 * the latest reply and a short goods list. After the views are built, getData sends four
 * independent requests, and each listener fills only its own section, so they may answer in any
 * order. The detail response also stores dataAll and pics. Share, map, call and collection actions
 * depend on those fields and do nothing, or show a toast, until the response has arrived.
 */
package com.evvovo.activityFind;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.bidaround.ytcore.YtCore;
import cn.bidaround.ytcore.data.ShareData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvovo.App;
import com.evvovo.activityUser.ActivityLogin_;
import com.evvovo.adapter.GoodsAdapter;
import com.evvovo.adapter.MerchantForTuanListAdapter;
import com.evvovo.adapter.MerchantReplyAdapter;
import com.evvovo.adapter.MerchantUserRecommendAdapter;
import com.evvovo.network.GetData;
import com.evvovo.requestbean.BeanGetGoodsList;
import com.evvovo.requestbean.BeanGetMerchantDetial;
import com.evvovo.requestbean.BeanGetMerchantTuanList;
import com.evvovo.requestbean.BeanGetMerchantreplyList;
import com.evvovo.requestbean.BeanSetMemberCollection;
import com.evvovo.responbean.BaseBean;
import com.evvovo.requestbean.BeanUpdateMemberCollection;
import com.evvovo.responbean.GetGoodsListRsp;
import com.evvovo.responbean.GetMerchantDetialBean;
import com.evvovo.responbean.GetMerchantRecommendListBean;
import com.evvovo.responbean.GetMerchantTuanListBean;
import com.evvovo.responbean.GetMerchantreplyListBean;
import com.evvovo.responbean.SmsSendcodeBean;
import com.evvovo.tools.ActivityManger;
import com.evvovo.tools.DisplayUtil;
import com.evvovo.view.NoScrollListView;
import com.evvovo.widget.dialog.ShareDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_merchant_details)
public class ActivityMerchantDetails extends Activity implements
		View.OnClickListener {
	/**
	 * Keys every request in getData, both collection calls, and the extras passed to the tuan list
	 * and reply list screens.
	 */
	@Extra("merchantid")
	int merchantid;
	@ViewById
	ListView listView;
	TextView name, tag, address, worktime, tel, moreGoodsDetails, moreReply,
			moreRecommend, img_num;
	ImageView img;
	MerchantForTuanListAdapter adapter;
	LinearLayout tuanLayout, replyLayout, userrecommendLayout, moreLayout;
	MerchantReplyAdapter replyAdapter;
	MerchantUserRecommendAdapter userRecommendAdapter;
	GoodsAdapter otherLookAdapter;
	TextView replyTv;
	NoScrollListView replyList, userrecommendList;
	DisplayImageOptions options;
	ImageLoader imageLoader;
	/**
	 * Stays null until merchantDetailsListener succeeds; share, onClick, tel and SetCollect check
	 * it before reading dataAll.data.
	 */
	GetMerchantDetialBean dataAll;// 全部数据
	/**
	 * Picture URLs split from the comma-separated pics string; handed to the image review screen
	 * when the header photo is tapped.
	 */
	String[] pics;
	/**
	 * Not read here except to forward it to the tuan list screen.
	 */
	@Extra("coulmntype")
	int coulmntype;
	RatingBar ratingBar;
	/**
	 * Runs after injection, so listView exists; header and footer are attached before setAdapter,
	 * and the requests go out last because their listeners write into header and footer widgets.
	 */
	@AfterViews
	void afterViews() {
		// The same placeholder covers loading, an empty URL and a failed load; RGB_565 uses two
		// bytes per pixel instead of four.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.moren_icon)
				.showImageForEmptyUri(R.drawable.moren_icon)
				.showImageOnFail(R.drawable.moren_icon).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		imageLoader = ImageLoader.getInstance();

		adapter = new MerchantForTuanListAdapter();
		listView.addHeaderView(initHeadView());
		listView.addFooterView(initFootView());
		listView.setAdapter(adapter);

		getData(1);

		ActivityManger.addActivity(this);
	}

	@SuppressLint("SetJavaScriptEnabled")
	View initFootView() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.layout_merchant_details_footview, null);

		replyLayout = (LinearLayout) view.findViewById(R.id.replyLayout);
		replyTv = (TextView) view.findViewById(R.id.replyTv);
		replyList = (NoScrollListView) view.findViewById(R.id.replyList);
		replyList.setDividerHeight(DisplayUtil.dp2px(this, 1));
		replyList.setDivider(new ColorDrawable(R.color.line));
		replyAdapter = new MerchantReplyAdapter();
		replyList.setAdapter(replyAdapter);

		userrecommendLayout = (LinearLayout) view
				.findViewById(R.id.userrecommendLayout);
		userrecommendList = (NoScrollListView) view
				.findViewById(R.id.userrecommendList);
		userrecommendList.setDividerHeight(DisplayUtil.dp2px(this, 1));
		userrecommendList.setDivider(new ColorDrawable(R.color.line));
		// The footer's recommend list is backed by GoodsAdapter and filled by
		// otherLookListListener.
		otherLookAdapter = new GoodsAdapter();
		userrecommendList.setAdapter(otherLookAdapter);

		moreLayout = (LinearLayout) view.findViewById(R.id.moreLayout);
		moreGoodsDetails = (TextView) view.findViewById(R.id.moreGoodsDetails);
		moreGoodsDetails.setOnClickListener(this);
		moreReply = (TextView) view.findViewById(R.id.moreReply);
		moreReply.setOnClickListener(this);
		moreRecommend = (TextView) view.findViewById(R.id.moreRecommend);
		moreRecommend.setOnClickListener(this);

		// Kept in a field because merchantDetailsListener later loads the merchant description
		// into it.
		web = (WebView) view.findViewById(R.id.webView);
		setWebView(web);

		return view;
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void setWebView(WebView webView) {
		webView.getSettings().setDefaultFontSize(16);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.getSettings().setSupportMultipleWindows(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// JavaScript must be on for the script that wcc injects on progress updates.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultFontSize(16);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.setWebChromeClient(wcc);
		webView.setWebViewClient(wvc);
	}

	WebView web;
	/**
	 * Runs the js snippet on every progress update, not once, so paragraphs that appear while the
	 * page loads are also looped over.
	 */
	WebChromeClient wcc = new WebChromeClient() {
		String js = " var plist = document.getElementsByTagName(\"p\");"
				+ "for(var i=0;i<plist.length;i++){plist.item(i).style.line-height = \"200%\";}";

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			view.loadUrl("javascript:" + js);
		}

	};

	/**
	 * Phone links leave the WebView as a CALL intent; every other URL is loaded into the same
	 * WebView. Returning true in both cases tells WebView the app has handled the URL.
	 */
	WebViewClient wvc = new WebViewClient() {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url.startsWith("tel:")) {
				// ACTION_CALL dials directly and needs the CALL_PHONE permission; without it
				// startActivity throws SecurityException.
				startActivity(new Intent("android.intent.action.CALL",
						Uri.parse(url)));
				return true;
			}
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public void onLoadResource(WebView view, String url) {

		}
	};

	/**
	 * Also sizes the photo from the screen width.
	 */
	View initHeadView() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.layout_merchant_details_headview, null);
		ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
		img = (ImageView) view.findViewById(R.id.img);
		img.setOnClickListener(this);
		img_num = (TextView) view.findViewById(R.id.img_num);
		img_num.setVisibility(View.VISIBLE);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) img
				.getLayoutParams();
		// Three photos fit in the width after a 30dp margin: on a 1080px screen, if 30dp is 90px,
		// the width is (1080 - 90) / 3 = 330 and the height is 330 * 0.6 = 198.
		params.width = (App.getScreenWidth() - DisplayUtil.dp2px(this, 30)) / 3;
		params.height = (int) (params.width * 0.6);

		name = (TextView) view.findViewById(R.id.name);
		tag = (TextView) view.findViewById(R.id.tag);
		address = (TextView) view.findViewById(R.id.address);
		worktime = (TextView) view.findViewById(R.id.worktime);
		address.setOnClickListener(this);
		tel = (TextView) view.findViewById(R.id.tel);
		tel.setOnClickListener(this);

		tuanLayout = (LinearLayout) view.findViewById(R.id.tuanLayout);
		return view;
	}

	/**
	 * The four requests are independent. The detail and reply requests pass no error listener, and
	 * the other two use errorListener, which ignores failures.
	 */
	void getData(int pageIndex) {
		BeanGetMerchantDetial getMerchantDetialbean = new BeanGetMerchantDetial();
		getMerchantDetialbean.merchantid = merchantid;
		if (App.getInstance().isLogin())
			getMerchantDetialbean.userid = App.getInstance().getUser_2().userid;
		App.getInstance().requestData(this,this,GetData.GetMerchantDetial,
				getMerchantDetialbean, new merchantDetailsListener(), null);

		BeanGetMerchantTuanList getMerchantTuanListbean = new BeanGetMerchantTuanList();
		getMerchantTuanListbean.merchantid = merchantid;
		// Requests up to two group-buy items; tuanListListener also caps the list at two.
		getMerchantTuanListbean.topnum = 2;
		App.getInstance().requestData(this,this,GetData.getMerchantTuanList,
				getMerchantTuanListbean, new tuanListListener(), new errorListener());

		BeanGetMerchantreplyList getMerchantreplyListbean = new BeanGetMerchantreplyList();
		getMerchantreplyListbean.merchantid = merchantid;
		// A single reply is shown here; the total count comes from baseBean.total, and the full
		// list opens from moreReply.
		getMerchantreplyListbean.pagesize = 1;
		App.getInstance().requestData(this,this,GetData.GetMerchantreplyList,
				getMerchantreplyListbean, new merchantReplyListener(), null);

		BeanGetGoodsList beanGetGoodsList2 = new BeanGetGoodsList();
		beanGetGoodsList2.lat = (App.getInstance().lat);
		beanGetGoodsList2.lng = (App.getInstance().lng);
		// First page of two goods around the stored lat/lng, with place fixed at 5.
		beanGetGoodsList2.place = (5);
		beanGetGoodsList2.pageSize = (2);
		beanGetGoodsList2.pageIndex = (1);
		App.getInstance().requestData(this,this,GetData.GetGoodsList,
				beanGetGoodsList2, new otherLookListListener(),
				new errorListener());
	}

	/**
	 * Wraps an HTML fragment in a full page whose CSS scales images to the view width. The source
	 * is inserted as is, and callers must pass a non-null string, since null would be appended as
	 * the text "null".
	 */
	String getSing_Column(String source) {
		StringBuffer buf = new StringBuffer();
		buf.append("<html>");
		buf.append("<head>");
		buf.append("<style type=\"text/css\">img{max-width:100%;height:auto;}</style></head>");
		buf.append("<body>");
		buf.append(source);
		buf.append("</body>");
		buf.append("</html>");

		return buf.toString();
	}

	/**
	 * When verification is false the section is left unchanged. Example: five items returned gives
	 * two rows; zero items hides both tuanLayout and moreLayout.
	 */
	class tuanListListener implements Response.Listener<String> {

		@Override
		public void onResponse(String response) {
			BaseBean<GetMerchantTuanListBean> baseBean = JSON.parseObject(
					response,
					new TypeReference<BaseBean<GetMerchantTuanListBean>>() {
					});

			if (baseBean.verification) {
				tuanLayout
						.setVisibility(baseBean.data.size() == 0 ? View.GONE
								: View.VISIBLE);
				moreLayout.setVisibility(baseBean.data.size() == 0 ? View.GONE
						: View.VISIBLE);
				List<GetMerchantTuanListBean> list = new ArrayList<GetMerchantTuanListBean>();
				for (int i = 0; i < (baseBean.data.size() > 2 ? 2
						: baseBean.data.size()); ++i) {
					list.add(baseBean.data.get(i));
				}
				adapter.addData(list);
			}
		}
	}

	/**
	 * Only the first element of data is used. Example: pics "a.jpg,b.jpg" gives pic of length 2,
	 * loads a.jpg and sets img_num to "2"; an empty or null pics gives an empty array, an empty
	 * URL (so the placeholder shows) and "0".
	 */
	class merchantDetailsListener implements Response.Listener<String> {

		@Override
		public void onResponse(String response) {
			BaseBean<GetMerchantDetialBean> baseBean = JSON.parseObject(
					response,
					new TypeReference<BaseBean<GetMerchantDetialBean>>() {
					});
			if (baseBean.verification) {
				if (baseBean.data == null || baseBean.data.size() == 0)
					return;
				GetMerchantDetialBean.data data1 = baseBean.data.get(0).data;
				dataAll = baseBean.data.get(0);
				data1.pic = (data1.pics == null || data1.pics.equals("")) ? new String[] {}
						: data1.pics.split(",");
				pics = data1.pic;
				ratingBar.setRating(data1.starlevel);
				imageLoader.displayImage(
						(data1.pic != null && data1.pic.length > 0) ? data1.pic[0]
								: "", img, options);
				img_num.setText(data1.pic.length + "");
				name.setText(data1.name);
				tag.setText(data1.address);
				address.setText(data1.address);
				worktime.setText(data1.worktime);
				tel.setText(data1.tel);
				// Starts the collect toggle from the server's state, so collect() later picks add
				// or remove correctly.
				collect.setChecked(dataAll.iscollection == 1);
				// A null base URL and a null description fall back to an empty body, so the page
				// still loads.
				web.loadDataWithBaseURL(null, getSing_Column(data1.bewrite==null?"":data1.bewrite), "text/html", "UTF-8", null);
			}
		}
	}

	/**
	 * Failures are ignored; affected sections keep whatever visibility the inflated layout gave
	 * them.
	 */
	class errorListener implements Response.ErrorListener {

		@Override
		public void onErrorResponse(VolleyError error) {
		}
	}

	/**
	 * An empty list hides the reply section. Otherwise the header text shows the server's total,
	 * which can exceed the one reply requested.
	 */
	class merchantReplyListener implements Response.Listener<String> {

		@Override
		public void onResponse(String response) {
			BaseBean<GetMerchantreplyListBean> baseBean = JSON.parseObject(
					response,
					new TypeReference<BaseBean<GetMerchantreplyListBean>>() {
					});
			if (baseBean.verification) {
				if (baseBean.data.size() == 0) {
					replyLayout.setVisibility(View.GONE);
					return;
				}
				replyLayout.setVisibility(View.VISIBLE);
				replyTv.setText(baseBean.total + "人已评论");
				replyAdapter.addData(baseBean.data);
			}
		}
	}

	/**
	 * Shows userrecommendLayout and appends to userRecommendAdapter when data is non-empty, and
	 * hides the layout otherwise.
	 */
	class merchantRecommendListener implements Response.Listener<String> {

		@Override
		public void onResponse(String response) {
			BaseBean<GetMerchantRecommendListBean> baseBean = JSON.parseObject(
					response,
					new TypeReference<BaseBean<GetMerchantRecommendListBean>>() {
					});
			if (baseBean.verification) {
				if (baseBean.data.size() != 0) {
					userrecommendLayout.setVisibility(View.VISIBLE);
					userRecommendAdapter.addData(baseBean.data);
				} else {
					userrecommendLayout.setVisibility(View.GONE);
				}
			}
		}
	}

	@Click
	void back() {
		finish();
	}

	@ViewById
	TextView share;

	@Click
	void share() {
		// The sharing library is initialised on every tap, before the data is built.
		YtCore.init(this);
		ShareData data = new ShareData();
		data.setAppShare(false);
		if (dataAll == null) {
			App.getInstance().showToast("分享失败");
		} else {

			data.setDescription(dataAll.data.address + "");
			data.setTitle(dataAll.data.name + "");
			data.setText(dataAll.data.address+"");
			String imgStr = dataAll.data.pics;
			// only the first of the comma-separated pictures is shared
			if (imgStr != null && !imgStr.equals(""))
				if (imgStr.contains(",")) {
					imgStr = imgStr.split(",")[0];
				}
			// Example: pics "a,b,c" shares "a"; null or empty pics shares App.defaultShareImg.
			data.setImage(1, imgStr != null && !imgStr.equals("") ? imgStr
					: App.defaultShareImg);
			// The publish time is the current date at the moment of sharing, not a date from the
			// merchant data.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			data.setPublishTime(sdf.format(System.currentTimeMillis())
					.toString());
			data.setTargetId(String.valueOf(merchantid));

			data.setTargetUrl((dataAll.url));
			ShareDialog s = new ShareDialog(this,data);
			if (!s.isShowing())
				s.show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.address:
			if (dataAll == null)
				break;
			// A zero latitude or longitude is taken to mean no location, so the map is not opened.
			if (dataAll.data.lat != 0 && dataAll.data.lon != 0) {
				ActivityMap_.intent(this)
						.extra("lat", dataAll.data.lat)
						.extra("lon", dataAll.data.lon).start();
			} else {
				App.getInstance().showToast("该商家暂时不能定位！");
			}
			break;
		case R.id.tel:
			tel();
			break;
		case R.id.img:
			ActivityReviewImages_.intent(this).extra("urls", pics).start();
			break;
		case R.id.moreGoodsDetails:
			ActivityMerchantTuanList_.intent(this)
					.extra("merchantid", merchantid)
					.extra("coulmntype", coulmntype).start();
			break;
		case R.id.moreReply:
			ActivityMerchantReplyList_.intent(this)
					.extra("merchantid", merchantid).start();
			break;
		}
	}

	boolean isTelNumber(String tel) {
		Pattern pattern = Pattern.compile("[^0-9]");
		return pattern.matcher(tel).matches();
	}

	/**
	 * Does nothing when details are missing or the phone is empty. Hyphens are removed first:
	 * "0571-8888" dials "tel:05718888".
	 */
	void tel() {
		if (dataAll != null && dataAll.data.tel != null
				&& !dataAll.data.tel.equals("")) {
			Intent intent = new Intent("android.intent.action.CALL",
					Uri.parse("tel:"
							+ dataAll.data.tel.replace("-", "")));
			startActivity(intent);
		}
	}

	@ViewById
	CheckedTextView collect;

	/**
	 * Logged-out users go to login instead. The checked state, set from iscollection and then by
	 * the two collection listeners, chooses between remove and add.
	 */
	@Click
	void collect() {
		if (!App.getInstance().isLogin()) {
			ActivityLogin_.intent(this).start();
		} else {
			if (collect.isChecked()) {// 取消收藏
				DeleteCollect();
			} else {
				SetCollect();
			}

		}
	}

	/**
	 * Needs dataAll for the stored name and images; the raw comma-separated pics string is sent as
	 * breviaryimges.
	 */
	void SetCollect() {
		if (dataAll == null)
			return;
		BeanSetMemberCollection beanSetMemberCollection = new BeanSetMemberCollection();
		beanSetMemberCollection.userid = App.getInstance().getUser_2().userid;
		beanSetMemberCollection.connectid = merchantid;
		beanSetMemberCollection.connecttype = 3;
		beanSetMemberCollection.connectname = dataAll.data.name;
		beanSetMemberCollection.breviaryimges = dataAll.data.pics;
		App.getInstance().requestData(this,this,GetData.SetMemberCollection,
				beanSetMemberCollection, new collectListener());
	}

	/**
	 * Unlike SetCollect, this needs only merchantid and the user id, so it runs even before the
	 * details arrive.
	 */
	void DeleteCollect() {
		BeanUpdateMemberCollection beanUpdateMemberCollection = new BeanUpdateMemberCollection();
		beanUpdateMemberCollection.userid = App.getInstance().getUser_2().userid;
		beanUpdateMemberCollection.connectid = merchantid;
		beanUpdateMemberCollection.connecttype = 3;
		App.getInstance().requestData(this,this,GetData.UpdateMemberCollection,
				beanUpdateMemberCollection, new deleteCollectListener());
	}

	/**
	 * The toggle turns on only when state is 1, but the server message is toasted either way.
	 */
	class collectListener implements Response.Listener<String> {

		@Override
		public void onResponse(String response) {
			BaseBean<SmsSendcodeBean> baseBean = JSON.parseObject(response,
					new TypeReference<BaseBean<SmsSendcodeBean>>() {
					});
			if (baseBean.verification) {
				if (baseBean.data.get(0).state == 1) {
					collect.setChecked(true);
				}
				App.getInstance().showToast(baseBean.data.get(0).msg);
			}
		}
	}

	/**
	 * A null data list leaves the toggle unchanged and toasts a fixed failure text instead of the
	 * server message.
	 */
	class deleteCollectListener implements Response.Listener<String> {

		@Override
		public void onResponse(String response) {
			BaseBean<SmsSendcodeBean> baseBean = JSON.parseObject(response,
					new TypeReference<BaseBean<SmsSendcodeBean>>() {
					});
			if (baseBean.verification) {
				if (baseBean.data != null && baseBean.data.get(0).state == 1) {
					collect.setChecked(false);
				}
				App.getInstance().showToast(
						baseBean.data != null ? baseBean.data.get(0).msg
								: "取消收藏失败");
			}
		}
	}

	/**
	 * Fills the footer's recommend list with the two nearby goods. addData is called with each
	 * result, and an empty result hides the section.
	 */
	class otherLookListListener implements Response.Listener<String> {
		@Override
		public void onResponse(String response) {

			BaseBean<GetGoodsListRsp> baseBean = JSON.parseObject(response,
					new TypeReference<BaseBean<GetGoodsListRsp>>() {
					});
			if (baseBean.verification) {
				userrecommendLayout
						.setVisibility(baseBean.data.size() == 0 ? View.GONE
								: View.VISIBLE);
				otherLookAdapter.addData(baseBean.data);
			}
		}
	}
}
