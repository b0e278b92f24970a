/*
 * Builds a question feed inside one pull-to-refresh XRecyclerView wrapped in a MultiStateView,
 * with a header holding a short recommended list and a grid of hot institutions. getData always
 * requests a page of questions. On page 1 it also reloads the two header sources, and each has its
 * own listeners that fill an adapter or hide its section. Paging state lives in the pageIndex
 * field: refresh and retry reset it to 1, load-more raises it, and questionListener reads it to
 * choose between replacing and appending rows. The header buttons and grid items open other
 * screens, sending a logged-out user to LoginActivity instead.
 */
package com.evvovo.goverment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.HallGridAdapter;
import com.evvovo.adapter.HallInfoAdapter;
import com.evvovo.adapter.HallRecyclerAdapter;
import com.evvovo.base.BaseFragment;
import com.evvovo.mine.LoginActivity;
import com.evvovo.multiStateLayout.MultiStateView;
import com.evvovo.requestbean.GetInstitutionsListReq;
import com.evvovo.requestbean.GetInstitutionsQuestionlistReq;
import com.evvovo.requestbean.GetinstitutionsInfolistReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInstitutionsListRsp;
import com.evvovo.responbean.GetInstitutionsQuestionlistRsp;
import com.evvovo.responbean.GetinstitutionsInfolistRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * @description:  政事堂
 */

public class FragmentGovermentHall extends BaseFragment implements View.OnClickListener {

    MultiStateView mMultiStateView;
    XRecyclerView mRecyclerView;
    HallRecyclerAdapter adapter;

    ListView topList;
    HallInfoAdapter infoAdapter;

    LinearLayout girdLayout;
    HallGridAdapter gridAdapter;
    GridView gridView;

    /**
     * pageSize is both the request page size and the divisor in the test in onLoadMore for a full
     * last page.
     */
    int pageSize = 20;
    /**
     * Starts at 1 and is shared between the loaders and questionListener, which reads this field
     * rather than the page argument passed to getData.
     */
    int pageIndex = 1;

