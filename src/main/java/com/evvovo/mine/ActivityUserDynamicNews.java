/*
 * Shows one activity-feed entry, passed in as the "bean" extra with its author as "user", as a
 * list header above a paged discussion list. onCreate binds the views, initViews builds the
 * adapters and request objects, and getData then fetches a discussion page and, on every call, the
 * author's activity list again to refresh the header counters. Page state lives in pageIndex,
 * which is shared by the pull-to-refresh callbacks, the adapter's reload hook and the broadcast
 * receiver. Each of these sets it back to 1 before a full reload. Deleting the entry or pressing
 * back finishes the page with result 1.
 */
package com.evvovo.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.BaseConstant;
import com.evvovo.R;
import com.evvovo.adapter.UserDynamicGridAdapter;
import com.evvovo.adapter.UserDynamicNewsAdapter;
import com.evvovo.base.SlidingActivity;
import com.evvovo.dialog.DialogDiscuss;
import com.evvovo.dialog.DialogSureDynamic;
import com.evvovo.dialog.DialogUserDynamicChoice;
import com.evvovo.news.NewsDetailsActivity;
import com.evvovo.pulltorefresh.PullToRefreshLayout;
import com.evvovo.requestbean.BeanGetActivestatesList;
import com.evvovo.requestbean.BeanGetDiscussTop2;
import com.evvovo.requestbean.BeanSetDiscussDel;
import com.evvovo.requestbean.BeanSetDiscussTop;
import com.evvovo.requestbean.GetDiscussListReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetActivestatesListBean;
import com.evvovo.responbean.GetDiscussListRsp;
import com.evvovo.responbean.GetDynamicShareListBean;
import com.evvovo.responbean.GetMemberInformation;
import com.evvovo.responbean.SetDiscussListBean;
import com.evvovo.responbean.SetDiscussTopBean;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.ScreenUtil;
import com.evvovo.tools.TimeType;
import com.evvovo.view.CircularImage;

import java.io.Serializable;

/**
 * 活动戳详情
 */
public class ActivityUserDynamicNews extends SlidingActivity {
	LinearLayout newscomment;
	TextView title;
	TextView num;
	PullToRefreshLayout mPulltoRefresh;
	ListView mListView;
	UserDynamicNewsAdapter mAdapter;

	View mHeadView;
	FrameLayout mHeadImgLayout;
	TextView name1;
	TextView comment1;
	TextView time1;
	CheckedTextView zan_num1;
	TextView comment_num1;
	TextView details1;
	TextView jiantou1;
	ImageView img1;
	CircularImage img_head1;
	GridView gridview;
	UserDynamicGridAdapter mGridAdapter;

	GetActivestatesListBean bean;
	GetMemberInformation user;

	/**
	 * Used only by onLoadMore to judge whether more pages may exist; the request itself asks for
	 * 20 rows per page, set in initViews.
	 */
	int pageSize = 10;
	/**
	 * 1-based page number; page 1 replaces the list rows, higher pages append to them.
	 */
	int pageIndex = 1;

	/**
	 * Reused for every page; only pageindex changes between calls, while the ids and page size are
	 * set once in initViews.
	 */
	GetDiscussListReq mRequest = new GetDiscussListReq();// 讨论列表的请求消息

