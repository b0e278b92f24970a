/*
 * Lists the interaction speaks of one live in a paged XRecyclerView, with pull-to-refresh and
 * load-more driving getData. A null lastspeaktime marks a first-page load, which replaces the
 * list; afterwards pages are appended. A request with pagesize 0 is a separate danmu fetch whose
 * result is broadcast rather than shown. A broadcast receiver registered in onResume triggers
 * either a delayed first-page reload or that danmu fetch, and deleting a speak removes it from
 * list and refreshes the adapter.
 */
package com.evvovo.square;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.a.a.a.SmartRecyclerAdapter;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.HudongAdapter;
import com.evvovo.dialog.DialogLiveTalk;
import com.evvovo.dialog.ZhiboChoiceDialog;
import com.evvovo.requestbean.GetLiveActivityListReq;
import com.evvovo.requestbean.SetLiveDelspeakReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetLiveActivityListRsp;
import com.evvovo.responbean.StateSuccessRsp;
import com.evvovo.view.RecycleViewDivider;

import java.util.ArrayList;

/**
 * 互动
 */
public class HudongFragment extends Fragment {
	private View view;
	private XRecyclerView recyclerview;
	private HudongAdapter adapter;
	String liveid;
	String firstspeaktime;
	String lastspeaktime;
	int iscanspeak;
	int pageSize = 10;
	int pageindex = 1;
	/**
	 * True while no footer is attached; a short page attaches the footer and clears this, a full
	 * first page removes it and sets it back.
	 */
	boolean isAddFooterView = true;
	private SmartRecyclerAdapter smartRecyclerAdapter;
	private View footerView;
	private LinearLayout noHudongLayout;
	public final static String HudongAction = "HudongAction";
	ArrayList<GetLiveActivityListRsp> list = new ArrayList<>();
	ArrayList<GetLiveActivityListRsp> danmuList = new ArrayList<>();

