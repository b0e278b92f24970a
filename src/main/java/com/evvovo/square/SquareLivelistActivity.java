/*
 * Shows a paged list of live streams with pull-to-refresh and load-more. onCreate records an ad
 * read if asked, sets up the title, state view and list, shows any list cached on disk, then calls
 * getData for page 1. Refresh, load-more and retry each set the shared pageIndex before calling
 * getData. When a reply arrives, dataListener reads pageIndex again to decide whether to end the
 * refresh or the load-more and whether to step the page back. Only errListener shows the error
 * view, whose retry button starts again from page 1.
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
import com.evvovo.adapter.LiveListAdapter;
import com.evvovo.base.BaseAutoLayoutActivity;
import com.evvovo.multiStateLayout.MultiStateView;
import com.evvovo.network.GetData;
import com.evvovo.requestbean.GetLiveOnlineReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetLiveOnlineRsp;
import com.evvovo.tools.AdreadAddUtils;
import com.evvovo.tools.CDUtil;

import java.util.ArrayList;

public class SquareLivelistActivity extends BaseAutoLayoutActivity implements View.OnClickListener {

    private XRecyclerView recyclerview;

    private LiveListAdapter mAdapter;

    private MultiStateView mMultiStateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_square_livelist);

        // The ad read is sent only when the launching intent sets isAdReadAdd and a user is logged
        // in; the ad id comes from the AD_ID_KEY extra.
        if (getIntent().getBooleanExtra("isAdReadAdd",false)){
            if (App.getInstance().isLogin()){
                new AdreadAddUtils(this).setAddreadAdd(getIntent().getStringExtra("AD_ID_KEY"));
            }
        }

        TextView title = (TextView) findViewById(R.id.topTitle);
        TextView back = (TextView) findViewById(R.id.back);
        title.setText("直播");
        back.setOnClickListener(this);

        mMultiStateView = (MultiStateView) findViewById(R.id.mMultiStateView);
        recyclerview = (XRecyclerView) findViewById(R.id.recyclerview);
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                // Retry reloads from the first page, whatever page the failed request was for.
                pageIndex = 1;
                getData();
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setRefreshProgressStyle(21);
        recyclerview.setLoadingMoreProgressStyle(25);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());
        mAdapter = new LiveListAdapter();
        SmartRecyclerAdapter mHeaderAdapter = new SmartRecyclerAdapter(mAdapter);
        recyclerview.setAdapter(mHeaderAdapter);

        //这里是获取本地data数据
        ArrayList<GetLiveOnlineRsp> listdate = (ArrayList<GetLiveOnlineRsp>) CDUtil.readObject(GetData.GetLiveOnline + "Live");
        // The key matches the one dataListener saves under, so this holds the rows of the last
        // non-empty reply; after page 2 loads, the cache holds only page 2's rows.
        if (listdate != null) {
            mAdapter.notifyData(listdate, pageIndex);
        }
        getData();

    }

    /**
     * Shared by every request and reply handler; it starts at 1 and counts pages from 1.
     */
    int pageIndex = 1;

    private void getData() {
        GetLiveOnlineReq bean = new GetLiveOnlineReq();
        bean.pageindex = pageIndex;
        // The page size of 20 must match the % 20 test in onLoadMore, or the end of the list is
        // detected wrongly.
        bean.pagesize = 20;
        App.getInstance().requestJsonData(bean, new dataListener(), new errListener());
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    //    回调监听
    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            pageIndex = 1;
            getData();
            // Clears the no-more state that onLoadMore may have set, so load-more works again
            // after a refresh.
            recyclerview.setIsnomore(false);
        }

        @Override
        public void onLoadMore() {

            // A full last page means more may follow: 40 rows gives 40 % 20 == 0, so page 3 is
            // requested, while 35 rows ends loading. An empty list also passes, since 0 % 20 is 0.
            if (mAdapter.getItemCount() % 20 == 0) {
                pageIndex = ++pageIndex;
                getData();
            } else {
                //显示你没有跟多数据了
                recyclerview.noMoreLoading();
            }
        }
    }

    private class dataListener implements Response.Listener<BaseBeanRsp<GetLiveOnlineRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetLiveOnlineRsp> response) {

            // pageIndex is read when the reply arrives, so page 1 ends the pull-to-refresh spinner
            // and any later page ends the load-more footer.
            if (pageIndex == 1) {
                recyclerview.refreshComplete();
            }
            if (pageIndex != 1) {
                recyclerview.loadMoreComplete();
            }

            // An empty or failed response still shows content, so cached or earlier rows stay
            // visible, and a later page is rolled back so that it is asked for again.
            if (response.state > 0 && response.data.size() > 0) {
                // Only a non-empty reply overwrites the disk cache that onCreate reads on the next
                // launch.
                CDUtil.saveObject(response.data, GetData.GetLiveOnline + "Live");
                // pageIndex tells the adapter which page these rows belong to.
                mAdapter.notifyData(response.data, pageIndex);
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            } else {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                if (pageIndex != 1) {
                    pageIndex--;
                }
            }

        }
    }

    private class errListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Any network failure, on any page, replaces the list with the error view and leaves
            // pageIndex unchanged; the retry button resets it to 1.
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
    }

}
