/*
 * Shows the same paged info list as the sibling info fragment, 20 items per request for the
 * institution id in ActivityInstituDetails.Bean.ayid. The difference is that it reads
 * ActivityInfoList.ismediaself once at setup and passes it to the adapter with every reply.
 * getData is reached from first load, retry, refresh and load-more. The success listener chooses
 * between replacing and appending by reading the shared pageIndex when the reply arrives.
 * MultiStateView is set to 3 for a request with shown progress, 0 on success and 1 on error.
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

public class FragmentInfo2 extends BaseFragment {

    XRecyclerView mRecyclerView;

    InfoRecyclerAdapter mAdapter;
    MultiStateView mMultiStateView;
    GetinstitutionsInfolistReq mRequest;
    int pageIndex = 1;
    List<GetinstitutionsInfolistRsp> infolistRsp = new ArrayList<>();
    /**
     * Copied from the static ActivityInfoList.ismediaself in initDate only, so a later change to
     * the static value does not reach this fragment.
     */
    int ismediaself;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_info, container, false);
        mRecyclerView = (XRecyclerView) v.findViewById(R.id.recyclerview);
        mMultiStateView = (MultiStateView) v.findViewById(R.id.mMultiStateView);
        // state 1: error view with retry button
        mMultiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pageIndex must go back to 1 together with the request, or the reply would be
                // appended to the old list.
                pageIndex = 1;
                getData(1, true);
            }
        });
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDate();
    }

    void initDate() {
        ismediaself = ActivityInfoList.ismediaself;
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
     * Every call builds a new request object with page size 20. Only the index and the flag for
     * showing progress vary between callers.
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
            // The branch depends on pageIndex at reply time. Page 1 takes the reply's list as
            // infolistRsp, and later pages add to whatever list is held.
            if (pageIndex == 1) {
                infolistRsp = response.data;
            } else {
                infolistRsp.addAll(response.data);
            }
            // The full list, not just the new page, goes to the adapter, together with the flag
            // read at setup.
            mAdapter.addData(infolistRsp, ismediaself);
            if (pageIndex == 1) mRecyclerView.refreshComplete();
            else mRecyclerView.loadMoreComplete();
            mMultiStateView.setViewState(0);
        }
    }

    class infoListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Only the state view changes on failure. pageIndex and the list indicators stay as
            // they are.
            mMultiStateView.setViewState(1);
        }
    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            pageIndex = 1;
            getData(pageIndex, false);
            // Passing false to setIsnomore lets load-more run again after noMoreLoading was called
            // for a short page.
            mRecyclerView.setIsnomore(false);
        }

        @Override
        public void onLoadMore() {
            // Example: 20 items give remainder 0, so page 2 is asked for. 27 items give 7, so
            // noMoreLoading is called instead.
            if ((mAdapter.getItemCount() % 20) == 0) {
                pageIndex++;
                getData(pageIndex, false);
            } else mRecyclerView.noMoreLoading();
        }
    }
}
