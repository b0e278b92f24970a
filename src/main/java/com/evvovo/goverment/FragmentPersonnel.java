/*
 * Loads a paged list of people, 20 per page, and shows it in an XRecyclerView through
 * PersonnelAdapter. onViewCreated must call initDate before getData, because initDate creates the
 * single request object that getData reuses, writing only the current pageIndex into it. Refresh
 * resets to page 1, and load-more steps the page up. The success listener hands good pages to the
 * adapter and sends empty or failed replies to the same error path. That error path completes the
 * matching indicator and steps pageIndex back after a failed load-more.
 */
package com.evvovo.goverment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.PersonnelAdapter;
import com.evvovo.base.BaseFragment;
import com.evvovo.requestbean.GetInstitutionsGovernorListReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInstitutionsGovernorListRsp;
import com.evvovo.view.RecycleViewDivider;

public class FragmentPersonnel extends BaseFragment {
    XRecyclerView mRecyclerView;
    /**
     * Page being requested. Both listeners read it at reply time to choose between the refresh and
     * load-more indicators.
     */
    private int pageIndex = 1;

    GetInstitutionsGovernorListReq mRequest;
    PersonnelAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_personnel, container, false);
        mRecyclerView = (XRecyclerView) v.findViewById(R.id.recyclerview);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDate();
        getData();
    }

    void initDate() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(21);//设置刷新显示的样式
        mRecyclerView.setLoadingMoreProgressStyle(25);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL, 2, activity.getResources().getColor(R.color.line)));
        mAdapter = new PersonnelAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerViewLoadingListener());
        // Created once and reused, so pagesize 20 set here holds for every later request.
        mRequest = new GetInstitutionsGovernorListReq();
        mRequest.pagesize = 20;
    }

    /**
     * Writes the current page into the shared request before sending it. Calling this before
     * initDate would hit a null mRequest.
     */
    void getData() {
        mRequest.pageindex = pageIndex;
        App.getInstance().requestJsonData(mRequest, new dataListener(), new errorListener());
    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {
        @Override
        public void onRefresh() {
            pageIndex = 1;
            getData();
            mRecyclerView.setIsnomore(false);
        }

        @Override
        public void onLoadMore() {
            // Example: 40 loaded items give remainder 0 and ask for page 3. 33 give 13 and call
            // noMoreLoading without a request.
            if ((mAdapter.getItemCount() % 20) == 0) {
                pageIndex++;
                getData();
            } else mRecyclerView.noMoreLoading();
        }
    }

    class dataListener implements Response.Listener<BaseBeanRsp<GetInstitutionsGovernorListRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetInstitutionsGovernorListRsp> response) {
            // The list changes only when state is positive and the page has at least one item.
            // Any other reply ends its indicator as a failed one does.
            if (response.state > 0) {
                if (response.data != null && response.data.size() > 0) {
                    // The first item's governorid is turned into a string by concatenation and
                    // handed to the adapter before the page itself.
                    mAdapter.setId(response.data.get(0).governorid + "");
                    // pageIndex is passed along so the adapter receives the page number with the
                    // data.
                    mAdapter.notifyData(response.data, pageIndex);
                    if (pageIndex == 1) mRecyclerView.refreshComplete();
                    else mRecyclerView.loadMoreComplete();
                    return;
                }
            }
            // Called with a null error, so errorListener must not rely on its argument.
            new errorListener().onErrorResponse(null);
        }
    }

    class errorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (pageIndex == 1) mRecyclerView.refreshComplete();
            else {
                mRecyclerView.loadMoreComplete();
                // the page is asked for again next time
                pageIndex--;
            }
        }
    }
}
