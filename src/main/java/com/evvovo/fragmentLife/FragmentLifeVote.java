/*
 * Shows a paged list of votes with pull-to-refresh and load-more, fetching pageSize entries at a
 * time through App.requestJsonData. The pageIndex field decides what a reply does: page 1 replaces
 * the held list and ends a refresh, later pages append and end a load-more. Each non-empty
 * verified reply saves the full list to the CDUtil cache, and a verified empty first page hides
 * the list behind the layout's empty-state image and text.
 */
package com.evvovo.fragmentLife;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.adapter.LifeVoteSurveyAdapter;
import com.evvovo.network.GetData;
import com.evvovo.pullableview.PullableListView;
import com.evvovo.pulltorefresh.PullToRefreshLayout;
import com.evvovo.requestbean.BeanGetVoteList;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetVoteListBean;
import com.evvovo.tools.CDUtil;
import com.evvovo.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_life_vote)
public class FragmentLifeVote extends Fragment {

	@ViewById
	PullableListView content_view;
	@ViewById
	PullToRefreshLayout refresh_view;
	@ViewById
	TextView tv_lifeempty;
	@ViewById
	ImageView viewempty;

	LifeVoteSurveyAdapter adapter;

	int pageSize = 20;
	/**
	 * Written by onStart, onRefresh and onLoadMore before each request and read again by the
	 * listeners when the reply comes back.
	 */
	int pageIndex = 1;
	List<GetVoteListBean> listAdd = new ArrayList<>();

	@AfterViews
	void afterViews() {
		tv_lifeempty.setVisibility(View.GONE);
		viewempty.setVisibility(View.GONE);
		refresh_view.setVisibility(View.VISIBLE);
		refresh_view.requestLayout();
		refresh_view.setOnRefreshListener(new refreshListener());
		adapter = new LifeVoteSurveyAdapter();
		content_view.setAdapter(adapter);

		// Cached votes land only in listAdd; the adapter is filled from the first reply.
		listAdd = (ArrayList<GetVoteListBean>) CDUtil
				.readObject(GetData.GetVoteList);
	}

	@Override
	public void onStart() {
		super.onStart();

		pageIndex = 1;
		getData(pageIndex);
	}

	/**
	 * Builds the request from the fields pageIndex and pageSize; the parameter is not read, so the
	 * field must already hold the wanted page.
	 */
	private void getData(int pageIndex) {
		BeanGetVoteList votelist = new BeanGetVoteList();
		votelist.pageIndex = this.pageIndex;
		votelist.pageSize = this.pageSize;
		votelist.picwidth = 0;
		votelist.picheight = 0;
		App.getInstance().requestJsonData(votelist, new voteListener(),
				new errorListener());
	}

	class voteListener implements Response.Listener<BaseBean<GetVoteListBean>> {

		@Override
		public void onResponse(BaseBean<GetVoteListBean> response) {
			if (response.verification) {
				// A verified but empty first page swaps the list for the empty-state view.
				if (response.data.size() != 0) {
					viewempty.setVisibility(View.GONE);
					tv_lifeempty.setVisibility(View.GONE);
					refresh_view.setVisibility(View.VISIBLE);
					// Page 1 replaces the held list with the reply; later pages append, and the
					// whole list is cached and passed to the adapter.
					if (pageIndex == 1)
						listAdd = response.data;
					else
						listAdd.addAll(response.data);

					CDUtil.saveObject(listAdd, GetData.GetVoteList);

					adapter.addData(listAdd);

					if (listAdd != null && listAdd.size() == 0
							&& pageIndex == 1)
						ToastUtil.showToast("暂无数据！");

					if (pageIndex == 1)
						refresh_view.refreshFinish(PullToRefreshLayout.SUCCEED);
					else
						refresh_view.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				} else if (pageIndex != 1) {
					// A later page that comes back empty just closes the load-more.
					refresh_view.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				} else {
					viewempty.setVisibility(View.VISIBLE);
					tv_lifeempty.setVisibility(View.VISIBLE);
					refresh_view.setVisibility(View.GONE);
					refresh_view.requestLayout();
				}
			}
		}

	}

	class errorListener implements Response.ErrorListener {
		@Override
		public void onErrorResponse(VolleyError error) {
			// Closes the refresh or the load-more, by page number, with a failed state.
			if (pageIndex == 1)
				refresh_view.refreshFinish(PullToRefreshLayout.FAIL);
			else
				refresh_view.loadmoreFinish(PullToRefreshLayout.FAIL);
		}
	}

	class refreshListener implements PullToRefreshLayout.OnRefreshListener {
		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			pageIndex = 1;
			getData(pageIndex);
		}

		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			// Only full pages so far allow another request: 60 rows asks for page 60 / 20 + 1 = 4,
			// while 47 rows ends with a toast that all are loaded; 0 rows asks for page 1.
			if (adapter.getCount() % pageSize == 0) {
				pageIndex = adapter.getCount() / pageSize + 1;
				getData(pageIndex);
			} else {
				ToastUtil.showToast("已经全部加载完");
				refresh_view.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		}
	};
}
