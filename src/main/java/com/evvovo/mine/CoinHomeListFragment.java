/*
 * Shows a grid of goods of type 2 loaded in pages of 20. onViewCreated attaches a CoinGoodsAdapter
 * and loads page 1, and later pages come from the caller calling getData with a higher index. Each
 * response listener remembers its page: page 1 replaces allData and later pages are appended to
 * it. After each response the fragment stops the refresh or load-more indicator on the
 * XRecyclerView given to newInstance.
 */
package com.evvovo.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.android.volley.Response;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.CoinGoodsAdapter;
import com.evvovo.base.BaseFragment;
import com.evvovo.requestbean.GetGoodsListReqq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetGoodsListRspp;

import java.util.ArrayList;
import java.util.List;

public class CoinHomeListFragment extends BaseFragment {
    private GridView goodsGrid;
    public CoinGoodsAdapter adapter;
    /**
     * Static and set by newInstance, so every instance shares the view from the most recent call.
     */
    static XRecyclerView recyclerview;
    int pageIndex = 1;

    public static CoinHomeListFragment newInstance(XRecyclerView r) {

        Bundle args = new Bundle();
        CoinHomeListFragment fragment = new CoinHomeListFragment();
        fragment.setArguments(args);
        recyclerview = r;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coin_list, container, false);
        goodsGrid = (GridView) view.findViewById(R.id.goodsGrid);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new CoinGoodsAdapter(true);
        goodsGrid.setAdapter(adapter);
        getData(1);
    }

    List<GetGoodsListRspp> allData = new ArrayList<>();

    public void getData(int index) {
        GetGoodsListReqq reqq = new GetGoodsListReqq();
        reqq.goodstype = 2;
        reqq.pageindex = index;
        reqq.pagesize = 20;
        App.

                getInstance().

                requestJsonData(reqq, new dataListener(index), null);
    }

    /**
     * Keeps the page index from the time of the request, so each response knows whether to replace
     * or append even when several are in flight.
     */
    private class dataListener implements Response.Listener<BaseBeanRsp<GetGoodsListRspp>> {
        int pageIndex;

        public dataListener(int index) {
            pageIndex = index;
        }

        @Override
        public void onResponse(BaseBeanRsp<GetGoodsListRspp> result) {
            // Any positive state counts as success. A null page 1 becomes an empty list, but the
            // adapter is told only when the response has items, so an empty page 1 leaves the old
            // items in the grid.
            if (result.state > 0) {
                if (pageIndex == 1) {
                    allData = result.data != null ? result.data : new ArrayList<GetGoodsListRspp>();
                } else {
                    allData.addAll(result.data);
                }
                if (result.data != null && result.data.size() > 0) {
                    adapter.notifyData(allData);
                }
            }
            // The indicator is stopped even for failed responses, so it never stays spinning.
            if (pageIndex == 1) {
                recyclerview.refreshComplete();
            } else {
                recyclerview.loadMoreComplete();
            }

        }
    }
}
