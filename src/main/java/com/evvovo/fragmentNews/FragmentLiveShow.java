/*
 * Shows a live room's host posts under a header that summarises the room, with pull-down refresh
 * and pull-up paging. The inflated view is cached in mView, so the header, the adapter and the
 * first request are set up only on the first onCreateView. A single request bean, mRequest, is
 * reused for every page of 10. Its lastspeaktime is null for a refresh and otherwise holds the
 * speaktime of the last item shown, and dataListener advances it after each verified reply.
 * mLoadingMore records which gesture started the request, so finishLoading closes the matching
 * indicator.
 */
package com.evvovo.fragmentNews;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.evvovo.App;
import com.evvovo.adapter.LiveContentAdapter;
import com.evvovo.adapter.LiveShowAdapter;
import com.evvovo.pullableview.PullableListView;
import com.evvovo.pulltorefresh.PullToRefreshLayout;
import com.evvovo.requestbean.BeanGetLiveSpeak;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetLiveDetialBean;
import com.evvovo.responbean.GetLiveOnlineBean;
import com.evvovo.responbean.LiveSpeakList;
import com.evvovo.tools.ToastUtil;
import com.evvovo.view.CircularImage;

import java.util.ArrayList;

public class FragmentLiveShow extends Fragment {
	PullableListView mListView;
	LiveShowAdapter mAdapter;
	ListView listViewTop;
	PullToRefreshLayout mPulltoRefresh;
	BeanGetLiveSpeak mRequest = new BeanGetLiveSpeak();
	boolean mLoadingMore;
	private View mView;
	DisplayImageOptions mOptionsBig;
	View layoutTop;

	ImageView img_bg;
	TextView time1;
	TextView time2;
	TextView state;
	TextView title;
	TextView num;
	CircularImage img_head;
	LinearLayout layout;
	LiveContentAdapter adapter;
	LiveContentAdapter adapter2;

	LinearLayout layout_nodata;

	public GetLiveOnlineBean.OnlineBean mOnlineBean;

	int LiveID;
	int LiveModel;
	int last;
	Object speaktime1;

	GetLiveDetialBean getLiveDetialBean;

	String ACTION = "ActivityLiveContent";

