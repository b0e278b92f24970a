/*
 * Shows a paged list of comments for the source passed in as the mSourceBean extra, titled with
 * that source's title. Pull-to-refresh resets to page 1 and pull-up moves to the next page; both
 * then call getData, which sends the one shared request object. The success listener parses the
 * reply and either replaces or extends sourceCommentList before handing it to the adapter. Posting
 * through the comment dialog reloads page 1 and marks the screen's result as RESULT_OK.
 */
package com.evvovo.activityMove;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.adapter.MoveSourceCommentAdapter;
import com.evvovo.network.GetData;
import com.evvovo.pullableview.PullableListView;
import com.evvovo.pulltorefresh.PullToRefreshLayout;
import com.evvovo.requestbean.BeanGetInteractCommentList;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetInteractCommentListBean;
import com.evvovo.responbean.GetSourceCommentListBean;
import com.evvovo.responbean.GetSourceDetailsBean;
import com.evvovo.swipeback.SwipeBackBaseActivity;
import com.evvovo.tools.ToastUtil;
import com.evvovo.widget.dialog.DialogDiscloseComment;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 披露动态
 */
@EActivity(R.layout.activity_move_comment)
public class ActivityDiscloseComment extends SwipeBackBaseActivity {
    String REFRESHDATA = "REFRESHDATA";
    @ViewById
    PullableListView mListView;
    @ViewById
    PullToRefreshLayout mPulltoRefresh;
    ViewGroup menuView;
    PopupWindow pop;
    @ViewById
    TextView my_title;
    @Extra("mSourceBean")
    GetSourceDetailsBean mSourceBean;

    MoveSourceCommentAdapter mAdapter;
    BaseBean<GetInteractCommentListBean> mCommentBean;
    BeanGetInteractCommentList mRequest;

    /**
     * The page index is 1-based. Refresh and a new comment set it back to 1, and each load-more
     * adds one.
     */
    int mPageSize = 20;
    int mPageIndex = 1;

    @AfterViews
    void afterViews() {
        my_title.setText(mSourceBean.title);
        mAdapter = new MoveSourceCommentAdapter();
        mListView.setAdapter(mAdapter);
        mPulltoRefresh.requestLayout();
        mPulltoRefresh.setOnRefreshListener(new refreshListener());
        pop = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setOutsideTouchable(true); // 设置点击屏幕其它地方弹出框消失
        pop.setBackgroundDrawable(new ColorDrawable(0x0000));// 设置一个透明的背景，不然无法实现点击弹框外，弹框消失
        // The request is built once here and reused for every page; getData overwrites only
        // pageIndex before each send.
        mRequest = new BeanGetInteractCommentList();
        mRequest.sourceid = mSourceBean.sourceid;
        mRequest.pageIndex = mPageIndex;
        mRequest.pageSize = mPageSize;
        getData();
    }

    /**
     * Callers set mPageIndex first, and this copies it into the request. For example, after two
     * load-mores from the start, page 3 is requested with a size of 20.
     */
    void getData() {
        mRequest.pageIndex = mPageIndex;
        App.getInstance().requestData(this, this, GetData.GetInteractCommentList, mRequest, new commentListListener(), new errorListener());
    }

    @Click
    void back() {
        finish();
    }

    @Click
    void talk() {
        // The dialog receives the source id and a commentAdd callback, which it uses to report a
        // posted comment back to this screen.
        new DialogDiscloseComment(this, mSourceBean.sourceid, null, new commentAdd()).show();
    }

    class commentAdd implements MyCommentAdd {

        @Override
        public void setCommentNum(int num) {
            // Reloads from the first page and sets RESULT_OK so the calling screen learns a
            // comment was added; num is not used.
            mPageIndex = 1;
            getData();
            Intent it = new Intent();
            setResult(RESULT_OK, it);
        }
    }

    public interface MyCommentAdd {
        public void setCommentNum(int num);
    }

    class refreshListener implements PullToRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            mPageIndex = 1;
            getData();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // The index is advanced before the request is sent, so the response listener's
            // mPageIndex checks treat the reply as an appended page.
            mPageIndex = mPageIndex + 1;
            getData();
        }
    }

    /**
     * Holds every page loaded so far. A page-1 reply swaps in a new list, and later pages are
     * appended to it.
     */
    List<GetSourceCommentListBean> sourceCommentList = new ArrayList<GetSourceCommentListBean>();

    class commentListListener implements Response.Listener<String> {
        @Override
        public void onResponse(String jsonStr) {
            BaseBean<GetSourceCommentListBean> list = JSON.parseObject(jsonStr, new TypeReference<BaseBean<GetSourceCommentListBean>>() {
            });
            // 0 = success
            if (mPageIndex == 1) {
                mPulltoRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
            } else {
                mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
            // The pull layout is finished before the verification check, so its spinner stops even
            // when the reply is rejected.
            if (list.verification) {
                // If a later page comes back with a total of 0, only a toast is shown and the list
                // is left as it was. The adapter is still given the same list below.
                if (list.total == 0 && mPageIndex != 1) {
                    ToastUtil.showToast("\u5df2\u7ecf\u5168\u90e8\u52a0\u8f7d\u5b8c");
                } else {
                    if (mPageIndex == 1) {
                        sourceCommentList = list.data;
                    } else {
                        sourceCommentList.addAll(list.data);
                    }
                }
                // The adapter receives the whole accumulated list each time, not only the newest
                // page.
                mAdapter.addData(sourceCommentList);
            }
        }
    }

    class errorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            // 1 = failure
            if (mPageIndex == 1) {
                // On a network error, whichever pull gesture is in progress is closed as failed,
                // judged by the current page index; the list is left unchanged.
                mPulltoRefresh.refreshFinish(PullToRefreshLayout.FAIL);
            } else {
                mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.FAIL);
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Passes the same activity that was given to requestData, so pending requests from this
        // screen can be cancelled before the activity is torn down.
        App.getInstance().requestCancle(this);
        super.onDestroy();
    }
}
