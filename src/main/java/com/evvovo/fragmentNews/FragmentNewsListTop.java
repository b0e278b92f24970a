/*
 * Shows a news list whose header holds a swipeable picture banner, with a title and dot indicator,
 * above a short list of top items. getData sends three independent requests: the paged main list,
 * a three-item top list and the banner pictures. Each listener fills its own adapter when its
 * response arrives. The pageIndex field decides whether a main-list response replaces or extends
 * newsListAll, and whether the pull-to-refresh layout finishes a refresh or a load-more. The
 * inflated view is kept in mView, so initialization and the first request happen only when the
 * view is first built.
 */
package com.evvovo.fragmentNews;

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
import com.evvovo.tools.DisplayUtil;
import com.evvovo.tools.ToastUtil;
import com.evvovo.view.NoScrollListView;

import java.util.ArrayList;

public class FragmentNewsListTop extends Fragment {
	DisplayImageOptions options;
	RadioGroup dot;
	ViewPager pager;
	private PictureAdapter adapter;
	TextView pictureTitle;
	private FrameLayout layout;

	ListView listView,newsTopList;
	NewsListAdapter newsListAdapter;
	NewsListTopAdapter newsTopAdapter;

	PullToRefreshLayout mPulltoRefresh;

	/**
	 * Inflated once and then reused, so the adapters and loaded data survive when the fragment's
	 * view is destroyed and rebuilt.
	 */
	View mView;

	/**
	 * Has to match the page size sent in getData (20), because onLoadMore works out the next page
	 * by dividing the adapter count by this value.
	 */
	int pageSize = 20;
	/**
	 * Page most recently asked for; the list listeners read it to choose between replacing and
	 * appending, and between finishing a refresh and finishing a load-more.
	 */
	int pageIndex=1;

