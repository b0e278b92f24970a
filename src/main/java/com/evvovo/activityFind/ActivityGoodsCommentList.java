/*
 * Shows a paged list of comments for the goods whose id arrives as the "goodsid" extra, loading 20
 * per page into a pull-to-refresh list. Once the views are bound, the first page is requested.
 * Pulling down resets to page 1, and pulling up advances the page; both paths go through getData.
 * The field pageIndex is shared state: the refresh handlers set it before each request, and the
 * response and error callbacks read it to choose between a full reload and an append, and which
 * spinner to finish.
 */
package com.evvovo.activityFind;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.adapter.GoodsCommentAdapter;
import com.evvovo.pulltorefresh.PullToRefreshLayout;
import com.evvovo.requestbean.BeanGetGoodsCommentList;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetGoodsCommentListBean;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_goods_comment_list)
public class ActivityGoodsCommentList extends Activity {

    @Extra("goodsid")
    int goodsid;
    GoodsCommentAdapter replyAdapter;
    @ViewById
    ListView listView;

    @ViewById
    PullToRefreshLayout mPulltoRefresh;
    @ViewById
    View contentLayout;
    /**
     * Page size sent with every request; page numbers start at 1.
     */
    int pageSize = 20;
    int pageIndex = 1;

    /**
     * Holds every page loaded since the last refresh; page 1 replaces it and later pages are
     * appended to it.
     */
    List<GetGoodsCommentListBean> getGoodsreplyListBean = new ArrayList<>();

    @AfterViews
    void afterViews() {
        replyAdapter = new GoodsCommentAdapter();
        listView.setAdapter(replyAdapter);
        mPulltoRefresh.requestLayout();
        mPulltoRefresh.setOnRefreshListener(new refreshListener());
        // Page 1 matches the starting value of pageIndex, so the callbacks treat this first load
        // as a refresh.
        getData(1);
    }

    void getData(int pageIndex) {
        BeanGetGoodsCommentList commentBean = new BeanGetGoodsCommentList();
        commentBean.subjectid = goodsid;
        commentBean.pageindex = pageIndex;
        commentBean.pagesize = pageSize;
        // The callbacks read the field pageIndex to choose between replacing and appending.
        App.getInstance().requestJsonData(commentBean, new commentListListener(), new commentErrorListener());
    }

    class commentErrorListener implements com.android.volley.Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (pageIndex == 1) {
                mPulltoRefresh.refreshFinish(PullToRefreshLayout.FAIL);
            } else {
                mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.FAIL);
                // Rolls the page back so the next load-more asks for the same page again; for
                // example, a failed page 3 leaves pageIndex at 2, and pulling up requests page 3
                // once more.
                pageIndex = pageIndex - 1;
            }
        }

    }

    class commentListListener implements com.android.volley.Response.Listener<BaseBean<GetGoodsCommentListBean>> {
        @Override
        public void onResponse(BaseBean<GetGoodsCommentListBean> response) {
            if (response.verification == true) {
                if (pageIndex == 1) {
                    // Replaces the list with the response's data, dropping anything loaded from
                    // earlier pages.
                    getGoodsreplyListBean = response.data;
                } else {
                    getGoodsreplyListBean.addAll(response.data);
                }
                // The adapter is handed the whole accumulated list each time, not only the newly
                // loaded page.
                replyAdapter.addData(getGoodsreplyListBean);
                if (pageIndex == 1) {
                    mPulltoRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
            }
        }
    }

    class refreshListener implements PullToRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh(com.evvovo.pulltorefresh.PullToRefreshLayout pullToRefreshLayout) {
            // Resetting before the request makes the callbacks take their refresh branch.
            pageIndex = 1;
            getData(pageIndex);
        }

        @Override
        public void onLoadMore(com.evvovo.pulltorefresh.PullToRefreshLayout pullToRefreshLayout) {
            // The next page is the one after the last page requested.
            pageIndex = pageIndex + 1;
            getData(pageIndex);
        }
    }

    @Click
    void back() {
        // Closes this screen and returns to the previous one.
        finish();
    }
}
