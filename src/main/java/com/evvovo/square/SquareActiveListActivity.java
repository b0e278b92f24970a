/*
 * Activity list screen. It can first report an ad read, then builds the list and calls
 * setRefreshing(true); XRecyclerView then runs the refresh listener, which loads page 1. Pages of
 * 20 arrive through activeListener, which fills the adapter, caches page 1 and switches the state
 * view. Failed requests go to ErrorActiveListener, which shows the error view only when nothing is
 * listed. Both listeners stop the matching spinner and undo the page step of a failed load-more.
 * The retry button on the error view restarts from page 1, and when the screen was opened through
 * the scheme, backing out also starts MainActivity.
 */
package com.evvovo.square;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.a.a.a.SmartRecyclerAdapter;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.MainActivity;
import com.evvovo.R;
import com.evvovo.adapter.SquareActiveListAdapter;
import com.evvovo.base.SlidingActivity;
import com.evvovo.multiStateLayout.MultiStateView;
import com.evvovo.network.GetData;
import com.evvovo.requestbean.GetActivityListReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetActivityListRsp;
import com.evvovo.tools.AdreadAddUtils;
import com.evvovo.tools.CDUtil;
import com.evvovo.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of activities behind a loading/error/content state view. It can also be opened
 * through the "xyrbactivitylist" scheme.
 */
public class SquareActiveListActivity extends SlidingActivity{
    private SquareActiveListAdapter activeListadapter;
    private XRecyclerView recyclerview;
    private MultiStateView mMultiStateView;
    private List<GetActivityListRsp> listAdd = new ArrayList<>();
    private TextView topTitle;
    private TextView back;
    private int pageIndex = 1;

    /**
     * True only when opened through the xyrbactivitylist scheme with a data URI; read in
     * onBackPressed.
     */
    private boolean isFromScheme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_square_active);
        // The ad read is reported only when the extra asks for it and a user is logged in; a
        // missing AD_ID_KEY gives a null id.
        if (getIntent().getBooleanExtra("isAdReadAdd", false)) {
            if (App.getInstance().isLogin()) {
                AdreadAddUtils addUtils = new AdreadAddUtils(this);
                String adid = getIntent().getStringExtra("AD_ID_KEY");
                addUtils.setAddreadAdd(adid);
            }
        }
        initView();
        // initView must run first: setRefreshing(true) calls the loading listener set there, and
        // that listener's onRefresh sends the first request.
        recyclerview.setRefreshing(true);
        String scheme = getIntent().getScheme();
        Uri uri = getIntent().getData();
        if (scheme != null && scheme.equals("xyrbactivitylist")) {
            if (uri != null) {
                isFromScheme = true;
            }
        }

    }

    private void initView() {
        topTitle = (TextView) this.findView(R.id.topTitle);
        back = (TextView) this.findView(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        recyclerview = (XRecyclerView) this.findView(R.id.recyclerview);
        mMultiStateView = this.findView(R.id.mMultiStateView);
        // 3: loading, 1: error
        mMultiStateView.setViewState(3);
        // The retry button lives in the error view; pressing it shows the loading view again and
        // restarts from page 1.
        View errorView = mMultiStateView.getView(1);
        errorView.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultiStateView.setViewState(3);
                pageIndex = 1;
                getData(pageIndex);
            }
        });
        topTitle.setText("活动");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setRefreshProgressStyle(21);
        recyclerview.setLoadingMoreProgressStyle(25);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL
                , 1, this.getResources().getColor(R.color.line)));
        activeListadapter = new SquareActiveListAdapter();
        SmartRecyclerAdapter holderAdapter = new SmartRecyclerAdapter(activeListadapter);
        recyclerview.setAdapter(holderAdapter);
        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());
    }

    /**
     * The parameter shadows the field. Callers pass the field, and the callbacks read the field to
     * decide which spinner to stop.
     */
    private void getData(int pageIndex) {
        GetActivityListReq playtypeactlistReq;
        playtypeactlistReq = new GetActivityListReq();
        playtypeactlistReq.pageindex = pageIndex;
        playtypeactlistReq.pagesize = 20;
        playtypeactlistReq.picwidth = 0;
        playtypeactlistReq.picheight = 0;
        App.getInstance().requestJsonData(playtypeactlistReq,
                new activeListener(), new ErrorActiveListener());


    }

    /**
     * Finishes without the MainActivity step that onBackPressed adds for scheme launches.
     */
    public void topBack(View v) {
        finish();
    }

    /**
     * Unchecked cast to whatever type the caller assigns; a mismatch fails with ClassCastException
     * where the result is used.
     */
    protected <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen first; after a scheme launch, MainActivity is then started,
        // so backing out opens it.
        super.onBackPressed();
        if (isFromScheme) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }

    private class ErrorActiveListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            // 1: error, 0: content
            mMultiStateView.setViewState(activeListadapter.getItemCount() == 0 ? 1 : 0);
            if (pageIndex == 1) {
                recyclerview.refreshComplete();
            }
            if (pageIndex != 1) {
                recyclerview.loadMoreComplete();
                // Undoes the step from onLoadMore: if page 4 fails, pageIndex returns to 3 and the
                // next load-more asks for page 4 again.
                pageIndex--;
            }
        }
    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            pageIndex = 1;
            getData(pageIndex);
        }

        @Override
        public void onLoadMore() {
            // Load-more asks for the next page without checking whether the last one was full, so
            // the end of the list is not detected here.
            pageIndex++;
            getData(pageIndex);
        }
    }

    class activeListener implements Response.Listener<BaseBeanRsp<GetActivityListRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetActivityListRsp> gameSetRsp) {
            // Any positive state counts as success. Zero or below switches to view state 2 when
            // nothing is shown yet and leaves the list untouched; a failed later page is asked for
            // again next time.
            if (gameSetRsp.state > 0) {
                mMultiStateView.setViewState(0);
                if (pageIndex == 1) {
                    // Only the first page is saved, under the GetData.GetActivityList key.
                    CDUtil.saveObject(gameSetRsp.data, GetData.GetActivityList);
                }
                activeListadapter.notifyData(gameSetRsp.data, pageIndex);
                if (pageIndex == 1) {
                    recyclerview.refreshComplete();
                }
                if (pageIndex != 1) {
                    recyclerview.loadMoreComplete();
                }

            } else {
                mMultiStateView.setViewState(activeListadapter.getItemCount() == 0 ? 2 : 0);
                if (pageIndex == 1) {
                    recyclerview.refreshComplete();
                }
                if (pageIndex != 1) {
                    recyclerview.loadMoreComplete();
                    pageIndex--;
                }
            }
        }
    }
}
