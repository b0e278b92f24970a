/*
 * Shows the gold rule list in a pull-to-refresh view, with a learn-more link that opens a separate
 * rule screen. onFindViews binds the link, list and refresh layout, which onInitViews must then
 * wire up before fetching the rules. Pull-to-refresh and load-more both end in the same getData
 * request. The response or error then stops whichever indicator mPageIndex points to.
 */
package com.evvovo.fragmentShop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.activityShop.ActivityGoldRule_;
import com.evvovo.adapter.GoldRuleAdapter;
import com.evvovo.base.BaseFragment;
import com.evvovo.network.GetData;
import com.evvovo.pulltorefresh.PullToRefreshLayout;
import com.evvovo.requestbean.BeanGetMemberIntegralrole;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetMemberIntegralroleBean;
import com.evvovo.tools.ToastUtil;

public class FragmentGoldRule extends BaseFragment {


    View mView;
    ListView listview;
    PullToRefreshLayout pulltoRefresh;

    GoldRuleAdapter mAdapter;
    BeanGetMemberIntegralrole mRequestBean;
    private TextView mLearnMore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view is reused across view re-creation and detached from any old parent
        // first, because Android refuses a view that already has a parent.
        if (mView == null){
            mView = inflater.inflate(R.layout.fragment_gold_rule, container, false);
        }else {
            ViewGroup viewGroup = (ViewGroup) mView.getParent();
            if(viewGroup != null){
                viewGroup.removeView(mView);
            }
        }
        return mView;
    }

    @Override
    protected void onFindViews(View v) {
        mLearnMore = (TextView) v.findViewById(R.id.learn_more);
        listview = (ListView) v.findViewById(R.id.listview);
        pulltoRefresh = (PullToRefreshLayout)v.findViewById(R.id.pulltoRefresh);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        pulltoRefresh.requestLayout();
        pulltoRefresh.setOnRefreshListener(new refreshListener());
        mAdapter = new GoldRuleAdapter(getActivity());
        listview.setAdapter(mAdapter);
        // The link only opens the rule activity through its intent builder; it does not touch the
        // list or paging state.
        mLearnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityGoldRule_.intent(getActivity()).start();
            }
        });
        getData();
    }
    /**
     * The request carries no page index or size, so every call asks for the same rule set.
     * mPageIndex only decides which indicator stops; the rows are always replaced.
     */
    void getData(){
        mRequestBean = new BeanGetMemberIntegralrole();
        // Only isgold, always 1, and uid, the app-wide user's id, are set on the request.
        mRequestBean.isgold = 1;
        mRequestBean.uid = App.getInstance().getUser_2().userid;
        App.getInstance().requestData(this,getActivity(),GetData.GetMemberIntegralrole,mRequestBean,new memberIntegralroleListener(),new errorListener());
    }
    class errorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            // mPageIndex is read when the error arrives: page 1 fails the refresh indicator, a
            // higher page fails the load-more indicator.
            if (mPageIndex == 1) {
                pulltoRefresh.refreshFinish(PullToRefreshLayout.FAIL);
            } else {
                pulltoRefresh.loadmoreFinish(PullToRefreshLayout.FAIL);
            }
        }
    }
    class memberIntegralroleListener implements Response.Listener<String> {
        @Override
        public void onResponse(String response) {
            BaseBean<GetMemberIntegralroleBean> list = JSON.parseObject(response, new TypeReference<BaseBean<GetMemberIntegralroleBean>>() {
            });
            // The indicator stops before verification is checked, so a rejected response still
            // ends the spinner but keeps the previous rows.
            if (mPageIndex == 1){
                pulltoRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
            }else {
                pulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
            if (list.verification){
                // Every page replaces the adapter rows, because the server returns the whole rule
                // set each time.
                if (mPageIndex == 1){
                    mAdapter.setList(list.data);
                }else {
                    mAdapter.setList(list.data);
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
            // Because every response replaces the rows, the count stays at the server's rule
            // count. With 10 rules and page size 10 the check passes, mPageIndex becomes 2 and the
            // same rules reload. With 7 rules the remainder 3 shows the all-loaded toast and
            // finishes the indicator here, since no request is sent.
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
