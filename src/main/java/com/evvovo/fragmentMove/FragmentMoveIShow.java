/*
 * A list screen for one interaction column, built from its column descriptor: it pages posts from
 * the server into a pull-to-refresh ListView and lets the user share, comment on, like and add
 * posts. The descriptor must be set through the setter before the view is created, because
 * initView reads it once. When the column name is "我秀", the screen also shows the cached first
 * page right away, fetches a topic list and shows up to four topic shortcuts in a list header. Row
 * updates (like, comment count, removal, reload) arrive as broadcasts on RECEIVERACTION, which is
 * registered from onCreate to onDestroy. pageIndex is shared state: the request sets it, and the
 * callbacks read it to decide whether a refresh or a load-more has finished.
 */
package com.evvovo.fragmentMove;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.activityMove.ActivityIShowContent_;
import com.evvovo.activityMove.ActivityInteractTopicDetail_;
import com.evvovo.activityMove.ActivityInteractTopicList_;
import com.evvovo.activityMove.ActivityMoveAddBase_;
import com.evvovo.activityMove.ActivityMoveSearch_;
import com.evvovo.adapter.IShowListAdapter;
import com.evvovo.network.GetData;
import com.evvovo.pulltorefresh.PullToRefreshLayout;
import com.evvovo.requestbean.BeanGetInteractList;
import com.evvovo.requestbean.BeanGetInteractTopiclist;
import com.evvovo.requestbean.BeanSetSourceSharePraise;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetInteractColumnlistRsp;
import com.evvovo.responbean.GetInteractListBean;
import com.evvovo.responbean.GetInteractTopiclist;
import com.evvovo.responbean.SetSharePraiseBean;
import com.evvovo.tools.CDUtil;
import com.evvovo.tools.ToastUtil;
import com.evvovo.widget.dialog.DialogGoLogin;
import com.evvovo.widget.dialog.NotReporterDialog;
import com.evvovo.widget.dialog.ShareDataDialog;
import com.evvovo.widget.dialog.ShareDialog;

import java.util.ArrayList;
import java.util.List;

public class FragmentMoveIShow extends Fragment implements View.OnClickListener {

    /**
     * Column descriptor that drives the request's sourcetype, the header and the posting rules.
     * Most reads allow null, but whenever it is non-null its columnname is compared with equals,
     * so columnname must then be non-null.
     */
    GetInteractColumnlistRsp interactColumnListBean;
    /**
     * Root view kept for the fragment's lifetime, so that onCreateView can hand back the same tree
     * instead of inflating again.
     */
    private View view;
    View view2, view_moveishow;
    ListView mListView;
    IShowListAdapter mAdapter;
    /**
     * Rows last handed to the adapter. It is replaced on page 1 and appended on later pages.
     * initShare indexes into it with adapter positions, and it can be null after reading an empty
     * cache.
     */
    List<GetInteractListBean> listAdd = new ArrayList<>();

    PullToRefreshLayout mPulltoRefresh;
    LinearLayout linear, linear1, linear2, ishow01, ishow02, ishow03, ishow04;
    TextView positionicon1, positionicon2, positionicon3, positionicon4, search, topiclistKey;
    LinearLayout searchLayout;
    private ImageView mSuspend;

    /**
     * One action string serves three purposes: registering the receiver, sending the praise
     * broadcast, and handing the action to the adapter and to the add screen.
     */
    String RECEIVERACTION = "FragmentMoveIShow";
    /**
     * A pageIndex of 1 means a full refresh. The response and error listeners branch on it to
     * finish either the refresh or the load-more indicator.
     */
    private int pageSize = 20, pageIndex = 1;

    /**
     * Topics from the last topic response. The header click handler indexes into it, so it stays
     * empty until that response arrives.
     */
    List<GetInteractTopiclist> topicList = new ArrayList<>();

