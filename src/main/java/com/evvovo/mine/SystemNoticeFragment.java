/*
 * Shows the user's system notices in a pull-to-refresh list that loads ten at a time.
 * onViewCreated configures the list and a single reused request, then fetches page 1. Pulling down
 * resets to page 1, and scrolling to the end asks for the next page. Page 1 replaces the list and
 * stores the reply's gift value in preferences under SYSTEM_NOTICE_TIME joined with the user id;
 * later pages are appended.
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
import com.evvovo.adapter.MyInformRecyclerAdapter;
import com.evvovo.base.BaseFragment;
import com.evvovo.requestbean.BeanGetMemberNotify;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetMemberNotify;
import com.evvovo.tools.SPUtil;

public class SystemNoticeFragment extends BaseFragment {
    public static final String SYSTEM_NOTICE_TIME = "noticetime";
    XRecyclerView recyclerView;
    BeanGetMemberNotify mRequest;
    MyInformRecyclerAdapter mAdapter;
    TextView no_data;
    /**
     * pageIndex is shared by the loading listener and both reply handlers, which use it to tell a
     * refresh from a load-more.
     */
    private int pageSize = 10, pageIndex = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_system_notice, container, false);
        no_data = (TextView) v.findViewById(R.id.no_data);
        recyclerView = (XRecyclerView) v.findViewById(R.id.mListview);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        getData();
    }

    private void initViews() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerView.setLoadingMoreProgressStyle(17);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerView.setLoadingListener(new XRecyclerViewLoadingListener());

        mAdapter = new MyInformRecyclerAdapter(getActivity());
        recyclerView.setAdapter(mAdapter);
        // The same request object is reused for every page; getData only changes its pageIndex
        // before each send.
        mRequest = new BeanGetMemberNotify();
        mRequest.pageSize = pageSize;
        mRequest.userid = App.getInstance().getUser_2().userid;
    }

    public void getData() {
        mRequest.pageIndex=pageIndex;
        App.getInstance().requestJsonData(mRequest, new dataListener(), new errorListener());
    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            pageIndex = 1;
            getData();
        }

        @Override
        public void onLoadMore() {
            // More is requested only when the item count is an exact multiple of pageSize; otherwise no
            // request is sent.
            if (mAdapter.getItemCount() % pageSize == 0) {
                // With 20 items the next request is page 3, while with 17 the list is treated as
                // complete. An empty list also passes, since 0 % 10 is 0.
                pageIndex = pageIndex + 1;
                getData();
            } else {
                recyclerView.noMoreLoading();
            }
        }
    }


    class dataListener implements Response.Listener<BaseBeanRsp<GetMemberNotify>> {
        @Override
        public void onResponse(BaseBeanRsp<GetMemberNotify> response) {
            // Ends whichever spinner was started, judged by pageIndex at the moment the reply
            // arrives.
            if (pageIndex == 1) {
                recyclerView.refreshComplete();
            } else {
                recyclerView.loadMoreComplete();
            }
            if (response.state == 1) {
                if (pageIndex > 1) {
                    mAdapter.addAll(response.data);
                } else {
                    mAdapter.setList(response.data);
                    // Only page 1 updates the stored value, so loading more never changes it.
                    SPUtil.put(getActivity(), SYSTEM_NOTICE_TIME + App.getInstance().getUser_2().userid, response.gift);
                }
                // Checked on every successful page, so the empty view shows only when the adapter
                // ends up with no items.
                if (mAdapter.getItemCount() < 1) {
                    no_data.setVisibility(View.VISIBLE);
                } else {
                    no_data.setVisibility(View.GONE);
                }
            } else if (pageIndex > 1) {
                // a refused later page is asked for again next time
                pageIndex--;
            }

        }
    }

    class errorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            // A failed later page is asked for again next time.
            if (pageIndex == 1) {
                recyclerView.refreshComplete();
            } else {
                recyclerView.loadMoreComplete();
                pageIndex--;
            }
        }
    }

}
