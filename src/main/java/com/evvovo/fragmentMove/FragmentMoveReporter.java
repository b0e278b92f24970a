/*
 * Loads a column's posts page by page into MoveListBaseAdapter. The view is inflated once and
 * cached; when onCreateView runs again, it is detached from its old parent and returned. getData
 * sends the request for pageIndex, and the listeners use that same pageIndex to choose between
 * replacing and appending rows. They also use it to choose whether the refresh or the load-more
 * spinner is finished.
 */
package com.evvovo.fragmentMove;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.adapter.MoveListBaseAdapter;
import com.evvovo.network.GetData;
import com.evvovo.pulltorefresh.PullToRefreshLayout;
import com.evvovo.requestbean.BeanGetInteractList;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetInteractColumnlistRsp;
import com.evvovo.responbean.GetInteractListBean;
import com.evvovo.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The posts of a reporter column (a column that is neither 我秀, 爆料 nor 直播), 20 a page with
 * pull-to-refresh; a row opens the post (ActivityReporterContent).
 */
public class FragmentMoveReporter extends Fragment {
	private View view;
	ListView mListView;
	PullToRefreshLayout mPulltoRefresh;
	MoveListBaseAdapter mAdapter;
	GetInteractColumnlistRsp interactColumnListBean;
	private int pageSize = 20;
	private int pageIndex = 1;
	List<GetInteractListBean> listAdd = new ArrayList<GetInteractListBean>();

	/**
	 * Must be called before the view is created, because onCreateView and getData read the
	 * column's fields.
	 */
	public void setInteractColumnListBean(GetInteractColumnlistRsp interactColumnListBean) {
		this.interactColumnListBean = interactColumnListBean;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_move_reporter, container, false);
			mListView = (ListView) view.findViewById(R.id.listview);
			mPulltoRefresh = (PullToRefreshLayout) view.findViewById(R.id.pulltoRefresh);
			mPulltoRefresh.setOnRefreshListener(new refreshListener());
			view.findViewById(R.id.img_btn).setVisibility(View.GONE);
			mAdapter = new MoveListBaseAdapter(interactColumnListBean.issmallreporter);
			mListView.setAdapter(mAdapter);
			getData();
		} else {
			// A cached view may still be inside the container it was first added to, so it is
			// removed before being returned.
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
			}
		}
		return view;
	}

	void getData() {
		BeanGetInteractList request = new BeanGetInteractList();
		if (App.getInstance().isLogin()) {
			// The user id is sent only when someone is logged in; otherwise the field stays unset.
			request.userid = App.getInstance().getUser_2().userid;
		}
		request.pageIndex = pageIndex;
		request.pageSize = pageSize;
		request.sourcetype = interactColumnListBean.columnid;
		App.getInstance().requestData(this, getActivity(), GetData.GetInteractList, request, new listListener(), new errorListener());
	}

	class refreshListener implements PullToRefreshLayout.OnRefreshListener {
		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			pageIndex = 1;
			getData();
		}

		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			// A full last page means more may follow. 40 rows ask for page 3, 0 rows ask for page
			// 1, and 45 rows end with the toast.
			if (mAdapter.getCount() % pageSize == 0) {
				pageIndex = mAdapter.getCount() / pageSize + 1;
				getData();
			} else {
				ToastUtil.showToast("已经全部加载完");
				mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		}
	}

	class listListener implements Response.Listener<String> {
		@Override
		public void onResponse(String response) {
			BaseBean<GetInteractListBean> list = JSON.parseObject(response, new TypeReference<BaseBean<GetInteractListBean>>() {
			});
			if (list.verification) {
				if (pageIndex == 1) {
					// Page 1 adopts the response's list; later pages add into it, so the adapter
					// always gets every row loaded so far.
					listAdd = list.data;
				} else {
					listAdd.addAll(list.data);
				}
				mAdapter.addData(listAdd);
				if (pageIndex == 1) {
					mPulltoRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
				} else {
					mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				}
			} else if (pageIndex == 1) {
				mPulltoRefresh.refreshFinish(PullToRefreshLayout.FAIL);
			} else {
				mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.FAIL);
			}
		}
	}

	class errorListener implements Response.ErrorListener {
		@Override
		public void onErrorResponse(VolleyError error) {
			// Network errors end the spinner the same way, based on the page that was asked for.
			if (pageIndex == 1) {
				mPulltoRefresh.refreshFinish(PullToRefreshLayout.FAIL);
			} else {
				mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.FAIL);
			}
		}
	}
}
