/*
 * Searches interaction items and shows the hits in one of three list adapters, picked by the
 * "type" extra. On start it loads hot keywords into a grid, and typing a key or tapping a hot
 * keyword runs searchKeyData. That hides the keyword panel, resets paging and calls getData, which
 * sends an interact-list request for types 1 and 3 or a source-list request for type 2. Each
 * response listener replaces or appends to a shared list according to pageIndex, then ends the
 * pull-to-refresh state. A successful like broadcasts back to this activity's own receiver,
 * registered in onStart, which updates counts or removes rows in the IShow adapter.
 */
package com.evvovo.activityMove;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.adapter.HotSearchListAdapter;
import com.evvovo.adapter.IShowListAdapter;
import com.evvovo.adapter.MoveListBaseAdapter;
import com.evvovo.fragmentMove.FragmentMoveIShow;
import com.evvovo.network.GetData;
import com.evvovo.pulltorefresh.PullToRefreshLayout;
import com.evvovo.requestbean.BeanGetHotSearchList;
import com.evvovo.requestbean.BeanGetInteractList;
import com.evvovo.requestbean.BeanGetSourceList;
import com.evvovo.requestbean.BeanSetSourceSharePraise;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetHotSearchListBean;
import com.evvovo.responbean.GetInteractColumnlistRsp;
import com.evvovo.responbean.GetInteractListBean;
import com.evvovo.responbean.GetSourceListBean;
import com.evvovo.responbean.SetSharePraiseBean;
import com.evvovo.swipeback.SwipeBackBaseActivity;
import com.evvovo.tools.KeyBoardUtils;
import com.evvovo.tools.ToastUtil;
import com.evvovo.view.ClearEditText;
import com.evvovo.widget.dialog.ShareDataDialog;
import com.evvovo.widget.dialog.ShareDialog;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Description: 更多互动 搜索页面
 */
@EActivity(R.layout.activity_toplist_search)
public class ActivityMoveSearch extends SwipeBackBaseActivity {

    /**
     * Search input; its text is sent as searchkey by getData and must be non-empty for the search
     * button to run.
     */
    @ViewById
    ClearEditText topiclistKey;
    @ViewById
    ListView mListView;

    /**
     * Grid of hot keywords, filled by hotSearchListener through hotSearchAdapter.
     */
    @ViewById
    GridView gridView;

    @ViewById
    TextView search;
    @ViewById
    PullToRefreshLayout mPulltoRefresh;

    @ViewById
    TextView title;

    /**
     * Layout that gets the shake animation when the search button is pressed with an empty key.
     */
    @ViewById
    View searchLayout;
    /**
     * Hot keyword panel: shown only when the hot list comes back non-empty, and hidden as soon as
     * a search starts.
     */
    @ViewById
    View searchPop;
    /**
     * Result area, made visible by searchKeyData.
     */
    @ViewById
    View viewLayout;

    /**
     * Picks the adapter and the request: 1 and 3 use the interact list, 2 uses the source list;
     * any other value leaves mListView without an adapter and getData sends nothing.
     */
    @Extra("type")
    int type;

    /**
     * Column passed in by the caller; its columnid is sent as the hot-search type and the interact
     * sourcetype, with 0 when it is null.
     */
    @Extra("GetInteractColumnlist")
    GetInteractColumnlistRsp interactColumnListBean;

    /**
     * 8 while the hot keywords load, 20 once searchKeyData runs; onLoadMore divides the adapter
     * count by it, so it must match the size the last request used.
     */
    private int pageSize = 20;
    /**
     * Shared by all listeners: 1 means replace the list and finish a refresh, any higher value
     * means append and finish a load-more.
     */
    private int pageIndex = 1;
    /**
     * Accumulated results for types 1 and 3; on page 1 it is replaced by the response's list, on
     * later pages that list is appended to.
     */
    List<GetInteractListBean> listIshow = new ArrayList<GetInteractListBean>();

