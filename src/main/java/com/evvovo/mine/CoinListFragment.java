/*
 * Shows a paged grid of type-1 goods fetched 20 at a time, and reports each finished load to an
 * XRecyclerView that the caller owns. newInstance stores that list view in a static field, and
 * onViewCreated attaches the adapter and requests page 1. Each response handler either replaces or
 * extends the accumulated list, then tells the recycler view to stop its refresh or load-more
 * indicator.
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

public class CoinListFragment extends BaseFragment {
    private GridView goodsGrid;
    public CoinGoodsAdapter adapter;
    private View view;
    /**
     * Static, so every instance shares it and the last newInstance call decides which list view
     * gets the completion calls. It must be set before any response arrives.
     */
    static XRecyclerView recyclerview;

    public static CoinListFragment newInstance(XRecyclerView recyclerView_) {
        CoinListFragment fragment = new CoinListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        recyclerview = recyclerView_;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_coin_list, container, false);
        goodsGrid = (GridView) view.findViewById(R.id.goodsGrid);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new CoinGoodsAdapter(false);
        goodsGrid.setAdapter(adapter);
        // The adapter must exist before this first request, because the response handler calls
        // adapter.notifyData.
        getData(1);
    }

    int pageIndex = 1;
    List<GetGoodsListRspp> allData = new ArrayList<>();

    /**
     * Page numbers start at 1. Page 1 means a fresh load, and any higher page is appended to what
     * is already loaded.
     */
    public void getData(int pageindex_) {
        GetGoodsListReqq getGoodsListReqq = new GetGoodsListReqq();
        getGoodsListReqq.goodstype = 1;
        getGoodsListReqq.pageindex = pageindex_;
        getGoodsListReqq.pagesize = 20;
        App.getInstance().requestJsonData(getGoodsListReqq, new dataListener(pageindex_), null);
    }

    private class dataListener implements Response.Listener<BaseBeanRsp<GetGoodsListRspp>> {
        /**
         * Each request gets its own listener that remembers its page, so a reply that arrives late
         * is still filed as a refresh or an append.
         */
        int pageIndex = 1;

        public dataListener(int pageindex_) {
            pageIndex = pageindex_;
        }

        @Override
        public void onResponse(BaseBeanRsp<GetGoodsListRspp> bean) {
            if (bean.state > 0) {
                if (pageIndex == 1) {
                    // Page 1 replaces the list. For example, after pages 1 and 2 of 20 items each,
                    // allData holds 40, and a new page 1 resets it to that reply's items.
                    allData = bean.data != null ? bean.data : new ArrayList<GetGoodsListRspp>();
                } else {
                    allData.addAll(bean.data);
                }
                // An empty page leaves the adapter untouched, so the grid keeps what it already
                // showed.
                if (bean.data != null && bean.data.size() > 0) {
                    adapter.notifyData(allData);
                }

            }
            // Runs whatever the state, so the indicator stops even when the server reports
            // failure.
            if (pageIndex == 1) {
                recyclerview.refreshComplete();
            } else {
                recyclerview.loadMoreComplete();
            }
        }
    }
}
