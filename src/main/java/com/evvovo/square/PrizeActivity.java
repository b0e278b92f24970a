/*
 * Lists the current user's prizes in pages of 20 in a pull-to-refresh list. Every load goes
 * through getData, which sends the shared pageIndex to the server. The success listener stops the
 * refresh or load-more spinner, then either hands the page to the adapter or steps pageIndex back,
 * while the error listener swaps in the error view. Pull-down, the error view's retry button and a
 * broadcast with action ActivityPrize all reset pageIndex to 1 before loading, while load-more
 * raises it by one. The multi-state view starts in loading and leaves it on the first reply.
 */
package com.evvovo.square;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.a.a.SmartRecyclerAdapter;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.PrizeAdapter;
import com.evvovo.base.BaseAppcompatActivity;
import com.evvovo.multiStateLayout.MultiStateView;
import com.evvovo.requestbean.GetDrawUserlistReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetDrawUserlistRsp;

/**
 * @desc:我的奖品列表页面
 */
public class PrizeActivity extends BaseAppcompatActivity implements View.OnClickListener {
    private XRecyclerView recyclerview;
    private PrizeAdapter mAdapter;
    /**
     * Page number of the latest request, starting at 1; every loader sets it, and the reply
     * handler reads it to tell a first page from a later one.
     */
    int pageIndex = 1;
    private MultiStateView mMultiStateView;
    private TextView empty;
    /**
     * Intent action the receiver listens for; any broadcast with it reloads the list from page 1.
     */
    String ACTION = "ActivityPrize";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prize);
        TextView topTitle = (TextView) findViewById(R.id.topTitle);
        TextView back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);
        topTitle.setText("我的奖品");
        topTitle.setTextSize(20);
        mMultiStateView = (MultiStateView) findViewById(R.id.mMultiStateView);
        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
        empty = (TextView) findViewById(R.id.empty);
        recyclerview = (XRecyclerView) findViewById(R.id.recyclerview);
        // 3: 加载中
        mMultiStateView.setViewState(3);
        //设置重试（1: 错误页）
        View vError = mMultiStateView.getView(1);
        vError.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //加载图标
                mMultiStateView.setViewState(3);
                // Retry always restarts from page 1, so its reply ends a refresh rather than a
                // load-more and an empty result shows the empty text.
                pageIndex = 1;
                getData();
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        //下拉刷新样式
        recyclerview.setRefreshProgressStyle(21);
        //加载更多样式
        recyclerview.setLoadingMoreProgressStyle(25);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());
        mAdapter = new PrizeAdapter();
        SmartRecyclerAdapter wrapper = new SmartRecyclerAdapter(mAdapter);
        recyclerview.setAdapter(wrapper);

        // First request; the loading state set above stays until dataListener or eListener
        // answers.
        getData();
    }
    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            pageIndex = 1;
            getData();
        }

        @Override
        public void onLoadMore() {
            // A full last page is taken to mean more may follow: with 40 items 40 % 20 is 0, so
            // page 3 is requested, while with 35 items the list is marked as having nothing more
            // to load. This 20 matches pagesize in getData.
            if (mAdapter.getItemCount() % 20 == 0) {
                pageIndex++;
                getData();
            } else {
                recyclerview.noMoreLoading();
            }
        }
    }

    /**
     * Builds the request from the current pageIndex, so callers set pageIndex first; the listeners
     * read pageIndex again when the reply comes rather than a value kept with the request.
     */
    void getData() {
        GetDrawUserlistReq getDrawUserlistReq = new GetDrawUserlistReq();
        getDrawUserlistReq.userid = App.getInstance().getUser_2().userid;
        getDrawUserlistReq.pageindex = pageIndex;
        getDrawUserlistReq.pagesize = 20;
        App.getInstance().requestJsonData(getDrawUserlistReq, new dataListener(), new eListener());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
        }
    }

    private class dataListener implements Response.Listener<BaseBeanRsp<GetDrawUserlistRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetDrawUserlistRsp> response) {
            // Only one spinner is stopped, chosen by the page just requested: page 1 comes from a
            // refresh or a reset, later pages from load-more.
            if (pageIndex == 1) {
                recyclerview.refreshComplete();
            }
            if (pageIndex != 1) {
                recyclerview.loadMoreComplete();
            }
            // List data is shown only when the state is positive and the page is non-empty. Any
            // other reply to page 1 hides the list and shows the empty text; to a later page it
            // keeps the list and steps the page back.
            if (response.state > 0 && response.data.size() > 0) {
                recyclerview.setVisibility(View.VISIBLE);
                empty.setVisibility(View.GONE);
                mAdapter.notifyData(response.data, pageIndex);
            } else if (pageIndex != 1) {
                // For example an empty reply to page 3 sets pageIndex back to 2, so the next
                // load-more asks for page 3 again.
                pageIndex--;
            } else {
                recyclerview.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
            }
            // 0: 内容
            mMultiStateView.setViewState(0);

        }
    }

    private class eListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // The retry button on this error view reloads from page 1; pageIndex itself is left as
            // it was here.
            mMultiStateView.setViewState(1);

        }
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any non-null intent matching the filter triggers a reload from page 1; its extras
            // are not read.
            if (intent != null){
                pageIndex = 1;
                getData();
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the page returns to the foreground, so the flag keeps the
        // receiver from being registered twice for this instance.
        if (receiverRegistered) {
            return;
        }
        receiverRegistered = true;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION);
        registerReceiver(receiver, intentFilter);
    }

    private boolean receiverRegistered;

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onStart; the receiver stays registered while the activity
        // is stopped, so a broadcast can reload the list in the background.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
