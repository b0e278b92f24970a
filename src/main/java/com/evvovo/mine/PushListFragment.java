/*
 * Shows push messages in a pull-to-refresh list, twenty per request, and opens each tapped item
 * through NewsClickListener. onViewCreated runs initDate, which sets up the list and loads the
 * current page. onResume reloads page 1 when App reports a login, so the first show can send two
 * requests. dataListener replaces or appends based on pageIndex and keeps pushList and the adapter
 * in step, because the click handler looks up pushList by adapter position.
 */
package com.evvovo.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.PushlistAdpter;
import com.evvovo.base.BaseFragment;
import com.evvovo.requestbean.BeanGetPushList;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetPushListBean;
import com.evvovo.tools.NewsClickListener;
import com.evvovo.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class PushListFragment extends BaseFragment {
    PushlistAdpter adapter;
    XRecyclerView listView;
    int pageSize = 20;
    int pageIndex = 1;
    /**
     * Must hold the same rows, in the same order, as the adapter, because item clicks index into
     * it.
     */
    List<GetPushListBean> pushList = new ArrayList<>();

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_push_list, container, false);
        listView = (XRecyclerView) view.findViewById(R.id.listView);
        return view;
    }

    @Override public void onResume() {
        super.onResume();
        // When nobody is logged in, the list keeps whatever it already shows.
        if (App.getInstance().isLogin()) {
            pageIndex = 1;
            getData();
        }
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDate();
    }

    void initDate() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        listView.setRefreshProgressStyle(21);
        listView.setLoadingMoreProgressStyle(17);
        listView.setArrowImageView(R.drawable.iconfont_downgrey);
        listView.setLoadingListener(new XRecyclerViewLoadingListener());
        adapter = new PushlistAdpter(activity, new PushlistAdpter.Listener() {
            @Override
            public void onClick(int pos) {
                // pos is the adapter position, so it is only valid while pushList mirrors the
                // adapter's rows.
                GetPushListBean bean = pushList.get(pos);
                // connid is passed as both of the first two arguments, with an empty last
                // argument.
                new NewsClickListener(bean.connid, bean.connid, bean.connecttype, "").goWhere(activity);
            }
        });
        listView.addItemDecoration(
                new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1, getActivity().getResources().getColor(R.color.line)));
        listView.setAdapter(adapter);
        getData();
    }

    void getData() {
        BeanGetPushList request = new BeanGetPushList();
        request.pageindex = pageIndex;
        request.pagesize = pageSize;
        App.getInstance().requestJsonData(request, new dataListener(), null);
    }

    class dataListener implements Response.Listener<BaseBeanRsp<GetPushListBean>> {
        @Override public void onResponse(BaseBeanRsp<GetPushListBean> response) {
            if (response.state == 1) {
                if (pageIndex == 1) {
                    // Page 1 takes over the response's list object, and both this field and the
                    // adapter get it, so later pages append into it.
                    pushList = response.data;
                    adapter.setList(pushList);
                } else {
                    // Later pages are added to both pushList and the adapter, so positions still
                    // line up.
                    pushList.addAll(response.data);
                    adapter.addAll(response.data);
                }

            }
            // The spinner is stopped whatever the response state, so a failed page does not leave
            // it running.
            if (pageIndex == 1) {
                listView.refreshComplete();
            } else {
                listView.loadMoreComplete();
            }
        }
    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {
        @Override public void onRefresh() {
            pageIndex = 1;
            getData();
        }

        @Override public void onLoadMore() {
            // Uses the literal 20, the same value as pageSize. 40 rows moves pageIndex from 2 to
            // 3, while 37 rows means the last page was short, so load-more stops. Unlike the other
            // lists, the page is advanced by one instead of being worked out from the count.
            if (adapter.getItemCount() % 20 == 0) {
                pageIndex++;
                getData();
            } else {
                listView.noMoreLoading();
            }
        }
    }
}
