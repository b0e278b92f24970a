/*
 * Activities tab of the user's dynamics screen: a pull-to-refresh, load-more list filled by paged
 * requests for the logged-in user. onViewCreated builds one request object and loads the first
 * page; the loading listener then moves pageIndex and calls initDatas, which copies the index into
 * the request before each call. The response listener uses pageIndex to decide whether to replace
 * or append items, when to stop loading more and when to show the empty view, while the error
 * listener rolls pageIndex back.
 */
package com.evvovo.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.UserDynamicActiviteAdapter;
import com.evvovo.base.BaseFragment;
import com.evvovo.multiStateLayout.MultiStateView;
import com.evvovo.requestbean.BeanGetActivestatesList;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetActivestatesListBean;
import com.evvovo.view.RecycleViewDivider;

public class UserDynamicActiviteFragment extends BaseFragment {

    private XRecyclerView recyclerView;
    private MultiStateView mMultiStateView;
    private UserDynamicActiviteAdapter adapter;

    /**
     * Items asked for per page, and also the threshold for "no more": a page shorter than this
     * ends loading more.
     */
    int pageSize = 10;
    int pageIndex = 1;
    BeanGetActivestatesList mRequest;

    public UserDynamicActiviteFragment() {
    }

    /**
     * Arguments bundle is empty; the fragment takes the user id from App rather than from
     * arguments.
     */
    public static UserDynamicActiviteFragment newInstance() {
        UserDynamicActiviteFragment fragment = new UserDynamicActiviteFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mMultiStateView = (MultiStateView) view.findViewById(R.id.mMultiStateView);
        recyclerView = (XRecyclerView) view.findViewById(R.id.recyclerview);

        // State 2 gets the empty layout with its own message and icon; it is shown when the first
        // page returns nothing.
        mMultiStateView.setViewForState(R.layout.layout_booked_empty, 2);
        TextView empty_tv = (TextView) mMultiStateView.getView(2).findViewById(R.id.no_data);
        empty_tv.setText("您还没有参加任何活动~");
        empty_tv.setCompoundDrawablesWithIntrinsicBounds(null, activity.getResources().getDrawable(R.drawable.wo_wuhuodong), null, null);
        // The view starts in state 3 and stays there until a response changes it.
        mMultiStateView.setViewState(3);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshProgressStyle(21);//设置下拉刷新的样式
        recyclerView.setLoadingMoreProgressStyle(25);//设置上拉加载的样式
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);//设置下拉刷新箭头

        recyclerView.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL, 1, activity.getResources().getColor(R.color.line)));
        adapter = new UserDynamicActiviteAdapter(activity);
        recyclerView.setAdapter(adapter);

        // Built once; user id, page size and conntype stay fixed, and only pageindex changes
        // between calls.
        mRequest = new BeanGetActivestatesList();
        mRequest.userid = App.getInstance().getUser_2().userid;
        mRequest.pagesize = pageSize;
        mRequest.conntype = 1;

        initDatas();
        initListener();
    }

    private void initListener() {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 1, so the response replaces the list instead of
                // appending to it.
                pageIndex = 1;
                initDatas();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, so the response sees pageIndex above 1 and
                // appends.
                pageIndex++;
                initDatas();
            }
        });
    }

    private void initDatas() {
        mRequest.pageindex = pageIndex;
        App.getInstance().requestJsonData(mRequest, new dataListener(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
                // A failed load-more returns to the last loaded page so it is asked for again.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }
        });
    }
    private class dataListener implements Response.Listener<BaseBeanRsp<GetActivestatesListBean>> {
        @Override
        public void onResponse(BaseBeanRsp<GetActivestatesListBean> beanRsp) {

            // Both are called whatever the outcome, to stop whichever spinner is running.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();

            if(beanRsp != null && beanRsp.state>0
                    && beanRsp.data!= null
                    && beanRsp.data.size()>0){
                mMultiStateView.setViewState(0);
                // Pages after the first are appended; page 1 replaces the adapter's list.
                if(pageIndex>1){
                    adapter.addAll(beanRsp.data);
                }else{
                    adapter.setList(beanRsp.data);
                }
                // E.g. with pageSize 10, a page of 7 items marks the list as complete.
                if (beanRsp.data.size() < pageSize) {
                    recyclerView.setIsnomore(true);
                }
            }else{
                // An empty later page leaves the shown list and view state as they are.
                if(pageIndex ==1){
                    mMultiStateView.setViewState(2);
                }
            }
        }
    }
}
