/*
 * Shows the push messages sent to this device, paged 20 at a time, with pull-to-refresh and
 * pull-to-load-more. afterViews wires the adapter and listeners, then fetches page 1. getData
 * sends the device's JPush registration ID with a page number. The shared pageIndex field then
 * tells dataListener and dataListError whether to replace or append the list, and whether to close
 * the refresh or the load-more indicator. Tapping an item splits its content on '|' and, when it
 * has four fields, opens the matching detail screen.
 */
package com.evvovo.activityUser;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.activityLife.ActivityShake_;
import com.evvovo.activityNews.ActivityLiveContent_;
import com.evvovo.activityNews.ActivityNewsContent_;
import com.evvovo.activityNews.ActivityNewsPicture_;
import com.evvovo.activityNews.ActivityNewsProject_;
import com.evvovo.activityNews.ActivityNewsVideo_;
import com.evvovo.adapter.PushlistAdpter;
import com.evvovo.pullableview.PullableListView;
import com.evvovo.pulltorefresh.PullToRefreshLayout;
import com.evvovo.requestbean.BeanGetPushList;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetPushListBean;
import com.evvovo.swipeback.SwipeBackBaseActivity;
import com.evvovo.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_push)
public class ActivityPush extends SwipeBackBaseActivity {

	@ViewById
	TextView title;

	PushlistAdpter adapter;

	@ViewById
	PullableListView listView;
	@ViewById
	PullToRefreshLayout mPulltoRefresh;

	/**
	 * Page size for requests; onLoadMore also uses it to tell a full last page from a short one.
	 */
	int pageSize = 20;
	/**
	 * Shared paging state. 1 means the next response replaces the list and ends a refresh;
	 * anything higher means it appends and ends a load-more.
	 */
	int pageIndex = 1;

	List<GetPushListBean> pushList = new ArrayList<>();

	@AfterViews
	void afterViews() {
		title.setText("消息推送");
		adapter = new PushlistAdpter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new itemClickListener());
		// The refresh listener is set before the first fetch, so pulls made during the initial
		// load are already handled.
		mPulltoRefresh.requestLayout();
		mPulltoRefresh.setOnRefreshListener(new refreshListener());
		getData(pageIndex);
	}

	/**
	 * The parameter shadows the field. Only the request uses it, while the response handlers still
	 * read the field, so callers set the field first.
	 */
	void getData(int pageIndex) {
		BeanGetPushList pushList = new BeanGetPushList();
		// Keys the list to this device's JPush registration ID, so each install sees its own
		// pushes.
		pushList.sn = JPushInterface.getRegistrationID(this);
		pushList.pageIndex = pageIndex;
		pushList.pageSize = pageSize;
		App.getInstance().requestJsonData(pushList, new dataListener(),
				new dataListError());
	}

	@Click
	void back() {
		finish();
	}

	class dataListener implements Response.Listener<BaseBean<GetPushListBean>> {

		@Override
		public void onResponse(BaseBean<GetPushListBean> response) {
			if (response.verification) {
				if (pageIndex == 1) {
					// Page 1 adopts the response's list object itself; later pages are appended
					// into it.
					pushList = response.data;
				} else {
					pushList.addAll(response.data);
				}
				// The adapter always receives the whole accumulated list, not just the newly
				// loaded page.
				adapter.addData(pushList);
				// 0 表示成功
				if (pageIndex == 1) {
					mPulltoRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
				} else {
					mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				}
			} else {
				// 1 表示失败
				if (pageIndex == 1) {
					mPulltoRefresh.refreshFinish(PullToRefreshLayout.FAIL);
				} else {
					mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.FAIL);
				}
			}
		}

	}

	class dataListError implements Response.ErrorListener {

		@Override
		public void onErrorResponse(VolleyError error) {
			// 1 表示失败
			if (pageIndex == 1) {
				mPulltoRefresh.refreshFinish(PullToRefreshLayout.FAIL);
			} else {
				mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.FAIL);
			}
		}

	}

	class itemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			System.err.println("12323232323232323232323232323");
			// Only content with exactly four '|'-separated fields opens anything; any other count
			// falls through to the empty default. For example, "123|9|a|b" gives id 123 and type
			// 9, which opens the video screen with newsid 123. A non-numeric id or type makes
			// Integer.valueOf throw NumberFormatException.
			switch (adapter.getItem(position).content.split("\\|").length) {
			case 4: // 第一段为id，第二段为类型
				int newsid = Integer.valueOf(adapter.getItem(position).content
						.split("\\|")[0]);
				switch (Integer.valueOf(adapter.getItem(position).content
						.split("\\|")[1])) {
				// 4为摇摇，5为直播，9视频，10图组，11项目，其余为文字
				case 9:
					ActivityNewsVideo_.IntentBuilder_ newsVideoBuilder = ActivityNewsVideo_
							.intent(ActivityPush.this);
					newsVideoBuilder.get().putExtra("newsid", newsid);
					newsVideoBuilder.start();
					break;
				case 10:
					ActivityNewsPicture_.IntentBuilder_ newsPictureBuilder = ActivityNewsPicture_
							.intent(ActivityPush.this);
					newsPictureBuilder.get().putExtra("newsid", newsid);
					newsPictureBuilder.start();
					break;
				// Live, shake and project screens take the same id under different extra keys
				// (LiveID, drawid, projectid), so the key must match what each screen reads.
				case 5:
					ActivityLiveContent_.IntentBuilder_ intentBuilder_ = ActivityLiveContent_
							.intent(ActivityPush.this);
					intentBuilder_.get().putExtra("LiveID", newsid);
					intentBuilder_.start();
					break;
				case 4:
					ActivityShake_.IntentBuilder_ shakeBuilder = ActivityShake_
							.intent(ActivityPush.this);
					shakeBuilder.get().putExtra("drawid", newsid);
					shakeBuilder.start();
					break;
				case 11:
					ActivityNewsProject_.IntentBuilder_ newsProjectBuilder = ActivityNewsProject_
							.intent(ActivityPush.this);
					newsProjectBuilder.get().putExtra("projectid", newsid);
					newsProjectBuilder.start();
					break;
				default:
					ActivityNewsContent_.IntentBuilder_ newsContentBuilder = ActivityNewsContent_
							.intent(ActivityPush.this);
					newsContentBuilder.get().putExtra("newsid", newsid);
					newsContentBuilder.start();
				}
				break;
			default:

			}
		}
	}

	class refreshListener implements PullToRefreshLayout.OnRefreshListener {

		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			// Reset before fetching so the response replaces the list and closes the refresh
			// indicator.
			pageIndex = 1;
			getData(pageIndex);
		}

		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			// Infers whether more pages exist from the item count. With 40 items, 40 % 20 == 0, so
			// page 40/20+1 = 3 is requested. With 35 items the last page was short, so nothing is
			// fetched and the indicator is closed as succeeded. With 0 items, page 1 is requested
			// and handled as a refresh.
			if (adapter.getCount() % pageSize == 0) {
				pageIndex = adapter.getCount() / pageSize + 1;
				getData(pageIndex);
			} else {
				ToastUtil.showToast("已经全部加载完");
				mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		}

	}

}