    /**
     * Accumulated results for type 2, kept by the same page rule as listIshow.
     */
    List<GetSourceListBean> listSource = new ArrayList<GetSourceListBean>();

    IShowListAdapter iShowListAdapter;
    MoveDiscloseListAdapter moveDiscloseListAdapter;
    MoveListBaseAdapter moveListBaseAdapter;

    HotSearchListAdapter hotSearchAdapter;

    @AfterViews
    void AfterViews() {
        title.setTextColor(getResources().getColor(R.color.red));
        mPulltoRefresh.requestLayout();
        // Pull-down reruns page 1 of the current key; pull-up asks for the next page.
        mPulltoRefresh.setOnRefreshListener(new refreshListener());
        switch (type) {
            case 1:
                // RECEIVERACTIONSEARCH is handed to the adapter, which ties its actions to the
                // receiver below.
                iShowListAdapter = new IShowListAdapter(this, new shareListener(), new commentListener(), new likeListener(), interactColumnListBean, false, RECEIVERACTIONSEARCH);
                mListView.setAdapter(iShowListAdapter);
                break;
            case 2:
                moveDiscloseListAdapter = new MoveDiscloseListAdapter();
                mListView.setAdapter(moveDiscloseListAdapter);
                break;
            case 3:
                moveListBaseAdapter = new MoveListBaseAdapter(interactColumnListBean.issmallreporter);
                mListView.setAdapter(moveListBaseAdapter);
                break;
        }

        topiclistKey.setFocusable(true);
        topiclistKey.setFocusableInTouchMode(true);

        // Hot keywords are fetched as page 1 with 8 entries; searchKeyData later sets the size
        // back to 20.
        pageSize = 8;
        hotSearchAdapter = new HotSearchListAdapter( interactColumnListBean, new hotlistener());
        gridView.setAdapter(hotSearchAdapter);
        getHotSearchData();

    }

    @Click
    void search() {
        // An empty key shakes the search box instead of sending a request.
        if (TextUtils.isEmpty(topiclistKey.getText())) {
            YoYo.with(Techniques.Tada).playOn(searchLayout);
        } else searchKeyData();
    }

    public void searchKeyData() {
        KeyBoardUtils.closeKeybord(topiclistKey, this);
        // Order matters: the page and size are reset before getData so the response is treated as
        // a fresh page 1 and replaces the old results.
        searchPop.setVisibility(View.GONE);
        viewLayout.setVisibility(View.VISIBLE);
        pageIndex = 1;
        pageSize = 20;
        getData();
    }

    /**
     * Builds the hot-search request from the current paging fields; type 2 always asks for hot
     * type 3, the other types ask for the column id. Unlike getData it uses requestJsonData, so
     * hotSearchListener receives an already parsed BaseBean.
     */
    void getHotSearchData() {
        BeanGetHotSearchList beanGetHotSearchList = new BeanGetHotSearchList();
        beanGetHotSearchList.pageIndex = pageIndex;
        beanGetHotSearchList.pageSize = pageSize;
        if (type == 2) {
            beanGetHotSearchList.type = 3;
        }else {
            beanGetHotSearchList.type = interactColumnListBean == null ? 0 : interactColumnListBean.columnid;
        }
        beanGetHotSearchList.orderkey = 1;
        App.getInstance().requestJsonData(this, beanGetHotSearchList, new hotSearchListener(), new errorListener());
    }