    /**
     * Holds the rows shown by adapter. On page 1 it is replaced by the reply's list itself, and
     * later pages append to that list.
     */
    List<GetInstitutionsQuestionlistRsp> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goverment_hall
                , container, false);

        mMultiStateView = (MultiStateView) view.findViewById(R.id.mMultiStateView);
        mRecyclerView = (XRecyclerView) view.findViewById(R.id.recyclerview);

        mMultiStateView.getView(1).findViewById(R.id.retry).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resetting pageIndex before the call makes questionListener treat the
                        // reply as a fresh first page and replace the rows.
                        pageIndex = 1;
                        getData(1, true);
                    }
                });

        view.findViewById(R.id.tiwen).setOnClickListener(this);
        view.findViewById(R.id.huifu).setOnClickListener(this);

        adapter = new HallRecyclerAdapter(getActivity());
        // The head view is inflated without a parent and attached through addHeaderView, so its
        // list and grid scroll together with the questions.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_hall_head, null, false);
        headView.findViewById(R.id.toAll).setOnClickListener(this);
        topList = (ListView) headView.findViewById(R.id.topList);
        infoAdapter = new HallInfoAdapter();
        topList.setAdapter(infoAdapter);
        topList.setFocusable(true);
        topList.setFocusableInTouchMode(true);

        girdLayout = (LinearLayout) headView.findViewById(R.id.girdLayout);
        gridAdapter = new HallGridAdapter();
        gridView = (GridView) headView.findViewById(R.id.gridView);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new click());

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setRefreshProgressStyle(21);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 2, activity.getResources().getColor(R.color.line)));
        mRecyclerView.addHeaderView(headView);
        mRecyclerView.setAdapter(adapter);
        // The loading listener drives pull-to-refresh and load-more; both call getData with show
        // set to false, so the current content stays on screen during the request.
        mRecyclerView.setLoadingListener(new XRecyclerViewLoadingListener());

        // The first load sets state 3 and fetches page 1, which includes both header requests.
        getData(1, true);

        return view;
    }

    /**
     * pageindex goes into the request, but the reply is interpreted using the pageIndex field, so
     * callers set the field to the same value first. For example, the third load-more sets
     * pageIndex to 4 and requests page 4 with 20 questions per page.
     */
    void getData(int pageindex, boolean show) {
        if (show)
            mMultiStateView.setViewState(3);

        // the first page also reloads the header lists
        if (pageindex == 1) {
            // The header list asks for the first 10 recommended entries, independent of the
            // question page size.
            GetinstitutionsInfolistReq infoReq = new GetinstitutionsInfolistReq();
            infoReq.pageindex = 1;
            infoReq.pagesize = 10;
            infoReq.isrecommend = 1;

            App.getInstance().requestJsonData(infoReq, new infolistListener(), new infoListener());

            GetInstitutionsListReq listReq = new GetInstitutionsListReq();
            // userid is filled in only for a logged-in user; otherwise the field is left unset.
            if (App.getInstance().isLogin())
                listReq.userid = App.getInstance().getUser_2().userid;
            listReq.ishot = 1;
            App.getInstance().requestJsonData(listReq, new institutionsListner(), new institutionsistener());
        }

        GetInstitutionsQuestionlistReq quesReq = new GetInstitutionsQuestionlistReq();
        quesReq.pageindex = pageindex;
        quesReq.pagesize = pageSize;
        quesReq.ischecked = 1;
        quesReq.isrecommend = 1;

        App.getInstance().requestJsonData(quesReq, new questionListener(), new errorListener());
    }

    @Override
    public void onClick(View v) {
        // Each of the three buttons checks login first and opens LoginActivity for a logged-out
        // user instead of its own screen.
        switch (v.getId()) {
            case R.id.toAll: {
                if (App.getInstance().isLogin()) {
                    Intent intent = new Intent(getActivity(), ActivityAllInstitu.class);
                    IntentUtils.getInstance().startActivity(getActivity(), intent);
                } else {
                    IntentUtils.getInstance().startActivity(getActivity()
                            , new Intent(getActivity(), LoginActivity.class));
                }
                break;
            }
            case R.id.tiwen: {
                if (App.getInstance().isLogin()) {
                    Intent intent = new Intent(activity, ActivityQuestion.class);
                    IntentUtils.getInstance().startActivity(activity, intent);
                } else {
                    IntentUtils.getInstance().startActivity(getActivity()
                            , new Intent(getActivity(), LoginActivity.class));
                }
                break;
            }

            case R.id.huifu: {
                if (App.getInstance().isLogin()) {
                    Intent intent = new Intent(getActivity(), ActivityAnswer.class);
                    IntentUtils.getInstance().startActivity(getActivity(), intent);
                } else {
                    IntentUtils.getInstance().startActivity(getActivity()
                            , new Intent(getActivity(), LoginActivity.class));
                }
                break;
            }
        }
    }

    /**
     * Any failure of the question request, on the first page or a later one, switches to state 1,
     * whose view carries the retry button.
     */
    class errorListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            mMultiStateView.setViewState(1);
        }
    }


    class questionListener implements Response.Listener<BaseBeanRsp<GetInstitutionsQuestionlistRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetInstitutionsQuestionlistRsp> response) {
            // Page 1 replaces the row list with the reply's own list, so the addAll calls of later
            // pages append to that same object.
            if (pageIndex == 1) {
                list = response.data;
            } else {
                list.addAll(response.data);
            }

            adapter.setList(list);
            mMultiStateView.setViewState(0);

            // Ends whichever indicator started this load: the refresh indicator for page 1 and the
            // load-more indicator otherwise.
            if (pageIndex == 1)
                mRecyclerView.refreshComplete();
            else mRecyclerView.loadMoreComplete();

        }
    }


    class infolistListener implements Response.Listener<BaseBeanRsp<GetinstitutionsInfolistRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetinstitutionsInfolistRsp> response) {
            // The list is hidden for an empty reply and shown otherwise, and the data is added to
            // infoAdapter in either case.
            topList.setVisibility(response.data.size() == 0 ? View.GONE : View.VISIBLE);
            infoAdapter.addData(response.data);
        }
    }

    class infoListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            // On failure only the header list is hidden, leaving the grid section and the
            // questions in place.
            topList.setVisibility(View.GONE);
        }
    }

    class institutionsListner implements Response.Listener<BaseBeanRsp<GetInstitutionsListRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetInstitutionsListRsp> response) {
            // The grid section is hidden only for a non-null empty reply. A null data field leaves
            // it visible and is still passed to addData.
            girdLayout.setVisibility(response.data != null && response.data.size() == 0 ?
                    View.GONE : View.VISIBLE);
            gridAdapter.addData(response.data);
        }
    }

    class institutionsistener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            girdLayout.setVisibility(View.GONE);
        }
    }

    class click implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(getActivity(), ActivityInstituDetails.class);
            // The tapped grid item is passed to ActivityInstituDetails under the key Bean, taken
            // from gridAdapter at the clicked position.
            intent.putExtra("Bean", gridAdapter.getItem(position));
            IntentUtils.getInstance().startActivity(getActivity(), intent);
        }
    }


    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {

        /**
         * Refresh resets to page 1, which reloads the header sections too. setIsnomore(false)
         * re-enables load-more after an earlier noMoreLoading call.
         */
        @Override
        public void onRefresh() {
            pageIndex = 1;
            getData(pageIndex, false);
            mRecyclerView.setIsnomore(false);
        }

        @Override
        public void onLoadMore() {
            // A full last page is taken as a sign that more data exists. With 40 rows, 40 % 20 is
            // 0, so pageIndex goes from 2 to 3 and page 3 is requested. With 35 rows the remainder
            // is 15 and loading stops.
            if (adapter.getItemCount() % pageSize == 0) {
                pageIndex = pageIndex + 1;
                getData(pageIndex, false);
            } else {
                //没有更多数据
                mRecyclerView.noMoreLoading();
            }
        }
    }
}
