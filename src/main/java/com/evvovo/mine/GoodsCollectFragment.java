/*
 * Lists the goods the user has collected in a paged XRecyclerView, with a multi-state view for
 * loading, error and content. onViewCreated sets up the list and asks for page 1. getData sends
 * pageIndex with a fixed size of 20, and then collectListener or errorListener updates the list
 * and ends the refresh or load-more. Two broadcast receivers are registered once in onResume and
 * removed in onDestroy. One reloads from page 1 and the other passes a delete flag to the adapter.
 */
package com.evvovo.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.ShoppingCollectAdapter;
import com.evvovo.base.BaseFragment;
import com.evvovo.multiStateLayout.MultiStateView;
import com.evvovo.requestbean.GetOnlineshopMycollectionReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOnlineshopMycollectionRsp;
import com.evvovo.view.RecycleViewDivider;

import java.util.ArrayList;

/**
 * 商品收藏
 */

public class GoodsCollectFragment extends BaseFragment {


    private ShoppingCollectAdapter adapter;
    private MultiStateView mMultiStateView;
    private XRecyclerView recyclerview;

    int pageIndex = 1;
    ArrayList<GetOnlineshopMycollectionRsp> data = new ArrayList<GetOnlineshopMycollectionRsp>();
    private LinearLayout layout;
    private ImageView backImage;
    private TextView bgContent;
    /**
     * Makes the empty-collection hint appear at most once for the life of this fragment instance.
     */
    boolean isFristInit = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_collect, container, false);
        mMultiStateView = (MultiStateView) view.findViewById(R.id.mMultiStateView);
        // 1: error state, 3: loading state
        mMultiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Retrying starts over from page 1 and shows the loading state until a reply or an
                // error arrives.
                mMultiStateView.setViewState(3);
                pageIndex = 1;
                getData();

            }
        });
        recyclerview = (XRecyclerView) view.findViewById(R.id.recyclerview);
        layout = (LinearLayout) view.findViewById(R.id.layout);
        backImage = (ImageView) view.findViewById(R.id.backImage);
        bgContent = (TextView) view.findViewById(R.id.bgContent);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMultiStateView.setViewState(3);
        LinearLayoutManager m = new LinearLayoutManager(activity);// 布局管理器
        m.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(m);
        recyclerview.setRefreshProgressStyle(21);
        recyclerview.setLoadingMoreProgressStyle(25);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL, 1, activity.getResources().getColor(R.color.line)));
        adapter = new ShoppingCollectAdapter();
        recyclerview.setAdapter(adapter);
        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());
        getData();
    }

    /**
     * 展示无数据界面
     */
    private void getNotDataView() {

        // The flag is cleared after the first call, so later empty replies do not set the hint
        // again.
        if (isFristInit) {
            layout.setVisibility(View.VISIBLE);
            backImage.setImageResource(R.drawable.shangpinshoucang_wu);
            bgContent.setText("您还没有收藏任何商品~");

            isFristInit = false;
        }
    }

    void getData() {
        GetOnlineshopMycollectionReq req = new GetOnlineshopMycollectionReq();
        req.userid = App.getInstance().getUser_2().userid;
        req.pageindex = pageIndex;
        // This page size of 20 must match the 20 in onLoadMore, which uses it to judge whether
        // more pages exist.
        req.pagesize = 20;
        App.getInstance().requestOnlineShopJsonData(req, new collectListener(), new errorListener());
    }

    class collectListener implements Response.Listener<BaseBeanRsp<GetOnlineshopMycollectionRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetOnlineshopMycollectionRsp> response) {

            // State 0 is set on any reply, including one whose state is not 1, which takes the
            // view out of loading.
            mMultiStateView.setViewState(0);

            if (response.state == 1 && response.data != null) {
                // Page 1 replaces the held list and later pages append to it, so adapter.addData
                // receives the whole list gathered so far, not just the new page.
                if (pageIndex == 1) {
                    data = response.data;
                } else {
                    data.addAll(response.data);
                }
                if (data.size() == 0) {
                    getNotDataView();
                }

                adapter.addData(data);
            } else {
                getNotDataView();
            }

            if (pageIndex == 1) {
                recyclerview.refreshComplete();
            } else {
                recyclerview.loadMoreComplete();
            }
        }
    }

    class errorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            // The error screen with its retry button appears only when nothing is listed yet;
            // otherwise the rows already shown stay visible.
            mMultiStateView.setViewState(adapter.getItemCount() == 0 ? 1 : 0);
            if (pageIndex == 1) {
                recyclerview.refreshComplete();
            }
            if (pageIndex != 1) {
                recyclerview.loadMoreComplete();
                // pageIndex was raised in onLoadMore before the request, so it is lowered after a
                // failed load-more and the next attempt asks for the same page. With 20 rows, page
                // 2 fails, pageIndex returns to 1, and the next load-more asks for page 2 again.
                pageIndex--;
            }
        }
    }


    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {
        @Override
        public void onRefresh() {
            pageIndex = 1;
            getData();

            // Clears the no-more state that noMoreLoading may have set, so load-more works again
            // after a refresh.
            recyclerview.setIsnomore(false);
        }

        @Override
        public void onLoadMore() {

            // A row count that is a whole multiple of 20 means the last page came back full, so
            // another page may exist. With 40 rows pageIndex goes from 2 to 3; with 35 rows the
            // list is marked as having no more.
            if (adapter.getItemCount() % 20 == 0) {
                pageIndex++;
                getData();
            } else {
                recyclerview.noMoreLoading();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the fragment, and this flag keeps each receiver from
        // being registered twice.
        if (receiverRegistered) {
            return;
        }
        receiverRegistered = true;
        getActivity().registerReceiver(receiver, new IntentFilter("RefreshShopping"));
        getActivity().registerReceiver(deleteReceiver, new IntentFilter("CollectDelect"));
    }

    private boolean receiverRegistered;

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
        getActivity().unregisterReceiver(deleteReceiver);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null) {
                pageIndex = 1;
                getData();
            }
        }
    };
    BroadcastReceiver deleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null) {
                // The "delete" extra defaults to false when the broadcast does not carry it.
                boolean isDelete = intent.getBooleanExtra("delete", false);
                adapter.notifyData(isDelete);
            }
        }
    };


}
