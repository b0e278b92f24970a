/*
 * Lists the current user's orders of one fixed order type in a pull-to-refresh list and opens a
 * detail screen when a row is tapped. onFindViews binds the views and click listener before
 * onInitViews installs the adapter and refresh listener and loads page 1. Each response updates
 * the adapter and also keeps mGetOrderListBeans in step with it, because the click handler finds
 * the tapped order by row position in that list, not in the adapter. The shared mPageIndex picks
 * the indicator to stop and decides whether data replaces or extends both stores.
 */
package com.evvovo.fragmentShop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.activityShop.ActivityCoinDetails_;
import com.evvovo.adapter.GoldExchangeAdapter;
import com.evvovo.base.BaseFragment;
import com.evvovo.network.GetData;
import com.evvovo.pulltorefresh.PullToRefreshLayout;
import com.evvovo.requestbean.BeanGetOrderList;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetOrderListRsp;
import com.evvovo.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FragmentGoldExchange extends BaseFragment {

    View mView;
    ListView listview;
    PullToRefreshLayout pulltoRefresh;
    TextView errorTip;


    GoldExchangeAdapter mAdapter;
    BeanGetOrderList mBeanGetOrderList;
    List<GetOrderListRsp> mGetOrderListBeans = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is cached and, when reused, removed from its previous parent first; Android
        // rejects adding a view that still has a parent.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_gold_exchange, container, false);
        } else {
            ViewGroup viewGroup = (ViewGroup) mView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(mView);
            }
        }
        return mView;
    }

    @Override
    protected void onFindViews(View v) {
        listview = (ListView) v.findViewById(R.id.listview);
        pulltoRefresh = (PullToRefreshLayout)v.findViewById(R.id.pulltoRefresh);
        listview.setOnItemClickListener(new onItemClick());
        errorTip = (TextView) v.findViewById(R.id.errorTip);

    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        pulltoRefresh.requestLayout();
        pulltoRefresh.setOnRefreshListener(new refreshListener());
        mAdapter = new GoldExchangeAdapter(getActivity());
        listview.setAdapter(mAdapter);
        getData();
    }
    private void getData() {
        mBeanGetOrderList = new BeanGetOrderList();
        // ordertype is always 4 and the page fields come from the shared paging state, so refresh
        // and load-more differ only in mPageIndex.
        mBeanGetOrderList.userid = App.getInstance().getUser_2().userid;
        mBeanGetOrderList.ordertype = 4;
        mBeanGetOrderList.pageIndex = mPageIndex;
        mBeanGetOrderList.pageSize = mPageSize;
        App.getInstance().requestData(this, getActivity(), GetData.OrderList, mBeanGetOrderList, new orderListener(), new errorListener());
    }
    class errorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Which indicator fails depends on mPageIndex at callback time: page 1 means a refresh
            // was running, any higher page means load-more.
            if (mPageIndex == 1) {
                pulltoRefresh.refreshFinish(PullToRefreshLayout.FAIL);
            } else {
                pulltoRefresh.loadmoreFinish(PullToRefreshLayout.FAIL);
            }
        }
    }
    class onItemClick implements AdapterView.OnItemClickListener{
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Position i indexes mGetOrderListBeans, so this depends on that list holding the
            // adapter's rows in the same order. The product id comes from the order's first item,
            // and isDuihuan is set to true for the detail screen.
            ActivityCoinDetails_.IntentBuilder_ builder_ = new ActivityCoinDetails_.IntentBuilder_(FragmentGoldExchange.this.getActivity());
            builder_.get().putExtra("orderid",mGetOrderListBeans.get(i).orderid);
            builder_.get().putExtra("goodid",Integer.valueOf(mGetOrderListBeans.get(i).orderItem.get(0).ProductID));
            builder_.extra("isDuihuan",true);
            builder_.start();
        }
    }

    class orderListener implements Response.Listener<String> {
        @Override
        public void onResponse(String response) {
            BaseBean<GetOrderListRsp> list = JSON.parseObject(response, new TypeReference<BaseBean<GetOrderListRsp>>() {
            });
            if (mPageIndex == 1) {
                pulltoRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
            } else {
                pulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
            // Later pages are appended so list positions keep matching the adapter rows
            if (list.verification && (mPageIndex == 1 || mGetOrderListBeans == null)) {
                mGetOrderListBeans = list.data;
            } else if (list.verification && list.data != null) {
                // A new list is built from the old rows plus this page and then swapped in. A
                // response that fails verification leaves both this list and the adapter as they
                // were.
                List<GetOrderListRsp> all = new ArrayList<>(mGetOrderListBeans);
                all.addAll(list.data);
                mGetOrderListBeans = all;
            }
            if (list.verification) {
                if (mPageIndex == 1) {
                    mAdapter.setList(list.data);
                } else {
                    mAdapter.addAll(list.data);
                }
                // The empty-state tip shows only when page 1 reports a total of 0; every other
                // verified response hides it.
                errorTip.setVisibility(list.total==0&&mPageIndex==1?View.VISIBLE:View.GONE);
            }
        }
    }
    class refreshListener implements PullToRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            mPageIndex = 1;
            getData();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // The next page is row count / page size + 1, so 30 rows at size 10 asks for page 4.
            // With 25 rows the last page was short, so loading stops with a toast and the
            // load-more indicator is finished here, since no request is sent.
            if ((mAdapter.getCount() % mPageSize) == 0) {
                mPageIndex = mAdapter.getCount() / mPageSize + 1;
                getData();
            } else {
                ToastUtil.showToast("已经全部加载完");
                pulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }
    }
}
