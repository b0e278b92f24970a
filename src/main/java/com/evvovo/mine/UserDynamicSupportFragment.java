/*
 * Shows the content the signed-in user has liked as a paged, pull-to-refresh list. onViewCreated
 * sets up the empty view, list and divider, then builds one shared request with the user id, page
 * size 10 and conntype 3 before the first load. The loading listener moves pageIndex and calls
 * initDatas, which stamps the page into the request. dataListener fills or extends the adapter,
 * and the error callback rolls the page counter back.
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
 * Description:个人动态--支持
 */

public class UserDynamicSupportFragment extends BaseFragment {

    private MultiStateView mMultiStateView;
    private XRecyclerView recyclerView;
    /**
     * One request instance serves every page; initDatas changes only pageindex on it.
     */
    BeanGetActivestatesList mRequest;
    private UserDynamicCommentAdapter adapter;

    /**
     * pageSize both limits each page and detects the last page. pageIndex starts at 1 and is read
     * by both response callbacks to choose between replacing and appending.
     */
    int pageSize = 10;
    int pageIndex = 1;

    /**
     * Returns a fragment with an empty Bundle, since no arguments are used.
     */
    public static UserDynamicSupportFragment newInstance() {
        UserDynamicSupportFragment fragment = new UserDynamicSupportFragment();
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
        // Fills the state-2 view with the "nothing liked yet" message and its top icon.
        TextView kongName=(TextView)mMultiStateView.getView(2).findViewById(R.id.no_data);
        kongName.setText("您还没有点赞任何内容~");
        Drawable kongTop_drawable = activity.getResources().getDrawable(R.drawable.wo_wudianzan);
        kongName.setCompoundDrawablesWithIntrinsicBounds(null, kongTop_drawable, null, null);
        // State 3 remains until the first response switches the view to 2 or 0.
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

        // initDatas writes into this object, so it is built before the first call; conntype is 3
        // for this list.
        mRequest=new BeanGetActivestatesList();
        mRequest.userid=App.getInstance().getUser_2().userid;
        mRequest.pagesize=pageSize;
        mRequest.conntype=3;

        initDatas();
        initListener();
    }

    private void initListener(){
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Page 1 again, so the next response replaces the list rather than adding to it.
                pageIndex = 1;
                initDatas();
            }

            @Override
            public void onLoadMore() {
                // The counter moves first so the request carries the new page; a failure moves it
                // back.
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
                // Stops both the refresh and load-more indicators regardless of which one is
                // running. Example: if page 2 fails, pageIndex returns to 1, so the next load-more
                // requests page 2 again.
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
            // A null response, a state of 0 or less, or empty data is treated as nothing returned.
            // The empty state appears only for page 1, so existing rows survive an empty later
            // page.
            if(response==null||response.state<=0||response.data==null||response.data.size()<=0){
                if(pageIndex==1){
                    mMultiStateView.setViewState(2);
                }
                return;
            }
            mMultiStateView.setViewState(0);
            // Page 1 resets the adapter contents, and any later page is added after them.
            if(pageIndex>1){
                adapter.addAll(response.data);
            }else{
                adapter.setList(response.data);
            }
            // Fewer rows than pageSize means no further pages: 4 rows out of 10 stops load-more,
            // and a full page of 10 keeps it available.
            if(response.data.size()<pageSize){
                recyclerView.setIsnomore(true);
            }
        }
    }
}
