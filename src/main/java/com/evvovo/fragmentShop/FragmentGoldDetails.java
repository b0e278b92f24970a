/*
 * Shows the current user's member score log as a paged pull-to-refresh list. onFindViews must bind
 * the list and refresh layout before onInitViews, which installs the adapter and listener and
 * fetches the first page. Each getData call sends the shared mPageIndex and mPageSize. The same
 * mPageIndex later decides which indicator the response or error stops, and whether rows replace
 * or extend the adapter. Load-more works out the next page from how many rows the adapter already
 * holds.
 */
package com.evvovo.fragmentShop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.adapter.MemberScorelogAdapter;
import com.evvovo.base.BaseFragment;
import com.evvovo.network.GetData;
import com.evvovo.pulltorefresh.PullToRefreshLayout;
import com.evvovo.requestbean.BeanGetMemberScorelog;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetMemberScorelogBean;
import com.evvovo.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FragmentGoldDetails extends BaseFragment {

    View mView;
    ListView listview;
    PullToRefreshLayout pulltoRefresh;
    MemberScorelogAdapter mAdapter;
    BeanGetMemberScorelog mRequestBean;
    List<GetMemberScorelogBean> mMemberScorelog = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view re-creation. When reused, it is first detached
        // from its old parent, because Android will not add a view that already has one.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_gold_details, container, false);
        } else {
            ViewGroup viewGroup = (ViewGroup) mView.getParent();
            if(viewGroup != null){
                viewGroup.removeView(mView);
            }
        }
        return mView;
    }


    @Override
    protected void onFindViews(View v) {
        listview = (ListView) v.findViewById(R.id.listview);
        pulltoRefresh = (PullToRefreshLayout)v.findViewById(R.id.pulltoRefresh);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        pulltoRefresh.requestLayout();
        pulltoRefresh.setOnRefreshListener(new refreshListener());
        mAdapter = new MemberScorelogAdapter(getActivity());
        listview.setAdapter(mAdapter);
        getData();

    }
    public void getData() {
        // A fresh request is built on every call, so the page sent is whatever mPageIndex holds at
        // that moment. The user id comes from the app-wide user and type is always 1.
        mRequestBean = new BeanGetMemberScorelog();
        mRequestBean.userid = App.getInstance().getUser_2().userid;
        mRequestBean.type = 1;
        mRequestBean.pageindex = mPageIndex;
        mRequestBean.pagesize = mPageSize;
        App.getInstance().requestData(this, getActivity(), GetData.GetMemberScorelog, mRequestBean, new memberScorelogListener(), new errorListener());
    }
    class errorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            // mPageIndex is read when the callback runs, so page 1 stops the refresh indicator and
            // any later page stops the load-more indicator.
            if (mPageIndex == 1) {
                pulltoRefresh.refreshFinish(PullToRefreshLayout.FAIL);
            } else {
                pulltoRefresh.loadmoreFinish(PullToRefreshLayout.FAIL);
            }
        }
    }
    class memberScorelogListener implements Response.Listener<String> {
        @Override
        public void onResponse(String response) {
            BaseBean<GetMemberScorelogBean> list = JSON.parseObject(response, new TypeReference<BaseBean<GetMemberScorelogBean>>() {
            });
            // The indicator stops before verification is checked, so it never keeps spinning on a
            // response the server rejects; such a response leaves the rows unchanged.
            if (mPageIndex == 1){
                pulltoRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
            }else {
                pulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
            if (list.verification){
                if (mPageIndex == 1){
                    mAdapter.setList(list.data);
                }else {
                    mAdapter.addAll(list.data);
                }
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
            System.out.println("mAdapter.getCount()"+mAdapter.getCount());
            System.out.println("mPageSize"+mPageSize);
            // A full last page means more may exist. With 20 rows and page size 10, 20 % 10 is 0,
            // so page 3 is requested; with 15 rows the remainder 5 ends loading with a toast. An
            // empty adapter gives page 1, whose response replaces the rows rather than appending.
            if((mAdapter.getCount() % mPageSize) == 0){
                mPageIndex = mAdapter.getCount()/mPageSize+1;
                getData();
            }else {
                ToastUtil.showToast("已经全部加载完");
                pulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }
    }
}
