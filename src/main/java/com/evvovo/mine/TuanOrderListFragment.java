/*
 * Shows one order-state's orders as a paged pull-to-refresh list and lets the user delete the
 * orders held by the adapter. onCreateView inflates the layout once and initView wires the state
 * layout, recycler view and adapter, then loads page 1. getOrderList sends a request, and
 * orderListListener or errorListener switches the view state and ends the refresh or load-more
 * spinner. Each of them picks the branch by the shared pageIndex field, which onRefresh,
 * onLoadMore, retry and OrderDelete set before calling getOrderList. Load-more derives the next
 * page from the size of orderListBeansAll. deleteOrder joins the adapter's order ids, and
 * OrderDelete reloads page 1 and calls the refreshDate callback.
 */
package com.evvovo.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.a.SmartRecyclerAdapter;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.OrderListAdapter;
import com.evvovo.multiStateLayout.MultiStateView;
import com.evvovo.requestbean.GetOrderListReq;
import com.evvovo.requestbean.SetOrderDeleteReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOrderListRsp;
import com.evvovo.responbean.SmsSendcodeRsp;
import com.evvovo.slidingback.IntentUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class TuanOrderListFragment extends Fragment {
String orderstate;
    /**
     * orderstate is sent with every list request as the filter. refreshDate is only called after a
     * successful deletion and may be null, because OrderDelete checks for null.
     */
    public TuanOrderListFragment( String orderstate,TuanOrderActivity.RefreshDate refreshDate){
        this.orderstate=orderstate;
        this.refreshDate=refreshDate;
    }
    View mView;

    private MultiStateView mMultiStateView;
    private XRecyclerView recyclerview;
    private LinearLayoutManager layoutManager;
    public OrderListAdapter adapter;
    int pageSize = 10;
    /**
     * One-based number of the last requested page. The response listeners read this field, not the
     * request, to choose between refresh and load-more and between replacing and appending.
     */
    int pageIndex = 1;
    TextView errorTip;
    TuanOrderActivity.RefreshDate refreshDate;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // Only an OK result redraws a row, and the position extra falls back to 1 when the
        // returned intent lacks it.
        if (resultCode == activity.RESULT_OK) {
            // refresh the item at the returned position
            adapter.updateItemView(data.getIntExtra("position",1), recyclerview, layoutManager);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
     // The inflated view is kept in mView, so initView and the first load run once per fragment
     // instance even when the view is recreated.
     if(mView==null) {

         mView = inflater.inflate(R.layout.fragment_tuanorder_list, container, false);


         initView();
     }
         else {
         // A reused view may still be attached to its previous container. A view can have only one
         // parent, and adding it again without detaching it throws IllegalStateException.
         ViewGroup p = (ViewGroup) mView.getParent();
         if (p != null) {
             p.removeView(mView);
         }
     }

         return mView;
    }

    private void initView() {
        mMultiStateView = (MultiStateView) mView.findViewById(R.id.mMultiStateView);
        recyclerview = (XRecyclerView) mView.findViewById(R.id.recyclerview);
        errorTip= (TextView) mView.findViewById(R.id.errorTip);
        // 3: loading, 1: error
        mMultiStateView.setViewState(3);
        // Retry resets the field to page 1, so the response replaces the list and ends a refresh.
        mMultiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 1;
                getOrderList(pageIndex);
            }
        });
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setRefreshProgressStyle(21);
        recyclerview.setLoadingMoreProgressStyle(25);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());
        adapter = new OrderListAdapter(getActivity(), 0);
        SmartRecyclerAdapter wrapTuanAdapter = new SmartRecyclerAdapter(adapter);
        recyclerview.setAdapter(wrapTuanAdapter);
        // The field already starts at 1, so the first response is handled as a refresh that
        // replaces the list.
        getOrderList(1);
    }

    /**
     * The parameter shadows the pageIndex field. Callers whose response must be handled as a given
     * page set the field first, as onRefresh and onLoadMore do.
     */
    public void getOrderList(int pageIndex) {
        GetOrderListReq getOrderListReq=new GetOrderListReq();
        getOrderListReq.userid= App.getInstance().getUser_2().userid;
        getOrderListReq.orderstate=orderstate;
        getOrderListReq.pageIndex=pageIndex;
        getOrderListReq.pageSize=pageSize;
        App.getInstance().requestJsonData(getOrderListReq,new orderListListener(),new errorListener());
    }
    class orderListListener implements Response.Listener<BaseBeanRsp<GetOrderListRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetOrderListRsp> tuanOrderListBeanRsp) {
            // 0: content
            mMultiStateView.setViewState(0);
            if (pageIndex == 1)
                recyclerview.refreshComplete();
            else
                recyclerview.loadMoreComplete();
            // Any other state still shows the content view and ends the spinner but leaves the
            // list unchanged.
            if (tuanOrderListBeanRsp.state == 1) {

                // Page 1 replaces the accumulated list with the response data. Later pages append
                // to it, and the whole accumulated list is then passed to the adapter.
                if (pageIndex == 1)
                    orderListBeansAll = tuanOrderListBeanRsp.data;
                else
                    orderListBeansAll.addAll(tuanOrderListBeanRsp.data);
                adapter.addAll(orderListBeansAll);
                // The empty tip appears only when the server reports zero orders for the first
                // page. Later pages always hide it.
                errorTip.setVisibility(tuanOrderListBeanRsp.total==0&&pageIndex==1?View.VISIBLE:View.GONE);

            }
        }
    }

    class errorListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // 1: error
            mMultiStateView.setViewState(1);
            if (pageIndex == 1)
                recyclerview.refreshComplete();
            else
                recyclerview.loadMoreComplete();
        }
    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            pageIndex = 1;
            getOrderList(pageIndex);
        }

        @Override
        public void onLoadMore() {
            // A full multiple of pageSize means more may exist. With 20 items, 20 % 10 == 0, so
            // page 20 / 10 + 1 = 3 is requested. With 15 items the list is treated as complete.
            // With 0 items, page 1 is requested again and is handled as a refresh.
            if (orderListBeansAll.size() % pageSize == 0) {
                pageIndex = orderListBeansAll.size() / pageSize + 1;
                getOrderList(pageIndex);
            } else {
                Toast.makeText(getActivity(), "已经全部加载完", Toast.LENGTH_SHORT).show();
                recyclerview.noMoreLoading();
            }
        }
    }

    /**
     * The orders received so far. Its size drives the load-more page number.
     */
    List<GetOrderListRsp> orderListBeansAll = new ArrayList<>();
    ListView listView;
    LinearLayout progressLayout;


    class mOnItemClickListener implements AdapterView.OnItemClickListener {



        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    }

    public void deleteOrder(Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        if (App.getInstance().isLogin()) {
            SetOrderDeleteReq setOrderDeleteReq=new SetOrderDeleteReq();
            setOrderDeleteReq.userid=App.getInstance().getUser_2().userid;
            // Each id is prefixed with a comma. For ids 5 and 8 the builder holds ",5,8".
            for(int i=0;i<adapter.getOrderList().size();i++){
                stringBuilder.append(",").append(adapter.getOrderList().get(i).orderid);
            }
            // Dropping the first comma turns ",5,8" into "5,8". An empty order list gives an empty
            // string.
            setOrderDeleteReq.orderid = stringBuilder.toString().replaceFirst(",","");
            // Only a success listener is passed here.
            App.getInstance().requestJsonData(setOrderDeleteReq,new OrderDelete(),null);
        } else {
            // Without a login, no request is sent and the login screen opens instead.
            Intent intent = new Intent(getContext(), LoginActivity.class);
            IntentUtils.getInstance().startActivity(getContext(), intent);
        }
    }

    public class OrderDelete implements Response.Listener<BaseBeanRsp<SmsSendcodeRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<SmsSendcodeRsp> rspBaseRsp) {
            // The reply must have state 1 and at least one data item, because the message and
            // inner state come from its first item.
            if (rspBaseRsp.state == 1&& rspBaseRsp.data != null&&rspBaseRsp.data.size()>0) {
                Toast.makeText(getContext(), rspBaseRsp.data.get(0).msg, Toast.LENGTH_SHORT).show();
                // The adapter's orders are cleared, the page is reset, edit mode is left and page
                // 1 is fetched again, so the list is rebuilt from the server.
                adapter.getOrderList().clear();
                pageIndex=1;
                adapter.setEdit(false);
                getOrderList(pageIndex);
                // Only an inner state of 1 notifies the owning activity through refreshDate.
                if (rspBaseRsp.data.get(0).state == 1) {
                    if (refreshDate!=null) {
                        refreshDate.refresh();
                    }
                }
            }
        }
    }

}
