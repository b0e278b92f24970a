/*
 * Shows a paged list of live items with pull-to-refresh and load-more, ten items per page. A
 * single request bean carries the page size set in initView and the page number written just
 * before each call. dataListener replaces the adapter's list on page 1 and appends otherwise, then
 * closes the matching indicator. The view is inflated once, and data is requested only at that
 * point.
 */
package com.evvovo.fragmentNews;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.adapter.NewsLiveAdapter;
import com.evvovo.network.GetData;
import com.evvovo.pullableview.PullableListView;
import com.evvovo.pulltorefresh.PullToRefreshLayout;
import com.evvovo.requestbean.BeanGetLiveOnline;
import com.evvovo.responbean.GetLiveOnlineBean;
import com.evvovo.responbean.MsgBean;
import com.evvovo.tools.ToastUtil;

public class FragmentNewsLiveList extends Fragment {
	View mView;
	PullableListView mListView;
	NewsLiveAdapter mAdapter;
	PullToRefreshLayout mPulltoRefresh;

	/**
	 * Reused for every request: pageSize is set once in initView, and pageIndex is overwritten in
	 * getData.
	 */
	BeanGetLiveOnline mRequest=new BeanGetLiveOnline();
	int pageIndex=1;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_live_list, null, false);
			initView();
			getData();
		}else {
			// A reused view has to leave its old parent before being returned again; otherwise
			// adding it throws IllegalStateException.
			ViewGroup parent = (ViewGroup) mView.getParent();
			if (parent != null) {
				parent.removeView(mView);
			}
		}
		return mView;
	}

	private void initView() {
		mPulltoRefresh = (PullToRefreshLayout) mView
				.findViewById(R.id.mPulltoRefresh);
		mPulltoRefresh.requestLayout();
		mPulltoRefresh.setOnRefreshListener(new refreshListener());
		mListView = (PullableListView) mView.findViewById(R.id.mListView);
		View headView = LayoutInflater.from(getActivity()).inflate(R.layout.headview_10dp_hight, null);
		mAdapter = new NewsLiveAdapter(getActivity());
		mListView.addHeaderView(headView);
		mListView.setAdapter(mAdapter);
		mRequest.pageSize=10;
	}
	/**
	 * 获取数据
	 */
	private void getData() {
		mRequest.pageIndex=pageIndex;
		App.getInstance().requestData(this,getActivity(), GetData.GetLiveOnline, mRequest,
				new dataListener(), new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (pageIndex == 1) {
							mPulltoRefresh.refreshFinish(PullToRefreshLayout.FAIL);
						} else {
							// A failed load-more rolls the page back, so the next load-more asks
							// for the same page again.
							pageIndex--;
							mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.FAIL);
						}
					}
				});
	}

	class dataListener implements Response.Listener<String>{
		@Override
		public void onResponse(String arg0) {
			MsgBean baseBean=JSON.parseObject(arg0, MsgBean.class);
			GetLiveOnlineBean liveOnlineBean=new GetLiveOnlineBean();
			// The response's data field is parsed as a JSON array of OnlineBean items.
			liveOnlineBean.liveOnlineBeans=JSON.parseArray(baseBean.data,GetLiveOnlineBean.OnlineBean.class);
			if(pageIndex==1){
				mAdapter.setList(liveOnlineBean.liveOnlineBeans);
			}else {
				mAdapter.addAll(liveOnlineBean.liveOnlineBeans);
			}
			if(pageIndex==1){
				mPulltoRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
			}else{
				mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		}
	}
	class refreshListener implements PullToRefreshLayout.OnRefreshListener {
		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			pageIndex = 1;
			getData();
		}

		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			// Ten matches the pageSize set in initView; e.g. 20 items lead to page 3, while 15
			// show the toast and close load-more as succeeded.
			if (mAdapter.getCount() % 10 == 0) {
				pageIndex++;
				getData();
			} else {
				ToastUtil.showToast("已经全部加载完");
				mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		}
	}

}
