/*
 * Lists the logged-in user's media subscriptions in an expandable list whose groups stay open, and
 * opens an item's detail screen when it is tapped. The layout is inflated once and cached in view.
 * On each visit, onResume chooses between the empty placeholder, when no user is logged in, and a
 * fresh fetch. Data is loaded only from onResume and from the pull-up gesture. Pull-down just
 * closes its indicator, and both network listeners close the load-more indicator.
 */
package com.evvovo.fragmentNews;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.goverment.ActivityInfo;
import com.evvovo.pullableview.PullableExpandableListView;
import com.evvovo.pulltorefresh.PullToRefreshLayout;
import com.evvovo.requestbean.BeanGetMediaSubscribe;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetInstitutionsSubscribeBean;

public class FragmentMedia extends Fragment {
	PullableExpandableListView content_view;
	PullToRefreshLayout mPulltoRefresh;
	InstitutionsBookAdapter adapter;
	View view;
	ImageView  viewempty;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_media, container, false);
			initView();
		} else {
			// A cached view may still sit in its previous container, and a View can have only one
			// parent.
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null)
				parent.removeView(view);
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		viewempty = (ImageView) view.findViewById(R.id.viewempty);
		// Login is checked on every resume, so logging in or out elsewhere takes effect when the
		// user comes back here.
		if (App.getInstance().isLogin()) {
			viewempty.setVisibility(View.GONE);
			mPulltoRefresh.setVisibility(View.VISIBLE);
			getData();
		} else {
			viewempty.setVisibility(View.VISIBLE);
			mPulltoRefresh.setVisibility(View.GONE);
		}
	}

	private void initView() {
		mPulltoRefresh = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
		mPulltoRefresh.requestLayout();
		mPulltoRefresh.setOnRefreshListener(new refreshListener());

		content_view = (PullableExpandableListView) view.findViewById(R.id.content_view);
		adapter = new InstitutionsBookAdapter();
		// Passing null removes the expand arrow, since a tap cannot collapse a group anyway.
		content_view.setGroupIndicator(null);
		content_view.setOnGroupClickListener(new expandGroupListener());
		content_view.setOnChildClickListener(new child());
		content_view.setAdapter(adapter);
	}

	/**
	 * Opens ActivityInfo with the tapped item's infoid. Returning false leaves the click
	 * unconsumed.
	 */
	class child implements ExpandableListView.OnChildClickListener {
		@Override
		public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
			Intent intent = new Intent(getActivity(), ActivityInfo.class);
			intent.putExtra("infoid", adapter.getChild(groupPosition, childPosition).infoid);
			startActivity(intent);
			return false;
		}

	}

	class refreshListener implements PullToRefreshLayout.OnRefreshListener {
		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			// Pull-down sends no request and reports success at once.
			mPulltoRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
		}

		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			getData();
		}
	}

	void getData() {
		BeanGetMediaSubscribe getInstitutionsSubscribe = new BeanGetMediaSubscribe();
		// Uses the current user's id, and onResume calls this only after confirming a login.
		// topnum is sent as 50.
		getInstitutionsSubscribe.userid = App.getInstance().getUser_2().userid;
		getInstitutionsSubscribe.topnum = 50;
		App.getInstance().requestJsonData(getInstitutionsSubscribe, new institutionsListner(),
				new institutionsistener());
	}

	class institutionsListner implements Response.Listener<BaseBean<GetInstitutionsSubscribeBean>> {

		@Override
		public void onResponse(BaseBean<GetInstitutionsSubscribeBean> response) {
			// Hands the reply to the adapter, then expands every group so its children show
			// without a tap.
			adapter.notifyData(response.data);
			for (int i = 0; i < adapter.getGroupCount(); i++) {
				content_view.expandGroup(i);
			}
			// The load-more indicator is closed even when the fetch came from onResume.
			mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
		}

	}

	class institutionsistener implements Response.ErrorListener {

		@Override
		public void onErrorResponse(VolleyError error) {
			mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.FAIL);
		}
	}

	/**
	 * Returning true consumes every group click, so a tap cannot collapse a group that onResponse
	 * expanded.
	 */
	class expandGroupListener implements ExpandableListView.OnGroupClickListener {
		@Override
		public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
			return true;
		}

	}
}
