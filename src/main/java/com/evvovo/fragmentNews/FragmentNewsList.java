/*
 * Shows one news column as a pull-to-refresh list whose header holds a picture carousel with dot
 * indicators and, for column id 8, a short list of top items. Creating the view builds the header,
 * attaches the adapters and calls getData, which sends up to three requests through App. Each
 * Volley listener parses the JSON with fastjson into a BaseBean and passes its data to an adapter
 * or to setPicture. The pageIndex field, which the refresh listener sets, is shared by the request
 * and response paths and decides whether a page replaces or extends newsListAll.
 * setNextcolumnListBean must be called before the view is created, because the first fetch reads
 * it straight away.
 */
package com.evvovo.fragmentNews;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.evvovo.App;
import com.evvovo.activityNews.ActivityNewsContent_;
import com.evvovo.activityNews.ActivityNewsPicture_;
import com.evvovo.activityNews.ActivityNewsVideo_;
import com.evvovo.fragmentNews.NewsListAdapter;
import com.evvovo.adapter.NewsListTopAdapter;
import com.evvovo.adapter.PictureAdapter;
import com.evvovo.network.GetData;
import com.evvovo.pulltorefresh.PullToRefreshLayout;
import com.evvovo.requestbean.BeanGetNewsList;
import com.evvovo.requestbean.BeanGetNewsPicture;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetNewsListBean;
import com.evvovo.responbean.GetNewsPictureRsp;
import com.evvovo.responbean.NextcolumnListBean;
import com.evvovo.tools.DisplayUtil;
import com.evvovo.tools.ToastUtil;
import com.evvovo.view.AutoScrollViewPager;
import com.evvovo.view.NoScrollListView;

import java.util.ArrayList;

public class FragmentNewsList extends Fragment{
	
	ListView listView;
	PullToRefreshLayout mPulltoRefresh;
	View mView;
	View headView;
	NewsListAdapter newsListAdapter;
	NewsListTopAdapter newsTopAdapter;
	private PictureAdapter adapter;
	ListView newsTopList;
	AutoScrollViewPager pager;
	DisplayImageOptions options;
	RadioGroup dot;
	private FrameLayout layout;
	TextView pictureTitle;
	
	int pageSize = 20;
	int pageIndex = 1;
	/**
	 * Defaults to an empty bean so getData can read mobilecolumnid before the setter runs.
	 */
	NextcolumnListBean nextcolumnListBean = new NextcolumnListBean();
	ArrayList<GetNewsListBean> newsListAll = new ArrayList<GetNewsListBean>();
	ArrayList<GetNewsPictureRsp> pictureList = new ArrayList<GetNewsPictureRsp>();
	
	/**
	 * Action string that the receiver below listens for; a broadcast with it makes the list
	 * redraw.
	 */
	String RECEIVERACTION = "FragmentNewsList";
	
	/**
	 * Must run before onCreateView, since initView calls getData at once and every request reads
	 * this column's id.
	 */
	public void setNextcolumnListBean(NextcolumnListBean nextcolumnListBean) {
		this.nextcolumnListBean = nextcolumnListBean;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A view can have only one parent, so a cached view is detached from its old container
		// before it is returned again; otherwise adding it would throw.
		if(mView == null){
			mView = inflater.inflate(R.layout.fragment_news_list_pull, container, false);
			initView();
		}else{
			//创建View时，先判断是否已经创建过视图，如果已经创建则不再创建视图
			ViewGroup parent = (ViewGroup) mView.getParent();
			if(parent != null){
				parent.removeView(mView);
			}
		}
		return mView;
	}
	
	private void initView(){
		mPulltoRefresh = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
		mPulltoRefresh.requestLayout();
		mPulltoRefresh.setOnRefreshListener(new refreshListener());
		listView = (ListView) mView.findViewById(R.id.content_view);
		newsListAdapter = new NewsListAdapter();
		// The header goes in before setAdapter because older platform versions reject
		// addHeaderView after an adapter is set.
		listView.addHeaderView(initPicture());
		listView.setAdapter(newsListAdapter);
		getData(1);
	}
	
