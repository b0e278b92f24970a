/*
 * Shows the disclosure list (source type 3) under a header that holds a note banner, a search
 * entry and hidden search and topic rows. initView builds the list and header and calls getData,
 * which sends two requests at once: the note (notetype 3) that fills the banner, and one page of
 * the source list. Pull-to-refresh resets pageIndex to 1, load-more works out the next page from
 * the adapter count, and that shared pageIndex tells the reply listeners whether to replace or
 * append rows and which indicator to stop. The floating button chooses between the submission
 * screen and a tip dialog using the column settings given by setInteractColumnListBean, which must
 * be called before any click.
 */
package com.evvovo.fragmentMove;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.activityMove.ActivityMoveAddBase_;
import com.evvovo.activityMove.ActivityMoveSearch_;
import com.evvovo.activityMove.MoveDiscloseListAdapter;
import com.evvovo.network.GetData;
import com.evvovo.pulltorefresh.PullToRefreshLayout;
import com.evvovo.requestbean.BeanGetSourceList;
import com.evvovo.requestbean.BeanInteractNote;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetInteractColumnlistRsp;
import com.evvovo.responbean.GetInteractNoteRsp;
import com.evvovo.responbean.GetSourceListBean;
import com.evvovo.tools.DIOUtil;
import com.evvovo.tools.ToastUtil;
import com.evvovo.view.MixtureTextView;
import com.evvovo.widget.dialog.DialogGoLogin;
import com.evvovo.widget.dialog.NotReporterDialog;

import java.util.ArrayList;
import java.util.List;

public class FragmentMoveDisclose extends Fragment {
	private View view;
	ListView mListView;
	LinearLayout searchLayout, layout;
	TextView topiclistKey;
	TextView search;
	private ImageView mSuspend;
	MoveDiscloseListAdapter mAdapter;
	PullToRefreshLayout mPulltoRefresh;
	private int pageSize = 20;
	/**
	 * One-based page number, read both when a request is sent and when its reply or error arrives.
	 */
	private int pageIndex = 1;
	View view1, view2;
	/**
	 * Column settings read by the floating button and by the search entry.
	 */
	GetInteractColumnlistRsp interactColumnListBean;

	ImageView disclose_img;
	RelativeLayout disclose_relative;
	MixtureTextView mixtureTextView;
	/**
	 * Null until the note reply arrives; it is passed to the submission screen as it stands at the
	 * time of the click.
	 */
	GetInteractNoteRsp interactNoteBean;

