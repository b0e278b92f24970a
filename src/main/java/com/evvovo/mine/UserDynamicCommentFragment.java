/*
 * Shows the signed-in user's comment entries as a paged, pull-to-refresh list. onViewCreated sets
 * up the views and builds one request object with the user id, a page size of 10 and conntype 2,
 * then asks for the first page. initDatas copies pageIndex into that shared request before every
 * send, and the loading listener resets or advances pageIndex before calling it. dataListener
 * replaces the adapter list for page 1 and appends for later pages, while the error callback steps
 * pageIndex back so a failed load-more can be repeated.
 */
package com.evvovo.mine;

import android.graphics.drawable.Drawable;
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
import com.evvovo.adapter.UserDynamicCommentAdapter;
import com.evvovo.base.BaseFragment;
import com.evvovo.multiStateLayout.MultiStateView;
import com.evvovo.requestbean.BeanGetActivestatesList;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetActivestatesListBean;
import com.evvovo.view.RecycleViewDivider;

/**
 * Description:个人动态--评论
 */

public class UserDynamicCommentFragment extends BaseFragment {

    private MultiStateView mMultiStateView;
    private XRecyclerView recyclerView;
    /**
     * Created once in onViewCreated and reused for every page; only its pageindex changes between
     * sends.
     */
    BeanGetActivestatesList mRequest;
    private UserDynamicCommentAdapter adapter;

    /**
     * pageSize is sent as the page size and is also compared with each result to find the last
     * page. pageIndex is 1-based and is the one counter shared by refresh, load-more and both
     * callbacks.
     */
    int pageSize = 10;
    int pageIndex = 1;

    /**
     * Attaches an empty arguments Bundle; this fragment reads no arguments.
     */
    public static UserDynamicCommentFragment newInstance() {
        UserDynamicCommentFragment fragment = new UserDynamicCommentFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news_list,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mMultiStateView = (MultiStateView) view.findViewById(R.id.mMultiStateView);
        recyclerView = (XRecyclerView) view.findViewById(R.id.recyclerview);

        // 2: 空数据状态
        mMultiStateView.setViewForState(R.layout.layout_booked_empty, 2);
        // Customises the view registered for state 2: the no_data text gets the empty-list message
        // with an icon drawn above it.
        TextView kongName=(TextView)mMultiStateView.getView(2).findViewById(R.id.no_data);
        kongName.setText("您还没有添加任何评论~");
        Drawable kongTop_drawable = activity.getResources().getDrawable(R.drawable.wo_wudongtai);
        kongName.setCompoundDrawablesWithIntrinsicBounds(null, kongTop_drawable, null, null);
        // State 3 stays in place until a response handler switches the view to 2 or 0.
        mMultiStateView.setViewState(3);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //recycleview小菊花
        recyclerView.setRefreshProgressStyle(21);//下拉刷新样式
        recyclerView.setLoadingMoreProgressStyle(25);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);

        RecycleViewDivider itemDecoration = new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL, 1, activity.getResources().getColor(R.color.line));
        recyclerView.addItemDecoration(itemDecoration);

        adapter = new UserDynamicCommentAdapter(activity);
        recyclerView.setAdapter(adapter);

        // The request has to exist before initDatas runs, because initDatas writes pageindex into
        // it; conntype is fixed at 2 here.
        mRequest=new BeanGetActivestatesList();
        mRequest.userid=App.getInstance().getUser_2().userid;
        mRequest.pagesize=pageSize;
        mRequest.conntype=2;

        initDatas();
        initListener();
    }

    private void initListener(){
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes dataListener replace the list instead of appending to
                // it.
                pageIndex = 1;
                initDatas();
            }

            @Override
            public void onLoadMore() {
                // Advances before the send so initDatas asks for the next page; the error callback
                // undoes this if the load fails.
                pageIndex++;
                initDatas();
            }
        });
    }

    private void initDatas() {
        mRequest.pageindex=pageIndex;
        App.getInstance().requestJsonData(mRequest, new dataListener(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Both indicators are stopped whatever gesture started the request. Example: a
                // failed load of page 3 takes pageIndex back to 2, so the next load-more asks for
                // page 3 again; page 1 is never decremented.
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
                if(pageIndex>1){
                    pageIndex--;
                }
            }
        });
    }

    private class dataListener implements Response.Listener<BaseBeanRsp<GetActivestatesListBean>> {
        @Override
        public void onResponse(BaseBeanRsp<GetActivestatesListBean> response) {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            // A null response, a state of 0 or less, or missing or empty data counts as no data.
            // Only on page 1 does this show the empty state, so a load-more that brings nothing
            // keeps the rows already shown.
            if(response==null||response.state<=0||response.data==null||response.data.size()<=0){
                if(pageIndex==1){
                    mMultiStateView.setViewState(2);
                }
                return;
            }
            mMultiStateView.setViewState(0);
            // Later pages append to the adapter; page 1 replaces the whole list, which is how a
            // refresh clears old rows.
            if(pageIndex>1){
                adapter.addAll(response.data);
            }else{
                adapter.setList(response.data);
            }
            // A short page marks the end: with pageSize 10, a page of 7 rows turns load-more off,
            // while exactly 10 rows leaves it on.
            if(response.data.size()<pageSize){
                recyclerView.setIsnomore(true);
            }
        }
    }
}