	@Override
	protected void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);

		setContentView(R.layout.activity_user_dynamic_news);

		// Both extras are needed: initViews and initHeadView read bean and user without a null
		// check.
		if (getIntent().hasExtra("bean")) {
			bean = (GetActivestatesListBean) getIntent().getSerializableExtra("bean");
		}
		if (getIntent().hasExtra("user")) {
			user = (GetMemberInformation) getIntent().getSerializableExtra("user");
		}
		newscomment = (LinearLayout) findViewById(R.id.newscomment);

		title = (TextView) findViewById(R.id.title);
		num = (TextView) findViewById(R.id.num);

		mPulltoRefresh = (PullToRefreshLayout) findViewById(R.id.mPulltoRefresh);
		mListView = (ListView) findViewById(R.id.mListView);
		title.setText("详情");
		title.setTextColor(0xff888888);
		// initViews must run before getData, because it fills mRequest's ids and creates the
		// mHeadRequest that upHeadData uses.
		initViews();
		getData();

	}

	void initViews() {
		num.setVisibility(View.GONE);
		mPulltoRefresh.requestLayout();
		mPulltoRefresh.setOnRefreshListener(new refreshListener());
		// The adapter's reload hook restarts from page 1, the same reset used by pull-to-refresh
		// and the broadcast receiver.
		mAdapter = new UserDynamicNewsAdapter(this, bean, new UserDynamicNewsAdapter.UpData() {
			@Override
			public void execute() {
				pageIndex = 1;
				getData();
			}
		});
		mGridAdapter = new UserDynamicGridAdapter(this);
		mListView.setAdapter(mAdapter);

		initHeadView();

		// The discussion list is keyed by the entry's connid as newsid and its listid as headid.
		mRequest.newsid = bean.connid;
		mRequest.headid = bean.listid;
		mRequest.pagesize = 20;

		mHeadRequest = new BeanGetActivestatesList();
	}

	/**
	 * 讨论列表的请求
	 */
	void getData() {
		mRequest.pageindex = pageIndex;
		App.getInstance().requestJsonData(mRequest, new dataListener(), null);
		// Sending the header request here as well means every refresh and every load-more also
		// re-reads the praise and comment counters.
		upHeadData();
	}

	void upHeadData() {
		// Fetches the author's activity list; dataHeadListener then picks out the entry shown on
		// this page.
		mHeadRequest.userid = user.userid;
		App.getInstance().requestJsonData(mHeadRequest, new dataHeadListener(), null);
	}

	/**
	 * 评论
	 *
	 * @param view
	 */
	public void discuss(View view) {
		// UPDATA_UI is the same action string the receiver registered in onStart listens for; a
		// broadcast with it reloads from page 1.
		new DialogDiscuss(this, bean.listid, "", bean.connid, UPDATA_UI, false).show();
	}

	public static final String UPDATA_UI = "DYNAMICNEWSDATA";

	public void initHeadView() {
		mHeadView = LayoutInflater.from(this).inflate(R.layout.headview_user_dynamic_news, null);

		name1 = (TextView) mHeadView.findViewById(R.id.name1);
		comment1 = (TextView) mHeadView.findViewById(R.id.comment1);
		time1 = (TextView) mHeadView.findViewById(R.id.time1);
		zan_num1 = (CheckedTextView) mHeadView.findViewById(R.id.zan_num1);
		comment_num1 = (TextView) mHeadView.findViewById(R.id.comment_num1);
		details1 = (TextView) mHeadView.findViewById(R.id.details1);
		jiantou1 = (TextView) mHeadView.findViewById(R.id.jiantou1);
		img1 = (ImageView) mHeadView.findViewById(R.id.img1);
		img_head1 = (CircularImage) mHeadView.findViewById(R.id.img_head1);
		gridview = (GridView) mHeadView.findViewById(R.id.gridview);
		mHeadImgLayout = (FrameLayout) mHeadView.findViewById(R.id.mHeadImgLayout);

		// The header starts from the passed-in entry; dataHeadListener later overwrites only the
		// praise and comment counts.
		name1.setText(user.locke);
		comment1.setText(bean.bodys);
		time1.setText(TimeType.time(bean.dotime));
		zan_num1.setText(bean.praisenum + "");
		// Any non-zero ispraise is shown as praised.
		zan_num1.setChecked(bean.ispraise != 0 ? true : false);
		comment_num1.setText(bean.commentnum + "");
		details1.setText(bean.title);

		// Both this arrow and mHeadImgLayout open the image page with the grid adapter's current
		// list, cast to Serializable for the intent.
		mHeadView.findViewById(R.id.head_jiantou).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(ActivityUserDynamicNews.this, ActivityUserDynamicHead.class);
				intent.putExtra("mImgResult", (Serializable) mGridAdapter.getList());
				IntentUtils.getInstance().startActivity(ActivityUserDynamicNews.this, intent);
			}
		});

		// A separate request for the share images shown in the header grid; dateNewZanListlistener
		// shows mHeadImgLayout only when it returns data.
		BeanGetDiscussTop2 top = new BeanGetDiscussTop2();
		top.commentid = bean.connid;
		App.getInstance().requestJsonData(top, new dateNewZanListlistener(), null);

		// A square thumbnail a fifth of the screen width, e.g. a 1080 px wide screen gives 216 by
		// 216.
		img1.getLayoutParams().width = ScreenUtil.getScreenWidth(this) / 5;
		img1.getLayoutParams().height = ScreenUtil.getScreenWidth(this) / 5;

		gridview.setAdapter(mGridAdapter);

		GlideTools.Glide(this, bean.listimg, img1, R.drawable.pic_dongtai);
		GlideTools.Glide(this, user.headimg, img_head1, R.drawable.dongtai_touxian);

		jiantou1.setOnClickListener(new View.OnClickListener() {//删除评论
			@Override
			public void onClick(View view) {
				deleteNewsComment();
			}
		});

		img1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(ActivityUserDynamicNews.this, NewsDetailsActivity.class);
				intent.putExtra(BaseConstant.NEWS_ID, bean.listid);
				IntentUtils.getInstance().startActivity(ActivityUserDynamicNews.this, intent);
			}
		});

		details1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(ActivityUserDynamicNews.this, NewsDetailsActivity.class);
				intent.putExtra(BaseConstant.NEWS_ID, bean.listid);
				IntentUtils.getInstance().startActivity(ActivityUserDynamicNews.this, intent);
			}
		});

		zan_num1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Blocks a second praise both by the server flag and by the checked state;
				// whenever the call is made, flag is therefore false, and dianzan checks again.
				if (bean.ispraise != 1 && !zan_num1.isChecked()) {
					dianzan(bean.connid, 1, bean.ispraise == 1 ? true : false);
				} else {
					Toast.makeText(ActivityUserDynamicNews.this, "您已经点过赞了！", Toast.LENGTH_SHORT).show();
				}
			}
		});

		mHeadImgLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(ActivityUserDynamicNews.this, ActivityUserDynamicHead.class);
				intent.putExtra("mImgResult", (Serializable) mGridAdapter.getList());
				IntentUtils.getInstance().startActivity(ActivityUserDynamicNews.this, intent);
			}
		});

		mListView.addHeaderView(mHeadView);
	}

	class dateNewZanListlistener implements Response.Listener<BaseBeanRsp<GetDynamicShareListBean>> {
		@Override
		public void onResponse(BaseBeanRsp<GetDynamicShareListBean> rsp) {
			// Hidden first, so an empty or failed response leaves the image area hidden.
			mHeadImgLayout.setVisibility(View.GONE);
			if (rsp.state > 0 && rsp.data != null && rsp.data.size() > 0) {
				mHeadImgLayout.setVisibility(View.VISIBLE);
				mGridAdapter.setList(rsp.data);
			}
		}
	}

	void deleteNewsComment() {
		// The delete menu appears only when the author is the logged-in user; for anyone else the
		// tap does nothing.
		if (user.userid.equals(App.getInstance().getUser_2().userid)) {
			new DialogUserDynamicChoice(this, 11, new DialogUserDynamicChoice.DialogUserDynamicListener() {
				@Override
				public void execute(int position, int choice) {
					new DialogSureDynamic(ActivityUserDynamicNews.this, "确定要删除这条评论吗？", new DialogSureDynamic.DialogSureOnSuccess() {
						@Override
						public void onSuccess() {
							BeanSetDiscussDel del = new BeanSetDiscussDel();
							// The entry's listid is sent as the comment id.
							del.commentid = bean.listid;// 评论id
							del.userid = user.userid;// 用户id
							App.getInstance().requestJsonData(del, new discussListener(), null);
						}
					}).show(getSupportFragmentManager(), "");
				}
			}).show();
		}
	}

	class discussListener implements Response.Listener<BaseBeanRsp<SetDiscussListBean>> {
		@Override
		public void onResponse(BaseBeanRsp<SetDiscussListBean> baseBeanRsp) {
			Toast.makeText(ActivityUserDynamicNews.this, baseBeanRsp.msg, Toast.LENGTH_SHORT).show();
			// The server message is always shown, but only state 1 closes the page with result 1.
			if (baseBeanRsp.state == 1) {
				setResult(1);
				finish();
			}

		}
	}

	BeanGetActivestatesList mHeadRequest;

	class dataHeadListener implements Response.Listener<BaseBeanRsp<GetActivestatesListBean>> {
		@Override
		public void onResponse(BaseBeanRsp<GetActivestatesListBean> rsp) {
			// Only the entry matching the shown one is used, and only the praise and comment counts are refreshed.
			if (rsp.state == 1 && rsp.data != null && rsp.data.size() > 0) {
				GetActivestatesListBean bean = null;
				GetActivestatesListBean shown = ActivityUserDynamicNews.this.bean;
				for (GetActivestatesListBean item : rsp.data) {
					// Ids are compared through String.valueOf, so two null ids match as "null";
					// conntype must also be equal.
					if (String.valueOf(item.listid).equals(String.valueOf(shown.listid))
							&& String.valueOf(item.connid).equals(String.valueOf(shown.connid)) && item.conntype == shown.conntype) {
						bean = item;
						break;
					}
				}
				if (bean != null) {
					zan_num1.setText(bean.praisenum + "");
					zan_num1.setChecked(bean.ispraise != 0 ? true : false);
					comment_num1.setText(bean.commentnum + "");
				}
			}
		}
	}

	/**
	 * 点赞 commentId 评论id，params 1.点赞评论，flag 是否已点赞
	 */
	void dianzan(String commentId, int params, boolean flag) {
		switch (params) {// 点赞评论
		case 1:
			// The same guard as the click handler, so a praise request is sent only while the
			// counter is unchecked and flag is false.
			if (flag || zan_num1.isChecked()) {
				Toast.makeText(this, "您已经点过赞了！", Toast.LENGTH_SHORT).show();
				return;
			}
			BeanSetDiscussTop top1 = new BeanSetDiscussTop();
			top1.userid = App.getInstance().getUser_2().userid;// 用户id
			top1.commentid = commentId;// 评论id
			App.getInstance().requestJsonData(top1, new dateNewZanlistener(), null);
			break;
		}
	}

	class dateNewZanlistener implements Response.Listener<BaseBeanRsp<SetDiscussTopBean>> {
		@Override
		public void onResponse(BaseBeanRsp<SetDiscussTopBean> baseBeanRsp) {
			Toast.makeText(ActivityUserDynamicNews.this, baseBeanRsp.msg, Toast.LENGTH_SHORT).show();
			if (baseBeanRsp.state > 0) {
				// Adds one to the number currently shown instead of reading a server count, e.g.
				// "7" becomes "8"; the text must hold an integer, as set from praisenum.
				zan_num1.setText(Integer.parseInt(zan_num1.getText().toString()) + 1 + "");
				zan_num1.setChecked(true);
				// After this, later taps take the "already praised" branch without sending a
				// request.
				bean.ispraise = 1;
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs each time the page comes back to the foreground; the flag keeps the
		// receiver registered once, and onDestroy unregisters it.
		if (receiverRegistered) {
			return;
		}
		receiverRegistered = true;
		IntentFilter filter = new IntentFilter();
		filter.addAction(UPDATA_UI);
		registerReceiver(receiver, filter);
	}

	private boolean receiverRegistered;

	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Any UPDATA_UI broadcast reloads the first page and the header counters.
			pageIndex = 1;
			getData();
		}
	};

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);// 注销广播
		super.onDestroy();
	}

	/**
	 * 点击回退按键
	 *
	 * @param view
	 */
	public void back(View view) {
		// Uses the same result code as a successful delete, so the caller receives 1 either way.
		setResult(1);
		finish();
	}

	/**
	 * 讨论列表的回调
	 */
	class dataListener implements Response.Listener<BaseBeanRsp<GetDiscussListRsp>> {

		@Override
		public void onResponse(BaseBeanRsp<GetDiscussListRsp> rsp) {
			if (rsp.state == 1) {
				// With state 1, page 1 replaces the rows and later pages are appended.
				if (pageIndex == 1)
					mAdapter.setList(rsp.data);
				else
					mAdapter.addAll(rsp.data);
				if (pageIndex == 1)
					mPulltoRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
				else
					mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			} else {
				// Every outcome reports SUCCEED to the layout, so the pull indicator always
				// closes.
				if (pageIndex == 1) {
					mPulltoRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
				} else {
					// A failed load-more steps pageIndex back, so the next pull asks for the same
					// page again.
					pageIndex--;
					mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				}
			}
		}
	}

	class refreshListener implements PullToRefreshLayout.OnRefreshListener {
		@Override
		public void onRefresh(PullToRefreshLayout view) {
			pageIndex = 1;
			getData();
		}

		@Override
		public void onLoadMore(PullToRefreshLayout view) {
			// A row count that is a whole multiple of pageSize is taken to mean more pages may
			// follow. For example, 20 rows gives 0 and requests page 2, while 13 rows gives 3 and
			// stops with a toast. An empty list also gives 0 and requests the next page.
			int i = mAdapter.getCount() % pageSize;
			if (i == 0) {
				pageIndex++;
				getData();
			} else {
				Toast.makeText(ActivityUserDynamicNews.this, "已经全部加载完", Toast.LENGTH_SHORT).show();
				mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		}

	}
}
