/*
 * Shows a paged, pull-to-refresh list of news items for one column. afterViews sets up the adapter
 * and refresh listener and loads page 1. The refresh listener moves the shared pageIndex field
 * before each request. The response listener reads pageIndex to replace or extend beansAll, and
 * the error listener reads it to finish the right spinner and, after a failed load-more, step the
 * index back.
 */
package com.evvovo.activityFind;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.fragmentNews.NewsListAdapter;
import com.evvovo.network.GetData;
import com.evvovo.pulltorefresh.PullToRefreshLayout;
import com.evvovo.requestbean.BeanGetNewsList;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetNewsListBean;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_information)
public class ActivityInformation extends Activity {
    @ViewById TextView title;
    @ViewById ListView listView;
    @ViewById PullToRefreshLayout mPulltoRefresh;
    @ViewById TextView location;
    @ViewById TextView back;
    @Extra("mobilecolumnid") int mobilecolumnid;

    int pageSize = 20;
    /**
     * Updated only by the refresh listener and the error listener, never by getData, which just
     * sends its argument.
     */
    int pageIndex = 1;
    NewsListAdapter newsListAdapter;

    /**
     * Page 1 replaces this with the parsed list; later pages append to it.
     */
    ArrayList<GetNewsListBean> beansAll = new ArrayList<>();


    @AfterViews void afterViews(){
        title.setText("资讯");
        location.setVisibility(View.GONE);

        newsListAdapter = new NewsListAdapter();
        listView.setAdapter(newsListAdapter);

        mPulltoRefresh.requestLayout();
        mPulltoRefresh.setOnRefreshListener(new refreshListener());

        getData(1);
    }

    /**
     * pageSize is not sent.
     */
    void getData(int pageIndex){
        BeanGetNewsList beanGetNewsList = new BeanGetNewsList();
        beanGetNewsList.coulmntype = mobilecolumnid;
        beanGetNewsList.pageIndex = pageIndex;
        App.getInstance().requestData(this,this,GetData.GetNewsList,beanGetNewsList,new newsListener(),new errorListener());
    }

    class newsListener implements Response.Listener<String>{

        @Override
        public void onResponse(String s) {
            BaseBean<GetNewsListBean> baseBean = JSON.parseObject(s, new TypeReference<BaseBean<GetNewsListBean>>() {
            });
            if (baseBean.verification) {
                if (ActivityInformation.this.pageIndex == 1) {
                    beansAll = baseBean.data;
                } else {
                    beansAll.addAll(baseBean.data);
                }
                // The adapter receives the full accumulated list every time.
                newsListAdapter.addNewsListData(beansAll);
                if (ActivityInformation.this.pageIndex == 1)
                    mPulltoRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
                else
                    mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }
    }
    class errorListener implements Response.ErrorListener{

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // A failed first page only ends the refresh; pageIndex stays 1.
            if(ActivityInformation.this.pageIndex == 1)
                mPulltoRefresh.refreshFinish(PullToRefreshLayout.FAIL);
            else {
                mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.FAIL);
                // Rolls back the increment made in onLoadMore so the next pull retries the same
                // page. For example, if page 3 fails, the index returns to 2 and the next
                // load-more asks for 3 again.
                ActivityInformation.this.pageIndex = ActivityInformation.this.pageIndex - 1;
            }
        }
    }
    class refreshListener implements PullToRefreshLayout.OnRefreshListener{
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Resetting to 1 makes the response replace beansAll rather than append.
            ActivityInformation.this.pageIndex= 1;
            getData(pageIndex);
        }
        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // The next page is the one after the last page requested.
            ActivityInformation.this.pageIndex = ActivityInformation.this.pageIndex + 1;
            getData(pageIndex);
        }
    }
    @Click void back(){
        finish();
    }
}
