/*
 * Loads one product's comments page by page into a vertical list, with pull-to-refresh, load-more
 * and a multi-state view that offers a retry screen. getData sends the goods id and isimg flag
 * from the arguments together with the current pageindex and pagesize. commentListener then
 * decides from the reply whether paging has ended. The listener reads pageindex when the reply
 * arrives to tell a first page from a later one.
 */
package com.evvovo.mall;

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
import com.evvovo.adapter.GoodsCommentAdapter;
import com.evvovo.base.BaseFragment;
import com.evvovo.multiStateLayout.MultiStateView;
import com.evvovo.requestbean.BeanGetGoodsComment;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetGoodsComments;

public class GoodsCommentListFragment extends BaseFragment {

    GoodsCommentAdapter adapter;
    int goodsid;
    int isimg=0;
    XRecyclerView recyclerView;
    /**
     * Set from each successful reply, and also set when a later page fails. While it is true,
     * load-more only stops its spinner and sends no request.
     */
    boolean isNoData;
    MultiStateView mMultiStateView;
    int pageindex = 1;
    int pagesize = 20;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set. The hosting fragment passes goodsid and isimg, and a missing key
        // reads as 0.
        goodsid = getArguments().getInt("goodsid");
        isimg = getArguments().getInt("isimg");
        adapter =new GoodsCommentAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_goods_comment_list, container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMultiStateView = (MultiStateView) view.findViewById(R.id.mMultiStateView);
        mMultiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State 3 is shown before requesting, and pageindex returns to 1 so the retry
                // starts from the first page.
                mMultiStateView.setViewState(3);
                pageindex=1;
                getData();
            }
        });
        recyclerView = (XRecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new LoadingListener());
        getData();
    }


    void getData() {
        BeanGetGoodsComment beanGetGoodsComment = new BeanGetGoodsComment();
        beanGetGoodsComment.goodsid = goodsid;
        beanGetGoodsComment.isimg = isimg;
        beanGetGoodsComment.pagesize = pagesize;
        beanGetGoodsComment.pageindex = pageindex;
        App.getInstance().requestOnlineShopJsonData(beanGetGoodsComment, new commentListener(), null);
    }


    private class LoadingListener implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            pageindex = 1;
            getData();
        }

        @Override
        public void onLoadMore() {
            if (isNoData) {
                recyclerView.loadMoreComplete();
            } else {
                pageindex++;
                getData();
            }
        }
    }

    private class commentListener implements com.android.volley.Response.Listener<BaseBeanRsp<GetGoodsComments>> {

        @Override
        public void onResponse(BaseBeanRsp<GetGoodsComments> response) {
            // Example with pagesize 20: a 20-row reply keeps isNoData false, so load-more asks for
            // the next page. A 7-row reply sets it true.
            if (response != null && response.state == 1 && response.data != null && response.data.size() > 0) {
                adapter.notifyData(response.data, pageindex);
                isNoData = response.data.size() < pagesize;
                mMultiStateView.setViewState(0);
                // Only the indicator for the kind of request made is stopped, chosen by pageindex.
                if (pageindex != 1) {
                    recyclerView.loadMoreComplete();
                }
                if (pageindex == 1) {
                    recyclerView.refreshComplete();
                }
            }else{
                if (pageindex != 1) {
                    // step back to the last page received; an empty page ends paging
                    pageindex--;
                    // A null reply or a state other than 1 leaves isNoData false, so the same page
                    // can be asked for again. For example, a failure on page 3 drops pageindex to
                    // 2, and the next load-more requests page 3 again.
                    isNoData = response != null && response.state == 1;
                    recyclerView.loadMoreComplete();
                } else {
                    recyclerView.refreshComplete();
                }
                // show content if anything is already listed, otherwise the retry view
                mMultiStateView.setViewState(adapter.getItemCount()!=0? 0:1);
            }
        }
    }
}
