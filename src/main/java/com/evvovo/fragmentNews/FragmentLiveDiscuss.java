/*
 * Shows the comment stream of one live room in a pull-to-refresh list and lets the user post to
 * it. afterViews runs once the annotated views are injected: it registers a broadcast receiver,
 * reads the room from the arguments and loads the first page. Pages of 20 are fetched with a
 * lastspeaktime cursor. A null cursor asks for the first page and any other value continues from
 * that item, and liveSpeakListenerTop saves the last item's time in speaktime1 for the next load.
 * The receiver reloads the first page whenever the comment action arrives, and onDestroy
 * unregisters it from the same activity.
 */
package com.evvovo.fragmentNews;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.activityNews.ActivityLiveContent;
import com.evvovo.adapter.LiveContentAdapter;
import com.evvovo.pullableview.PullableListView;
import com.evvovo.pulltorefresh.PullToRefreshLayout;
import com.evvovo.requestbean.BeanGetLiveSpeak;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetLiveOnlineBean;
import com.evvovo.responbean.LiveSpeakList;
import com.evvovo.tools.ToastUtil;
import com.evvovo.widget.dialog.DialogLive;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_live_discuss)
public class FragmentLiveDiscuss extends Fragment {
	@ViewById
	PullableListView content_view;

	@ViewById
	PullToRefreshLayout refresh_view;
	LiveContentAdapter adapter;

	@ViewById
	LinearLayout ll_talk;

	View headView;

	String ACTION="ActivityLiveContent";

	public GetLiveOnlineBean.OnlineBean mOnlineBean;

	int LiveID;
	@ViewById
	TextView back;
	int LiveModel;
	int total;

	ArrayList<LiveSpeakList> listAll=new ArrayList<>();
	@AfterViews
	void afterViews() {

		addBoradcastReceiver();
		// The fragment must be created with an argument under the key "mOnlineBean", and its
		// LiveID fixes the room for every request and for the posting dialog.
		mOnlineBean=(GetLiveOnlineBean.OnlineBean) getArguments().get("mOnlineBean");
		LiveID=mOnlineBean.LiveID;
		adapter = new LiveContentAdapter();
		content_view.setAdapter(adapter);
		refresh_view.setOnRefreshListener(new refreshListener());
		// This placeholder is shown as a list header only while the adapter is empty. It is
		// inflated with no parent so it can be added and removed later.
		headView= LayoutInflater.from(getActivity()).inflate(R.layout.layout_live_discuss_nodata,null);
		getData(null);
	}

	String Live_Comment="4";
	String speaktime1=null;
	/**
	 * The cursor captured when the request was sent decides which adapter method takes the page
	 * and which pull indicator is closed, not the current value of speaktime1.
	 */
	class liveSpeakListenerTop implements Response.Listener<BaseBean<LiveSpeakList>> {
		Object speaktime;
		public liveSpeakListenerTop(Object speaktime) {
			this.speaktime=speaktime;
		}

		@Override
		public void onResponse(BaseBean<LiveSpeakList> response) {
			// a reply that arrives after the room has been left finds no activity
			if (getActivity() == null) return;
			if (response.verification){
				total=response.total;
				((ActivityLiveContent)getActivity()).comments.setText(total+"");
				// An empty page leaves speaktime1 as it was, so the next load-more sends the same
				// cursor again.
				if(response.data.size()!=0){
					speaktime1=response.data.get(response.data.size()-1).getSpeaktime();
				}
				if(speaktime==null){
					adapter.addData(response.data);
				}else{
					adapter.add2Data(response.data);
				}
				if(adapter.getCount()<1){
					// The header count check stops the placeholder being added twice when several
					// empty replies arrive in a row.
					if(content_view.getHeaderViewsCount()<1) content_view.addHeaderView(headView);
				}else{
					content_view.removeHeaderView(headView);
				}
			}

			if(speaktime==null){
				refresh_view.refreshFinish(PullToRefreshLayout.SUCCEED);
			}else{
				refresh_view.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		}
	}
	/**
	 * An error reply carries no cursor, so both the refresh and the load-more indicators are
	 * closed as failed.
	 */
	class newsError implements Response.ErrorListener {
		@Override
		public void onErrorResponse(VolleyError arg0) {
			refresh_view.refreshFinish(PullToRefreshLayout.FAIL);
			refresh_view.loadmoreFinish(PullToRefreshLayout.FAIL);
		}
	}

	int pageIndex = 1;

	/**
	 * Asks for 20 items of type 1 for this room. Null requests the first page, and a speaktime is
	 * sent as lastspeaktime to continue from that item.
	 */
	void getData(Object speaktime) {
		BeanGetLiveSpeak liveSpeak = new BeanGetLiveSpeak();
		liveSpeak.liveid = mOnlineBean.LiveID;
		liveSpeak.type = 1;
		liveSpeak.pageSize = 20;
		liveSpeak.lastspeaktime = speaktime;
		App.getInstance().requestJsonData(liveSpeak, new liveSpeakListenerTop(speaktime),
				new newsError());
	}
	class refreshListener implements PullToRefreshLayout.OnRefreshListener {
		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			getData(null);
		}

		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			// A full last page suggests more may exist. With 40 items, 40 % 20 == 0, so it fetches
			// from speaktime1. With 37 items it shows the all-loaded toast instead. With no items
			// yet, speaktime1 is still null, so the request runs as a first-page load and closes
			// the refresh indicator.
			if (adapter.getCount() % 20 == 0)
				getData(speaktime1);
			else {
				ToastUtil.showToast("已经全部加载完");
				refresh_view.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}

		}

	}


	@Click
	void back(){
		// In either case the activity's pager returns to page 0 and the soft keyboard is hidden
		// through the window token of the view that has focus.
		if(LiveModel==1){
			((ActivityLiveContent)getActivity()).pager.setCurrentItem(0);
				//隐藏软键盘
			InputMethodManager imm = (InputMethodManager) ((ActivityLiveContent)getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(((ActivityLiveContent)getActivity()).getCurrentFocus().getWindowToken(), 0);

		}else{
			((ActivityLiveContent)getActivity()).pager.setCurrentItem(0);
			//隐藏软键盘
			InputMethodManager imm = (InputMethodManager) ((ActivityLiveContent)getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(((ActivityLiveContent)getActivity()).getCurrentFocus().getWindowToken(), 0);
		}

	}
	@Click
	void ll_talk(){
		// Opens the posting dialog for this room with "4", the same string the receiver listens
		// for as its action.
		DialogLive dialogLive = new DialogLive(getActivity(), LiveID, null, "4");
		dialogLive.show();

	}
	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				getData(null);
			}

		}
	};
	public void addBoradcastReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Live_Comment);
		// The receiver is registered on the host activity, so onDestroy must unregister it from
		// that same activity.
		getActivity().registerReceiver(receiver, intentFilter);
	}
	@Override
	public void onDestroy() {
		getActivity().unregisterReceiver(receiver);
		super.onDestroy();
	}
}
