/*
 * Shows the logged-in user's institution subscriptions in a vertical list wrapped in a
 * MultiStateView. onResume reloads the list every time the fragment resumes, or shows the empty
 * state when no user is logged in. getData sends one request for at most 50 entries. Its success
 * listener hands the data to the adapter and picks the content or empty state. Its error listener
 * switches to the state whose view holds a retry button, which calls getData again.
 */
package com.evvovo.goverment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.InstitutionsBookAdapter;
import com.evvovo.base.BaseFragment;
import com.evvovo.multiStateLayout.MultiStateView;
import com.evvovo.requestbean.GetInstitutionsSubscribeReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInstitutionsSubscribeRsp;
import com.evvovo.view.RecycleViewDivider;

public class FragmentGovermentBooked extends BaseFragment {

    XRecyclerView mRecyclerView;
    MultiStateView mMultiStateView;
    InstitutionsBookAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goverment_booked
                , container, false);

        mMultiStateView = (MultiStateView) view.findViewById(R.id.mMultiStateView);
        mRecyclerView = (XRecyclerView) view.findViewById(R.id.recyclerview);

        // initView must run after both views are bound, since it reaches into the error view of
        // mMultiStateView and configures mRecyclerView.
        initView();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (App.getInstance().isLogin()) {
            getData(true);
        } else {
            // empty state
            mMultiStateView.setViewState(2);
        }
    }

    private void initView() {
        // State 1 is the state the error listener selects, so the retry button is looked up in
        // that state's view.
        mMultiStateView.getView(1).
                findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData(true);
            }
        });

        mAdapter = new InstitutionsBookAdapter(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setRefreshProgressStyle(21);
        mRecyclerView.setLoadingMoreProgressStyle(25);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1, getActivity().getResources().getColor(R.color.line)));

        mRecyclerView.setAdapter(mAdapter);
    }


    /**
     * show decides whether state 3 is set while the request is pending; neither listener touches
     * the recycler's refresh indicator.
     */
    void getData(boolean show) {
        if (show)
            mMultiStateView.setViewState(3);

        GetInstitutionsSubscribeReq req = new GetInstitutionsSubscribeReq();
        req.userid = App.getInstance().getUser_2().userid;
        // topnum asks for at most 50 entries in a single reply.
        req.topnum = 50;

        App.getInstance().requestJsonData(req, new institutionsListner(), new institutionsistener());
    }


    class institutionsListner implements Response.Listener<BaseBeanRsp<GetInstitutionsSubscribeRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetInstitutionsSubscribeRsp> response) {
            mAdapter.notifyData(response.data, 1);

            // An empty reply, size 0, selects state 2, the same state onResume uses for a
            // logged-out user.
            mMultiStateView.setViewState(response.data.size() > 0 ?
                    0 : 2);
        }
    }

    class institutionsistener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            mMultiStateView.setViewState(1);
        }
    }
}