	private View initPicture(){
		headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_home_picture,null);
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.banner_default).showImageForEmptyUri(R.drawable.banner_default).showImageOnFail(R.drawable.banner_default).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        layout = (FrameLayout) headView.findViewById(R.id.news_picture_layout);
        dot = (RadioGroup) headView.findViewById(R.id.dot);
        pager =  (AutoScrollViewPager) headView.findViewById(R.id.picture_pager);
        pictureTitle = (TextView) headView.findViewById(R.id.title);
        // The carousel fills the screen width at half that height, e.g. 1080 px wide gives 540 px
        // high.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
        params.width = App.getScreenWidth();
        params.height = (int) (params.width * 0.5);
        newsTopAdapter = new NewsListTopAdapter();
        newsTopList = (NoScrollListView) headView.findViewById(R.id.newsTopList);
        newsTopList.setDivider(new ColorDrawable(R.color.line));
        newsTopList.setDividerHeight(1);
        newsTopList.setAdapter(newsTopAdapter);
        newsTopList.setFocusable(true);
        newsTopList.setFocusableInTouchMode(true);
        newsTopList.setClickable(true);
        adapter = new PictureAdapter();
        pager.setAdapter(adapter);
        // The page listener updates the title and the checked dot as the user swipes; it relies on
        // the dot ids matching page indexes, which dots sets.
        pager.setOnPageChangeListener(new pageChangeListener());
		return headView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	/**
	 * The parameter shadows the pageIndex field, so callers that want the responses to treat the
	 * result as a refresh must set the field first, as onRefresh does.
	 */
	void getData(int pageIndex){
		BeanGetNewsList getNewsList = new BeanGetNewsList();
		// Column 8 asks for the main list by place code; every other column filters by its column
		// type.
		if(nextcolumnListBean.mobilecolumnid == 8){
			getNewsList.place = "103";//103头条 102轮播图
		}else{
			getNewsList.coulmntype = nextcolumnListBean.mobilecolumnid;
		}
		getNewsList.gallery = 2;
		getNewsList.pageSize = 20;
		getNewsList.pageIndex = pageIndex;
		App.getInstance().requestData(this, getActivity(), GetData.GetNewsList, getNewsList,new newsListListener(), new newsListError());
		
		BeanGetNewsList newsListTop = new BeanGetNewsList();
		newsListTop.place = "101";//101热点新闻 102轮播图
		getNewsList.coulmntype = nextcolumnListBean.mobilecolumnid;
		newsListTop.gallery = "2";
		newsListTop.pageSize = 3;
		newsListTop.pageIndex = 1;
		// The three-item top list is fetched only for column 8; it has no error listener, so a
		// failure leaves that list unchanged.
		if(nextcolumnListBean.mobilecolumnid == 8){
			App.getInstance().requestData(this, getActivity(), GetData.GetNewsList, newsListTop,new newsListTopListener(), null);
		}
		
		BeanGetNewsPicture getNewsPicture = new BeanGetNewsPicture();
		// Column 8 and the other columns ask for different carousel place codes; only the latter
		// also pass a column type.
		if(nextcolumnListBean.mobilecolumnid == 8){
			getNewsPicture.place = 102;//103头条 102轮播图
		}else{
			getNewsPicture.place = 104;//103头条 102轮播图
			getNewsPicture.coulmntype = nextcolumnListBean.mobilecolumnid;
		}
		getNewsPicture.gallery = 2;
		App.getInstance().requestData(this, getActivity(), GetData.GetNewsPicture, getNewsPicture,new newsPictureListener(), new newsPictureError());
	}
	
	class newsListListener implements Response.Listener<String>{
		@Override
		public void onResponse(String response) {
			// Page 1 replaces the whole list, while later pages are appended, so the adapter
			// always gets the full accumulated list. The refresh or load-more spinner is closed
			// even when verification is false, so it never stays open on a rejected reply.
			BaseBean<GetNewsListBean> list = JSON.parseObject(response, new TypeReference<BaseBean<GetNewsListBean>>(){});
			if(list.verification){
				if(pageIndex == 1){
					newsListAll = list.data;
				}else{
					newsListAll.addAll(list.data);
				}
				newsListAdapter.addNewsListData(newsListAll);
			}
			if(pageIndex ==1){
				mPulltoRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
			}else{
				mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		}
	}
	
	class newsListError implements Response.ErrorListener{
		@Override
		public void onErrorResponse(VolleyError error) {
			// A failed request closes whichever spinner is active, picked by the current pageIndex
			// field.
			if(pageIndex ==1){
				mPulltoRefresh.refreshFinish(PullToRefreshLayout.FAIL);
			}else{
				mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.FAIL);
			}
		}
	}
	
	class newsListTopListener implements Response.Listener<String>{
		@Override
		public void onResponse(String response) {
			BaseBean<GetNewsListBean> list = JSON.parseObject(response, new TypeReference<BaseBean<GetNewsListBean>>(){});
			newsTopAdapter.addNewsListData(list.data);
		}
	}
	
	class newsPictureListener implements Response.Listener<String>{
		@Override
		public void onResponse(String response) {
			BaseBean<GetNewsPictureRsp> list = JSON.parseObject(response, new TypeReference<BaseBean<GetNewsPictureRsp>>(){});
			if(list.verification){
				pictureList = list.data;
				// An empty picture list hides the carousel, so setPicture never receives an empty
				// list. The getActivity check skips building views when the fragment is no longer
				// attached.
				if(pictureList.size() == 0){
					layout.setVisibility(View.GONE);
				}else{
					layout.setVisibility(View.VISIBLE);
					if(getActivity()!=null){
						setPicture(pictureList);
					}
				}
			}
		}
	}
	
	class newsPictureError implements Response.ErrorListener{
		@Override
		public void onErrorResponse(VolleyError error) {
			// Any carousel request error hides the whole carousel area.
			layout.setVisibility(View.GONE);
		}
	}
	
	void setPicture(ArrayList<GetNewsPictureRsp> pictureList){
		
		// The title and dots follow the pager's current item, limited to a valid index into the
		// new list.
		int position = Math.min(pager.getCurrentItem(), pictureList.size() - 1);
		pictureTitle.setText(pictureList.get(position).title);
		dots(dot,pictureList.size(),position);
		// Builds one full-width image per picture, each opening that picture's article when
		// tapped, and hands the growing view list to the pager adapter. Auto-scroll every 3000 ms
		// starts only for the column with that Chinese name.
		ArrayList<View> views = new ArrayList<View>();
		for (int i = 0; i < pictureList.size(); i++) {
			ImageView imageView = new ImageView(getActivity());
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setOnClickListener(new pictureOnClick(pictureList.get(i)));
			App.getInstance().loader.displayImage(pictureList.get(i).breviaryimges, imageView, options);
			views.add(imageView);
			adapter.notifyDataSetChanged(views);
			if(nextcolumnListBean != null && nextcolumnListBean.mobilecolumnname.equals("热点")){
				pager.setInterval(3000);
		    	pager.startAutoScroll(3000);
			}
		}
		
	}
	
	class pageChangeListener  implements ViewPager.OnPageChangeListener{
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
		@Override
		public void onPageSelected(int arg0) {
			// arg0 is the selected page index, used both to look up the title and as the dot's
			// RadioButton id.
			pictureTitle.setText(pictureList.get(arg0).title);
			dot.check(arg0);
		}
	}
	private class pictureOnClick implements View.OnClickListener {
		GetNewsPictureRsp pictureBean;
		public pictureOnClick(GetNewsPictureRsp detail) {
			pictureBean = detail;
		}
		@Override
		public void onClick(View arg0) {
			// articletype is compared as text: 9 opens the video screen, 10 the picture screen, 11
			// does nothing, and anything else opens the article screen, each with newsid as an
			// extra.
			switch (String.valueOf(pictureBean.articletype)) {
			case "9":
				ActivityNewsVideo_.IntentBuilder_ intentNewsVideo = new ActivityNewsVideo_.IntentBuilder_(getActivity());
				intentNewsVideo.get().putExtra("newsid", pictureBean.newsid);
				intentNewsVideo.start();
				break;
			case "10":
				ActivityNewsPicture_.IntentBuilder_ intentNewsPicture = new ActivityNewsPicture_.IntentBuilder_(getActivity());
				intentNewsPicture.get().putExtra("newsid", pictureBean.newsid);
				intentNewsPicture.start();
				break;
			case "11":
				
				break;
			default:
				ActivityNewsContent_.IntentBuilder_ intentNewsContent = new ActivityNewsContent_.IntentBuilder_(getActivity());
				intentNewsContent.get().putExtra("newsid", pictureBean.newsid);
				intentNewsContent.start();
				break;
			}
			
		}
	}
	
	class refreshListener implements PullToRefreshLayout.OnRefreshListener {
		
		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			
			// Resetting the field makes the response replace the list rather than append to it.
			pageIndex = 1;
			getData(pageIndex);
		}
		
		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			
			// A count that is a whole multiple of pageSize means the last page came back full, so
			// there may be more; e.g. 40 items asks for page 3. A count of 35 shows the all-loaded
			// toast instead. An empty list (0 items) asks for page 1 again.
			if(newsListAdapter.getCount() % pageSize == 0){
				pageIndex = newsListAdapter.getCount() /pageSize +1;
				getData(pageIndex);
			}else{
				ToastUtil.showToast("已经全部加载完");
				mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		}
		
	}
	
	@Override
	public void onDestroyView() {
		
		// Cancels pending requests that were made with this fragment as their first argument, so
		// no late response reaches views that are gone.
		App.getInstance().requestCancle(this);
		super.onDestroyView();
	}
	
  	void dots(RadioGroup tabDot,int length,int position){
  		tabDot.clearCheck();
  		tabDot.removeAllViews();  		
  		// Each dot is a square whose side is the red circle drawable's own width, with 2 dp on
  		// both sides.
  		int width = tabDot.getContext().getResources().getDrawable(R.drawable.banner_circle_red).getIntrinsicWidth();
  		int margin = DisplayUtil.dp2px(tabDot.getContext(), 2);
  		for (int i = 0; i < length; i++) {
  			RadioButton dots = new RadioButton(tabDot.getContext());
  			dots.setClickable(false);
  			// Ids are set to the page index so that check(position) and the page listener can
  			// select a dot by index.
  			dots.setId(i);
  			dots.setButtonDrawable(R.drawable.dots);
  			RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(width, width);
  			layoutParams.rightMargin = margin;
  			layoutParams.leftMargin = margin;
  			dots.setLayoutParams(layoutParams);
  			tabDot.addView(dots);
  		}
  		tabDot.check(position);
  	}
  	
	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent != null){
				newsListAdapter.notifyDataSetChanged();
			}
		}
	};
	
	@Override
	public void onStart() {
		super.onStart();
		// onStart runs each time the fragment starts, so the flag keeps the receiver from being
		// registered more than once. It is never reset, so the one registration lasts until
		// onDestroy removes it.
		if (receiverRegistered) {
			return;
		}
		receiverRegistered = true;
		// 注册广播接收器
		IntentFilter filter = new IntentFilter();
		filter.addAction(RECEIVERACTION);
		getActivity().registerReceiver(receiver, filter);
	}

	private boolean receiverRegistered;
	
	@Override
	public void onDestroy() {
		
		// Unregisters the receiver that onStart registered on the same activity.
		getActivity().unregisterReceiver(receiver);
		super.onDestroy();
	}

}
