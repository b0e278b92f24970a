/*
 * Shows categories and a paged list of institutions for the chosen category, under the title 选择部门
 * (select department), using InstitutionRecyclerAdapter2 and pages of 10. onCreate binds the
 * views, and initData sets up both lists and their listeners, then calls getData. The category
 * response selects the first category and loads its page 1 through getData2. Category taps and
 * pull-to-refresh restart at page 1, and load-more advances pageIndex. The response and error
 * handlers read that shared field to replace or append rows.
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
import com.evvovo.adapter.InstituClassRecyclerAdapter;
import com.evvovo.adapter.InstitutionRecyclerAdapter2;
import com.evvovo.base.SlidingActivity;
import com.evvovo.multiStateLayout.MultiStateView;
import com.evvovo.requestbean.GetInstitutionsClasslistReq;
import com.evvovo.requestbean.GetInstitutionsListReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInstitutionsClasslistRsp;
import com.evvovo.responbean.GetInstitutionsListRsp;
import com.evvovo.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class ActivityAllInstitu2 extends SlidingActivity { //选择部门

    TextView topTitle;
    XRecyclerView classList, instituList;
    InstituClassRecyclerAdapter adapter;
    InstitutionRecyclerAdapter2 adapter2;
    MultiStateView mMultiStateView;
    /**
     * Current institution page, starting at 1; the response and error handlers use it to choose
     * refresh or load-more handling.
     */
    int pageIndex = 1;
    /**
     * Selected category id, copied into every institution request.
     */
    int cid;
    List<GetInstitutionsListRsp> institutionsListBean = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allinstitu);
        mMultiStateView = (MultiStateView) findViewById(R.id.mMultiStateView);
        topTitle = (TextView) findViewById(R.id.topTitle);
        classList = (XRecyclerView) findViewById(R.id.classList);
        instituList = (XRecyclerView) findViewById(R.id.instituList);
        mMultiStateView = (MultiStateView) findViewById(R.id.mMultiStateView);
        initData();
    }

    void initData() {
        topTitle.setText("选择部门");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        classList.setLayoutManager(layoutManager);
        classList.setRefreshProgressStyle(21);
        classList.setLoadingMoreProgressStyle(17);
        classList.setArrowImageView(R.drawable.iconfont_downgrey);



        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        instituList.setLayoutManager(lm);
        instituList.setRefreshProgressStyle(21);
        instituList.setLoadingMoreProgressStyle(17);
        instituList.setArrowImageView(R.drawable.iconfont_downgrey);

        //分类列表
        adapter = new InstituClassRecyclerAdapter(this, new InstituClassRecyclerAdapter.Listener() {
            @Override
            public void onClick(int position) {
                // cid must be stored before getData2 runs, because the request reads the field.
                cid = adapter.getList().get(position).cid;
                adapter.check(cid);
                pageIndex = 1;
                getData2(1);
            }
        });
        classList.setAdapter(adapter);

        //机构列表
        adapter2 = new InstitutionRecyclerAdapter2(this);
        instituList.setAdapter(adapter2);
        instituList.setLoadingListener(new XRecyclerViewLoadingListener());

        // Here the divider separates institution rows, not category rows.
        instituList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.line)));
        // Retry reruns the category request, which also reloads page 1 of the first category.
        mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });//网络异常重新加载数据

        getData();

    }

    /**
     * Shows the loading state; only classListener and classError later replace it.
     */
    void getData() {
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        GetInstitutionsClasslistReq req = new GetInstitutionsClasslistReq();
        App.getInstance().requestJsonData(req, new classListener(), new classError());
    }

    /**
     * The request sends this argument, while the handlers test the pageIndex field. Page size 10
     * must stay equal to the modulus in onLoadMore.
     */
    void getData2(int pageIndex) {
        GetInstitutionsListReq req = new GetInstitutionsListReq();
        req.userid = App.getInstance().getUser_2().userid;
        req.pageindex = pageIndex;
        req.pagesize = 10;
        req.cid = cid;
        App.getInstance().requestJsonData(req, new institutionsListner(), new institutionsistener());
    }

    class classError implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
    }

    class classListener implements Response.Listener<BaseBeanRsp<GetInstitutionsClasslistRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetInstitutionsClasslistRsp> response) {
            adapter.setList(response.data);
            // With no categories, nothing is selected and no institution request is made, but the
            // content state is still shown.
            if (response.data.size() > 0) {
                adapter.check(response.data.get(0).cid);
                cid = response.data.get(0).cid;
                getData2(1);//加载了第一个分类的列表
            }
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);

        }
    }

    /**
     * Institution load failures keep the list's current rows.
     */
    class institutionsistener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            // A failed load-more decrements pageIndex, so a failure on page 2 returns to 1 and the
            // next load-more retries page 2.
            if (pageIndex == 1) {
                instituList.refreshComplete();
            } else {
                pageIndex = pageIndex - 1;
                instituList.loadMoreComplete();
            }
        }
    }

    class institutionsListner implements Response.Listener<BaseBeanRsp<GetInstitutionsListRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetInstitutionsListRsp> response) {


            // Page 1 replaces the adapter's rows; any later page appends to them.
            if (pageIndex == 1) {
                adapter2.setList(response.data);
            } else {
                adapter2.addAll(response.data);
            }
            adapter2.addData(institutionsListBean, 0);
            // Stops the refresh or load-more indicator that matches the request.
            if (pageIndex == 1) {
                instituList.refreshComplete();
            } else {
                instituList.loadMoreComplete();
            }
        }
    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            pageIndex = 1;
            getData2(pageIndex);
            // Resets the no-more flag that onLoadMore may have set, so paging can resume.
            instituList.setIsnomore(false);
        }

        @Override
        public void onLoadMore() {
            // With 30 items, 30 % 10 == 0, so page pageIndex+1 is fetched; with 25 items the list
            // is marked as ended.
            if (adapter2.getItemCount() % 10 == 0) {
                pageIndex = pageIndex + 1;
                getData2(pageIndex);
            } else {
                instituList.noMoreLoading();
            }
        }
    }

    /**
     * Finishes the activity; the View parameter lets it be used as a click handler.
     */
    public void topBack(View v) {
        finish();
    }


}
