/*
 * Shows a paged list of live items, first from a locally cached list and then from the network.
 * onCreateView sets the loading state, fills LiveListAdapter from the CDUtil cache when one exists
 * and calls getData. dataListener saves each successful non-empty page back under the same key and
 * switches to content. errListener switches to the error view, whose retry button restarts at page
 * 1. XRecyclerViewLoadingListener changes the shared pageIndex that dataListener later reads to
 * end a refresh or a load-more.
 */
package com.evvovo.news;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.a.a.a.SmartRecyclerAdapter;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.BaseConstant;
import com.evvovo.R;
import com.evvovo.adapter.LiveListAdapter;
import com.evvovo.base.BaseFragment;
import com.evvovo.multiStateLayout.MultiStateView;
import com.evvovo.network.GetData;
import com.evvovo.requestbean.GetLiveOnlineReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetLiveOnlineRsp;
import com.evvovo.responbean.GetNextcolumnListRsp;
import com.evvovo.tools.CDUtil;

import java.util.ArrayList;

public class LiveListFragment extends BaseFragment {

    private MultiStateView mMultiStateView;
    private XRecyclerView recyclerview;
    GetNextcolumnListRsp rsp;
    private LiveListAdapter mAdapter;
    /**
     * Page sent by getData; refresh and retry reset it to 1, and load-more raises it.
     */
    int pageIndex = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments bundle; if getArguments() returned null,
        // this line would throw.
        rsp = (GetNextcolumnListRsp) getArguments().getSerializable(BaseConstant.BEAN);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_news_list, container, false);
        mMultiStateView = ((MultiStateView) rootView.findViewById(R.id.mMultiStateView));
        recyclerview = (XRecyclerView) rootView.findViewById(R.id.recyclerview);
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // The retry button lives inside the error view that errListener shows; pressing it returns
        // to the loading state and re-requests page 1.
        mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                pageIndex = 1;
                getData();
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerview.setRefreshProgressStyle(21);
        recyclerview.setLoadingMoreProgressStyle(25);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());
        mAdapter = new LiveListAdapter();
        // LiveListAdapter is wrapped in SmartRecyclerAdapter before being set, but the paging
        // checks read mAdapter's own count.
        SmartRecyclerAdapter mLRecyclerViewAdapter = new SmartRecyclerAdapter(mAdapter);
        recyclerview.setAdapter(mLRecyclerViewAdapter);
        // The cache key is the same string dataListener saves to, so the list from the last
        // successful non-empty response is shown before the network reply. With no cache, the
        // loading view stays until the reply arrives.
        ArrayList<GetLiveOnlineRsp> dd = (ArrayList<GetLiveOnlineRsp>) CDUtil.readObject(GetData.GetLiveOnline + "Live");
        if (dd != null) {
            mAdapter.notifyData(dd, pageIndex);
        }
        getData();
        return rootView;
    }

    private void getData() {
        GetLiveOnlineReq req = new GetLiveOnlineReq();
        req.pageindex = pageIndex;
        req.pagesize = 20;
        App.getInstance().requestJsonData(req, new dataListener(), new errListener());
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            pageIndex = 1;
            getData();
            // Clears the no-more flag that onLoadMore may have set, so load-more works again after
            // a refresh.
            recyclerview.setIsnomore(false);
        }

        @Override
        public void onLoadMore() {
            // Uses the same page-size test as getData's 20: at 60 items pageIndex goes from 3 to
            // 4, while 45 items stop loading.
            if (mAdapter.getItemCount() % 20 == 0) {
                pageIndex++;
                getData();
            } else {
                recyclerview.noMoreLoading();
            }
        }


    }

    private class errListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
    }

    private class dataListener implements Response.Listener<BaseBeanRsp<GetLiveOnlineRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetLiveOnlineRsp> response) {
            if (pageIndex == 1) {
                recyclerview.refreshComplete();
            }
            if (pageIndex != 1) {
                recyclerview.loadMoreComplete();
            }
            // Every successful non-empty page overwrites the cache, so after a load-more the cache
            // holds that later page. An empty or unsuccessful reply leaves the adapter as it was
            // but still shows the content view.
            if (response.state > 0 && response.data.size() > 0) {
                CDUtil.saveObject(response.data, GetData.GetLiveOnline + "Live");
                mAdapter.notifyData(response.data, pageIndex);
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            } else {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            }

        }
    }
}
