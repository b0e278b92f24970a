/*
 * Shows the member's gold-coin rules in a pull-to-refresh list and links to a screen with the full
 * rule text. onCreateView inflates the layout once and keeps it. initView wires the list, adapter
 * and listeners, then makes the first getData call. Each request goes through App, and then either
 * memberIntegralroleListener or errorListener ends the pull gesture. mPageIndex, set by
 * refreshListener, decides whether a refresh or a load-more is being finished, so it must be set
 * before getData runs.
 */
package com.evvovo.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.GoldRuleAdapter;
import com.evvovo.pulltorefresh.PullToRefreshLayout;
import com.evvovo.requestbean.BeanGetMemberIntegralrole;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetMemberIntegralroleBean;
import com.evvovo.slidingback.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentGoldRule extends Fragment {
    View mView;
    private TextView mLearnMore;
    ListView mListView;
    GoldRuleAdapter mAdapter;
    PullToRefreshLayout mPulltoRefresh;
    int mPageIndex = 1;
    int mPageSize = 20;
    BeanGetMemberIntegralrole mRequestBean;
    List<GetMemberIntegralroleBean> listIntegralrole = new ArrayList<GetMemberIntegralroleBean>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept across calls, so a reused fragment keeps its list and does not request
        // data again each time it is shown.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_gold_rule, container, false);
            initView(mView);
        } else {
            // A reused view may still sit in the container it was attached to before. A view can
            // have only one parent, so it is detached here, or adding it again would throw.
            ViewGroup p = (ViewGroup) mView.getParent();
            if (p != null) {
                p.removeView(mView);
            }
        }
        return mView;
    }

    void initView(View view) {
        mLearnMore = (TextView) view.findViewById(R.id.learn_more);
        mListView = (ListView) view.findViewById(R.id.listview);
        mPulltoRefresh = (PullToRefreshLayout) view.findViewById(R.id.pulltoRefresh);
        mPulltoRefresh.requestLayout();
        mPulltoRefresh.setOnRefreshListener(new refreshListener());
        mAdapter = new GoldRuleAdapter();
        mListView.setAdapter(mAdapter);
        mLearnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.getInstance().startActivity(getActivity(),new Intent(getActivity(),GoldRuleActivity.class) );
            }
        });
        getData();
    }

    void getData() {
        mRequestBean = new BeanGetMemberIntegralrole();
        // Only the user id is set on the request; mPageIndex is not sent and is read only by the
        // listeners.
        mRequestBean.userid = App.getInstance().getUser_2().userid;
        App.getInstance().requestJsonData(mRequestBean, new memberIntegralroleListener(), new errorListener());

    }

    class memberIntegralroleListener implements Response.Listener<BaseBeanRsp<GetMemberIntegralroleBean>> {
        @Override
        public void onResponse(BaseBeanRsp<GetMemberIntegralroleBean> response) {
            if (response.state == 1) {
                // Every page replaces the list, because the server returns the whole rule set
                // each time.
                listIntegralrole = response.data;
                mAdapter.addData(listIntegralrole);
                // mPageIndex 1 means this reply answers a pull-down refresh and any other value
                // means a load-more, so the matching finish call stops the right spinner.
                if (mPageIndex == 1) {
                    mPulltoRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
            } else if (mPageIndex == 1) {
                mPulltoRefresh.refreshFinish(PullToRefreshLayout.FAIL);
            } else {
                mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.FAIL);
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
            // A count that is a whole multiple of mPageSize is taken to mean more rows may exist.
            // With 40 rows, 40 % 20 is 0 and mPageIndex becomes 40 / 20 + 1 = 3. With 25 rows the
            // remainder is 5, so the toast says everything is loaded. An empty list also passes
            // this test, giving page 1.
            if (mAdapter.getCount() % mPageSize == 0) {
                mPageIndex = mAdapter.getCount() / mPageSize + 1;
                getData();
            } else {
                Toast.makeText(getActivity(), "已经全部加载完", Toast.LENGTH_SHORT).show();
                // The load-more gesture still has to be ended here, or its footer would keep
                // spinning.
                mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }
    }

    class errorListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            if (mPageIndex == 1) {
                mPulltoRefresh.refreshFinish(PullToRefreshLayout.FAIL);
            } else {
                mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.FAIL);
            }
        }
    }
}