    private void getData() {
        if (type == 1 || type == 3) {
            BeanGetInteractList beanGetInteractList = new BeanGetInteractList();
            // A user id is sent only when a user is logged in; otherwise the request goes without
            // one.
            if (App.getInstance().isLogin()) {
                beanGetInteractList.userid = App.getInstance().getUser_2().userid;
            }
            beanGetInteractList.pageIndex = pageIndex;
            beanGetInteractList.pageSize = pageSize;
            beanGetInteractList.sourcetype = interactColumnListBean == null ? 0 : interactColumnListBean.columnid;
            beanGetInteractList.searchkey = topiclistKey.getText().toString();
            App.getInstance().requestData(this, this, GetData.GetInteractList, beanGetInteractList, new iShowListListener(), new errorListener());
        } else if (type == 2) {
            BeanGetSourceList beanGetSourceList = new BeanGetSourceList();
            beanGetSourceList.sourcetype = 3;
            beanGetSourceList.pageSize = pageSize;
            beanGetSourceList.pageIndex = pageIndex;
            beanGetSourceList.searchkey = topiclistKey.getText().toString();
            App.getInstance().requestData(this, this, GetData.GetSourceList, beanGetSourceList, new sourceListListener(), new errorListener());

        }

    }

    @Click
    void back() {
        finish();
    }


