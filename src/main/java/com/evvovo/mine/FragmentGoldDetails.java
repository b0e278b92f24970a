/*
 * Shows the logged-in user's score log (type 1) in a pull-to-refresh list, 20 entries per page.
 * Pulling down resets to page 1, and pulling up works out the next page from how many rows the
 * adapter holds; both go through getData. The response or error listener then finishes the refresh
 * or load-more gesture, depending on whether mPageIndex is 1. The root view is cached across
 * onCreateView calls, so the list and its data survive when the fragment's view is recreated.
 */
package com.evvovo.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.MemberScorelogAdapter;
import com.evvovo.pulltorefresh.PullToRefreshLayout;
import com.evvovo.requestbean.BeanGetMemberScorelog;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetMemberScorelogBean;

import java.util.ArrayList;
import java.util.List;

public class FragmentGoldDetails extends Fragment{
	
	View mView;
	ListView mListView;
	PullToRefreshLayout mPulltoRefresh;
	BeanGetMemberScorelog mRequestBean;
	MemberScorelogAdapter mAdapter;
	List<GetMemberScorelogBean> mMemberScorelog = new ArrayList<GetMemberScorelogBean>();
	int mPageIndex = 1;
	int mPageSize = 20;
	List<GetMemberScorelogBean> listScorelog = new ArrayList<GetMemberScorelogBean>();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// On reuse, the cached view is first detached from its old parent, since a view cannot be
		// added to a second parent.
		if(mView == null){
			mView = inflater.inflate(R.layout.fragment_gold_details, container, false);
			initdView(mView);
		}else{
			ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
		}
		return mView;
	}
	
	
	void initdView(View view){
		mListView = (ListView) view.findViewById(R.id.listview);
		mPulltoRefresh = (PullToRefreshLayout) view.findViewById(R.id.pulltoRefresh);
		mPulltoRefresh.requestLayout();
		mPulltoRefresh.setOnRefreshListener(new refreshListener());
		mAdapter = new MemberScorelogAdapter();
		mListView.setAdapter(mAdapter);
		getData();
	}
	
	/**
	 * Builds a new request from the current mPageIndex on every call, so callers set the page
	 * first.
	 */
	public void getData(){
		mRequestBean = new BeanGetMemberScorelog();
		// Reads the user id from getUser_2 on each request, so it must return a user while this
		// fragment is shown.
		mRequestBean.userid = App.getInstance().getUser_2().userid;
		mRequestBean.type = 1;
		mRequestBean.pageindex = mPageIndex;
		mRequestBean.pagesize = mPageSize;
		App.getInstance().requestJsonData(mRequestBean, new memberScorelogListener(), new errorListener());
	}

	
	class refreshListener implements PullToRefreshLayout.OnRefreshListener{

		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			mPageIndex = 1;
			getData();
		}

		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			// A full last page means more may exist. With 40 rows, 40 % 20 is 0, so page 40/20+1 =
			// 3 is requested. With 35 rows the remainder is 15, and loading ends. Zero rows also
			// passes and requests page 1.
			if (mAdapter.getCount() % mPageSize == 0) {
				mPageIndex = mAdapter.getCount() / mPageSize + 1;
				getData();
			} else {
				Toast.makeText(getActivity(), "已经全部加载完", Toast.LENGTH_SHORT).show();
				mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		}
	}
	
	class memberScorelogListener implements Response.Listener<BaseBeanRsp<GetMemberScorelogBean>>{

		@Override
		public void onResponse(BaseBeanRsp<GetMemberScorelogBean> response) {
			if(response.state > 0){
				// Page 1 replaces the kept list, and later pages are appended to it before the
				// list is handed to the adapter.
				if (mPageIndex == 1) {
					listScorelog = response.data;
				} else {
					listScorelog.addAll(response.data);
				}
				mAdapter.addData(listScorelog);
				// The page number decides which gesture to close.
				if (mPageIndex == 1) {
					mPulltoRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
				} else {
					mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				}
			}
		}
		
	}
	
	class errorListener implements Response.ErrorListener{
		@Override
		public void onErrorResponse(VolleyError error) {
			// A failure closes the matching gesture with FAIL, and mPageIndex keeps the page that
			// was requested.
			if(mPageIndex == 1){
				mPulltoRefresh.refreshFinish(PullToRefreshLayout.FAIL);
			}else{
				mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.FAIL);
			}
		}
	}
	
	
	
	
}
