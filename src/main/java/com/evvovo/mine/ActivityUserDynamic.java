/*
 * Shows one user's activity items as a paged, pull-to-refresh list under a header card with the
 * viewer's login state and the user's level badge and stars. onCreate reads the "userid" extra,
 * builds the reusable page request and asks for the member record; informationListener then
 * creates the adapter, fills the level display and loads the first page. dataListener merges each
 * page and drives the footer, empty state and refresh spinner, while refresh, load-more and updata
 * move the shared pageIndex. For the list's own owner, jiantouListener opens choice and confirm
 * dialogs whose requests reload page 1 when they report success.
 */
package com.evvovo.mine;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.UserDynamicAdapter;
import com.evvovo.base.SlidingActivity;
import com.evvovo.dialog.DialogSureDynamic;
import com.evvovo.dialog.DialogUserDynamicChoice;
import com.evvovo.pulltorefresh.PullToRefreshLayout;
import com.evvovo.requestbean.BeanGetActivestatesList;
import com.evvovo.requestbean.BeanGetInteractDetial;
import com.evvovo.requestbean.BeanGetMemberInformation;
import com.evvovo.requestbean.BeanSetDiscussDel;
import com.evvovo.requestbean.BeanSetInteractCommentDelete;
import com.evvovo.requestbean.BeanSetInteractList;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetActivestatesListBean;
import com.evvovo.responbean.GetInteractDetialBean;
import com.evvovo.responbean.GetMemberInformation;
import com.evvovo.responbean.SetDiscussListBean;
import com.evvovo.responbean.SetInteractCommentDeleteBean;
import com.evvovo.responbean.SmsSendcodeRsp;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.ScreenUtil;
import com.evvovo.view.CircularImage;

