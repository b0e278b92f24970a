/*
 * Shows a paged list of info items for the institution id held in the static
 * ActivityInstituDetails.Bean.ayid, 20 items per request. onViewCreated sets up the list and asks
 * for page 1. Pull-to-refresh, load-more and the retry button all call getData, and the Volley
 * listeners write each reply into infolistRsp and the adapter. pageIndex is shared between them:
 * callers set it before a request, and the success listener reads it when the reply arrives to
 * decide whether to replace or append.
 */
package com.evvovo.goverment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.InfoRecyclerAdapter;
import com.evvovo.base.BaseFragment;
import com.evvovo.multiStateLayout.MultiStateView;
import com.evvovo.requestbean.GetinstitutionsInfolistReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetinstitutionsInfolistRsp;
import com.evvovo.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯页面
 */

public class FragmentInfo extends BaseFragment {

    XRecyclerView mRecyclerView;

    InfoRecyclerAdapter mAdapter;
    MultiStateView mMultiStateView;
    GetinstitutionsInfolistReq mRequest;
    /**
     * Page last asked for, starting at 1. It is read when the reply comes back, not when the
     * request is sent, so it must be set before getData is called.
     */
    int pageIndex = 1;
    List<GetinstitutionsInfolistRsp> infolistRsp = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_info, container, false);
        mRecyclerView = (XRecyclerView) v.findViewById(R.id.recyclerview);
        mMultiStateView = (MultiStateView) v.findViewById(R.id.mMultiStateView);
        // state 1: error view with retry button
        mMultiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets pageIndex before asking for page 1, so the reply replaces the list.
                pageIndex = 1;
                getData(pageIndex, true);
            }
        });
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDate();
    }

    /**
     * Runs from onViewCreated, after onCreateView has found the views, so mRecyclerView and
     * mMultiStateView are already set. It ends by asking for page 1 with the progress state shown.
     */
    void initDate() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(21);//设置刷新显示的样式
        mRecyclerView.setLoadingMoreProgressStyle(17);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mAdapter = new InfoRecyclerAdapter(activity);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerViewLoadingListener());
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1, getActivity().getResources().getColor(R.color.line)));
        getData(1, true);

    }

    /**
     * Builds a new request on every call and reads the institution id again at that moment. Only
     * the first load and retry pass showProcess as true; refresh and load-more rely on the list's
     * own indicators.
     */
    void getData(int index, boolean showProcess) {
        if (showProcess) mMultiStateView.setViewState(3);
        mRequest = new GetinstitutionsInfolistReq();
        mRequest.pagesize = 20;
        mRequest.pageindex = index;
        mRequest.agid = ActivityInstituDetails.Bean.ayid;
        App.getInstance().requestJsonData(mRequest, new infolistListener(), new infoListener());
    }


    class infolistListener implements Response.Listener<BaseBeanRsp<GetinstitutionsInfolistRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetinstitutionsInfolistRsp> response) {
            // Example: after two pages the list holds 40 items. A page-3 reply appends to that
            // same list, while a page-1 reply replaces it with the reply's own list.
            if (pageIndex == 1) {
                infolistRsp = response.data;
            } else {
                infolistRsp.addAll(response.data);
            }
            // The whole accumulated list is handed to the adapter each time, not just the new
            // page.
            mAdapter.addData(infolistRsp, 0);
            if (pageIndex == 1) mRecyclerView.refreshComplete();
            else mRecyclerView.loadMoreComplete();
            mMultiStateView.setViewState(0);
        }
    }

    class infoListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            mMultiStateView.setViewState(1);
        }
    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            pageIndex = 1;
            // Passing false to setIsnomore after the request lets load-more fire again after an
            // earlier noMoreLoading.
            getData(pageIndex, false);
            mRecyclerView.setIsnomore(false);
        }

        @Override
        public void onLoadMore() {
            // A multiple of 20 is taken to mean the last page was full. With 40 items the
            // remainder is 0, so page 3 is requested. With 35 it is 15, so no request goes out. An
            // empty list also gives 0 and asks for page 2.
            if ((mAdapter.getItemCount() % 20) == 0) {
                pageIndex++;
                getData(pageIndex, false);
            } else mRecyclerView.noMoreLoading();
        }
    }
}
