/*
 * Shows up to 50 subscribed entries for the logged-in user, fetched in one
 * GetInstitutionsSubscribeReq with no paging or refresh listener. onCreate configures the list in
 * initView, which already issues a request. onResume then requests again when logged in, so the
 * first launch sends two requests. A successful response hands the data to the adapter and
 * switches between the content and empty states. A failure shows the error state, whose retry
 * button repeats the request with the loading overlay.
 */
package com.evvovo.goverment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.InstitutionsBookAdapter;
import com.evvovo.base.SlidingActivity;
import com.evvovo.multiStateLayout.MultiStateView;
import com.evvovo.requestbean.GetInstitutionsSubscribeReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInstitutionsSubscribeRsp;
import com.evvovo.view.RecycleViewDivider;

public class ActivityBooked extends SlidingActivity {

    MultiStateView mMultiStateView;

    XRecyclerView mRecyclerView;

    TextView topTitle;

    InstitutionsBookAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_goverment_booked);
        mMultiStateView = (MultiStateView) findViewById(R.id.mMultiStateView);
        mRecyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
        topTitle = (TextView) findViewById(R.id.topTitle);

        initData();
    }

    void initData() {
        topTitle.setText("已订政务");
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (App.getInstance().isLogin()) {
            // Reloads on each return to the screen. When not logged in it shows the empty state
            // and skips the request, since getData reads the user id.
            getData(true);
        } else {
            mMultiStateView.setViewState(2);
        }
    }

    /**
     * 数据初始化和展示
     */
    private void initView() {
        // view state 1: error, 2: empty, 3: loading, 0: content
        mMultiStateView.getView(1).findViewById(R.id.retry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getData(true);
                    }
                });

        // The adapter is created before getData at the end of initView, so institutionsListner
        // always has an adapter to fill.
        mAdapter = new InstitutionsBookAdapter(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setRefreshProgressStyle(21);
        mRecyclerView.setLoadingMoreProgressStyle(25);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);//设置正在刷新的图标
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.line)));
        mRecyclerView.setAdapter(mAdapter);
        getData(true);
    }

    /**
     * flag true shows the loading overlay; every caller here passes true.
     */
    void getData(boolean flag) {
        if (flag)
            mMultiStateView.setViewState(3);
        GetInstitutionsSubscribeReq req = new GetInstitutionsSubscribeReq();
        req.userid = App.getInstance().getUser_2().userid;
        // Caps the result at 50 entries. No load-more listener is installed, so entries beyond
        // that are not fetched.
        req.topnum = 50;

        App.getInstance().requestJsonData(req, new institutionsListner(), new institutionsistener());
    }

    class institutionsListner implements Response.Listener<BaseBeanRsp<GetInstitutionsSubscribeRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetInstitutionsSubscribeRsp> getInstitutionsSubscribeRspBaseBeanRsp) {
            mAdapter.notifyData(getInstitutionsSubscribeRspBaseBeanRsp.data, 1);
            // An empty list shows the empty state instead of a blank content view.
            mMultiStateView.setViewState(getInstitutionsSubscribeRspBaseBeanRsp.data.size() > 0 ? 0 : 2);
        }
    }

    class institutionsistener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // Unlike ActivityAnswer, no refreshComplete is needed because no refresh listener is
            // installed.
            mMultiStateView.setViewState(1);
        }
    }

    public void topBack(View mView) {
        finish();
    }
}
