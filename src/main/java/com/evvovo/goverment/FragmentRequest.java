/*
 * Shows a paged list from the institution question-list request, plus two buttons that open the
 * ask and answer screens, or the login screen when the user is not logged in. Once the view
 * exists, initDate sets up the XRecyclerView and one shared request object, then getData loads
 * page 1. Refresh and load-more gestures call getData through the loading listener. Each reply
 * reaches the success or error listener, which reads the shared pageIndex field to choose which
 * loading indicator to close and which state the MultiStateView shows.
 */
package com.evvovo.goverment;

import android.content.Intent;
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
import com.evvovo.adapter.HallRecyclerAdapter;
import com.evvovo.base.BaseFragment;
import com.evvovo.mine.LoginActivity;
import com.evvovo.multiStateLayout.MultiStateView;
import com.evvovo.requestbean.GetInstitutionsQuestionlistReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInstitutionsQuestionlistRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.view.RecycleViewDivider;

public class FragmentRequest extends BaseFragment implements View.OnClickListener{

    HallRecyclerAdapter mAdapter;
    XRecyclerView mRecyclerView;
    MultiStateView mMultiStateView;

    /**
     * Page last asked for. Load-more increments it, and refresh and errors reset it to 1.
     */
    int pageIndex = 1;
    /**
     * One request object is reused for every page, and getData overwrites only its pageindex
     * before each send.
     */
    GetInstitutionsQuestionlistReq mRequest;
    TextView tiwen,huifu;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info, container, false);
        mRecyclerView = (XRecyclerView) view.findViewById(R.id.recyclerview);
        mMultiStateView = (MultiStateView) view.findViewById(R.id.mMultiStateView);
        tiwen = (TextView) view.findViewById(R.id.tiwen);
        huifu = (TextView) view.findViewById(R.id.huifu);
        tiwen.setVisibility(View.VISIBLE);
        huifu.setVisibility(View.VISIBLE);
        tiwen.setOnClickListener(this);
        huifu.setOnClickListener(this);
        // state 1: error view
        mMultiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry always reloads page 1 with state 3 shown. This matches pageIndex, which
                // the error listener has already set to 1.
                getData(1,true);
            }
        });
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup runs here rather than in onCreateView's caller so that every view field is already
        // bound when initDate uses it.
        initDate();
    }

    private void initDate() {
        LinearLayoutManager mgr = new LinearLayoutManager(activity);
        mgr.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mgr);
        mRecyclerView.setRefreshProgressStyle(21);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mAdapter = new HallRecyclerAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerViewLoadingListener());
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1, getActivity().getResources().getColor(R.color.line)));
        mRequest = new GetInstitutionsQuestionlistReq();
        // onLoadMore uses this same page size of 20 when it decides whether another page may
        // exist.
        mRequest.pagesize=20;
        mRequest.ischecked=1;
        // The institution id is copied once from a static field, so later changes to that field do
        // not reach this fragment's requests.
        mRequest.agid= ActivityInstituDetails.Bean.ayid;
        getData(1,true);
    }

    void getData(int pageindex, boolean bStar){
        // Only the first load and retry pass true. Refresh and load-more leave the view state
        // alone while XRecyclerView shows its own indicator.
        if (bStar)
            mMultiStateView.setViewState(3);
        mRequest.pageindex=pageindex;
        // The page comes from the parameter, but the listeners read the pageIndex field, so
        // callers keep the two equal.
        App.getInstance().requestJsonData(mRequest,new infolistListener(), new infoListener());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tiwen:
                // Both buttons check isLogin the same way and send logged-out users to
                // LoginActivity instead of the target screen.
                if ( App.getInstance().isLogin()) {
                    Intent intent = new Intent(getActivity(), ActivityQuestion.class);
                    IntentUtils.getInstance().startActivity(getActivity(),intent);
                } else {
                    IntentUtils.getInstance().startActivity(getActivity(), new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.huifu:
                if ( App.getInstance().isLogin()) {
                    Intent intent = new Intent(getActivity(), ActivityAnswer.class);
                    IntentUtils.getInstance().startActivity(getActivity(),intent);
                } else {
                    IntentUtils.getInstance().startActivity(getActivity(), new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener{
        @Override
        public void onRefresh() {
            pageIndex=1;
            getData(pageIndex,false);
            // Clears the no-more flag that noMoreLoading may have set, so load-more works again
            // after a refresh.
            mRecyclerView.setIsnomore(false);
        }

        @Override
        public void onLoadMore() {
            // Another page is asked for only when the count is a multiple of 20. For example, 40
            // items requests page 3, while 35 items calls noMoreLoading() instead. An empty list also counts
            // (0 % 20 == 0), so it requests page 2.
            if (mAdapter.getItemCount()%20==0){
                pageIndex++;
                getData(pageIndex,false);
            } else {
                mRecyclerView.noMoreLoading();
            }
        }
    };

    class infolistListener implements Response.Listener<BaseBeanRsp<GetInstitutionsQuestionlistRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetInstitutionsQuestionlistRsp> rsp) {
            // Every page's rsp.data goes to the adapter, and the item count that onLoadMore checks
            // depends on how the adapter stores it.
            mAdapter.setList(rsp.data);
            mMultiStateView.setViewState(0);
            // Page 1 comes from the first load, refresh or retry. Any higher page came from
            // load-more.
            if (pageIndex==1){
                mRecyclerView.refreshComplete();
            } else {
                mRecyclerView.loadMoreComplete();
            }
        }
    };

    class infoListener implements Response.ErrorListener{

        @Override
        public void onErrorResponse(VolleyError error) {
            // Resetting the field to 1 matches what retry requests, so a failed load-more also
            // restarts paging from page 1.
            pageIndex=1;
            mMultiStateView.setViewState(1);
        }
    };
}