public class ActivityUserDynamic extends SlidingActivity {
	TextView no_data;
	TextView title;
	TextView back;
	PullToRefreshLayout mPulltoRefresh;
	String userid;
	ListView mListView;
	BeanGetActivestatesList mRequest;
	UserDynamicAdapter mAdapter;
	View mFootView;
	/**
	 * Pages are 1-based; page 1 replaces the adapter's list and any higher page is appended, so
	 * pageIndex must name the page whose response is next expected.
	 */
	int pageSize = 10;
	int pageIndex = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_dynamic);
		// May be null; then jiantouListener's owner check fails and no item actions open.
		userid = getIntent().getStringExtra("userid");
		title = (TextView) findViewById(R.id.title);
		back = (TextView) findViewById(R.id.back);
		mPulltoRefresh = (PullToRefreshLayout) findViewById(R.id.mPulltoRefresh);
		mListView = (ListView) findViewById(R.id.mListView);
		title.setText("个人动态");
		title.setTextColor(Color.GRAY);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		initViews();
		getUserData();
	}

	/**
	 * The one request object is reused for every page, and getData changes only its pageindex. The
	 * footer is inflated once so that add and remove in dataListener always act on the same view.
	 */
	void initViews() {
		mPulltoRefresh.requestLayout();
		mPulltoRefresh.setOnRefreshListener(new refreshListener());
		mRequest = new BeanGetActivestatesList();
		mRequest.userid = userid;
		mRequest.pagesize = pageSize;
		mFootView = LayoutInflater.from(this).inflate(R.layout.footview_nomore, null);

	}

	void getData() {
		mRequest.pageindex = pageIndex;
		App.getInstance().requestJsonData(mRequest, new dataListener(), null);
	}

	/**
	 * Filled only by informationListener; initMsg reads it, so initMsg must not run before the
	 * member request succeeds.
	 */
	GetMemberInformation userData;

	/**
	 * Success needs state 1 and a non-empty list. Until then mAdapter stays null, which the
	 * refresh listener uses to tell that the member request is still outstanding. A later success
	 * builds a new adapter and reloads the current pageIndex.
	 */
	class informationListener implements Response.Listener<BaseBeanRsp<GetMemberInformation>> {

		@Override
		public void onResponse(BaseBeanRsp<GetMemberInformation> response) {
			if (response.state == 1 && response.data != null && response.data.size() > 0) {
				try {
					userData = response.data.get(0);
					mAdapter = new UserDynamicAdapter(ActivityUserDynamic.this, new jiantouListener(), userData);
					mListView.setAdapter(mAdapter);
					// initMsg writes into the header views created in onResume, so the header must
					// exist before this response is handled.
					initMsg();
					getData();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	TextView LV_tv;
	FrameLayout headLayout;
	LinearLayout userLayout;
	TextView goLogin;
	CircularImage head;
	TextView userName;
	LinearLayout alreadLogin;
	View mHeadView;

	/**
	 * The header is rebuilt on every resume so it shows the current login state; the old one is
	 * removed first so that only one header stays attached.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (mHeadView != null)
			mListView.removeHeaderView(mHeadView);
		mHeadView = LayoutInflater.from(this).inflate(R.layout.headview_user_dynamic, null);
		LV_tv = (TextView) mHeadView.findViewById(R.id.LV_tv);
		textView1 = (TextView) mHeadView.findViewById(R.id.textView1);
		textView2 = (TextView) mHeadView.findViewById(R.id.textView2);
		textView3 = (TextView) mHeadView.findViewById(R.id.textView3);
		textView4 = (TextView) mHeadView.findViewById(R.id.textView4);
		goLogin = (TextView) mHeadView.findViewById(R.id.goLogin);
		textView5 = (TextView) mHeadView.findViewById(R.id.textView5);
		userName = (TextView) mHeadView.findViewById(R.id.userName);
		userLayout = (LinearLayout) mHeadView.findViewById(R.id.userLayout);
		headLayout = (FrameLayout) mHeadView.findViewById(R.id.headLayout);
		alreadLogin = (LinearLayout) mHeadView.findViewById(R.id.alreadLogin);
		head = (CircularImage) mHeadView.findViewById(R.id.head);
		no_data = (TextView) mHeadView.findViewById(R.id.no_data);
		mListView.addHeaderView(mHeadView);
		alreadLogin.setVisibility(App.getInstance().isLogin() ? View.VISIBLE : View.GONE);
		// Sizes follow screen width, e.g. 1080 px gives a 400 px card, a 274 px frame and a 270 x
		// 270 avatar.
		userLayout.getLayoutParams().height = ScreenUtil.getScreenWidth(this) / 3 + 40;
		headLayout.getLayoutParams().height = ScreenUtil.getScreenWidth(this) / 4 + 4;
		head.getLayoutParams().width = ScreenUtil.getScreenWidth(this) / 4;
		head.getLayoutParams().height = ScreenUtil.getScreenWidth(this) / 4;
		if (App.getInstance().isLogin()) {
			userName.setVisibility(View.VISIBLE);
			goLogin.setVisibility(View.GONE);
			userName.setText(App.getInstance().getUser_2().locke);
			GlideTools.Glide(this, App.getInstance().getUser_2().headimg, head, R.drawable.gerenxinxi_touxiang);
		} else {
			goLogin.setVisibility(View.VISIBLE);
			userName.setVisibility(View.GONE);
			if (LV_tv.getVisibility() == View.VISIBLE)
				LV_tv.setVisibility(View.GONE);
			GlideTools.Glide(this, "", head, R.drawable.gerenxinxi_touxiang);
		}
	}

	/**
	 * Rebuilt in initMsg from the five star views, in order, so that a star count can index them.
	 */
	TextView[] textView;
	TextView textView1;
	TextView textView2;
	TextView textView3;
	TextView textView4;
	TextView textView5;

	/**
	 * The badge style steps at levels 5 and 10: 1–5 use style one, 6–10 style two and 11 or more
	 * style three.
	 */
	void initMsg() {
		LV_tv.setText("Lv" + userData.glevel);
		LV_tv.setVisibility(View.VISIBLE);
		LV_tv.setBackgroundResource(userData.glevel > 5 ? (userData.glevel > 10 ? R.drawable.level_style_three : R.drawable.level_style_two) : R.drawable.level_style_one);
		LV_tv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				// keep the level badge square
				int height = LV_tv.getWidth();
				LV_tv.getLayoutParams().height = height;
				return true;
			}
		});
		textView = new TextView[5];
		textView[0] = textView1;
		textView[1] = textView2;
		textView[2] = textView3;
		textView[3] = textView4;
		textView[4] = textView5;
		// All stars are cleared first so that a lower level after a reload leaves no stale stars
		// lit.
		for (int i = 0; i < textView.length; i++) {
			textView[i].setBackgroundResource(0);
		}
		// number of lit stars within the current tier of five levels
		int num;
		if (userData.glevel > 30) {
			num = 5;
		} else {
			num = userData.glevel % 5;
		}
		// A level that is a multiple of five fills its tier, e.g. 10 gives 10 % 5 = 0, raised to
		// 5. Level 7 gives 2 stars, 35 gives 5, and level 0 stays at 0 stars.
		if (num == 0 && userData.glevel > 0)
			num = 5;
		for (int i = 0; i < num; i++) {
			textView[i].setBackgroundResource(level(userData.glevel));
			((AnimationDrawable) textView[i].getBackground()).start();
		}
	}

	/**
	 * Maps a level to the star drawable for its tier of five, e.g. 12 → three and 26 or more →
	 * six. Below 1 it returns 0, which clears a background.
	 */
	public static int level(int lv) {
		if (lv < 1) {
			return 0;
		} else if ((lv > 0) && (lv < 6)) {
			return R.drawable.user_level_one;
		} else if ((lv > 5) && (lv < 11)) {
			return R.drawable.user_level_two;
		} else if ((lv > 10) && (lv < 16)) {
			return R.drawable.user_level_three;
		} else if ((lv > 15) && (lv < 21)) {
			return R.drawable.user_level_four;
		} else if ((lv > 20) && (lv < 26)) {
			return R.drawable.user_level_five;
		} else {
			return R.drawable.user_level_six;
		}
	}

	/**
	 * Starts the load chain; the first page is requested only after this response arrives.
	 */
	void getUserData() {
		BeanGetMemberInformation r = new BeanGetMemberInformation();
		r.userid = userid;
		App.getInstance().requestJsonData(r, new informationListener(), null);

	}

	/**
	 * Handles each page response. A failed or empty answer for page 1 shows the empty state. For a
	 * later page it steps pageIndex back, undoing onLoadMore's increment so the next load-more
	 * asks for the same page again.
	 */
	class dataListener implements Response.Listener<BaseBeanRsp<GetActivestatesListBean>> {

		@Override
		public void onResponse(BaseBeanRsp<GetActivestatesListBean> response) {
			if (response.state > 0 && response.data != null && response.data.size() > 0) {
				if (pageIndex > 1) {
					mAdapter.addAll(response.data);
				} else {
					mAdapter.setList(response.data);
				}

				// A page with fewer than pageSize items is taken as the last one, e.g. 7 items
				// shows the "no more" footer. A full page of 10 removes the footer because more
				// may follow.
				if ((response.data.size() < pageSize && response.data.size() > 0) || (response.data.size() < 1 && mAdapter.getCount() % pageSize == 0 && mAdapter.getCount() > 0)) {
					if (mListView.getFooterViewsCount() == 0) {
						mListView.addFooterView(mFootView);
					}
				} else {
					if (mListView.getFooterViewsCount() > 0) {
						mListView.removeFooterView(mFootView);
					}
				}
				// If the adapter is empty after the merge, the list falls back to the empty state
				// without divider or footer.
				if (mAdapter.getCount() < 1) {
					no_data.setVisibility(View.VISIBLE);
					mAdapter.clear();
					mListView.setDividerHeight(0);
					if (mListView.getFooterViewsCount() > 0) {
						mListView.removeFooterView(mFootView);
					}
				} else {
					mPulltoRefresh.setVisibility(View.VISIBLE);
					no_data.setVisibility(View.GONE);
				}
				// The spinner to stop depends on the page: page 1 came from a refresh or reload, a
				// higher page from load-more.
				if (pageIndex == 1) {
					mPulltoRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
				} else {
					mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				}
			} else if (pageIndex == 1) {
				no_data.setVisibility(View.VISIBLE);
				mAdapter.clear();
				mListView.setDividerHeight(0);
				if (mListView.getFooterViewsCount() > 0) {
					mListView.removeFooterView(mFootView);
				}
				mPulltoRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
			} else {
				pageIndex--;
				mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}

		}
	}

	/**
	 * Reloads and shows the server message whatever the outcome, unlike the other action
	 * listeners.
	 */
	class discussListener implements Response.Listener<BaseBeanRsp<SetDiscussListBean>> {

		@Override
		public void onResponse(BaseBeanRsp<SetDiscussListBean> response) {
			updata();
			Toast.makeText(ActivityUserDynamic.this, response.msg, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * These action listeners reload only when the first data entry's own state is 1, but they show
	 * its message either way.
	 */
	class setListListener implements Response.Listener<BaseBeanRsp<SmsSendcodeRsp>> {

		@Override
		public void onResponse(BaseBeanRsp<SmsSendcodeRsp> response) {
			if (response.state == 1 && response.data != null && response.data.size() > 0) {
				if (response.data.get(0).state == 1) {
					updata();
				}
				Toast.makeText(ActivityUserDynamic.this, response.data.get(0).msg, Toast.LENGTH_SHORT).show();
			}
		}
	}

	class setZhidingListener implements Response.Listener<BaseBeanRsp<GetInteractDetialBean>> {

		@Override
		public void onResponse(BaseBeanRsp<GetInteractDetialBean> response) {
			if (response.state == 1 && response.data != null && response.data.size() > 0) {
				if (response.data.get(0).state == 1) {
					updata();
				}
				Toast.makeText(ActivityUserDynamic.this, response.data.get(0).msg, Toast.LENGTH_SHORT).show();
			}
		}
	}

	class setIshowCommentDelListener implements Response.Listener<BaseBeanRsp<SetInteractCommentDeleteBean>> {

		@Override
		public void onResponse(BaseBeanRsp<SetInteractCommentDeleteBean> response) {
			if (response.state == 1 && response.data != null && response.data.size() > 0) {
				if (response.data.get(0).state == 1) {
					updata();
				}
				Toast.makeText(ActivityUserDynamic.this, response.data.get(0).msg, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Resetting to page 1 makes dataListener replace the whole list instead of appending.
	 */
	void updata() {
		pageIndex = 1;
		getData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the result code is checked; any screen that returns 1 triggers a reload, whatever
		// the request code.
		switch (resultCode) {
		case 1:
			updata();
			break;
		default:
			break;
		}
	}

	class refreshListener implements PullToRefreshLayout.OnRefreshListener {

		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			// If the member request has not yet succeeded there is no adapter, so the spinner is
			// stopped and the chain restarts from getUserData.
			pageIndex = 1;
			if (mAdapter == null) {
				mPulltoRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
				getUserData();
				return;
			}
			getData();
		}

		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			if (mAdapter == null) {
				mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				return;
			}
			// A multiple of pageSize means the last page was full, e.g. 20 items requests page 3,
			// while 23 items reports that everything is loaded. An empty adapter (0 % 10 == 0)
			// also asks for the next page.
			if (mAdapter.getCount() % pageSize == 0) {
				pageIndex++;
				getData();
			} else {
				Toast.makeText(ActivityUserDynamic.this, "已经全部加载完", Toast.LENGTH_SHORT).show();
				mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		}

	}

	/**
	 * Item actions open only when the viewed user id equals the logged-in user's id. position
	 * indexes the adapter's list directly.
	 */
	class jiantouListener implements UserDynamicAdapter.JianTouListener {

		@Override
		public void execute(final int type, final int position) {
			if (userid != null && userid.equals(App.getInstance().getUser_2().userid)) {
				// Type 1 deletes an item by its listid after a confirm dialog. Type 2 deletes a
				// comment by its connid.
				if (type == 1) {
					new DialogUserDynamicChoice(ActivityUserDynamic.this, 13, new DialogUserDynamicChoice.DialogUserDynamicListener() {

						@Override
						public void execute(int t, int where) {
							new DialogSureDynamic(ActivityUserDynamic.this, "确定删除该条信息吗？", new DialogSureDynamic.DialogSureOnSuccess() {

								@Override
								public void onSuccess() {
									BeanSetDiscussDel r = new BeanSetDiscussDel();
									r.commentid = ((GetActivestatesListBean) mAdapter.getList().get(position)).listid;
									r.userid = userid;
									App.getInstance().requestJsonData(r, new discussListener(), null);

								}
							}).show(getSupportFragmentManager(), "");
						}
					}).show();
				} else if (type == 2) {
					new DialogUserDynamicChoice(ActivityUserDynamic.this, 2, new DialogUserDynamicChoice.DialogUserDynamicListener() {

						@Override
						public void execute(int t, int where) {
							new DialogSureDynamic(ActivityUserDynamic.this, "确定删除该条信息吗？", new DialogSureDynamic.DialogSureOnSuccess() {

								@Override
								public void onSuccess() {
									BeanSetInteractCommentDelete r = new BeanSetInteractCommentDelete();
									r.commentid = ((GetActivestatesListBean) mAdapter.getList().get(position)).connid;
									r.userid = userid;
									App.getInstance().requestJsonData(r, new setIshowCommentDelListener(), null);

								}
							}).show(getSupportFragmentManager(), "");
						}
					}).show();
				} else if (type == 3) {
					// In the type 3 menu, choice 4 deletes by listid after a confirm dialog.
					// Choice 5 sends its request at once with no confirmation, and both send the
					// logged-in user's id.
					new DialogUserDynamicChoice(ActivityUserDynamic.this, 301, new DialogUserDynamicChoice.DialogUserDynamicListener() {

						@Override
						public void execute(int t, int where) {
							if (where == 4) {
								new DialogSureDynamic(ActivityUserDynamic.this, "确定删除该条信息吗？", new DialogSureDynamic.DialogSureOnSuccess() {

									@Override
									public void onSuccess() {
										BeanSetInteractList r = new BeanSetInteractList();
										r.releaseuid = App.getInstance().getUser_2().userid;
										r.sourceid = ((GetActivestatesListBean) mAdapter.getList().get(position)).listid;
										App.getInstance().requestJsonData(r, new setListListener(), null);

									}
								}).show(getSupportFragmentManager(), "");
							}
							if (where == 5) {
								BeanGetInteractDetial r = new BeanGetInteractDetial();
								r.sourceid = ((GetActivestatesListBean) mAdapter.getList().get(position)).listid;
								r.userid = App.getInstance().getUser_2().userid;
								App.getInstance().requestJsonData(r, new setZhidingListener(), null);
							}
						}
					}).show();
				} else if (type == 5) {
					// Type 5 only reloads from page 1.
					updata();
				}
			}
		}

	}

}
