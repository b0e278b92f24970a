/*
 * Lists the user's exchange orders (ordertype 3) twenty per page in a pull-to-refresh list, and
 * opens CoinDetailsActivity for a tapped row. Paging works as in the score log: refresh resets
 * mPageIndex to 1, and load-more derives the next page from the adapter's row count. The listeners
 * close the refresh or load-more gesture by checking whether mPageIndex is 1. A response with a
 * state of 0 or below also shows errorTip, and a later successful response hides it again.
 */
package com.evvovo.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.GoldExchangeAdapter;
import com.evvovo.pulltorefresh.PullToRefreshLayout;
import com.evvovo.requestbean.GetOrderListReqq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOrderListRspp;

import java.util.ArrayList;
import java.util.List;

public class FragmentGoldExchange extends Fragment{
	
	View mView;
	ListView mListView;
	PullToRefreshLayout mPulltoRefresh;
	GetOrderListReqq mBeanGetOrderList;
	GoldExchangeAdapter mAdapter;
	List<GetOrderListRspp> mGetOrderListBeans = new ArrayList<GetOrderListRspp>();
	int mPageIndex = 1;
	int mPageSize = 20;
	List<GetOrderListRspp> orderList = new ArrayList<GetOrderListRspp>();

	/**
	 * Shown only when a response has a non-positive state and hidden on success; network errors
	 * leave it unchanged.
	 */
	TextView errorTip;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across view recreation, and on reuse it is first detached from
		// its previous parent.
		if (mView == null) {
			mView = inflater.inflate(
					R.layout.fragment_gold_exchange, container, false);
			initView(mView);
		} else {
			ViewGroup parent = (ViewGroup) mView.getParent();
			if (parent != null) {
				parent.removeView(mView);
			}
		}
		return mView;
	}


	void initView(View view) {
		mListView = (ListView) view.findViewById(R.id.listview);
		mPulltoRefresh = (PullToRefreshLayout) view
				.findViewById(R.id.pulltoRefresh);
		mListView.setOnItemClickListener(new onItemClick());
		errorTip = (TextView) view.findViewById(R.id.errorTip);
		mPulltoRefresh.requestLayout();
		mPulltoRefresh.setOnRefreshListener(new refreshListener());
		mAdapter = new GoldExchangeAdapter();
		mListView.setAdapter(mAdapter);
		getData();
	}

	/**
	 * Sends the current mPageIndex, so callers set the page before calling.
	 */
	private void getData() {
		mBeanGetOrderList = new GetOrderListReqq();
		mBeanGetOrderList.userid = App.getInstance()
				.getUser_2().userid;
		mBeanGetOrderList.ordertype = 3;
		mBeanGetOrderList.pageindex = mPageIndex;
		mBeanGetOrderList.pagesize = mPageSize;
		App.getInstance().requestJsonData(mBeanGetOrderList,
				new orderListener(), new errorListener());
	}


	class onItemClick implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
			// isDuihuan is always true from this screen, and isFamily is true for every order type
			// except 2.
			Intent intent = new Intent(getActivity(), CoinDetailsActivity.class);
			intent.putExtra("orderid", mGetOrderListBeans.get(pos).orderid);
			intent.putExtra("goodid", mGetOrderListBeans.get(pos).goodsid);
			intent.putExtra("isDuihuan", true);
			intent.putExtra("isFamily", mGetOrderListBeans.get(pos).ordertype != 2);
			startActivity(intent);
		}
	}

	class refreshListener implements PullToRefreshLayout.OnRefreshListener {

		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			mPageIndex = 1;
			getData();
		}

		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			// Example: 20 rows give 20 % 20 = 0, so page 2 is requested. 27 rows leave 7, so the
			// user is told everything is loaded and the gesture closes with SUCCEED.
			if (mAdapter.getCount() % mPageSize == 0) {
				mPageIndex = mAdapter.getCount() / mPageSize + 1;
				getData();
			} else {
				Toast.makeText(getActivity(), "已经全部加载完", Toast.LENGTH_SHORT).show();
				mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		}

	}

	class orderListener implements Response.Listener<BaseBeanRsp<GetOrderListRspp>> {

		@Override
		public void onResponse(BaseBeanRsp<GetOrderListRspp> response) {
			if (response.state > 0) {
				// Each response replaces mGetOrderListBeans, which the item click reads by
				// position; orderList keeps page 1 plus any appended pages.
				mGetOrderListBeans = response.data;
				if (mPageIndex == 1) {
					orderList = response.data;
				} else {
					orderList.addAll(response.data);
				}
				// The adapter is given only this response's rows.
				mAdapter.addData(response.data);
				if (mPageIndex == 1) {
					mPulltoRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
				} else {
					mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				}
				errorTip.setVisibility(View.GONE);
			} else {
				// A non-positive state counts as a failure: the gesture closes with FAIL and the
				// error tip is shown.
				if (mPageIndex == 1) {
					mPulltoRefresh.refreshFinish(PullToRefreshLayout.FAIL);
				} else {
					mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.FAIL);
				}
				errorTip.setVisibility(View.VISIBLE);
			}
		}

	}

	class errorListener implements Response.ErrorListener {
		@Override
		public void onErrorResponse(VolleyError error) {
			// Transport errors close the gesture but leave errorTip as it was.
			if (mPageIndex == 1) {
				mPulltoRefresh.refreshFinish(PullToRefreshLayout.FAIL);
			} else {
				mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.FAIL);
			}
		}
	}


}