	/**
	 * Must be called before the view is created, since initView requests the first page with
	 * liveid.
	 */
	public void setLiveId(String liveId, int iscanspeak) {
		this.liveid = liveId;
		this.iscanspeak = iscanspeak;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is kept across recreation and only detached from its old parent, so initView
		// and its first request run once.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_hudong, container, false);
			initView();
		} else {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
			}
		}

		return view;
	}

	void initView() {
		recyclerview = (XRecyclerView) view.findViewById(R.id.recyclerview);
		noHudongLayout = (LinearLayout) view.findViewById(R.id.noHudongLayout);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
		// 设置布局管理器
		recyclerview.setLayoutManager(layoutManager);
		recyclerview.setRefreshProgressStyle(21);
		recyclerview.setLoadingMoreProgressStyle(25);
		recyclerview.addItemDecoration(
				new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1, 0));
		recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());
		// 设置适配器
		adapter = new HudongAdapter(new zhiboChoiceOnrClick());
		smartRecyclerAdapter = new SmartRecyclerAdapter(
				adapter);

		// 设置适配器
		recyclerview.setAdapter(smartRecyclerAdapter);
		// 数据请求
		getData(pageSize);
	}

	View initFooterView() {
		footerView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_zhibo_footerview, null);
		return footerView;
	}

	void getData(final int pagesize) {
		GetLiveActivityListReq req = new GetLiveActivityListReq();
		req.liveid = liveid;
		req.pageindex = pageindex;
		req.pagesize = pagesize;
		App.getInstance().requestJsonData(req, new getLiveSpeakListener(pagesize), new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// A pagesize of 0 is the danmu fetch, so its failure leaves the list's loading
				// state alone.
				if (pagesize != 0) {
					finishLoading();
				}
			}
		});
	}

	// a page that did not come ends the refresh or load-more; a failed later page is asked for again
	void finishLoading() {
		if (lastspeaktime == null) {
			recyclerview.refreshComplete();
		} else {
			recyclerview.loadMoreComplete();
			// e.g. a failed page 3 sets pageindex back to 2, so the next onLoadMore asks for 3
			// again.
			pageindex--;
		}
	}
	void deleteSpeak(int index){
		SetLiveDelspeakReq req = new SetLiveDelspeakReq();
		req.liveid= liveid;
		req.speakid= adapter.getItem(index).speakid;
		// Sends userid 0 when nobody is logged in; index is used both for the adapter item and for
		// removal from list, so the two must share order.
		req.userid=App.getInstance().isLogin()?App.getInstance().getUser_2().userid:0;
		App.getInstance().requestJsonData(req, new setLiveDelspeakListener(index), null);
	}

	/**
	 * 接口回调
	 */
	private class getLiveSpeakListener implements Response.Listener<BaseBeanRsp<GetLiveActivityListRsp>> {
		int pageSize;

		public getLiveSpeakListener(int pageSize) {
			this.pageSize = pageSize;
		}

		@Override
		public void onResponse(BaseBeanRsp<GetLiveActivityListRsp> rsp) {
			// Any state above zero counts as success; firstspeaktime takes the first item's
			// speaktime, or an empty string for an empty page.
			if (rsp.state>0) {
				firstspeaktime = rsp.data!=null&&rsp.data.size()>0? rsp.data.get(0).speaktime : "";
				// pagesize 0 means the danmu fetch: the page is broadcast as danmu_receiver_action
				// under the HudongAction extra and the visible list is untouched; getActivity is
				// null once the fragment is detached.
				if (pageSize == 0) {
					danmuList = rsp.data;
					Intent intent = new Intent("danmu_receiver_action");
					intent.putExtra(HudongAction, danmuList);
					if (getActivity() != null)
						getActivity().sendBroadcast(intent);
				} else {
					if (rsp.data == null)
						rsp.data = new ArrayList<>();
					// The empty state appears only for an empty first page; an empty later page
					// leaves the existing items shown.
					if(rsp.data!=null&&rsp.data.size()>0){
						noHudongLayout.setVisibility(View.GONE);
						recyclerview.setVisibility(View.VISIBLE);
					}else if(lastspeaktime == null){
						noHudongLayout.setVisibility(View.VISIBLE);
						recyclerview.setVisibility(View.GONE);
					}
					if (lastspeaktime == null) {
						list = rsp.data;
					} else {
						list.addAll(rsp.data);
					}
					// e.g. pages of 10 then 4 items: list holds 14, the footer is attached once
					// and load-more ends; a later refresh that returns a full 10 removes the
					// footer again.
					if (rsp.data.size() < 10 && isAddFooterView) {
						isAddFooterView = false;
						smartRecyclerAdapter.setFooterView(initFooterView());
						recyclerview.loadMoreComplete();
					}
					if (rsp.data.size() == 10 && lastspeaktime == null && !isAddFooterView) {
						// 移除footer
						smartRecyclerAdapter.removeFooterView();
						isAddFooterView = true;
					}
					if (lastspeaktime == null) {
						recyclerview.refreshComplete();
					} else {
						recyclerview.loadMoreComplete();
					}
					adapter.addData(list);
					if (adapter.getItemCount() != 0) {
						// Recording the last speaktime switches later responses to append mode;
						// after an empty first page it stays null and the next response again
						// replaces list.
						lastspeaktime = adapter.getItem(adapter.getItemCount() - 1).speaktime;
					}
				}
			} else if (pageSize != 0) {
				finishLoading();
			}
		}
	}

	// 点击事件
	class zhiboChoiceOnrClick implements ZhiboChoiceDialog.ZhiboChoiceOnClick {
		@Override
		public void zhiding(int position) {
		}

		@Override
		public void jubao(int position) {
			Intent intent = new Intent(getActivity(), ShowReportActivity.class);
			startActivity(intent);
		}

		@Override
		public void delete(int position) {
			deleteSpeak(position);
		}

		@Override
		public void huifu(int position) {
			if(iscanspeak==1){
				new DialogLiveTalk(getActivity(), liveid, adapter.getItem(position).speakid, HudongAction,adapter.getItem(position).locke, true)
						.show();
			}else{
				new DialogLiveTalk(getActivity(), liveid, adapter.getItem(position).speakid, HudongAction,adapter.getItem(position).locke, false)
						.show();
			}
		}

	}

	/**
	 * 接口回调
	 */
	private class setLiveDelspeakListener implements Response.Listener<BaseBeanRsp<StateSuccessRsp>> {
        int position;
		public setLiveDelspeakListener(int position) {

           this.position=position;
         }

		@Override
		public void onResponse(BaseBeanRsp<StateSuccessRsp> rsp) {
			// The server message is shown whenever the call succeeds, but the item leaves list
			// only when the inner state is also 1.
			if (rsp.state==1 && rsp.data!=null && rsp.data.size()>0) {
               Toast.makeText(getContext(), rsp.msg, Toast.LENGTH_SHORT).show();
               if(rsp.data.get(0).state==1){
				   list.remove(position);
				   adapter.addData(list);
               }
			}
		}
	}

	// 上拉加载监听
	private class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {
		// 下拉刷新
		@Override
		public void onRefresh() {
			// Clearing lastspeaktime before the request makes the response replace list instead of
			// appending.
			pageindex = 1;
			lastspeaktime = null;
			getData(pageSize);
			recyclerview.setIsnomore(false);
		}

		// 上拉加载
		@Override
		public void onLoadMore() {
			pageindex = pageindex + 1;
			// Requests only when every earlier page was full: 20 items asks for page 3, while 14
			// items just ends the load-more.
			if (adapter.getItemCount() % pageSize == 0) {
				getData(pageSize);
			} else {
				recyclerview.loadMoreComplete();
			}
		}

	}

	// 广播
	BroadcastReceiver HudongReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(final Context context, Intent intent) {
			String action = null;
			if (intent != null)
				action = intent.getStringExtra(HudongAction);
			// The filter registers only HudongAction, so the branch depends on the extra: an extra
			// equal to HudongAction reloads the first page after 500 ms, anything else fetches the
			// danmu page with pagesize 0.
			if (intent != null && HudongAction.equals(action)) {
				// 延迟500毫秒后重新请求第一页
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						pageindex = 1;
						lastspeaktime = null;
						getData(pageSize);
					}
				}, 500);
			} else {
				getData(0);
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// onResume runs on every return to the foreground; the flag keeps the receiver from being
		// registered twice.
		if (receiverRegistered) {
			return;
		}
		receiverRegistered = true;
		Log.i("HudongFragment", "onResume");
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(HudongAction);
		getActivity().registerReceiver(HudongReceiver, intentFilter);
	}

	private boolean receiverRegistered;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Can be called before onCreateView, hence the adapter null check; hiding the fragment
		// stops any playing voice.
		if (!getUserVisibleHint()) {
			// 未显示
			if (adapter != null)
				adapter.setStopVoice();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// 正在播放的语音停止
		adapter.setStopVoice();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (HudongReceiver != null) {
			getActivity().unregisterReceiver(HudongReceiver);
		}
	}
}
