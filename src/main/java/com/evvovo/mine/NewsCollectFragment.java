/*
 * Lists the user's collected news with pull-to-refresh and load-more paging in pages of 20.
 * getData sends the shared pageIndex, and newsCollectListener either replaces the list on page 1
 * or appends later pages before passing it to the adapter. errorListener rolls back a failed page.
 * MultiStateView moves from loading to content or error, and the error view's retry button
 * restarts from page 1. A "CollectDelect" broadcast, registered in onResume and unregistered in
 * onDestroy, forwards a delete flag to the adapter.
 */
package com.evvovo.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.CollectAdapter;
import com.evvovo.base.BaseFragment;
import com.evvovo.multiStateLayout.MultiStateView;
import com.evvovo.requestbean.GetMemberCollectionReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetMemberCollectionRsp;
import com.evvovo.view.RecycleViewDivider;

import java.util.ArrayList;

public class NewsCollectFragment extends BaseFragment {
    private MultiStateView mMultiStateView;
    private XRecyclerView recyclerview;
    private ImageView backImage;
    private TextView bgContent;
    private LinearLayout layout;
    private CollectAdapter adapter;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collect, container, false);
        mMultiStateView = (MultiStateView) view.findViewById(R.id.mMultiStateView);
        // Retry resets to page 1 and shows the loading state again before refetching.
        mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                pageIndex = 1;
                getData();
            }
        });
        recyclerview = (XRecyclerView) view.findViewById(R.id.recyclerview);
        layout = (LinearLayout) view.findViewById(R.id.layout);
        backImage = (ImageView) view.findViewById(R.id.backImage);
        bgContent = (TextView) view.findViewById(R.id.bgContent);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setRefreshProgressStyle(21);
        recyclerview.setLoadingMoreProgressStyle(25);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.addItemDecoration(new RecycleViewDivider(
                activity, LinearLayoutManager.HORIZONTAL, 1, activity.getResources().getColor(R.color.line)));
        adapter = new CollectAdapter();
        recyclerview.setAdapter(adapter);
        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());
        getData();
    }

    /**
     * One-based page counter shared by getData and both listeners, which use it to tell a refresh
     * (1) from a load-more (greater than 1).
     */
    int pageIndex = 1;
    ArrayList<GetMemberCollectionRsp> data = new ArrayList<GetMemberCollectionRsp>();

    void getData() {
        GetMemberCollectionReq getMemberCollectionReq = new GetMemberCollectionReq();
        getMemberCollectionReq.userid = App.getInstance().getUser_2().userid;
        getMemberCollectionReq.pageindex = pageIndex;
        // The page size of 20 must match the modulus in onLoadMore, which infers whether more
        // pages exist from full pages.
        getMemberCollectionReq.pagesize = 20;
        App.getInstance().requestJsonData(getMemberCollectionReq, new newsCollectListener(), new errorListener());
    }


    class newsCollectListener implements Response.Listener<BaseBeanRsp<GetMemberCollectionRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetMemberCollectionRsp> response) {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            if (response.state == 1) {
                if (pageIndex == 1) {
                    // Page 1 takes the response list itself as the backing list; later pages are
                    // appended into that same list.
                    data = response.data;
                    if (data.size() == 0) {
                        getNotDataView();
                    }
                } else {
                    data.addAll(response.data);
                }
                // The adapter receives the whole accumulated list each time, not just the new
                // page.
                adapter.addData(data);
            } else {
                // A non-success state shows the empty-collection view as well.
                getNotDataView();
            }
            // Stops whichever indicator started the request: the refresh header for page 1, the
            // load-more footer otherwise.
            if (pageIndex == 1) {
                recyclerview.refreshComplete();
            } else {
                recyclerview.loadMoreComplete();
            }
        }
    }

    class errorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // The error view is shown only when nothing is listed yet; otherwise the existing
            // items stay visible.
            mMultiStateView.setViewState(adapter.getItemCount() == 0 ? MultiStateView.VIEW_STATE_ERROR : MultiStateView.VIEW_STATE_CONTENT);
            if (pageIndex == 1) {
                recyclerview.refreshComplete();
            }
            // Undoes the increment from onLoadMore so the next load-more retries the same page,
            // e.g. a failed page 3 sets pageIndex back to 2, and the next load-more requests 3
            // again.
            if (pageIndex != 1) {
                pageIndex--;
                recyclerview.loadMoreComplete();
            }
        }
    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {
        @Override
        public void onRefresh() {
            pageIndex = 1;
            getData();
            // Re-enables load-more after a refresh, since noMoreLoading may have turned it off
            // earlier.
            recyclerview.setIsnomore(false);
        }

        @Override
        public void onLoadMore() {
            // A count that is a multiple of 20 is taken to mean the last page was full. For
            // example, 40 items requests page 3, while 37 stops loading. An item count of 0 also
            // passes this check.
            if (adapter.getItemCount() % 20 == 0) {
                pageIndex++;
                getData();
            } else {
                recyclerview.noMoreLoading();
            }
        }
    }

    /**
     * Limits the empty-view setup to the first time it is needed for this fragment instance.
     */
    boolean isFrist = true;

    private void getNotDataView() {
        if (isFrist) {
            layout.setVisibility(View.VISIBLE);
            backImage.setImageResource(R.drawable.xinwenshoucang_wu);
            bgContent.setText("您还没有收藏任何新闻~");
            isFrist = false;
        }
    }


    //动态注册广播
    @Override
    public void onResume() {
        super.onResume();
        // The flag stops a second registration on later resumes, because onResume runs each time
        // the fragment returns to the foreground.
        if (receiverRegistered) {
            return;
        }
        receiverRegistered = true;
        //实例化过滤器  并设置要过滤的广播
        IntentFilter intentFilter = new IntentFilter("CollectDelect");
        //注册广播
        getActivity().registerReceiver(receiver, intentFilter);
    }

    private boolean receiverRegistered;

    /**
     * Unregistration is paired with the single registration done in onResume.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销
        getActivity().unregisterReceiver(receiver);
    }

    //实例化广播
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {

                // A missing "delete" extra is read as false.
                boolean delete = intent.getBooleanExtra("delete", false);
                adapter.notifyData(delete);
            }
        }
    };
}
