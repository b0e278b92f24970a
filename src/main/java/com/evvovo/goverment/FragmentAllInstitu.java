/*
 * Shows institution categories in one list and the institutions of the selected category in a
 * second, paged list. When the view is created, the categories are loaded, the first one is
 * selected and page 1 of its institutions is requested. Clicking a category or the adapter's
 * refresh callback resets pageIndex2 to 1 and reloads. Pull refresh and load more share
 * pageIndex2, which the success and error listeners read to choose between refreshComplete and
 * loadMoreComplete. Load more only asks for another page while the item count is a multiple of
 * ten.
 */
package com.evvovo.goverment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.a.a.a.SmartRecyclerAdapter;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.InstituClassRecyclerAdapter;
import com.evvovo.adapter.InstitutionRecyclerAdapter;
import com.evvovo.base.BaseFragment;
import com.evvovo.requestbean.GetInstitutionsClasslistReq;
import com.evvovo.requestbean.GetInstitutionsListReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInstitutionsClasslistRsp;
import com.evvovo.responbean.GetInstitutionsListRsp;
import com.evvovo.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class FragmentAllInstitu extends BaseFragment {

    XRecyclerView classList;
    XRecyclerView instituList;

    InstitutionRecyclerAdapter adapter2;
    InstituClassRecyclerAdapter adapter;
    /**
     * Selected category id; set from the first category on load and on each click, and read by
     * getData2 when building the request.
     */
    int cid;
    View mNullView;
    int pageIndex=1;
    /**
     * Current institution page; the listeners read this field, not getData2's argument, to tell
     * refresh from load more, so callers set it before calling getData2.
     */
    int pageIndex2=1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_allinstitu, container, false);
        classList = (XRecyclerView) view.findViewById(R.id.classList);
        instituList = (XRecyclerView) view.findViewById(R.id.instituList);
        // Inflated without attaching; initDate makes it the footer of the wrapper adapter.
        mNullView=inflater.inflate(R.layout.layout_null, container, false);
        return view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDate();
        getData();
    }
    List<GetInstitutionsClasslistRsp> list1 = new ArrayList<>();
    List<GetInstitutionsListRsp> institutionsListBean=new ArrayList<>();

    void initDate() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        classList.setLayoutManager(linearLayoutManager);
        classList.setArrowImageView(R.drawable.iconfont_downgrey);
        adapter = new InstituClassRecyclerAdapter(activity, new InstituClassRecyclerAdapter.Listener() {
            @Override
            public void onClick(int position) {
                // Positions index into list1, which classListener replaces with the same list
                // given to the adapter.
                cid = list1.get(position).cid;
                adapter.check(cid);
                pageIndex2=1;
                getData2(1);
            }
        });
        classList.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(activity);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        instituList.setLayoutManager(linearLayoutManager2);
        instituList.setRefreshProgressStyle(21);
        instituList.setLoadingMoreProgressStyle(17);
        instituList.setArrowImageView(R.drawable.iconfont_downgrey);
        instituList.setLoadingListener(new XRecyclerViewLoadingListener());
        adapter2 = new InstitutionRecyclerAdapter(activity, new InstitutionRecyclerAdapter.RefreshList() {
            @Override
            public void onClick() {
                pageIndex2=1;
                getData2(1);
            }
        });
        instituList.addItemDecoration((new RecycleViewDivider(getActivity(),LinearLayoutManager.HORIZONTAL,1,getActivity().getResources().getColor(R.color.line))));
        // The wrapper adds mNullView as a footer, while onLoadMore counts only adapter2's items.
        SmartRecyclerAdapter headerAndFooterWrapper = new SmartRecyclerAdapter(adapter2);
        headerAndFooterWrapper.setFooterView(mNullView);
        instituList.setAdapter(headerAndFooterWrapper);
    }

    class classListener implements Response.Listener<BaseBeanRsp<GetInstitutionsClasslistRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetInstitutionsClasslistRsp> rsp) {
            list1 = rsp.data;
            adapter.setList(rsp.data);
            // With an empty category list nothing is selected and no institutions are requested.
            if (rsp.data.size() > 0) {
                adapter.check(rsp.data.get(0).cid);
                cid = rsp.data.get(0).cid;
                getData2(1);
            }
        }
    }

    void getData() {

        GetInstitutionsClasslistReq req = new GetInstitutionsClasslistReq();

        // No error callback is registered for the category request.
        App.getInstance().requestJsonData(req, new classListener(), null);

    }
    public void getData2(int pageIndex2){

        GetInstitutionsListReq req = new GetInstitutionsListReq();
        if (App.getInstance().isLogin()) {
            // Logged-out users are sent as user id 0.
            req.userid = App.getInstance().getLoginUser().userid;
        } else {
            req.userid = 0;
        }
        req.pageindex = pageIndex2;
        req.pagesize = 10;
        req.cid = cid;
        App.getInstance().requestJsonData(req, new institutionsListner(), new institutionsistener());

    }
    class institutionsListner implements Response.Listener<BaseBeanRsp<GetInstitutionsListRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetInstitutionsListRsp> rsp) {
            // Page 1 replaces the list, and later pages append to it.
            if(pageIndex2==1){
                adapter2.setList(rsp.data);

            }else {

                adapter2.addAll(rsp.data);
            }
            adapter2.addData(institutionsListBean,0);

            if(pageIndex2 == 1){
                instituList.refreshComplete();
            }else {
                instituList.loadMoreComplete();
            }
        }
    }

    class institutionsistener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            if(pageIndex2 == 1){
                instituList.refreshComplete();
            }else {
                // A failed load more steps the page back, e.g. a failure on page 3 returns to 2,
                // so the next load more asks for page 3 again.
                pageIndex2 -= 1;
                instituList.loadMoreComplete();
            }
        }
    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {
        @Override
        public void onRefresh() {
            pageIndex2 = 1;
            getData2(pageIndex2);
            // Clears the no-more flag that onLoadMore may have set.
            instituList.setIsnomore(false);
        }
        @Override
        public void onLoadMore() {
            // A multiple of ten items may have more pages: 20 items requests page 3, 17 items
            // stops loading, and 0 items also requests the next page.
            if(adapter2.getItemCount()%10==0){
                pageIndex2 += 1;
                getData2(pageIndex2);
            }else{
                instituList.noMoreLoading();
            }

        }
    }

}