	ArrayList<GetNewsListBean> newsListAll = new ArrayList<GetNewsListBean>();
	/**
	 * Read by pageChangeListener, so the title follows the swiped page; replaced whenever a
	 * verified banner response arrives.
	 */
	ArrayList<GetNewsPictureRsp> pictureList = new ArrayList<GetNewsPictureRsp>();
	View headView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only the first call inflates and initializes; later calls return the cached view.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_news_list_pull, container,
					false);
			initView();
		} else {
			// A view can have only one parent, and adding one that is still attached throws
			// IllegalStateException, so the cached view is detached from its old container first.
			ViewGroup parent = (ViewGroup) mView.getParent();
			if (parent != null) {
				parent.removeView(mView);
			}
		}
		return mView;
	}

	private void initView() {
		mPulltoRefresh = (PullToRefreshLayout) mView
				.findViewById(R.id.refresh_view);
		mPulltoRefresh.requestLayout();
		mPulltoRefresh.setOnRefreshListener(new refreshListener());
		listView = (ListView) mView.findViewById(R.id.content_view);
		newsListAdapter = new NewsListAdapter();
		// The header is added before setAdapter, which ListView requires on older Android
		// versions.
		listView.addHeaderView(initPicture());
		listView.setAdapter(newsListAdapter);
		// The pageIndex field already starts at 1, so this first response replaces the list and
		// finishes as a refresh.
		getData(1);
	}

	private View initPicture() {
		headView = LayoutInflater.from(getActivity()).inflate(
				R.layout.layout_home_picture, null);
		// Loading, empty and failed images all show the same default banner; images are cached in
		// memory and on disk, and RGB_565 uses two bytes per pixel instead of four.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.banner_default)
				.showImageForEmptyUri(R.drawable.banner_default)
				.showImageOnFail(R.drawable.banner_default).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		layout = (FrameLayout) headView.findViewById(R.id.news_picture_layout);
		dot = (RadioGroup) headView.findViewById(R.id.dot);
		pager = (ViewPager) headView.findViewById(R.id.picture_pager);
		pictureTitle = (TextView) headView.findViewById(R.id.title);
		// Edits the existing params in place: the banner spans the screen width and is half as
		// tall, e.g. 1080 px wide gives 540 px high.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
		params.width = App.getScreenWidth();
		params.height = (int) (params.width * 0.5);
		
		newsTopAdapter = new NewsListTopAdapter();
		newsTopList = (NoScrollListView)headView.findViewById(R.id.newsTopList);
		newsTopList.setDivider(new ColorDrawable(R.color.line));
		newsTopList.setDividerHeight(1);
		newsTopList.setAdapter(newsTopAdapter);
		adapter = new PictureAdapter();
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new pageChangeListener());
		return headView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * The parameter shadows the pageIndex field, which callers set themselves. All three requests
	 * go out on every call, including load-more, so the banner and the top list are fetched again
	 * with each page.
	 */
	void getData(int pageIndex) {
		BeanGetNewsList getNewsList = new BeanGetNewsList();
		getNewsList.gallery = 2;
		getNewsList.pageSize = 20;
		getNewsList.pageIndex = pageIndex;
		App.getInstance().requestData(this, getActivity(),
				GetData.GetNewsList, getNewsList, new newsListListener(),
				new newsListError());

		// Always the first page of three items, whatever page the main list is on.
		BeanGetNewsList newsListTop = new BeanGetNewsList();
		newsListTop.gallery = "2";
		newsListTop.pageSize = 3;
		newsListTop.pageIndex = 1;
		App.getInstance().requestData(this, getActivity(),
				GetData.GetNewsList, newsListTop, new newsListTopListener(), null);
		
		BeanGetNewsPicture getNewsPicture = new BeanGetNewsPicture();
		getNewsPicture.place = 102;
		getNewsPicture.gallery = 2;
		App.getInstance().requestData(this, getActivity(),
				GetData.GetNewsPicture, getNewsPicture,
				new newsPictureListener(), new newsPictureError());
	}

	/**
	 * Expects a non-empty list; the caller checks this. The current pager item is kept when still
	 * valid. Otherwise it is clamped, e.g. pager on item 4 with a new list of 3 gives position 2.
	 */
	void setPicture(ArrayList<GetNewsPictureRsp> pictureList) {
		int position = Math.min(pager.getCurrentItem(), pictureList.size() - 1);
		pictureTitle.setText(pictureList.get(position).title);
		dots(dot, pictureList.size(), position);
		ArrayList<View> views = new ArrayList<View>();
		for (int i = 0; i < pictureList.size(); i++) {
			// One ImageView per picture, each with a click listener bound to its own picture;
			// images load asynchronously with the shared options.
			ImageView imageView = new ImageView(getActivity());
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setOnClickListener(new pictureOnClick(pictureList.get(i)));
			App.getInstance().loader.displayImage(pictureList.get(i).breviaryimges, imageView, options);
			views.add(imageView);
			adapter.notifyDataSetChanged(views);
		}
	}

	@Override
	public void onDestroyView() {
		// Asks App to cancel requests that were sent with this fragment as their first argument
		// before the view goes away.
		App.getInstance().requestCancle(this);
		super.onDestroyView();
	}

	/**
	 * Rebuilds the indicator with one non-clickable radio button per picture. Each button's id is
	 * its index, so check(position) here and in onPageSelected selects the dot for that page. Dots
	 * are square, sized by the intrinsic width of banner_circle_red, with a 2 dp margin on each
	 * side.
	 */
	void dots(RadioGroup tabDot, int length, int position) {
		// Clearing the check before removing the buttons keeps the old selection from carrying
		// over to the new set.
		tabDot.clearCheck();
		tabDot.removeAllViews();
		int width = tabDot.getContext().getResources()
				.getDrawable(R.drawable.banner_circle_red)
				.getIntrinsicWidth();
		int margin = DisplayUtil.dp2px(tabDot.getContext(), 2f);
		for (int i = 0; i < length; i++) {
			RadioButton dots = new RadioButton(tabDot.getContext());
			dots.setClickable(false);
			dots.setId(i);
			dots.setButtonDrawable(R.drawable.dots);
			RadioGroup.LayoutParams layoutParams=new RadioGroup.LayoutParams(
					width,width);
			layoutParams.rightMargin=margin;
			layoutParams.leftMargin=margin;
			dots.setLayoutParams(layoutParams);
			tabDot.addView(dots);
		}
		tabDot.check(position);
	}

	class refreshListener implements PullToRefreshLayout.OnRefreshListener{
		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			pageIndex=1;
			getData(pageIndex);
		}
		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			// A count that is an exact multiple of pageSize is taken to mean more pages may exist.
			// The next page is count / pageSize + 1, e.g. 40 items give page 3. A count of 0 also
			// passes and asks for page 1. Otherwise a toast is shown and load-more is closed as
			// succeeded.
			if(newsListAdapter.getCount()%pageSize==0){
				pageIndex = newsListAdapter.getCount() / pageSize + 1;
				getData(pageIndex);
			}else{
				ToastUtil.showToast("已经全部加载完");
				mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		}
	}
	
	class newsPictureListener implements Response.Listener<String> {
		@Override
		public void onResponse(String result) {
			App.getInstance().Log.d(result);
			BaseBean<GetNewsPictureRsp> list = JSON.parseObject(result,
					new TypeReference<BaseBean<GetNewsPictureRsp>>() {});
			// Only a verified response changes the banner; an unverified one leaves it as it was.
			if (list.verification) {
				pictureList = list.data;
				// An empty picture list hides the whole banner frame.
				if(pictureList.size()==0) layout.setVisibility(View.GONE);
				else {
					layout.setVisibility(View.VISIBLE);
					// setPicture builds ImageViews with the activity as context, and the response
					// may arrive after the fragment is detached.
					if (getActivity() != null)
						setPicture(pictureList);
				}
			}
		}
	}

	class newsPictureError implements Response.ErrorListener {
		@Override
		public void onErrorResponse(VolleyError error) {
			// Any request failure hides the banner.
			layout.setVisibility(View.GONE);
		}
	}
	
	class newsListListener implements Response.Listener<String>{
		@Override
		public void onResponse(String result) {
			BaseBean<GetNewsListBean> list = JSON.parseObject(result,
					new TypeReference<BaseBean<GetNewsListBean>>() {});
			if (list.verification) {
				// On page 1 the response list itself becomes newsListAll, and later pages append
				// into it. The adapter receives the whole accumulated list each time.
				if(pageIndex==1){
					newsListAll = list.data;
				}else {
					newsListAll.addAll(list.data);
				}
				newsListAdapter.addNewsListData(newsListAll);
			}
			// Runs whether or not the response was verified, so the matching indicator is always
			// closed.
			if(pageIndex==1){
				mPulltoRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
			}else{
				mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		}
	}

	class newsListError implements Response.ErrorListener {
		@Override
		public void onErrorResponse(VolleyError error) {
			if(pageIndex==1){
				mPulltoRefresh.refreshFinish(PullToRefreshLayout.FAIL);
			}else{
				mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.FAIL);
			}
		}
	}
	
	class newsListTopListener implements Response.Listener<String>{
		@Override
		public void onResponse(String result) {
			BaseBean<GetNewsListBean> list = JSON.parseObject(result,
					new TypeReference<BaseBean<GetNewsListBean>>() {});
			// Passes the parsed items straight to the top adapter on each response.
			newsTopAdapter.addNewsListData(list.data);
		}
	}
	
	@SuppressWarnings("deprecation")
	private class pictureOnClick implements View.OnClickListener{
		GetNewsPictureRsp pictureBean;
		public pictureOnClick(GetNewsPictureRsp pictureBean) {
			this.pictureBean=pictureBean;
		}
		@Override
		public void onClick(View v) {
			// The type is compared as a string: 9 opens the video screen, 10 the picture screen,
			// 11 does nothing, and any other value opens the content screen. Each screen receives
			// the item's newsid extra.
			switch (String.valueOf(pictureBean.articletype)) {
			case "9":
				ActivityNewsVideo_.IntentBuilder_ videoBuilder = new ActivityNewsVideo_.IntentBuilder_(getActivity());
				videoBuilder.get().putExtra("newsid", pictureBean.newsid);
				videoBuilder.start();
				break;
			case "10":
				ActivityNewsPicture_.IntentBuilder_ pictureBuilder = new ActivityNewsPicture_.IntentBuilder_(getActivity());
				pictureBuilder.get().putExtra("newsid", pictureBean.newsid);
				pictureBuilder.start();
				break;
			case "11":
				break;
			default:
				ActivityNewsContent_.IntentBuilder_ contentBuilder = new ActivityNewsContent_.IntentBuilder_(getActivity());
				contentBuilder.get().putExtra("newsid", pictureBean.newsid);
				contentBuilder.start();
				break;
			}
		}
	}
	
	class pageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int arg0) {
			// arg0 indexes both pictureList and the dot ids, which dots() set to 0..length-1.
			pictureTitle.setText(pictureList.get(arg0).title);
			dot.check(arg0);
		}

		@Override
		public void onPageScrolled(int arg0,float arg1,int arg2) {}

		@Override
		public void onPageScrollStateChanged(int arg0) {}
	}
	
}