	ArrayList<LiveSpeakList> listAll = new ArrayList<>();
	String Live_Master = "Live_Master";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_live_show, null, false);

			mOptionsBig = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.bg_content)

					.showImageForEmptyUri(R.drawable.bg_content)// 设置图片Uri为空或是错误的时候显示的图片
					.showImageOnFail(R.drawable.bg_content)// 设置图片加载或解码过程中发生错误显示的图片
					.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
					.cacheOnDisk(true)
					.considerExifParams(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();// 设置图片以如何的编码方式显示

			initView();
			// mLoadingMore is still false at this point, so the first reply closes the refresh
			// indicator.
			getData();

		} else {
			// A View can have only one parent, so the cached view is detached from its previous
			// container before it is returned again.
			ViewGroup parent = (ViewGroup) mView.getParent();
			if (parent != null) {
				parent.removeView(mView);
			}
		}
		return mView;
	}

	private BaseBean<GetLiveDetialBean> list;

	private void initView() {
		// The fragment must be created with an argument under the key "mOnlineBean". Both the
		// header and the request read from it.
		mOnlineBean = (GetLiveOnlineBean.OnlineBean) getArguments().get("mOnlineBean");

		mPulltoRefresh = (PullToRefreshLayout) mView.findViewById(R.id.mPulltoRefresh);
		mPulltoRefresh.requestLayout();
		mPulltoRefresh.setOnRefreshListener(new refreshListener());

		mListView = (PullableListView) mView.findViewById(R.id.mListView);

		mAdapter = new LiveShowAdapter(getActivity());
		mListView.setAdapter(mAdapter);
		mListView.addHeaderView(getHeadView());
		mRequest.pageSize = 10;
		mRequest.liveid = mOnlineBean.LiveID;

	}

	private View getHeadView() {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.headview_live_show, null);
		img_bg = (ImageView) view.findViewById(R.id.img_bg);
		time1 = (TextView) view.findViewById(R.id.time1);
		time2 = (TextView) view.findViewById(R.id.time2);
		state = (TextView) view.findViewById(R.id.state);
		title = (TextView) view.findViewById(R.id.title);
		num = (TextView) view.findViewById(R.id.num);
		layout = (LinearLayout) view.findViewById(R.id.layout);
		layout_nodata = (LinearLayout) view.findViewById(R.id.layout_nodata);
		// The cover height is two fifths of the screen width, so a screen 1080 px wide gives 432
		// px.
		img_bg.getLayoutParams().height = App.getScreenWidth() * 2 / 5;
		App.getInstance().loader.displayImage(mOnlineBean.liveimage,img_bg,mOptionsBig);

		// For a 19-character "yyyy-MM-dd HH:mm:ss" value, time1 takes characters 11 to 16
		// ("HH:mm") and time2 takes characters 5 to 10 ("MM-dd"). For any other length over 10,
		// such as "yyyy-MM-dd HH:mm", time1 is the last five characters. A value of 10 characters
		// or fewer clears both fields.
		if (mOnlineBean.LiveStartTime.length() == 19) {
			time1.setText(mOnlineBean.LiveStartTime.subSequence(mOnlineBean.LiveStartTime.length() - 8,
					mOnlineBean.LiveStartTime.length() - 3));
			time2.setText(mOnlineBean.LiveStartTime.subSequence(5, 10));
		} else if (mOnlineBean.LiveStartTime.length() > 10) {
			time1.setText(mOnlineBean.LiveStartTime.subSequence(mOnlineBean.LiveStartTime.length() - 5,
					mOnlineBean.LiveStartTime.length()));
			time2.setText(mOnlineBean.LiveStartTime.subSequence(5, 10));
		} else {
			time1.setText("");
			time2.setText("");
		}
		title.setText(mOnlineBean.LiveName);
		num.setText(mOnlineBean.LiveOnlinePeople + "人参与");
		// States 0, 2 and 4 each select their own badge background, and only state 0 also shows
		// the no-data block. Any other value leaves the badge as it was laid out.
		if (mOnlineBean.LiveState == 0) {
			layout_nodata.setVisibility(View.VISIBLE);
			state.setBackground(getResources().getDrawable(R.drawable.bg_weikaishi));
		} else if (mOnlineBean.LiveState == 2) {
			state.setBackground(getResources().getDrawable(R.drawable.bg_zhibozhong));
		} else if (mOnlineBean.LiveState == 4) {
			state.setBackground(getResources().getDrawable(R.drawable.bg_yijieshu));
		}

		return view;
	}

	/**
	 * Sends mRequest as it stands, so callers must set lastspeaktime and mLoadingMore before
	 * calling this.
	 */
	private void getData() {
		App.getInstance().requestJsonData(mRequest, new dataListener(), new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				finishLoading(1);
			}
		});
	}

	private void finishLoading(int result) {
		if (mLoadingMore) {
			mPulltoRefresh.loadmoreFinish(result);
		} else {
			mPulltoRefresh.refreshFinish(result);
		}
	}

	class dataListener implements Response.Listener<BaseBean<LiveSpeakList>> {
		@Override
		public void onResponse(BaseBean<LiveSpeakList> response) {
			if (response.verification) {
				// a request without lastspeaktime is a refresh
				boolean refresh = mRequest.lastspeaktime == null;
				if (refresh) {
					mAdapter.setList(response.data);
				} else {
					mAdapter.addAll(response.data);
				}
				// Every verified reply, whether a refresh or a load-more, moves the cursor to the
				// last item now in the adapter. An empty adapter leaves the cursor unchanged.
				if (mAdapter.getCount() != 0)
					mRequest.lastspeaktime = mAdapter.getList().get(mAdapter.getCount() - 1).getSpeaktime();

			}
			// Passes 0 for a verified reply and 1 otherwise, the same code the error listener uses
			// for a failure.
			finishLoading(response.verification ? 0 : 1);

		}
	}

	class refreshListener implements PullToRefreshLayout.OnRefreshListener {
		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			// Clearing the cursor is what makes dataListener treat the reply as a refresh.
			mRequest.lastspeaktime = null;
			mLoadingMore = false;
			getData();
		}

		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			// Only a multiple of 10 sends another request. With 20 items it fetches more, and with
			// 23 it shows the all-loaded toast. If nothing has loaded yet, lastspeaktime is still
			// null, so the reply replaces the list while the load-more indicator is the one
			// closed.
			if (mAdapter.getCount() % 10 == 0) {
				mLoadingMore = true;
				getData();
			} else {
				ToastUtil.showToast("已经全部加载完");
				mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}

		}

	}

	public void getGetLiveDetial(GetLiveDetialBean getLiveDetialBean) {
		this.getLiveDetialBean = getLiveDetialBean;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
