/*
 * Serves two modes chosen by the isResult extra. When it is false, it shows hot topics: orderkey 1
 * and page size 8, with the answer going straight into the grid under the search box. When it is
 * true, or after a search, it lists topics matching the typed key with orderkey 2, paging through
 * the pull-to-refresh layout into the list adapter. pageIndex, pageSize and orderkey are shared by
 * the click handler, the refresh callbacks and the listeners, so each answer is handled with
 * whatever values they hold when it arrives.
 */
package com.evvovo.activityMove;

import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.adapter.InteractTopicListAdapter;
import com.evvovo.adapter.TopListSearchAdapter;
import com.evvovo.pulltorefresh.PullToRefreshLayout;
import com.evvovo.requestbean.BeanGetInteractTopiclist;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetInteractColumnlistRsp;
import com.evvovo.responbean.GetInteractTopiclist;
import com.evvovo.swipeback.SwipeBackBaseActivity;
import com.evvovo.tools.KeyBoardUtils;
import com.evvovo.tools.ToastUtil;
import com.evvovo.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_toplist_search)
public class ActivityTopListSearch extends SwipeBackBaseActivity {

	InteractTopicListAdapter adapter;
	TopListSearchAdapter searchAdapter;
	@ViewById
	TextView title, search;
	@ViewById
	ClearEditText topiclistKey;
	@ViewById
	GridView gridView;
	@ViewById
	ListView mListView;
	@ViewById
	View searchPop, searchLayout, viewLayout;
	@ViewById
	PullToRefreshLayout mPulltoRefresh;
	@Extra("GetInteractColumnlist")
	GetInteractColumnlistRsp interactColumnListBean;

	@Extra("isResult")
	boolean isResult;
	private int pageIndex = 1;
	/**
	 * This is 8 in hot mode and 20 in result mode, and a search started from hot mode keeps 8.
	 */
	private int pageSize;
	List<GetInteractTopiclist> topicList = new ArrayList<GetInteractTopiclist>();

	@AfterViews
	void AfterViews() {

		title.setTextColor(getResources().getColor(R.color.red));

		mPulltoRefresh.requestLayout();
		mPulltoRefresh.setOnRefreshListener(new refreshListener());
		adapter = new InteractTopicListAdapter(isResult, this,
				interactColumnListBean);
		mListView.setAdapter(adapter);

		topiclistKey.setFocusable(true);
		topiclistKey.setFocusableInTouchMode(true);

		if (!isResult) {// true时，搜索，false时，热门话题,默认为热门话题
			title.setText("热门话题");
			orderkey = 1;
			pageSize = 8;
			searchPop.setVisibility(View.VISIBLE);
			searchAdapter = new TopListSearchAdapter(interactColumnListBean);
			gridView.setAdapter(searchAdapter);
			getData(orderkey);
		} else {
			title.setText("添加话题");
			pageSize = 20;
			searchPop.setVisibility(View.GONE);

		}
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Starts at 2, so result mode searches by key. Hot mode overrides it to 1 in AfterViews, and
	 * search always sets it back to 2.
	 */
	int orderkey = 2; 

	@Click
	void search() {
		// An empty key only shakes the search box and sends no request.
		if (TextUtils.isEmpty(topiclistKey.getText())) {
			YoYo.with(Techniques.Tada).playOn(searchLayout);
		} else {
			KeyBoardUtils.closeKeybord(topiclistKey, this);
			searchPop.setVisibility(View.GONE);
			viewLayout.setVisibility(View.VISIBLE);
			// Going back to the first page makes the listener replace the list instead of
			// appending to it.
			pageIndex = 1;
			orderkey = 2;
			getData(orderkey);
		}
	}

	// 获取话题数据
	private void getData(int orderkey2) {
		BeanGetInteractTopiclist topicList = new BeanGetInteractTopiclist();
		topicList.pageIndex = pageIndex;
		topicList.pageSize = pageSize;
		topicList.searchkey = topiclistKey.getText().toString();
		topicList.orderkey = orderkey2;
		App.getInstance().requestJsonData(topicList, new topicListListener(),
				new errorListener());
	}

	@Click
	void back() {
		finish();
	}

	@Override
	protected void onDestroy() {
		App.getInstance().requestCancle(this);
		super.onDestroy();
	}

	class topicListListener implements
			Response.Listener<BaseBean<GetInteractTopiclist>> {

		@Override
		public void onResponse(BaseBean<GetInteractTopiclist> response) {
			// Hot-topic answers go to the grid without a verification check and without ending any
			// refresh animation.
			if (orderkey == 1) {
				searchAdapter.notifyData(response.data);
				return;
			}
			if (response.verification) {
				if (pageIndex == 1) {
					topicList = response.data;
				} else {
					topicList.addAll(response.data);
				}
				// The adapter is handed the whole accumulated list each time, not only the new
				// page.
				adapter.addData(topicList);
				if (pageIndex == 1) {
					mPulltoRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
				} else {
					mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				}

				if (pageIndex == 1 && topicList != null
						&& topicList.size() == 0) {
					ToastUtil.showToast("暂无数据");
				}
			}
		}

	}

	class errorListener implements Response.ErrorListener {
		@Override
		public void onErrorResponse(VolleyError error) {

			// The page index tells whether the failed request was a pull-down refresh or a
			// load-more, so the matching animation is ended.
			if (pageIndex == 1) {
				mPulltoRefresh.refreshFinish(PullToRefreshLayout.FAIL);
			} else {
				mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.FAIL);
			}
		}
	}

	class refreshListener implements PullToRefreshLayout.OnRefreshListener {

		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			pageIndex = 1;
			getData(orderkey);
		}

		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

			// A full last page means more may exist. With pageSize 20 and 40 items loaded, the
			// next request is page 3; with 35 items the remainder is 15, so loading stops. Zero
			// items also divides evenly and asks for page 1 again.
			if (adapter.getCount() % pageSize == 0) {
				pageIndex = (adapter.getCount() / pageSize) + 1;
				getData(orderkey);
			} else {
				ToastUtil.showToast("已经全部加载完");
				mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		}
	}

}
