/*
 * Shows a paged list of surveys with pull-to-refresh and load-more, fetching pages of pageSize
 * entries through App.requestJsonData. The shared pageIndex field steers both the request and how
 * each reply is handled: page 1 replaces the held list and finishes a refresh, later pages append
 * to it and finish a load-more. After each non-empty verified reply the whole list is saved to the
 * CDUtil cache, and a verified empty first page swaps the list for an empty-state view.
 */
package com.evvovo.fragmentLife;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.adapter.LifeVoteSurveyAdapter2;
import com.evvovo.network.GetData;
import com.evvovo.pullableview.PullableListView;
import com.evvovo.pulltorefresh.PullToRefreshLayout;
import com.evvovo.requestbean.BeanGetSurveyList;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetSurveyListBean;
import com.evvovo.tools.CDUtil;
import com.evvovo.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_life_vote)
public class FragmentLifeSurvey extends Fragment {

	@ViewById
	PullableListView content_view;
	@ViewById
	PullToRefreshLayout refresh_view;
	@ViewById
	TextView tv_lifeempty;
	@ViewById
	ImageView viewempty;

	LifeVoteSurveyAdapter2 adapter;

	int pageSize = 20;
	/**
	 * Set by onStart, onRefresh and onLoadMore before getData runs; the listeners read it again
	 * when the reply arrives.
	 */
	int pageIndex = 1;
	List<GetSurveyListBean> listAdd = new ArrayList<>();

	@AfterViews
	void afterViews() {
		viewempty.setImageDrawable(ContextCompat
				.getDrawable(getActivity(), R.drawable.life_book));
		tv_lifeempty.setText("现在还没有发布调查呢~~~");
		tv_lifeempty.setVisibility(View.GONE);
		viewempty.setVisibility(View.GONE);
		refresh_view.setVisibility(View.VISIBLE);
		refresh_view.requestLayout();
		refresh_view.setOnRefreshListener(new refreshListener());
		adapter = new LifeVoteSurveyAdapter2();
		content_view.setAdapter(adapter);

		// The cached list is only held in listAdd here; the adapter first gets rows from a reply.
		listAdd = (ArrayList<GetSurveyListBean>) CDUtil
				.readObject(GetData.GetSurveylist);
	}

	@Override
	public void onStart() {
		super.onStart();

		// Every start reloads the first page.
		pageIndex = 1;
		getData(pageIndex);
	}

	/**
	 * The request takes the field pageIndex, not the parameter, so callers set the field first.
	 */
	private void getData(int pageIndex) {
		BeanGetSurveyList surveylist = new BeanGetSurveyList();
		surveylist.pageIndex = this.pageIndex;
		surveylist.pageSize = this.pageSize;
		App.getInstance().requestJsonData(surveylist, new voteListener(),
				new errorListener());
	}

	class voteListener implements Response.Listener<BaseBean<GetSurveyListBean>> {

		@Override
		public void onResponse(BaseBean<GetSurveyListBean> response) {
			if (response.verification) {
				// An empty first page hides the list and shows the empty-state image and text instead.
				if (response.data.size() != 0) {
					viewempty.setVisibility(View.GONE);
					tv_lifeempty.setVisibility(View.GONE);
					refresh_view.setVisibility(View.VISIBLE);
					// Page 1 takes the reply list itself; later pages append to the held list, and
					// the combined list is what gets cached and handed to the adapter.
					if (pageIndex == 1)
						listAdd = response.data;
					else
						listAdd.addAll(response.data);

					CDUtil.saveObject(listAdd, GetData.GetSurveylist);

					adapter.addData(listAdd);

					if (listAdd != null && listAdd.size() == 0
							&& pageIndex == 1)
						ToastUtil.showToast("暂无数据！");

					if (pageIndex == 1)
						refresh_view.refreshFinish(PullToRefreshLayout.SUCCEED);
					else
						refresh_view.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				} else if (pageIndex != 1) {
					// An empty later page means there is nothing more to load, so it only ends the
					// load-more.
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
			// Ends whichever gesture the current page started, marked as failed.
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
			// A count that is a multiple of pageSize is read as every loaded page having been
			// full: 40 rows asks for page 40 / 20 + 1 = 3, while 35 rows stops with a toast saying
			// everything is loaded.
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
