/*
 * Shows a paged list of news for one person, whose governorid comes from the fragment arguments,
 * 20 items per request. initData builds the single request object once, and getData writes the
 * current pageIndex into it before each send. First display, every resume, pull-to-refresh and
 * load-more all go through getData. Only the success listener is registered. A reply changes the
 * list only when its state is positive and it has items, and page 1 replaces the list while later
 * pages append.
 */
package com.evvovo.goverment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.PersonnelNewsRecyclerAdapter;
import com.evvovo.base.BaseFragment;
import com.evvovo.requestbean.GetinstitutionsDatailNewReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInstitutionsDetailNewsRsp;
import com.evvovo.view.RecycleViewDivider;

/**
 * 资讯页面
 */

public class FragmentPersonnelNews extends BaseFragment {

    XRecyclerView mRecyclerView;
    GetinstitutionsDatailNewReq mRequest;
    int pageIndex = 1;
    PersonnelNewsRecyclerAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment_personnel_news layout must contain an XRecyclerView with id recyclerview.
        View v = inflater.inflate(R.layout.fragment_personnel_news, container, false);
        mRecyclerView = (XRecyclerView) v.findViewById(R.id.recyclerview);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        getData();
    }

    /**
     * Reloads from page 1 whenever the fragment comes back into view.
     */
    @Override
    public void onResume() {
        super.onResume();
        // On first display onViewCreated runs before onResume, so both send a page-1 request.
        pageIndex = 1;
        getData();
        mRecyclerView.setIsnomore(false);
    }

    private void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(21);//设置刷新显示的样式
        mRecyclerView.setLoadingMoreProgressStyle(17);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 15, getActivity().getResources().getColor(R.color.line)));
        mAdapter = new PersonnelNewsRecyclerAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerViewLoadingListener());
        mRequest = new GetinstitutionsDatailNewReq();
        // Requires arguments carrying a governorid string, since getArguments() is dereferenced
        // directly.
        mRequest.governorid = getArguments().getString("governorid");
        mRequest.pagesize = 20;
    }


    private void getData() {
        mRequest.pageindex = pageIndex;
        // No error listener is passed, so a failed request leaves the list and its indicators
        // unchanged.
        App.getInstance().requestJsonData(mRequest, new dataListener(), null);
    }

    class dataListener implements Response.Listener<BaseBeanRsp<GetInstitutionsDetailNewsRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetInstitutionsDetailNewsRsp> response) {
            if (response.state > 0) {
                if (response.data != null && response.data.size() > 0) {
                    // pageIndex is read when the reply arrives, so it reflects the latest caller's
                    // setting.
                    if (pageIndex == 1) mAdapter.setList(response.data);
                    else mAdapter.addAll(response.data);
                    // The indicator is only completed inside the non-empty branch. An empty or
                    // non-positive reply leaves refresh or load-more running.
                    if (pageIndex == 1) mRecyclerView.refreshComplete();
                    else mRecyclerView.loadMoreComplete();
                }
            }
        }
    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            pageIndex = 1;
            getData();
            mRecyclerView.setIsnomore(false);
        }

        @Override
        public void onLoadMore() {
            // Example: 60 items give remainder 0, so page 4 is requested. 45 give 5, so
            // noMoreLoading ends paging.
            if ((mAdapter.getItemCount() % 20) == 0) {
                pageIndex++;
                getData();
            } else mRecyclerView.noMoreLoading();
        }
    }
}
