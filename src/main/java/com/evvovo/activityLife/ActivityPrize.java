/*
 * Shows the logged-in user's prizes as a paged list, loading page 1 on open and on
 * pull-to-refresh, and the next page on pull-up. afterViews starts the spinner, wires the refresh
 * listener and adapter, and requests page 1. dataListener and errorListener swap the spinner for
 * the content and finish whichever gesture is pending, choosing by the shared pageIndex field. A
 * broadcast with the action "ActivityPrize" also resets to page 1 and reloads. onDestroy calls
 * requestCancle(this) and unregisters that receiver.
 */
package com.evvovo.activityLife;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.pulltorefresh.PullToRefreshLayout;
import com.evvovo.requestbean.BeanGetDrawUserlist;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetDrawUserlistBean;
import com.evvovo.swipeback.SwipeBackBaseActivity;
import com.evvovo.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_prize)
public class ActivityPrize extends SwipeBackBaseActivity {

	@ViewById
	ListView listView;
	@ViewById
	PullToRefreshLayout mPulltoRefresh;
	@ViewById
	View contentLayout;
	@ViewById
	View progressLayout;

	/**
	 * Used both as the request page size and as the divisor that tells whether the last page came
	 * back full.
	 */
	int pageSize = 20;
	/**
	 * The listeners read this field to choose between replacing and appending, and between
	 * refreshFinish and loadmoreFinish. getData's parameter of the same name shadows it, so
	 * callers set this field before requesting.
	 */
	int pageIndex = 1;
	List<GetDrawUserlistBean> beansAll = new ArrayList<GetDrawUserlistBean>();;
	PrizeAdapter adapter;

	@AfterViews
	void afterViews() {
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("我的奖品");

		Animation operatingAnim = AnimationUtils.loadAnimation(this,
				R.anim.rotate);
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);
		findViewById(R.id.rotate).startAnimation(operatingAnim);

		// The spinner stays until the first reply or error arrives.
		progressLayout();

		mPulltoRefresh.requestLayout();
		mPulltoRefresh.setOnRefreshListener(new refreshListener());

		adapter = new PrizeAdapter();
		listView.setAdapter(adapter);

		// The first load relies on pageIndex already being 1, because getData's argument does not
		// update the field.
		getData(1);
	}

	String ACTION="ActivityPrize";
	@Override
	protected void onStart() {
		super.onStart();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION);
		// Registered on the first onStart and unregistered only in onDestroy.
		if (!receiverRegistered) {
			registerReceiver(receiver, filter);
			receiverRegistered = true;
		}
	}
	/**
	 * Keeps later onStart calls, such as after returning from another screen, from registering the
	 * same receiver a second time.
	 */
	boolean receiverRegistered;
	BroadcastReceiver receiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent!=null) {
				// Resetting the field makes the reply replace the list instead of appending to it.
				pageIndex = 1;
				getData(1);
			}
		}
	};
	
	/**
	 * Builds the request from the logged-in user's id, this page number and pageSize. Replies go
	 * to dataListener and failures to errorListener.
	 */
	void getData(int pageIndex) {
		BeanGetDrawUserlist getDrawUserlist = new BeanGetDrawUserlist();
		getDrawUserlist.uid = App.getInstance().getUser_2().userid;
		getDrawUserlist.pageindex = pageIndex;
		getDrawUserlist.pagesize = pageSize;
		App.getInstance().requestJsonData(getDrawUserlist, new dataListener(),
				new errorListener());
	}

	void progressLayout() {
		progressLayout.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.GONE);
	}

	void contentLayout() {
		progressLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);

	}

	@Click
	void back() {
		finish();
	}

	class dataListener implements Response.Listener<BaseBean<GetDrawUserlistBean>> {

		@Override
		public void onResponse(BaseBean<GetDrawUserlistBean> response) {

			// When verification is false, the list is left as it was and neither refreshFinish nor
			// loadmoreFinish is called, but the content is still shown below.
			if (response.verification) {
				if (pageIndex == 1) {
					// Page 1 replaces the accumulated list with the reply's list, and later pages
					// append to it.
					beansAll = response.data;
				} else {
					beansAll.addAll(response.data);
				}

				if (beansAll != null && beansAll.size() > 0) {
					adapter.addData(beansAll);
				}

				// With nothing to show, the whole pull-to-refresh layout is hidden.
				if (adapter.getCount() == 0) {
					mPulltoRefresh.setVisibility(View.GONE);
				}
				
				if (pageIndex == 1) {
					mPulltoRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
				} else {
					mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				}
			}
			contentLayout();
		}
	}

	class errorListener implements Response.ErrorListener {

		@Override
		public void onErrorResponse(VolleyError error) {
			contentLayout();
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
			getData(pageIndex);
		}

		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

			// With pageSize 20 and 40 items, 40 % 20 is 0, so page 40 / 20 + 1 = 3 is requested.
			// With 45 items, the last page came back short, so a toast is shown and the gesture is
			// finished without a request. With 0 items, page 1 is requested.
			if (adapter.getCount() % pageSize == 0) {
				pageIndex = adapter.getCount() / pageSize + 1;

				getData(pageIndex);
			} else {
				ToastUtil.showToast("已经全部加载完");
				mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		}

	}

	@Override
	protected void onDestroy() {
		// Pending requests are cancelled before the views go away, then the receiver registered in
		// onStart is dropped.
		App.getInstance().requestCancle(this);
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	
}
