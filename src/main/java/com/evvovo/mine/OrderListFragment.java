/*
 * Shows one tab of online-shop orders, filtered by a state code, and loads them page by page from
 * the server into a pull-to-refresh list. The state code comes in through the constructor, is kept
 * in the fragment arguments and is read back in onCreate. initView builds the list and loads page
 * 1. Refresh, load-more, the retry button and activity results all go through getOrderList, which
 * records the page in pageIndex and sends the request. The response listener reads that shared
 * pageIndex to decide whether to replace or extend orderListBeansAll and which spinner to stop,
 * while the error listener switches to the error state.
 */
package com.evvovo.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.a.SmartRecyclerAdapter;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.OnlineShopOrderListAdapter;
import com.evvovo.multiStateLayout.MultiStateView;
import com.evvovo.requestbean.GetOnlineshopMyorderlistReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOnlineshopMyorderlist;
import com.evvovo.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class OrderListFragment extends Fragment {
    View mView;
    private XRecyclerView recyclerview;
    OnlineShopOrderListAdapter adapter;
    TextView errorTip;
    /**
     * Page size sent with every request, and also the divisor that onLoadMore uses to work out the
     * next page from the number of orders held.
     */
    int pageSize = 10;
    int pageIndex = 1;
    /**
     * Every order loaded so far for this tab, handed whole to the adapter after each successful
     * page.
     */
    List<GetOnlineshopMyorderlist> orderListBeansAll = new ArrayList<>();
    String orderstate;
    private MultiStateView mMultiStateView;

    /**
     * For the fragment manager, which rebuilds the tabs after a restore; onCreate takes the state
     * code back from the arguments.
     */
    public OrderListFragment() {
    }

    /**
     * Puts the state code into the arguments as well as the field, so a fragment rebuilt through
     * the empty constructor can still get it back in onCreate.
     */
    public OrderListFragment(String orderstate) {
        this.orderstate = orderstate;
        Bundle arguments = new Bundle();
        arguments.putString("orderstate", orderstate);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the state code that the one-argument constructor stored in the arguments.
        orderstate = getArguments().getString("orderstate");
    }

    /**
     * Each request code stands for a set of tabs that reload from page 1 when a result comes back,
     * and other tabs keep their list. For example, a result for request 1 reloads the tabs with
     * state "0" and "4", but not "1".
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0: {
                switch (orderstate) {
                    case "0":
                    case "1":
                    case "2":
                        getOrderList(1);
                        break;
                }
                break;
            }
            case 1: {
                switch (orderstate) {
                    case "0":
                    case "4":
                        getOrderList(1);
                        break;
                }
                break;
            }
            case 2:
                switch (orderstate) {
                    case "0":
                    case "2":
                        getOrderList(1);
                        break;
                }
                break;
            default:
                break;

        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        // The inflated view is kept across view re-creation so the list and loaded orders survive.
        // On reuse it must be detached from its old parent, because a view can have only one
        // parent and adding it again would throw IllegalStateException.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_order_list, container, false);
            initView();
        } else {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        return mView;
    }

    private void initView() {
        mMultiStateView = (MultiStateView) mView.findViewById(R.id.mMultiStateView);
        recyclerview = (XRecyclerView) mView.findViewById(R.id.recyclerview);
        errorTip = (TextView) mView.findViewById(R.id.errorTip);
        // Starts in state 3 until the first response sets state 0 or an error sets state 1.
        mMultiStateView.setViewState(3);
        // The retry button sits in the view for state 1, the state errorListener shows, and
        // tapping it reloads page 1.
        mMultiStateView.getView(1)
                .findViewById(R.id.retry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        getOrderList(1);
                    }
                });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setRefreshProgressStyle(21);
        recyclerview.setLoadingMoreProgressStyle(25);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());
        recyclerview.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1,
                getResources().getColor(R.color.line)));
        adapter = new OnlineShopOrderListAdapter(this);
        SmartRecyclerAdapter wrapAdapter = new SmartRecyclerAdapter(adapter);
        recyclerview.setAdapter(wrapAdapter);
        getOrderList(1);
    }

    /**
     * tag is the page number. It is stored in pageIndex before sending, so the listeners can tell
     * whether the reply is for page 1 (replace and end refresh) or a later page (append and end
     * load-more).
     */
    public void getOrderList(int tag) {
        this.pageIndex = tag;
        GetOnlineshopMyorderlistReq req = new GetOnlineshopMyorderlistReq();
        req.userid = App.getInstance().getUser_2().userid;
        req.orderstate = orderstate;
        req.pageIndex = tag;
        req.pageSize = pageSize;
        // Fixed site id sent with every order-list request.
        req.siteid = 10003;
        App.getInstance().requestOnlineShopJsonData(req, new orderListListener(), new errorListener());
    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {
        @Override public void onRefresh() {
            pageIndex = 1;
            getOrderList(pageIndex);
        }

        /**
         * Asks for another page only when the loaded count is a whole multiple of pageSize. With
         * 20 orders it requests page 3. With 25 the last page came back short, so it shows a toast
         * and stops load-more. With 0 orders it requests page 1 again.
         */
        @Override public void onLoadMore() {
            if (orderListBeansAll.size() % pageSize == 0) {
                pageIndex = (orderListBeansAll.size() / pageSize) + 1;
                getOrderList(pageIndex);
            } else {
                Toast.makeText(getActivity(), "已经全部加载完", Toast.LENGTH_SHORT).show();
                recyclerview.noMoreLoading();
            }
        }
    }

    class orderListListener implements
            Response.Listener<BaseBeanRsp<GetOnlineshopMyorderlist>> {
        @Override public void onResponse(BaseBeanRsp<GetOnlineshopMyorderlist> response) {
            // Any reply, even one with a failing state, moves the view to state 0 before the data
            // is checked.
            mMultiStateView.setViewState(0);
            if (pageIndex == 1) {
                recyclerview.refreshComplete();
            } else {
                recyclerview.loadMoreComplete();
            }
            // When the state is not positive or the data is null, the held list and the adapter
            // stay as they were.
            if (response.state > 0 && response.data != null) {
                if (pageIndex == 1) {
                    // Page 1 takes over the response's own list, and later pages append into that
                    // same list object.
                    orderListBeansAll = response.data;
                } else {
                    orderListBeansAll.addAll(response.data);
                }

                adapter.notifyData(orderListBeansAll, pageIndex);
                // The tip depends only on this page's size, so an empty later page shows it just
                // as an empty first page does.
                errorTip.setVisibility((response.data.size() > 0 && response.data != null) ?
                    View.GONE : View.VISIBLE);
            }
        }
    }

    class errorListener implements Response.ErrorListener {
        @Override public void onErrorResponse(VolleyError error) {
            // Shows the state-1 view, which holds the retry button wired in initView.
            mMultiStateView.setViewState(1);
            if (pageIndex == 1) {
                recyclerview.refreshComplete();
            } else {
                recyclerview.loadMoreComplete();

            }
        }
    }
}