    @Override
    protected void onDestroy() {
        // Asks App to drop pending requests made for this activity, then undoes the registration
        // done in onStart.
        App.getInstance().requestCancle(this);
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Action broadcast to the IShow list after a successful like; RECEIVERACTIONSEARCH is the
     * action this activity listens for.
     */
    String RECEIVERACTION = "FragmentMoveIShow";
    String RECEIVERACTIONSEARCH = "ActivityMoveSearch";
    /**
     * Updates the IShow adapter only, so it does nothing for types 2 and 3. A position outside the
     * adapter becomes -1 and skips the count update: with 10 rows, position 3 plus "praise" marks
     * row 3 as praised and raises its Praisecount, for example from 5 to 6, while "comment" raises
     * Commentcount. Separately, an "adapter" extra inside the row range removes that row; its
     * default of -2 skips removal.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && iShowListAdapter != null) {

                int id = intent.getIntExtra("position", -1);
                if (id < 0 || id >= iShowListAdapter.getCount()) {
                    id = -1;
                }
                String myIsShow = intent.getStringExtra("myIsShow");
                int adapter = intent.getIntExtra("adapter", -2);

                if (myIsShow != null) {
                    if (myIsShow.equals("praise")) {
                        if (id != -1) {
                            iShowListAdapter.getItem(id).isparised = 1;
                            iShowListAdapter.getItem(id).Praisecount = iShowListAdapter.getItem(id).Praisecount + 1;
                            iShowListAdapter.notifyDataSetChanged();
                        }

                    } else if (myIsShow.equals("comment")) {
                        if (id != -1) {
                            iShowListAdapter.getItem(id).Commentcount = iShowListAdapter.getItem(id).Commentcount + 1;
                            iShowListAdapter.notifyDataSetChanged();
                        }
                    }

                }
                if (adapter >= 0 && adapter < iShowListAdapter.getCount()) {
                    iShowListAdapter.getArray().remove(adapter);
                    iShowListAdapter.notifyDataSetChanged();
                }

            }
        }

    };

    /**
     * Shares the item at position in listIshow, using its details as both title and text and its
     * first image, or an empty string when it has none.
     */
    void initShare(int position) {
        if (listIshow == null || listIshow.size() == 0) {
            ToastUtil.showToast("分享失败");
            return;
        }
        String img = "";
        if (listIshow.get(position).image.size() > 0) {
            img = listIshow.get(position).image.get(0);
        }
        ShareDialog shareDialog = new ShareDialog(this, ShareDataDialog.initShareData(this, listIshow.get(position).details,
                listIshow.get(position).details, img
                , "http://a.app.qq.com/o/simple.jsp?pkgname=com.belranex.wxlh", null, "100"));
        // The dialog is shown only if it is not already showing.
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction(RECEIVERACTIONSEARCH);
        // onStart can run many times, for example after returning from the content page; the flag
        // keeps the receiver registered once, and it stays registered until onDestroy.
        if (!receiverRegistered) {
            registerReceiver(receiver, filter);
            receiverRegistered = true;
        }
    }

    private boolean receiverRegistered;


    /**
     * Puts the tapped keyword into the input and runs the same search as the button, without the
     * empty check.
     */
    class hotlistener implements HotSearchListAdapter.hotListener {

        @Override
        public void onClickItem(int position) {
            topiclistKey.setText(hotSearchAdapter.getItem(position).searchkey);
            searchKeyData();

        }
    }

    /**
     * Parses the interact list reply; nothing changes, including the refresh indicator, when
     * verification is false.
     */
    class iShowListListener implements Response.Listener<String> {

        @Override
        public void onResponse(String str) {
            BaseBean<GetInteractListBean> iShowListBean = JSON.parseObject(str, new TypeReference<BaseBean<GetInteractListBean>>() {
            });
            if (iShowListBean.verification) {
                if (pageIndex == 1) {
                    listIshow = iShowListBean.data;
                } else {
                    listIshow.addAll(iShowListBean.data);
                }
                if (type == 1) {
                    // The whole accumulated list is passed on each time, not only the new page.
                    iShowListAdapter.addData(listIshow);
                } else if (type == 3) {
                    moveListBaseAdapter.addData(listIshow);
                }
                if (pageIndex == 1) {
                    mPulltoRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
            }
        }
    }


    /**
     * Same flow as iShowListListener for type 2, feeding listSource into the disclose adapter.
     */
    class sourceListListener implements Response.Listener<String> {

        @Override
        public void onResponse(String str) {
            BaseBean<GetSourceListBean> sourceListBean = JSON.parseObject(str, new TypeReference<BaseBean<GetSourceListBean>>() {
            });
            if (sourceListBean.verification) {
                if (pageIndex == 1) {
                    listSource = sourceListBean.data;
                } else {
                    listSource.addAll(sourceListBean.data);
                }
                moveDiscloseListAdapter.addData(listSource);
                if (pageIndex == 1) {
                    mPulltoRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
            }
        }
    }


    /**
     * Share taps from adapter rows go to initShare with the row position.
     */
    class shareListener implements FragmentMoveIShow.MyShareListener {
        @Override
        public void OnClick(int position) {
            initShare(position);

        }
    }

    /**
     * Opens the content page for the tapped row with isCommentPriority set, passing the row's bean
     * as an extra.
     */
    class commentListener implements FragmentMoveIShow.MyCommentListener {

        @Override
        public void OnClick(int position) {
            ActivityIShowContent_.IntentBuilder_ intentBuilder = new ActivityIShowContent_.IntentBuilder_(ActivityMoveSearch.this);
            intentBuilder.get().putExtra("getInteractListBean", iShowListAdapter.getItem(position));
            intentBuilder.get().putExtra("isCommentPriority", true);
            intentBuilder.start();

        }
    }

    /**
     * Likes require a login; otherwise a toast is shown and no request is sent.
     */
    class likeListener implements FragmentMoveIShow.MyLikeListener {

        @Override
        public void OnClick(int position) {
            if (!App.getInstance().isLogin()) {
                ToastUtil.showToast("请登陆后点赞");
            } else {
                //点赞
                BeanSetSourceSharePraise setSharePraiseRequest = new BeanSetSourceSharePraise();
                // The row's sourceid is sent as clueid with operationtype 2; no error listener is
                // given, so a failed like shows nothing.
                setSharePraiseRequest.clueid = iShowListAdapter.getItem(position).sourceid;
                setSharePraiseRequest.userid = App.getInstance().getUser_2().userid;
                setSharePraiseRequest.operationtype = 2;
                setSharePraiseRequest.username = App.getInstance().getUser_2().userName;
                App.getInstance().requestData(ActivityMoveSearch.this, ActivityMoveSearch.this, GetData.SetSourceSharePraise, setSharePraiseRequest, new praiseListener(position), null);
            }

        }
    }

    /**
     * Keeps the row position from the tap so the success broadcast can target that row.
     */
    class praiseListener implements Response.Listener<String> {
        int position;

        public praiseListener(int position) {
            this.position = position;
        }

        @Override
        public void onResponse(String str) {
            BaseBean<SetSharePraiseBean> praiseBean = JSON.parseObject(str, new TypeReference<BaseBean<SetSharePraiseBean>>() {
            });
            if (praiseBean.verification) {
                // State 1 shows the server message and sends two broadcasts: one telling the IShow
                // list to refresh, and one to this activity's receiver with "praise" and the
                // position, which raises that row's count. State 2 only shows the message.
                if (praiseBean.data.get(0).state == 1) {
                    ToastUtil.showToast(praiseBean.data.get(0).msg);
                    Intent ishowIntent = new Intent(RECEIVERACTION);
                    ishowIntent.putExtra("list", 1);
                    sendBroadcast(ishowIntent);
                    Intent searchIntent = new Intent(RECEIVERACTIONSEARCH);
                    searchIntent.putExtra("myIsShow", "praise");
                    searchIntent.putExtra("position", position);
                    sendBroadcast(searchIntent);
                } else if (praiseBean.data.get(0).state == 2) {
                    ToastUtil.showToast(praiseBean.data.get(0).msg);
                }

            }
        }
    }
    /**
     * Shows the keyword panel only when at least one keyword comes back, and warns on an empty
     * first page.
     */
    class hotSearchListener implements Response.Listener<BaseBean<GetHotSearchListBean>> {
        @Override
        public void onResponse(BaseBean<GetHotSearchListBean> hotSearchListBeanBaseBean) {
            if (hotSearchListBeanBaseBean.verification) {
                if (hotSearchListBeanBaseBean.data != null && hotSearchListBeanBaseBean.data.size() > 0) {
                    searchPop.setVisibility(View.VISIBLE);
                    hotSearchAdapter.notifyData(hotSearchListBeanBaseBean.data);
                }
                if (pageIndex == 1) {
                    mPulltoRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }

                if (pageIndex == 1 && hotSearchListBeanBaseBean.data != null && hotSearchListBeanBaseBean.data.size() == 0) {
                    ToastUtil.showToast("暂无数据");
                }
            }
        }
    }

    class refreshListener implements PullToRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Pull-down resets to page 1 and reruns the current key, so the response replaces the
            // list.
            pageIndex = 1;
            getData();
        }

        /**
         * Works out the next page from the row count. With 40 rows and pageSize 20, 40 % 20 is 0,
         * so pageIndex becomes 3 and another page is fetched; with 45 rows the remainder means the
         * last page was short, so it reports all loaded and ends the load-more. A count of 0 also
         * divides evenly and gives pageIndex 1, so that response replaces the list.
         */
        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            if (type == 1) {
                if (iShowListAdapter.getCount() % pageSize == 0) {
                    pageIndex = iShowListAdapter.getCount() / pageSize + 1;
                    getData();
                } else {
                    ToastUtil.showToast("已经全部加载完");
                    mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
            } else if (type == 2) {
                if (moveDiscloseListAdapter.getCount() % pageSize == 0) {
                    pageIndex = moveDiscloseListAdapter.getCount() / pageSize + 1;
                    getData();
                } else {
                    ToastUtil.showToast("已经全部加载完");
                    mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
            } else if (type == 3) {
                if (moveListBaseAdapter.getCount() % pageSize == 0) {
                    pageIndex = moveListBaseAdapter.getCount() / pageSize + 1;
                    getData();
                } else {
                    ToastUtil.showToast("已经全部加载完");
                    mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
            }


        }
    }

    /**
     * Fails whichever indicator pageIndex says is active, using the same rule as the success
     * listeners.
     */
    class errorListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            if (pageIndex == 1) {
                mPulltoRefresh.refreshFinish(PullToRefreshLayout.FAIL);
            } else {
                mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.FAIL);
            }
        }
    }

}
