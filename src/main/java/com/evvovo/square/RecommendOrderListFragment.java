/*
 * Shows one list of orders filtered by a state code, loaded 20 at a time. onResume and
 * pull-to-refresh reset pageIndex to 1 and request, while load-more raises it first.
 * orderListListener and errorListener read pageIndex when the reply arrives: page 1 replaces the
 * list and ends the refresh spinner, later pages append and end the load-more spinner, and a
 * failure on a later page lowers pageIndex again. The adapter receives the whole list after each
 * successful reply.
 */
package com.evvovo.square;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
import com.evvovo.adapter.RecommendOrderListAdapter;
import com.evvovo.base.BaseFragment;
import com.evvovo.requestbean.GetOrderListReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOrderListRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * orderstate arrives through the constructor, which is why the ValidFragment lint check is
 * suppressed; the constructor also keeps it in the arguments for a restore.
 */
@SuppressLint("ValidFragment")
public class RecommendOrderListFragment extends BaseFragment{
    XRecyclerView recyclerview;
    /**
     * pageSize must stay equal to the 20 hard-coded in onLoadMore, which guesses from the item
     * count whether more pages exist.
     */
    int pageSize = 20, pageIndex = 1;
    /**
     * Replaced by the response list on page 1 and appended to on later pages.
     */
    List<GetOrderListRsp> orderDetialRsp = new ArrayList<>();
    RecommendOrderListAdapter orderListAdapter;
    /**
     * Empty string for the all tab; sent unchanged in each request.
     */
    String orderstate;
    /**
     * For the fragment manager, which rebuilds the tabs after a restore; onCreate takes the state
     * code back from the arguments.
     */
    public RecommendOrderListFragment() {
    }

    public RecommendOrderListFragment(String orderstate) {
        this.orderstate=orderstate;
        Bundle arguments = new Bundle();
        arguments.putString("orderstate", orderstate);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the state back from the arguments, so a fragment recreated through the empty
        // constructor gets the same filter.
        orderstate = getArguments().getString("orderstate");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend_orderlist, container, false);
        recyclerview = (XRecyclerView) view.findViewById(R.id.recyclerview);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        orderListAdapter = new RecommendOrderListAdapter(getActivity());
        recyclerview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(7);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());
        recyclerview.setAdapter(orderListAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return reloads the first page, which replaces the list.
        pageIndex = 1;
        getData();
    }
    void getData(){
        GetOrderListReq getOrderListReq=new GetOrderListReq();
        // A signed-out user is sent as userid 0.
        getOrderListReq.userid=App.getInstance().isLogin()?App.getInstance().getUser_2().userid:Integer.valueOf(0);
        getOrderListReq.orderstate=orderstate;
        getOrderListReq.pageIndex=pageIndex;
        getOrderListReq.pageSize=pageSize;
        App.getInstance().requestJsonData(getOrderListReq,new orderListListener(),new errorListener());

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        if (resultCode== Activity.RESULT_OK){
            // Updates one row in place from the returned position and state extras, each falling
            // back to 1 when absent, without reloading the list.
            orderListAdapter.updateItemView(data.getIntExtra("position",1),data.getIntExtra("state",1));
        }
    }

    class orderListListener implements Response.Listener<BaseBeanRsp<GetOrderListRsp>>{

        @Override
        public void onResponse(BaseBeanRsp<GetOrderListRsp> getOrderListRspBaseBeanRsp) {
            switch (getOrderListRspBaseBeanRsp.state){
                case 1:
                    // Example: after load-more raised pageIndex to 2, a reply with 20 orders is
                    // appended to the first 20, giving 40, and the load-more spinner is ended.
                    if (pageIndex==1){
                        orderDetialRsp=getOrderListRspBaseBeanRsp.data;
                    }else {
                        orderDetialRsp.addAll(getOrderListRspBaseBeanRsp.data);
                    }
                    orderListAdapter.notifyData(orderDetialRsp);
                    if (pageIndex==1){
                        recyclerview.refreshComplete();
                    }
                    if (pageIndex!=1){
                        recyclerview.loadMoreComplete();
                    }
                    break;
                default:
                    // A non-1 state on page 1 keeps the old list; on a later page pageIndex goes
                    // back one, as in errorListener.
                    if (pageIndex==1){
                        recyclerview.refreshComplete();
                    }
                    if (pageIndex!=1){
                        recyclerview.loadMoreComplete();
                        pageIndex--;
                    }
                    break;

            }

        }
    }


    class errorListener implements Response.ErrorListener{

        @Override
        public void onErrorResponse(VolleyError error) {
            // pageIndex is rolled back on error, so the next load-more asks for the same page again.
            if (pageIndex==1){
                recyclerview.refreshComplete();
            }
            if (pageIndex!=1){
                recyclerview.loadMoreComplete();
                pageIndex--;
            }
        }
    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {

            pageIndex = 1;
            getData();
            // Re-enables load-more after noMoreLoading turned it off on an earlier short page.
            recyclerview.setIsnomore(false);
        }

        @Override
        public void onLoadMore() {

            // More pages are assumed only while the count is a multiple of 20. With 40 items page
            // 3 is requested, with 37 noMoreLoading() is called, and with 0 items page 2 is requested.
            if (orderListAdapter.getItemCount() % 20 == 0) {
                pageIndex++;
                getData();
            } else {
                recyclerview.noMoreLoading();
            }

        }

    }
}
