/*
 * Shows a paged record list for the person named by the governorid argument, 20 items per request,
 * through PersonnelRecordRecyclerAdapter. onViewCreated runs initData, which builds the one reused
 * request, and then getData for page 1. Refresh resets the page to 1, and load-more increments it.
 * The success listener uses pageIndex at reply time to replace or append and to close the matching
 * indicator. No error listener is registered, so only replies reach this code.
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
import com.evvovo.adapter.PersonnelRecordRecyclerAdapter;
import com.evvovo.base.BaseFragment;
import com.evvovo.requestbean.GetinstitutionsDatailLvLiReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInstitutionsDetailLvLiRsp;

public class FragmentPersonnelRecord extends BaseFragment {

    XRecyclerView mRecyclerView;
    GetinstitutionsDatailLvLiReq mRequest;
    /**
     * Read by the success listener when each reply arrives, not captured per request.
     */
    private int pageIndex = 1;
    PersonnelRecordRecyclerAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_personnel_record, container, false);
        mRecyclerView = (XRecyclerView) v.findViewById(R.id.recyclerview);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        getData();
    }

    private void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(21);//设置刷新显示的样式
        mRecyclerView.setLoadingMoreProgressStyle(17);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mAdapter = new PersonnelRecordRecyclerAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerViewLoadingListener());
        mRequest = new GetinstitutionsDatailLvLiReq();
        // getArguments() must be non-null and hold a governorid string, set by whoever creates
        // this fragment.
        mRequest.governorid = getArguments().getString("governorid");
        mRequest.pagesize = 20;
    }


    private void getData() {
        // Overwrites the page number on the shared request object, so each send uses whatever
        // pageIndex holds now.
        mRequest.pageindex = pageIndex;
        // Passing null for the error listener means a failed request changes nothing on screen.
        App.getInstance().requestJsonData(mRequest, new dataListener(), null);
    }


    class dataListener implements Response.Listener<BaseBeanRsp<GetInstitutionsDetailLvLiRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetInstitutionsDetailLvLiRsp> response) {
            // Needs a positive state and at least one item. An empty page leaves the list untouched
            // and only completes a load-more.
            if (response.state > 0) {
                if (response.data != null && response.data.size() > 0) {
                    // Page 1 swaps in the reply's list, and later pages add to the adapter's
                    // current items.
                    if (pageIndex == 1) mAdapter.setList(response.data);
                    else mAdapter.addAll(response.data);
                    if (pageIndex == 1) mRecyclerView.refreshComplete();
                    else mRecyclerView.loadMoreComplete();
                } else if (pageIndex > 1) {
                    mRecyclerView.loadMoreComplete();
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
            // Example: 20 items give remainder 0, so page 2 is asked for. 12 give 12, so
            // noMoreLoading is called and no request goes out.
            if ((mAdapter.getItemCount() % 20) == 0) {
                pageIndex++;
                getData();
            } else mRecyclerView.noMoreLoading();
        }
    }
}
