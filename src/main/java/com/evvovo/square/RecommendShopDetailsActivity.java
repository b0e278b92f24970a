/*
 * Shows one merchant's detail page, with its header info, an HTML introduction in a web view, its
 * package list and its two newest reviews. onCreate binds the views and calls getData, which
 * starts two independent request chains. The detail request fills the header and then asks for the
 * reviews. The shop class request stores the class list and then asks for the packages, because
 * the package adapter needs both lists. The field data stays null until the detail response
 * arrives, so click handlers must allow for it.
 */
package com.evvovo.square;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvovo.App;
import com.evvovo.BaseConstant;
import com.evvovo.R;
import com.evvovo.adapter.RecommendGoodsEvaluateAdapter;
import com.evvovo.adapter.RecommendMerchanttuanAdapter;
import com.evvovo.base.SlidingActivity;
import com.evvovo.htmlTools.HtmlParser;
import com.evvovo.htmlTools.Js2JavaInterface;
import com.evvovo.htmlTools.TWebView;
import com.evvovo.htmlTools.TWebViewClient;
import com.evvovo.requestbean.GetMerchantreplyListReq;
import com.evvovo.requestbean.GetMerchanttuanListReq;
import com.evvovo.requestbean.GetMerchatDetialReq;
import com.evvovo.requestbean.GetShopclassListReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetMerchantDetialRsp;
import com.evvovo.responbean.GetMerchantreplyListRsp;
import com.evvovo.responbean.GetMerchanttuanListRsp;
import com.evvovo.responbean.GetShopclassListRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.ActivityManger;
import com.evvovo.tools.GlideTools;
import com.evvovo.view.NoScrollListView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RecommendShopDetailsActivity extends SlidingActivity implements View.OnClickListener {
	TextView address,back,fen,noEvaluate,othershop,renjun,sname,tel,topTitle,taocanTxt,moreEvaluate;
	ImageView indexpic,shoppic,shopMore;
	RecommendGoodsEvaluateAdapter evaluateAdapter;
	RatingBar startCount;
	RecommendMerchanttuanAdapter merchanttuanAdapter;
	NoScrollListView evaluateListView;
	LinearLayout taocanWeb;
	View views;
	/**
	 * Read from the "ShopDetailsId" extra and -1 when it is absent; every merchant request sends
	 * this value as merchantid.
	 */
	int ShopDetailsId;//商户ID
	/**
	 * Starts empty and is only replaced by a non-empty server list; it is handed to the package
	 * adapter together with the packages.
	 */
	List<GetShopclassListRsp> shopClassListRsp=new ArrayList<>();//店铺分类列表
	NoScrollListView goodsListView;
	String shopImg;
	private TWebView taocanBodys;
	/**
	 * Header record from the detail response; null until that response succeeds with at least one
	 * entry.
	 */
	GetMerchantDetialRsp.list data;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommend_shopdetails);
		ShopDetailsId=getIntent().getIntExtra("ShopDetailsId",-1);//店铺ID
		shopImg=getIntent().getStringExtra("shopImg");//店铺图片
		back=(TextView)findViewById(R.id.back);
		back.setOnClickListener(new backListener());
		topTitle=(TextView)findViewById(R.id.topTitle);
		topTitle.setText("店铺");//有关标题
		indexpic=(ImageView)findViewById(R.id.indexpic);//活动图片
		shoppic=(ImageView)findViewById(R.id.shoppic);//商家图片
		sname=(TextView)findViewById(R.id.sname);//商家名字
		renjun=(TextView)findViewById(R.id.renjun);//人均价格
		tel=(TextView)findViewById(R.id.tel);//电话
		address=(TextView)findViewById(R.id.address);//商家地址
		othershop=(TextView)findViewById(R.id.othershop);//其他分店
		shopMore=(ImageView)findViewById(R.id.shopMore);shopMore.setVisibility(View.GONE);
		othershop.setText("查看所有分店 > >");
		othershop.setOnClickListener(this);
		taocanTxt=(TextView)findViewById(R.id.taocanTxt);
		taocanTxt.setText("商家简介");//有关标题
		taocanWeb=(LinearLayout)findViewById(R.id.taocanWeb);//套餐介绍
		// The web view is built in code with the application context and added to the taocanWeb
		// container below, rather than declared in the layout.
		taocanBodys = new TWebView(getApplicationContext());
		setupWebView(taocanBodys);
		// Nothing extra is done after a page load beyond what TWebViewClient does itself.
		taocanBodys.setWebViewClient(new TWebViewClient(this, taocanBodys) {
			@Override
			public void doSomething() {
			}
		});
		taocanWeb.addView(taocanBodys);//好吧，webView

		startCount=(RatingBar)findViewById(R.id.startCount);
		evaluateListView=(NoScrollListView)findViewById(R.id.evaluateListView);
		evaluateAdapter=new RecommendGoodsEvaluateAdapter(true);
		evaluateListView.setAdapter(evaluateAdapter);

		fen=(TextView)findViewById(R.id.fen);//总评分

		goodsListView=(NoScrollListView)findViewById(R.id.goodsListView);//套餐列表
		merchanttuanAdapter=new RecommendMerchanttuanAdapter();
		goodsListView.setAdapter(merchanttuanAdapter);
		moreEvaluate=(TextView)findViewById(R.id.moreEvaluate);//查看更多评论
		moreEvaluate.setOnClickListener(this);
		noEvaluate=(TextView)findViewById(R.id.noEvaluate);//无
		views=findViewById(R.id.views);
		// Requests go out only after every view and adapter exists, because the listeners write
		// straight into them.
		getData();
		ActivityManger.addActivity(this);
	}

	/**
	 * Sends the detail request and then the shop class request at once; neither waits for the
	 * other.
	 */
	void getData(){
		GetMerchatDetialReq merchatDetialReq=new GetMerchatDetialReq();
		merchatDetialReq.merchantid=ShopDetailsId;
		App.getInstance().requestJsonData(merchatDetialReq,new merchatDetialListener(),new errorListener());
		getShopclassListData();
	}
	//获取店铺分类列表
	void getShopclassListData(){
		GetShopclassListReq shopclassListReq=new GetShopclassListReq();
		// headid is sent as -1; no error listener is given, so a failure here stops the package
		// list from loading with nothing shown.
		shopclassListReq.headid=-1;
		App.getInstance().requestJsonData(shopclassListReq,new shopclassListListener(),null);
	}
	//获取商家套餐数据:
	void getMerchanttuanList(){
		GetMerchanttuanListReq getMerchanttuanListReq=new GetMerchanttuanListReq();
		getMerchanttuanListReq.merchantid=ShopDetailsId;
		App.getInstance().requestJsonData(getMerchanttuanListReq,new merchanttuanListListener(),new errorListener());
	}
	//获取商家评论列表(两条):
	void getMerchantreplyListData(){
		GetMerchantreplyListReq getMerchantreplyListReq=new GetMerchantreplyListReq();
		getMerchantreplyListReq.merchantid=ShopDetailsId;
		// Asks for page 1 with two items; the listener compares total against that 2 to decide
		// whether to offer the full review list.
		getMerchantreplyListReq.pageindex=1;
		getMerchantreplyListReq.pagesize=2;
		App.getInstance().requestJsonData(getMerchantreplyListReq,new getMerchantreplyListListener(),new errorListener());
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()){
			//更多评论:
			case R.id.moreEvaluate:
				Intent intent=new Intent(this,RecommendEvaluateActivity.class);
				intent.putExtra(BaseConstant.SQUAREEVALUATEMERCHANT_ID,ShopDetailsId);
				// Passes the rating currently shown, which is 0 until the review response sets it.
				intent.putExtra("starlevel",startCount.getRating());
				IntentUtils.getInstance().startActivity(this, intent);
				break;
			//查看其它分店:
			case R.id.othershop:
				Intent intentOthershop=new Intent(this,RecommendOtherShopActivity.class);
				// Falls back to an empty brand name when the shop's other branches are opened
				// before the detail response arrives.
				String name="";
				if(data!=null)
					name=data.name;
				intentOthershop.putExtra("shopbrandname",name);
				intentOthershop.putExtra("shopid",ShopDetailsId);
				IntentUtils.getInstance().startActivity(this, intentOthershop);
				break;
		}
	}

	class backListener implements View.OnClickListener{
		@Override
		public void onClick(View view) {
			finish();
		}
	}
	//查询商户列表结果:
	class merchatDetialListener implements Response.Listener<BaseBeanRsp<GetMerchantDetialRsp>>{
		@Override
		public void onResponse(BaseBeanRsp<GetMerchantDetialRsp> getMerchatDetialBeanRsp) {
			// Only state 1 with a non-empty list counts as success; anything else leaves the
			// default views and skips the review request.
			if(getMerchatDetialBeanRsp.state==1){
				if(getMerchatDetialBeanRsp.data!=null&&getMerchatDetialBeanRsp.data.size()>0){
					data = getMerchatDetialBeanRsp.data.get(0).list;
					setData(getMerchatDetialBeanRsp.data.get(0).list);
					// The "other branches" link is shown only when the merchant reports a nonzero
					// shopcount.
					if(getMerchatDetialBeanRsp.data.get(0).shopcount!=0){
						othershop.setVisibility(View.VISIBLE);
					}else{
						othershop.setVisibility(View.GONE);
					}
					// Reviews are fetched only after the detail succeeds, so a failed detail also
					// leaves the review section in its layout default.
					getMerchantreplyListData();
				}
			}
		}
	}
	void setData(GetMerchantDetialRsp.list list){
		if(list!=null){
			GlideTools.GlideNofit(list.pics,indexpic,R.drawable.list_moren);
			// The shop picture comes from the "shopImg" extra, not from the detail response.
			GlideTools.GlideRound(shopImg,shoppic,R.drawable.shop_moren);
			sname.setText(list.name);
			renjun.setText("人均 ¥ "+list.renjun);
			tel.setText(list.tel);
			address.setText(list.address);
			// A null description loads an empty page, so the web view is always given a string.
			taocanBodys.loadData(list.bewrite==null?"":list.bewrite);
		}
	}
	//请求的错误监听:
	class errorListener implements Response.ErrorListener{
		/**
		 * Failures are ignored; the screen keeps whatever it showed before.
		 */
		@Override
		public void onErrorResponse(VolleyError volleyError) {

		}
	}
	//获取店铺分类列表
	class shopclassListListener implements Response.Listener<BaseBeanRsp<GetShopclassListRsp>>{
		@Override
		public void onResponse(BaseBeanRsp<GetShopclassListRsp> shopclassListRspBaseBeanRsp) {
			if(shopclassListRspBaseBeanRsp.state==1){
				if(shopclassListRspBaseBeanRsp.data!=null&&shopclassListRspBaseBeanRsp.data.size()>0){
					shopClassListRsp=shopclassListRspBaseBeanRsp.data;
					// The package request is chained here so that shopClassListRsp is already
					// filled when the packages reach the adapter.
					getMerchanttuanList();
				}
			}
		}
	}
	//获取商家套餐列表
	class merchanttuanListListener implements Response.Listener<BaseBeanRsp<GetMerchanttuanListRsp>>{
		@Override
		public void onResponse(BaseBeanRsp<GetMerchanttuanListRsp> getMerchanttuanListRspBaseBeanRsp) {
			if(getMerchanttuanListRspBaseBeanRsp.state==1){
				if(getMerchanttuanListRspBaseBeanRsp.data!=null&&getMerchanttuanListRspBaseBeanRsp.data.size()>0){
					merchanttuanAdapter.notifyData(getMerchanttuanListRspBaseBeanRsp.data,shopClassListRsp);
				}
			}
		}
	}
	//获取商户评论列表
	class getMerchantreplyListListener implements Response.Listener<BaseBeanRsp<GetMerchantreplyListRsp>>{
		@Override
		public void onResponse(BaseBeanRsp<GetMerchantreplyListRsp> getMerchantreplyListRspBaseBeanRsp) {
			// Shows the review list first and then narrows it by total: a total of 0 hides it
			// again, while a non-empty page with failing state falls to the else branch below.
			if(getMerchantreplyListRspBaseBeanRsp.state==1 && getMerchantreplyListRspBaseBeanRsp.data != null && getMerchantreplyListRspBaseBeanRsp.data.size()>0) {
				noEvaluate.setVisibility(View.GONE);
				evaluateListView.setVisibility(View.VISIBLE);
				views.setVisibility(View.VISIBLE);
				if(getMerchantreplyListRspBaseBeanRsp.total==0){
					evaluateListView.setVisibility(View.GONE);
					moreEvaluate.setVisibility(View.GONE);
					noEvaluate.setVisibility(View.VISIBLE);
					views.setVisibility(View.GONE);
				}
				else if (getMerchantreplyListRspBaseBeanRsp.total > 2) {
					moreEvaluate.setVisibility(View.VISIBLE);
					moreEvaluate.setText("查看全部"+getMerchantreplyListRspBaseBeanRsp.total + "条评价 > >");
				} else {
					moreEvaluate.setVisibility(View.GONE);
				}
				// A step of 0.1 lets the bar show fractional ratings such as 4.3.
				startCount.setStepSize(0.1f);
				if (getMerchantreplyListRspBaseBeanRsp.data.get(0).avg.totalfen!=0) {
					// US symbols force '.' as the separator so Float.valueOf can parse the text
					// back; 4.36 formats as "4.4". With no required integer digit, 0.5 formats as
					// ".5", which still parses.
					DecimalFormat df = new DecimalFormat("###.0", DecimalFormatSymbols.getInstance(Locale.US));
					float fe = getMerchantreplyListRspBaseBeanRsp.data.get(0).avg.totalfen;
					String formate=df.format(fe);
					fen.setText(formate + "分");
					startCount.setRating(Float.valueOf(formate));
				} else {
					fen.setText("0.0分");
					startCount.setRating(0f);
				}
				// The reviews come from the first data entry, the same entry that supplies the
				// average score.
				evaluateAdapter.notifyData(getMerchantreplyListRspBaseBeanRsp.data.get(0).list);
			}else{
				evaluateListView.setVisibility(View.GONE);
				moreEvaluate.setVisibility(View.GONE);
				noEvaluate.setVisibility(View.VISIBLE);
				views.setVisibility(View.GONE);
			}
		}
	}
	private void setupWebView(TWebView webView) {
		// Exposes Js2JavaInterface to page scripts under the name HtmlParser.Js2JavaInterfaceName;
		// JavaScript is enabled below so pages can call it.
		webView.addJavascriptInterface(new Js2JavaInterface(this), HtmlParser.Js2JavaInterfaceName);
		// TEXT_AUTOSIZING is used only on KitKat and later, and older versions use NORMAL.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
		}
		else {
			webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		}
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBlockNetworkImage(false);
	}

}
