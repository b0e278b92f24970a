/*
 * Shows a single pull-to-refresh list of media entries for one category whose cid arrives as the
 * intent extra "cid"; the category list is hidden and the other view is shown with fixed text.
 * Each page of 20 is requested through getData2 with a 100 by 100 picture size, and
 * institutionsListner either replaces or extends the rows depending on the shared pageIndex field.
 * On success the state view switches to content, and when page 1 fails it switches to the error
 * state.
 */
package com.evvovo.activityNews;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.adapter.InstitutionAdapter;
import com.evvovo.pulltorefresh.PullToRefreshLayout;
import com.evvovo.requestbean.BeanGetMediaList;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetInstitutionsListBean;
import com.evvovo.swipeback.SwipeBackBaseActivity;
import com.evvovo.tools.ToastUtil;
import com.evvovo.multiStateLayout.MultiStateView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_allinstitu)
public class ActivityAllInstitu3 extends SwipeBackBaseActivity {

    @ViewById
    ListView classList, instituList;
    @ViewById
    TextView title, other;
    InstitutionAdapter adapter2;
    @ViewById
    PullToRefreshLayout refresh_view;
    @ViewById
    MultiStateView mMultiStateView;
    int pageIndex = 1;
    /**
     * Fixed value 3, given to the adapter as the second argument of addData with every page.
     */
    int ismediaself = 3;
    /**
     * Filled from the launching intent's "cid" extra and sent with every page request.
     */
    @Extra("cid")
    int cid;
    List<GetInstitutionsListBean> institutionsListBean = new ArrayList<GetInstitutionsListBean>();

    @AfterViews
    void init() {
        classList.setVisibility(View.GONE);
        other.setVisibility(View.VISIBLE);
        other.setText("完成");
        title.setText("订阅");
        adapter2 = new InstitutionAdapter();
        instituList.setAdapter(adapter2);
        refresh_view.requestLayout();
        refresh_view.setOnRefreshListener(new refreshListener());
        // Retry sits in the view at index 1 and requests page 1 again.
        mMultiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData2(1);
            }
        });
        getData2(1);
    }

    /**
     * The argument sets only the requested page; the listeners rely on the field pageIndex, which
     * starts at 1 for the first load and is updated by the refresh listener.
     */
    void getData2(int pageIndex) {
        BeanGetMediaList getMediaList = new BeanGetMediaList();
        getMediaList.userid = App.getInstance().getUser_2().userid;
        getMediaList.pageindex = pageIndex;
        getMediaList.pagesize = 20;
        getMediaList.cid = cid;
        getMediaList.picwidth = 100;
        getMediaList.picheight = 100;
        App.getInstance().requestJsonData(getMediaList, new institutionsListner(), new institutionsistener());
    }

    @Click
    void back() {
        finish();
    }

    class institutionsistener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Only a failed first page switches to the error state; a failed load-more keeps the
            // rows and just closes the indicator as failed.
            if (pageIndex == 1) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                refresh_view.refreshFinish(PullToRefreshLayout.FAIL);
            } else {
                refresh_view.loadmoreFinish(PullToRefreshLayout.FAIL);
            }
        }
    }

    class institutionsListner implements Response.Listener<BaseBean<GetInstitutionsListBean>> {
        @Override
        public void onResponse(BaseBean<GetInstitutionsListBean> response) {
            if (pageIndex == 1) {
                // Page 1 swaps in the response's list, later pages append into it, and the full
                // list is handed to the adapter each time.
                institutionsListBean = response.data;
            } else {
                institutionsListBean.addAll(response.data);
            }
            adapter2.addData(institutionsListBean, ismediaself);
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            if (pageIndex == 1) {
                refresh_view.refreshFinish(PullToRefreshLayout.SUCCEED);
            } else {
                refresh_view.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }
    }

    class refreshListener implements PullToRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            pageIndex = 1;
            getData2(pageIndex);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // A row count that is a multiple of 20 means more may follow: 20 rows asks for page 2,
            // while 33 rows ends paging with a toast.
            if (adapter2.getCount() % 20 == 0) {
                pageIndex = adapter2.getCount() / 20 + 1;
                getData2(pageIndex);
            } else {
                ToastUtil.showToast("已经全部加载完");
                refresh_view.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }

    }

}