    /**
     * Must be called before the fragment's view is created, since initView reads the descriptor
     * only once.
     */
    public void setInteractColumnListBean(GetInteractColumnlistRsp interactColumnListBean) {
        this.interactColumnListBean = interactColumnListBean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent. On later calls the cached view is detached from its old
        // container before it is returned, and initView does not run again, so listeners and the
        // first load happen once per instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_move_ishow, container, false);
            initView();
        } else {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (null != parent) {
                parent.removeView(view);
            }
        }
        return view;
    }

    void initView() {
        mListView = (ListView) view.findViewById(R.id.listview);
        mPulltoRefresh = (PullToRefreshLayout) view.findViewById(R.id.pulltoRefresh);
        mPulltoRefresh.requestLayout();
        mPulltoRefresh.setOnRefreshListener(new refreshListener());
        // The adapter receives the three row callbacks, the column and the broadcast action, so
        // rows can report taps back here by position.
        mAdapter = new IShowListAdapter(getActivity(), new shareListener(), new commentListener(), new likeListener(), interactColumnListBean, false, RECEIVERACTION);
        // The header is added before setAdapter. On older Android versions, ListView rejects
        // addHeaderView after an adapter has been set.
        if (interactColumnListBean != null && interactColumnListBean.columnname.equals("我秀")) {
            mPulltoRefresh.setStartEndRefreshListener(new startEndMoveListener());
            mListView.addHeaderView(headView());
        }
        mListView.setAdapter(mAdapter);
        mListView.setFocusableInTouchMode(false);
        mListView.setFocusable(false);
        mSuspend = (ImageView) view.findViewById(R.id.img_btn);
        mSuspend.setOnClickListener(new suspendListener());
        // show the cached list until fresh data arrives
        if (interactColumnListBean != null && interactColumnListBean.columnname.equals("我秀")) {
            // The cache key matches the one written by sourceListListener on page 1, so the last
            // fetched first page shows until the network answer replaces it.
            listAdd = (ArrayList<GetInteractListBean>) CDUtil.readObject(GetData.GetInteractList + "我秀");
            if (listAdd != null) mAdapter.addData(listAdd);
        }
        // Only the "我秀" column also asks for the topic list that fills the header.
        if (interactColumnListBean != null && interactColumnListBean.columnname.equals("我秀"))
            getData(true);
        else getData(false);
    }

    /**
     * Inflates the topic header and stores its views in fields for topicListListener and
     * startEndMoveListener. It routes all eight topic views to this fragment's onClick and keeps
     * the search bar hidden until the first pull starts.
     */
    View headView() {
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_moveishow_headview, null);
        linear2 = (LinearLayout) headView.findViewById(R.id.linear2);
        linear1 = (LinearLayout) headView.findViewById(R.id.linear1);
        linear = (LinearLayout) headView.findViewById(R.id.linear);
        view2 = headView.findViewById(R.id.view2);
        view_moveishow = headView.findViewById(R.id.view_moveishow);
        ishow01 = (LinearLayout) headView.findViewById(R.id.ishow01);
        ishow01.setOnClickListener(this);
        ishow02 = (LinearLayout) headView.findViewById(R.id.ishow02);
        ishow02.setOnClickListener(this);
        ishow03 = (LinearLayout) headView.findViewById(R.id.ishow03);
        ishow03.setOnClickListener(this);
        ishow04 = (LinearLayout) headView.findViewById(R.id.ishow04);
        ishow04.setOnClickListener(this);
        positionicon1 = (TextView) headView.findViewById(R.id.positionicon1);
        positionicon2 = (TextView) headView.findViewById(R.id.positionicon2);
        positionicon3 = (TextView) headView.findViewById(R.id.positionicon3);
        positionicon4 = (TextView) headView.findViewById(R.id.positionicon4);
        positionicon1.setFocusableInTouchMode(false);
        positionicon1.setFocusable(false);
        positionicon2.setFocusableInTouchMode(false);
        positionicon2.setFocusable(false);
        positionicon3.setFocusableInTouchMode(false);
        positionicon3.setFocusable(false);
        positionicon4.setFocusableInTouchMode(false);
        positionicon4.setFocusable(false);
        positionicon1.setOnClickListener(this);
        positionicon2.setOnClickListener(this);
        positionicon3.setOnClickListener(this);
        positionicon4.setOnClickListener(this);
        searchLayout = (LinearLayout) headView.findViewById(R.id.searchLayout);
        search = (TextView) headView.findViewById(R.id.search);
        topiclistKey = (TextView) headView.findViewById(R.id.topiclistKey);
        // The search bar starts hidden. startEndMoveListener.startRefresh reveals it, and nothing
        // hides it again.
        searchLayout.setVisibility(View.GONE);
        topiclistKey.setOnClickListener(new searchOnClickListener());
        return headView;
    }

    /**
     * Shows the given tip text in a dialog on the child fragment manager.
     */
    void showDialog(String s) {
        NotReporterDialog dialog = new NotReporterDialog(s);
        dialog.show(getChildFragmentManager(), "1");
    }

    /**
     * Gate for the floating add button. A logged-out user gets the login dialog. Otherwise the
     * first column flag that is set decides: merchant, then reporter, then small reporter. For
     * example, a column with ismerchant 1 shown to a user whose type is not 1 gets notshoptip,
     * whatever the reporter flags are.
     */
    class suspendListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (App.getInstance().isLogin()) {
                // startIntent reads columnid and columnname, so without a column the tap does
                // nothing.
                if (interactColumnListBean == null) return;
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
                } else
                    startIntent();
            } else {
                DialogGoLogin.Dialog(getActivity());
            }
        }
    }

    /**
     * Opens the add screen with the column id as "type", the column name as "title" and this
     * fragment's broadcast action.
     */
    void startIntent() {
        ActivityMoveAddBase_.IntentBuilder_ builder_ = new ActivityMoveAddBase_.IntentBuilder_(getActivity());
        builder_.get().putExtra("type", interactColumnListBean.columnid);
        builder_.get().putExtra("title", interactColumnListBean.columnname);
        builder_.get().putExtra("RECEIVERACTION", RECEIVERACTION);
        builder_.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(RECEIVERACTION);
        // Registered once, from onCreate until onDestroy, so that each broadcast is handled once,
        // also while another screen is in front.
        getActivity().registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate. Unregistering a receiver that was never
        // registered throws, so both calls must stay in these two lifecycle methods.
        getActivity().unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * With isTopicList it sends two independent requests: the topic list, handled by
     * topicListListener, and the post list, handled by sourceListListener or errorListener. Only
     * page-1 callers pass true; onLoadMore passes false. The userid is sent only when logged in,
     * and sourcetype falls back to 0 without a column.
     */
    private void getData(boolean isTopicList) {
        if (isTopicList) {
            BeanGetInteractTopiclist topicList = new BeanGetInteractTopiclist();
            topicList.pageIndex = pageIndex;
            topicList.pageSize = pageSize;
            App.getInstance().requestJsonData(topicList, new topicListListener(), null);
        }
        BeanGetInteractList mRequest = new BeanGetInteractList();
        if (App.getInstance().isLogin()) mRequest.userid = App.getInstance().getUser_2().userid;
        mRequest.pageIndex = pageIndex;
        mRequest.pageSize = pageSize;
        mRequest.sourcetype = interactColumnListBean == null ? 0 : interactColumnListBean.columnid;
        App.getInstance().requestData(this, getActivity(), GetData.GetInteractList, mRequest, new sourceListListener(), new errorListener());
    }

    /**
     * Callbacks the adapter invokes with the tapped row's adapter position.
     */
    public interface MyShareListener {
        void OnClick(int position);
    }

    public interface MyCommentListener {
        void OnClick(int position);
    }

    public interface MyLikeListener {
        void OnClick(int position);
    }


    /**
     * Opens the content screen with the tapped adapter item, flagged so that comments come first.
     */
    class commentListener implements MyCommentListener {
        @Override
        public void OnClick(int position) {
            ActivityIShowContent_.IntentBuilder_ builder_ = new ActivityIShowContent_.IntentBuilder_(getActivity());
            builder_.get().putExtra("getInteractListBean", mAdapter.getItem(position));
            builder_.get().putExtra("isCommentPriority", true);
            builder_.start();
        }
    }

    /**
     * A logged-out user only gets a toast. Otherwise it sends a praise request keyed by the row's
     * sourceid, with a listener bound to the row position.
     */
    class likeListener implements MyLikeListener {
        @Override
        public void OnClick(int position) {
            if (!App.getInstance().isLogin()) {
                ToastUtil.showToast("请登陆后点赞");
            } else {
                BeanSetSourceSharePraise request = new BeanSetSourceSharePraise();
                request.clueid = mAdapter.getItem(position).sourceid;
                request.userid = App.getInstance().getUser_2().userid;
                request.operationtype = 2;
                request.username = App.getInstance().getUser_2().userName;
                App.getInstance().requestData(this, getActivity(), GetData.SetSourceSharePraise, request, new praiseListener(position), null);
            }

        }
    }

    /**
     * On state 1, the row is not changed here. A "praise" broadcast carrying the position goes
     * out, and the receiver then marks the row and adds one to its count. State 2 only shows the
     * server message, and a failed verification is silent.
     */
    class praiseListener implements com.android.volley.Response.Listener<String> {
        int position;

        public praiseListener(int position) {
            this.position = position;
        }

        @Override
        public void onResponse(String response) {
            BaseBean<SetSharePraiseBean> list = JSON.parseObject(response, new TypeReference<BaseBean<SetSharePraiseBean>>() {
            });
            if (list.verification) {
                if (list.data.get(0).state == 1) {
                    ToastUtil.showToast(list.data.get(0).msg);
                    Intent intent = new Intent(RECEIVERACTION);
                    intent.putExtra("myIsShow", "praise");
                    intent.putExtra("position", position);
                    getActivity().sendBroadcast(intent);
                } else if (list.data.get(0).state == 2) {
                    ToastUtil.showToast(list.data.get(0).msg);
                }
            }
        }
    }

    /**
     * Pull-down always restarts at page 1. Pull-up computes the next page from how many rows the
     * adapter holds.
     */
    class refreshListener implements PullToRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            pageIndex = 1;
            if (interactColumnListBean != null && interactColumnListBean.columnname.equals("我秀"))
                getData(true);
            else getData(false);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // A count that is a multiple of pageSize is taken to mean the last page was full. For
            // example, 40 rows gives 40 % 20 = 0, so page 3 is requested, while 35 rows ends
            // loading with a toast. A count of 0 gives page 1, and rows removed by broadcast can
            // shift this test, so 39 rows count as finished.
            if (mAdapter.getCount() % pageSize == 0) {
                pageIndex = (mAdapter.getCount() / pageSize) + 1;
                getData(false);
            } else {
                ToastUtil.showToast("已经全部加载完");
                mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }
    }

    class shareListener implements MyShareListener {

        @Override
        public void OnClick(int position) {
            initShare(position);
        }
    }

    /**
     * Parses the post page. Page 1 replaces listAdd, and later pages are appended to it; either
     * way the whole accumulated list goes to addData. The indicator that pageIndex points to is
     * then finished, with SUCCEED, or with FAIL when verification fails.
     */
    class sourceListListener implements com.android.volley.Response.Listener<String> {

        @Override
        public void onResponse(String response) {
            BaseBean<GetInteractListBean> list = JSON.parseObject(response, new TypeReference<BaseBean<GetInteractListBean>>() {
            });
            if (list.verification) {
                if (pageIndex == 1) {
                    if (interactColumnListBean != null && interactColumnListBean.columnname.equals("我秀"))
                        CDUtil.saveObject(list.data, GetData.GetInteractList + "我秀");
                    listAdd = list.data;
                } else {
                    listAdd.addAll(list.data);
                }
                mAdapter.addData(listAdd);
                if (pageIndex == 1)
                    mPulltoRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
                else
                    mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            } else if (pageIndex == 1) {
                mPulltoRefresh.refreshFinish(PullToRefreshLayout.FAIL);
            } else {
                mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.FAIL);
            }
        }
    }

    /**
     * Network errors finish whichever indicator pageIndex selects, so the pull animation never
     * stays stuck.
     */
    class errorListener implements com.android.volley.Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            if (pageIndex == 1)
                mPulltoRefresh.refreshFinish(PullToRefreshLayout.FAIL);
            else
                mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.FAIL);
        }
    }

    /**
     * Opens the search screen with the column and type 1.
     */
    class searchOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View arg0) {
            ActivityMoveSearch_.IntentBuilder_ builder_ = new ActivityMoveSearch_.IntentBuilder_(getActivity());
            builder_.get().putExtra("GetInteractColumnlist", interactColumnListBean);
            builder_.get().putExtra("type", 1);
            builder_.start();
        }
    }

    /**
     * Set only for the "我秀" column. The first pull shows the search bar and hides view_moveishow,
     * and endRefresh leaves them that way.
     */
    class startEndMoveListener implements PullToRefreshLayout.StartEndRefreshListener {

        @Override
        public void startRefresh(PullToRefreshLayout pullToRefreshLayout) {
            searchLayout.setVisibility(View.VISIBLE);
            view_moveishow.setVisibility(View.GONE);
        }

        @Override
        public void endRefresh(PullToRefreshLayout pullToRefreshLayout) {

        }
    }

    /**
     * One intent can carry several instructions, each checked against its own default: "myIsShow"
     * with "position" updates a row, "adapter" (default -2) removes a row, and "list" (default -1)
     * reloads page 1. They are applied in that order.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int position = intent.getIntExtra("position", -1);
                String myIsShow = intent.getStringExtra("myIsShow");
                // The -2 default keeps the removal branch from running when "adapter" is absent.
                // Negative values that are present are then dropped by the range check.
                int adapter = intent.getIntExtra("adapter", -2);
                int list = intent.getIntExtra("list", -1);
                if (myIsShow != null) {
                    if (myIsShow.equals("praise")) {
                        if (isValidPosition(position)) {
                            mAdapter.getItem(position).isparised = 1;
                            mAdapter.getItem(position).Praisecount = mAdapter.getItem(position).Praisecount + 1;
                            mAdapter.notifyDataSetChanged();
                        }
                    } else if (myIsShow.equals("comment")) {
                        if (isValidPosition(position)) {
                            mAdapter.getItem(position).Commentcount = mAdapter.getItem(position).Commentcount + 1;
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
                if (adapter != -2) {
                    // The removal index must fall inside getArray. For example, adapter=3 with
                    // five rows removes the fourth row, while adapter=5 is ignored.
                    if (mAdapter.getArray() != null && adapter >= 0 && adapter < mAdapter.getArray().size()) {
                        mAdapter.getArray().remove(adapter);
                        mAdapter.notifyDataSetChanged();
                    }
                }
                if (list != -1) {
                    // Any "list" value other than -1 resets to page 1 and reloads, and the topic
                    // list is reloaded too for the "我秀" column.
                    pageIndex = 1;
                    if (interactColumnListBean != null && interactColumnListBean.columnname.equals("我秀"))
                        getData(true);
                    else getData(false);
                }
            }
        }
    };

    /**
     * The position comes from an intent, so it is checked against the current adapter count before
     * getItem is called.
     */
    private boolean isValidPosition(int position) {
        return position >= 0 && position < mAdapter.getCount();
    }

    /**
     * Builds the share dialog from the row's details text, passed twice, and its first image, or
     * an empty string when the row has no images. A null or empty listAdd only shows a failure
     * toast.
     */
    void initShare(int position) {
        if (listAdd == null || listAdd.size() == 0) {
            ToastUtil.showToast("分享失败");
        } else {
            String img = "";
            if (listAdd.get(position).image.size() > 0) {
                img = listAdd.get(position).image.get(0);
            }
            ShareDialog dialog = new ShareDialog(getActivity(), ShareDataDialog.initShareData(getActivity(), listAdd.get(position).details, listAdd.get(position).details, img, "http://a.app.qq.com/o/simple.jsp?pkgname=com.belranex.wxlh", null, "100"));
            if (!dialog.isShowing()) dialog.show();
        }
    }

    /**
     * Fills the header slots from the topic count. With more than four topics, slots 1–3 get
     * titles and slot 4 is labelled "热门话题", which onClick turns into a link to the full topic
     * list. Counts of 1 to 4 show exactly that many slots. A count of 0 reaches default and hides
     * the header rows.
     */
    class topicListListener implements com.android.volley.Response.Listener<BaseBean<GetInteractTopiclist>> {
        @Override
        public void onResponse(BaseBean<GetInteractTopiclist> response) {
            if (response.verification && response.data != null) {
                topicList = response.data;
                // For example, with 6 topics the first three titles appear, and tapping slot 4
                // opens the topic list screen instead of a topic.
                if (response.data.size() > 4) {
                    linear1.setVisibility(View.VISIBLE);
                    linear2.setVisibility(View.VISIBLE);
                    positionicon1.setText(response.data.get(0).title);
                    positionicon2.setText(response.data.get(1).title);
                    positionicon3.setText(response.data.get(2).title);
                    positionicon4.setText("热门话题");
                } else {
                    switch (response.data.size()) {
                        case 1:
                            linear1.setVisibility(View.VISIBLE);
                            ishow01.setVisibility(View.VISIBLE);
                            ishow02.setVisibility(View.GONE);
                            ishow03.setVisibility(View.GONE);
                            ishow04.setVisibility(View.GONE);
                            positionicon1.setText(response.data.get(0).title);
                            break;
                        case 2:
                            linear1.setVisibility(View.VISIBLE);
                            ishow01.setVisibility(View.VISIBLE);
                            ishow02.setVisibility(View.VISIBLE);
                            ishow03.setVisibility(View.GONE);
                            ishow04.setVisibility(View.GONE);
                            positionicon1.setText(response.data.get(0).title);
                            positionicon2.setText(response.data.get(1).title);
                            break;
                        case 3:
                            linear1.setVisibility(View.VISIBLE);
                            linear2.setVisibility(View.VISIBLE);
                            ishow01.setVisibility(View.VISIBLE);
                            ishow02.setVisibility(View.VISIBLE);
                            ishow03.setVisibility(View.VISIBLE);
                            ishow04.setVisibility(View.GONE);
                            positionicon1.setText(response.data.get(0).title);
                            positionicon2.setText(response.data.get(1).title);
                            positionicon3.setText(response.data.get(2).title);
                            break;
                        case 4:
                            linear1.setVisibility(View.VISIBLE);
                            linear2.setVisibility(View.VISIBLE);
                            ishow01.setVisibility(View.VISIBLE);
                            ishow02.setVisibility(View.VISIBLE);
                            ishow03.setVisibility(View.VISIBLE);
                            ishow04.setVisibility(View.VISIBLE);
                            positionicon1.setText(response.data.get(0).title);
                            positionicon2.setText(response.data.get(1).title);
                            positionicon3.setText(response.data.get(2).title);
                            positionicon4.setText(response.data.get(3).title);
                            break;
                        // Only an empty list gets here, since counts above four are handled before
                        // the switch.
                        default:
                            view_moveishow.setVisibility(View.GONE);
                            linear1.setVisibility(View.GONE);
                            view2.setVisibility(View.GONE);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Header taps map slot n to topic n-1 and open its detail with the column. The builder is
     * created first so each case only adds the id. Slot 4 opens the full list instead when more
     * than four topics were loaded.
     */
    @Override
    public void onClick(View arg0) {
        ActivityInteractTopicDetail_.IntentBuilder_ builder_ = ActivityInteractTopicDetail_.intent(this);
        builder_.get().putExtra("GetInteractColumnlist", interactColumnListBean);
        switch (arg0.getId()) {
            case R.id.positionicon1:
            case R.id.ishow01:
                builder_.get().putExtra("id", topicList.get(0).id);
                builder_.start();
                break;
            case R.id.positionicon2:
            case R.id.ishow02:
                builder_.get().putExtra("id", topicList.get(1).id);
                builder_.start();
                break;
            case R.id.positionicon3:
            case R.id.ishow03:
                builder_.get().putExtra("id", topicList.get(2).id);
                builder_.start();
                break;
            case R.id.positionicon4:
            case R.id.ishow04:
                // This uses the same more-than-four test as topicListListener, so the slot
                // labelled "热门话题" always leads to the list screen.
                if (topicList.size() > 4) {
                    ActivityInteractTopicList_.IntentBuilder_ builder_list = ActivityInteractTopicList_.intent(this);
                    builder_list.get().putExtra("GetInteractColumnlist", interactColumnListBean);
                    builder_list.start();
                } else {
                    builder_.get().putExtra("id", topicList.get(3).id);
                    builder_.start();
                }
                break;
        }
    }

}
