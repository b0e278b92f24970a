/*
 * Shows a pull-to-refresh list of topics that are fetched from the server 20 at a time. onCreate
 * builds the list and asks for page 1. The loading listener either moves the shared pageIndex
 * forward or resets it to 1, then calls getData. The response and error listeners read that same
 * pageIndex to decide whether to end a refresh or a load-more, and the adapter is handed each page
 * together with its index.
 */
package com.evvovo.square;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.a.a.a.SmartRecyclerAdapter;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.ShowHotAdapter;
import com.evvovo.base.BaseAutoLayoutActivity;
import com.evvovo.requestbean.GetInteractTopiclistReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInteractTopiclistRsp;
import com.evvovo.view.RecycleViewDivider;

public class ShowHotActivity extends BaseAutoLayoutActivity implements View.OnClickListener {

    private XRecyclerView recyclerview;
    private ShowHotAdapter mAdapter;
    private boolean isResult;
    /**
     * Shared by the request and both callbacks, so it must still hold the requested page when the
     * response or error arrives.
     */
    int pageIndex = 1;//当前页数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_hot);
        // Defaults to false when the intent lacks the extra; it is only passed on to the adapter.
        isResult = getIntent().getBooleanExtra(ShowPublishActivity.ISRESULT, false);
        TextView back = (TextView) findViewById(R.id.back);
        TextView topTitle = (TextView) findViewById(R.id.topTitle);
        back.setOnClickListener(this);
        topTitle.setText("热门话题");
        recyclerview = (XRecyclerView) findViewById(R.id.hotrecyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //刷新和加载更多的指示器样式
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(7);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.addItemDecoration(new RecycleViewDivider(ShowHotActivity.this, LinearLayoutManager.HORIZONTAL, 1, 16053492));
        //下拉刷新和上拉加载更多实现
        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());
        //设置适配器
        mAdapter = new ShowHotAdapter(ShowHotActivity.this, isResult);
        // The wrapper is what the list displays, while mAdapter is kept for notifyData and for the
        // item count used in onLoadMore.
        SmartRecyclerAdapter wrapperAdapter = new SmartRecyclerAdapter(mAdapter);
        recyclerview.setAdapter(wrapperAdapter);
        // The first load runs with pageIndex 1, so its response ends the refresh indicator.
        getData();
    }

    private void getData() {
        GetInteractTopiclistReq req = new GetInteractTopiclistReq();
        // This page size must match the 20 tested in onLoadMore.
        req.pagesize = 20;
        req.pageindex = pageIndex;
        App.getInstance().requestJsonData(req, new topiclistDate(), new errorListener());
    }

    private class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {
        @Override
        public void onRefresh() {
            pageIndex = 1;
            getData();
        }

        @Override
        public void onLoadMore() {
            // A count that is a multiple of 20 means the last page was full. With 40 items, page 3
            // is requested; with 35 items, the last page was short and loading stops. An empty
            // list also gives 0 and asks for page 2.
            if (mAdapter.getItemCount() % 20 == 0) {
                ++pageIndex;
                getData();
            } else {
                recyclerview.noMoreLoading();
            }
        }
    }

    private class topiclistDate implements Response.Listener<BaseBeanRsp<GetInteractTopiclistRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetInteractTopiclistRsp> response) {
            //停止刷新
            if (pageIndex == 1) {
                recyclerview.refreshComplete();
            }
            //停止加载更多
            if (pageIndex != 1) {
                recyclerview.loadMoreComplete();
            }
            if (response.state > 0) {
                // A reply with state <= 0 or no items leaves the adapter unchanged, but pageIndex
                // keeps its increased value.
                if (response.data.size() > 0) {
                    mAdapter.notifyData(response.data, pageIndex);
                }
            }
        }
    }

    private class errorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            // A failed refresh keeps pageIndex at 1.
            if (pageIndex == 1) {
                recyclerview.refreshComplete();
            }
            if (pageIndex != 1) {
                recyclerview.loadMoreComplete();
                // Steps back so the next load-more asks for the same page again: a failed page 3
                // drops pageIndex to 2, and the next onLoadMore raises it back to 3.
                pageIndex--;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
