/*
 * Shows a paged list fetched with GetInstitutionsQuestionlistReq in an XRecyclerView wrapped by a
 * MultiStateView. Each resume reloads page 1 when logged in, and shows the empty state otherwise.
 * Pull-to-refresh reloads page 1 and load-more asks for the next page, both through getData. The
 * shared pageIndex field lets questionListener decide whether a response replaces the list (page
 * 1) or appends to it. Errors switch to the error state, whose retry button reloads page 1.
 */
package com.evvovo.goverment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.AnswerRecyclerAdapter;
import com.evvovo.base.SlidingActivity;
import com.evvovo.mine.LoginActivity;
import com.evvovo.multiStateLayout.MultiStateView;
import com.evvovo.requestbean.GetInstitutionsQuestionlistReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInstitutionsQuestionlistRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.view.RecycleViewDivider;

public class ActivityAnswer extends SlidingActivity {

    TextView topTitle;

    TextView other;

    XRecyclerView instituList;

    MultiStateView mMultiStateView;

    AnswerRecyclerAdapter mAdapter;

    /**
     * Sent as the request's pagesize.
     */
    int pageSize = 20;
    /**
     * Holds the page of the latest request; questionListener reads it to choose between replacing
     * and appending, so it must be set before the request is sent.
     */
    int pageIndex = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        topTitle = (TextView) findViewById(R.id.topTitle);
        other = (TextView) findViewById(R.id.other);
        instituList = (XRecyclerView) findViewById(R.id.instituList);
        mMultiStateView = (MultiStateView) findViewById(R.id.mMultiStateView);

        initData();
    }

    void initData() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        instituList.setLayoutManager(mLayoutManager);
        instituList.setRefreshProgressStyle(21);
        instituList.setLoadingMoreProgressStyle(17);
        instituList.setArrowImageView(R.drawable.iconfont_downgrey);//设置正在刷新的图标
        mAdapter = new AnswerRecyclerAdapter(this);
        instituList.setAdapter(mAdapter);
        instituList.setLoadingListener(new XRecyclerViewLoadingListener());
        instituList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.line)));

        topTitle.setText("回复进度");

        // view state 1: error, 2: empty, 3: loading, 0: content
        mMultiStateView.getView(1).findViewById(R.id.retry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getData(1, true);
                    }
                });
        // Inflated with a null root, so layout params on the XML root element are not applied.
        View mView = LayoutInflater.from(this).inflate(R.layout.layout_last, null, false);
        instituList.setFootView(mView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, such as coming back from LoginActivity or
        // ActivityQuestion, so the list is reloaded from page 1 each time.
        if (App.getInstance().isLogin())
            getData(1, true);
        else {
            // No request is made here, because getData reads the logged-in user's id.
            mMultiStateView.setViewState(2);
        }
    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            pageIndex = 1;
            getData(pageIndex, false);
        }

        @Override
        public void onLoadMore() {
            // Only a full last page suggests more data. The modulus is the literal 20 rather than
            // pageSize. With 40 items it asks for page 3; with 37 items it stops loading.
            if (mAdapter.getItemCount() % 20 == 0) {
                pageIndex = pageIndex + 1;
                getData(pageIndex, false);
            } else {
                instituList.noMoreLoading();
            }
        }
    }

    /**
     * flag true shows the loading overlay, for first load and retry. Refresh and load-more pass
     * false because XRecyclerView shows its own indicator.
     */
    void getData(int index, boolean flag) {
        if (flag)
            mMultiStateView.setViewState(3);
        // Needed for the onResume and retry calls, which reset paging to 1 without touching
        // pageIndex themselves.
        pageIndex = index;
        GetInstitutionsQuestionlistReq req = new GetInstitutionsQuestionlistReq();
        req.userid = App.getInstance().getUser_2().userid;
        req.pageindex = index;
        req.pagesize = pageSize;
        App.getInstance().requestJsonData(req, new questionListener(), new errorListener());
    }

    class questionListener implements Response.Listener<BaseBeanRsp<GetInstitutionsQuestionlistRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetInstitutionsQuestionlistRsp> mBaseBeanRsp) {
            // Only page 1 chooses between content and empty. Later pages append and leave the view
            // state unchanged.
            if (pageIndex == 1) {
                mAdapter.setList(mBaseBeanRsp.data);
                mMultiStateView.setViewState(mBaseBeanRsp.data.size() == 0 ? 2 : 0);
            } else
                mAdapter.addAll(mBaseBeanRsp.data);
            // Ends the pull-refresh or load-more indicator; the error listener does the same so
            // the indicator never stays spinning.
            instituList.refreshComplete();
        }
    }

    class errorListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            mMultiStateView.setViewState(1);
            instituList.refreshComplete();
        }
    }

    /**
     * Opens ActivityQuestion for a logged-in user and LoginActivity otherwise, both through
     * IntentUtils.
     */
    public void huifu(View v) {
        if (App.getInstance().isLogin()) {
            Intent intent = new Intent(this, ActivityQuestion.class);
            IntentUtils.getInstance().startActivity(this, intent);
        } else {
            IntentUtils.getInstance().startActivity(this, new Intent(this, LoginActivity.class));
        }
    }

    public void topBack(View mView) {
        finish();
    }
}
