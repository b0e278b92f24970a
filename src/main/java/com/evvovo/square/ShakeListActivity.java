/*
 * Shows the draw list page by page, 20 items per page, in an XRecyclerView wrapped by
 * SmartRecyclerAdapter. The last non-empty page that was received is cached with CDUtil and shown
 * as page 1 before the first request returns. pageIndex is shared by refresh, load-more, retry and
 * the reply handler, which uses it to choose which loading indicator to finish and whether to roll
 * back. MultiStateView switches between the loading (3), error (1) and content (0) states.
 */
package com.evvovo.square;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.a.a.a.SmartRecyclerAdapter;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.ShakeListAdapter;
import com.evvovo.base.SlidingActivity;
import com.evvovo.mine.LoginActivity;
import com.evvovo.multiStateLayout.MultiStateView;
import com.evvovo.network.GetData;
import com.evvovo.requestbean.GetDrawListReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetDrawListRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.AdreadAddUtils;
import com.evvovo.tools.CDUtil;

import java.util.ArrayList;

public class ShakeListActivity extends SlidingActivity implements
		View.OnClickListener {
	private XRecyclerView recyclerview;
	private ShakeListAdapter mAdapter;
	private MultiStateView mMultiStateView;
	/**
	 * Page number starting at 1. It is advanced before a load-more request and stepped back when
	 * that page comes back empty or unsuccessful.
	 */
	int pageIndex = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shake_list);

		// When the activity was opened with the isAdReadAdd flag and the user is logged in, the ad
		// id from AD_ID_KEY is passed to AdreadAddUtils.
		if (getIntent().getBooleanExtra("isAdReadAdd", false)
				&& App.getInstance().isLogin()) {
			AdreadAddUtils addUtils = new AdreadAddUtils(ShakeListActivity.this);
			addUtils.setAddreadAdd(getIntent().getStringExtra("AD_ID_KEY"));
		}

		TextView title = (TextView) findViewById(R.id.topTitle);
		TextView back = (TextView) findViewById(R.id.back);
		TextView other = (TextView) findViewById(R.id.other);

		title.setText("摇一摇");
		other.setText("我的奖品");
		other.setTextColor(Color.GRAY);
		other.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		other.setOnClickListener(this);

		mMultiStateView = (MultiStateView) findViewById(R.id.mMultiStateView);
		recyclerview = (XRecyclerView) findViewById(R.id.recyclerview);
		// 3：加载中，1：出错
		mMultiStateView.setViewState(3);
		// The retry button on the error view restarts loading from page 1.
		mMultiStateView.getView(1)
				.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mMultiStateView.setViewState(3);
						pageIndex = 1;
						getData();
					}
				});
		recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		recyclerview.setRefreshProgressStyle(21);
		recyclerview.setLoadingMoreProgressStyle(25);
		recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
		recyclerview
				.setLoadingListener(new XRecyclerViewLoadingListener());
		mAdapter = new ShakeListAdapter();
		SmartRecyclerAdapter wrapperAdapter = new SmartRecyclerAdapter(mAdapter);
		recyclerview.setAdapter(wrapperAdapter);

		// Reads the same key that dataListener saves under. The cache holds whichever non-empty
		// page arrived last, and it is shown as page 1.
		ArrayList<GetDrawListRsp> objects = (ArrayList<GetDrawListRsp>) CDUtil
				.readObject(GetData.GetDrawList + "Draw");
		if (objects != null)
			mAdapter.notifyData(objects, pageIndex);

		getData();
	}

	class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {

		@Override
		public void onRefresh() {
			pageIndex = 1;
			getData();
		}

		@Override
		public void onLoadMore() {
			// A multiple of 20 items is taken to mean more pages may exist. For example, 40 items
			// request page 3, while 35 stop loading. An empty adapter also passes the test, since
			// 0 % 20 is 0.
			if (mAdapter.getItemCount() % 20 == 0) {
				pageIndex++;
				getData();
			} else {
				recyclerview.noMoreLoading();
			}
		}
	}

	/**
	 * Asks for page pageIndex with size 20, which matches the check in onLoadMore. Both picture
	 * dimensions are sent as 0.
	 */
	private void getData() {
		GetDrawListReq getDrawListReq = new GetDrawListReq();
		getDrawListReq.pageindex = pageIndex;
		getDrawListReq.pagesize = 20;
		getDrawListReq.picwidth = 0;
		getDrawListReq.picheight = 0;
		App.getInstance().requestJsonData(getDrawListReq,
				new dataListener(), new dataListError());
	}

	private class dataListener implements
			Response.Listener<BaseBeanRsp<GetDrawListRsp>> {
		@Override
		public void onResponse(BaseBeanRsp<GetDrawListRsp> response) {
			// Page 1 comes from a first load or a pull-to-refresh, so it finishes the refresh
			// indicator. Later pages finish the load-more indicator.
			if (pageIndex == 1)
				recyclerview.refreshComplete();
			if (pageIndex != 1)
				recyclerview.loadMoreComplete();
			// An empty or failed reply still leaves the loading state and keeps the items already
			// shown, and a later page is rolled back so that it is asked for again. Only non-empty
			// data is cached.
			if (response.state > 0 && response.data.size() > 0) {
				CDUtil.saveObject(response.data, GetData.GetDrawList + "Draw");
				mAdapter.notifyData(response.data, pageIndex);
				mMultiStateView.setViewState(0);
			} else {
				mMultiStateView.setViewState(0);
				if (pageIndex != 1)
					pageIndex--;
			}

		}
	}

	/**
	 * Shows the error view. pageIndex is not changed here.
	 */
	private class dataListError implements Response.ErrorListener {
		@Override
		public void onErrorResponse(VolleyError error) {
			mMultiStateView.setViewState(1);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.other:
				if (App.getInstance().isLogin()) {
					startActivity(new Intent(ShakeListActivity.this, PrizeActivity.class));
				} else {
					IntentUtils.getInstance().startActivity(ShakeListActivity.this,
							new Intent(ShakeListActivity.this, LoginActivity.class));
				}
				break;
		}
	}
}