	public void setInteractColumnListBean(GetInteractColumnlistRsp interactColumnListBean) {
		this.interactColumnListBean = interactColumnListBean;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated once and kept. When the fragment's view is created again, the kept
		// view is detached from its old parent before it is returned, because a view can have only
		// one parent. initView and getData therefore run only on the first inflation.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_move_reporter, container, false);
			initView(view);
		} else {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
			}
		}
		return view;
	}

	void initView(View view) {
		mListView = (ListView) view.findViewById(R.id.listview);
		mPulltoRefresh = (PullToRefreshLayout) view.findViewById(R.id.pulltoRefresh);
		mPulltoRefresh.requestLayout();
		mPulltoRefresh.setOnRefreshListener(new refreshListener());
		mPulltoRefresh.setStartEndRefreshListener(new startEndMoveListener());
		mAdapter = new MoveDiscloseListAdapter();
		// The header is added before setAdapter, which ListView requires on releases before API
		// 19.
		mListView.addHeaderView(headView());
		mListView.setAdapter(mAdapter);
		mSuspend = (ImageView) view.findViewById(R.id.img_btn);
		mSuspend.setOnClickListener(new suspendListener());
		getData();
	}

	View headView() {
		View headView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mvoedisclose_headview, null);
		searchLayout = (LinearLayout) headView.findViewById(R.id.searchLayout);
		layout = (LinearLayout) headView.findViewById(R.id.layout);
		search = (TextView) headView.findViewById(R.id.search);
		topiclistKey = (TextView) headView.findViewById(R.id.topiclistKey);
		view1 = headView.findViewById(R.id.view1);
		view2 = headView.findViewById(R.id.view2);
		// These rows and dividers start hidden; startRefresh reveals them on the first pull, and
		// nothing here hides them again.
		searchLayout.setVisibility(View.GONE);
		layout.setVisibility(View.GONE);
		view1.setVisibility(View.GONE);
		view2.setVisibility(View.GONE);

		mixtureTextView = (MixtureTextView) headView.findViewById(R.id.mixtureTextview);
		disclose_img = (ImageView) headView.findViewById(R.id.disclose_img);
		disclose_relative = (RelativeLayout) headView.findViewById(R.id.disclose_relative);
		topiclistKey.setOnClickListener(new searchOnClickListener());
		return headView;
	}

	private void getData() {
		BeanInteractNote interactNote = new BeanInteractNote();
		interactNote.notetype = 3;
		// A failed note request hides the banner. The two replies are handled independently and
		// can arrive in either order.
		App.getInstance().requestData(this, getActivity(), GetData.GetInteractNote, interactNote, new interactNotesListener(), new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				disclose_relative.setVisibility(View.GONE);
			}
		});

		BeanGetSourceList mRequest = new BeanGetSourceList();
		mRequest.sourcetype = 3;
		mRequest.pageSize = pageSize;
		mRequest.pageIndex = pageIndex;
		App.getInstance().requestData(this, getActivity(), GetData.GetSourceList, mRequest, new sourceListListener(), new errorListener());
	}

	// 开始刷新时显示搜索框和专题
	class startEndMoveListener implements PullToRefreshLayout.StartEndRefreshListener {
		@Override
		public void startRefresh(PullToRefreshLayout pullToRefreshLayout) {
			searchLayout.setVisibility(View.VISIBLE);
			layout.setVisibility(View.VISIBLE);
			view1.setVisibility(View.VISIBLE);
			view2.setVisibility(View.VISIBLE);
		}

		/**
		 * Left empty so the rows revealed by startRefresh stay visible after the refresh ends.
		 */
		@Override
		public void endRefresh(PullToRefreshLayout pullToRefreshLayout) {

		}
	}

	class interactNotesListener implements Response.Listener<String> {
		@Override
		public void onResponse(String response) {
			BaseBean<GetInteractNoteRsp> list = JSON.parseObject(response, new TypeReference<BaseBean<GetInteractNoteRsp>>() {
			});
			if (list.verification) {
				// Only the first note is used. With no notes, the banner keeps whatever visibility
				// it had.
				if (list.data != null && list.data.size() > 0) {
					interactNoteBean = list.data.get(0);
					disclose_relative.setVisibility(View.VISIBLE);
					mixtureTextView.setText(list.data.get(0).note);
					App.getInstance().loader.displayImage(list.data.get(0).imageurl, disclose_img, DIOUtil.options(R.drawable.disclose));
				}
			}

		}
	}

	// 点击悬浮按钮自动判断跳哪个页面
	class suspendListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The column flags are checked in order: merchant, then reporter, then small reporter.
			// The first flag equal to 1 decides the outcome, and the user's matching flag must
			// also be 1. For example, with ismerchant 0 and isreporter 1, a user whose isreporter
			// is 0 gets the notreportertip dialog. With no flag set, a non-empty notusertip blocks
			// every user, and an empty one opens the screen.
			if (App.getInstance().isLogin()) {
				if (interactColumnListBean.ismerchant == 1) {
					if (App.getInstance().getUser_2().type == 1) {
						startIntent();
					} else {
						showDialog(interactColumnListBean.notshoptip);
					}
				} else if (interactColumnListBean.isreporter == 1) {
					if (App.getInstance().getUser_2().isreporter == 1) {
						startIntent();
					} else {
						showDialog(interactColumnListBean.notreportertip);
					}
				} else if (interactColumnListBean.issmallreporter == 1) {
					if (App.getInstance().getUser_2().issmreporter == 1) {
						startIntent();
					} else {
						showDialog(interactColumnListBean.notsmallreportertip);
					}
				} else if (!TextUtils.isEmpty(interactColumnListBean.notusertip)) {
					showDialog(interactColumnListBean.notusertip);
				} else {
					startIntent();
				}
			} else {
				DialogGoLogin.Dialog(getActivity());
			}

		}
	}

	void showDialog(String name) {
		NotReporterDialog dialog = new NotReporterDialog(name);
		// Shown through the child fragment manager, so it is tied to this fragment.
		dialog.show(getChildFragmentManager(), "1");
	}

	void startIntent() {
		ActivityMoveAddBase_.IntentBuilder_ builder_ = new ActivityMoveAddBase_.IntentBuilder_(getActivity());
		// The add screen receives the column id, the column name, the disclose flag and the note.
		builder_.get().putExtra("type", interactColumnListBean.columnid);
		builder_.get().putExtra("title", interactColumnListBean.columnname);
		builder_.get().putExtra("isDisclose", true);
		builder_.get().putExtra("interactNoteBean", interactNoteBean);
		builder_.start();
	}

	// 下拉刷新和加载更多的监听事件
	class refreshListener implements PullToRefreshLayout.OnRefreshListener {
		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			// A refresh also requests the note again, because getData sends both requests.
			pageIndex = 1;
			getData();
		}

		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			// A full last page is taken to mean more rows may exist. With pageSize 20: 40 rows
			// give 40 % 20 = 0, so pageIndex = 40 / 20 + 1 = 3. 35 rows leave a remainder of 15,
			// so the list counts as complete, and no request is sent. An empty adapter gives 0 /
			// 20 + 1 = 1.
			if (mAdapter.getCount() % pageSize == 0) {
				pageIndex = mAdapter.getCount() / pageSize + 1;
				getData();
			} else {
				ToastUtil.showToast("已经全部加载完");
				mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		}
	}

	class errorListener implements Response.ErrorListener {
		@Override
		public void onErrorResponse(VolleyError error) {
			// Refresh and load-more share this listener, so pageIndex picks the indicator to stop.
			if (pageIndex == 1) {
				mPulltoRefresh.refreshFinish(PullToRefreshLayout.FAIL);
			} else {
				mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.FAIL);
			}
		}
	}

	// 爆料
	List<GetSourceListBean> listAdd = new ArrayList<GetSourceListBean>();

	/**
	 * Page 1 replaces the held list with the reply's own list, and later pages append to it. The
	 * whole accumulated list is handed to addData each time. A failed verification stops the
	 * matching indicator with FAIL, as a network error does.
	 */
	class sourceListListener implements Response.Listener<String> {
		@Override
		public void onResponse(String response) {
			BaseBean<GetSourceListBean> list = JSON.parseObject(response, new TypeReference<BaseBean<GetSourceListBean>>() {
			});
			if (list.verification) {
				if (pageIndex == 1) {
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

	// 搜索
	class searchOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			ActivityMoveSearch_.IntentBuilder_ builder_ = new ActivityMoveSearch_.IntentBuilder_(getActivity());
			// The search screen receives the column settings and the type 2.
			builder_.get().putExtra("GetInteractColumnlist", interactColumnListBean);
			builder_.get().putExtra("type", 2);
			builder_.start();
		}
	}
}
