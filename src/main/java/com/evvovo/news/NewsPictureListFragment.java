/*
 * Lists picture atlases in a pull-to-refresh, load-more XRecyclerView, 20 per page. onViewCreated
 * sets up the list and runs sqliteAsync. If CDUtil holds a cached first page under "atlaslist",
 * that page is shown and a refresh is started; otherwise page 1 is requested. pageIndex is shared
 * by the request and its callbacks: refresh resets it to 1, load-more raises it, and a failed
 * later page lowers it back. Each successful page-1 reply is written back to the cache by
 * saveDataAsync.
 */
package com.evvovo.news;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.BaseConstant;
import com.evvovo.R;
import com.evvovo.adapter.NewsPictureListAdapter;
import com.evvovo.base.BaseFragment;
import com.evvovo.multiStateLayout.MultiStateView;
import com.evvovo.requestbean.GetAtlasListReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetAtlasListRsp;
import com.evvovo.responbean.GetNextcolumnListRsp;
import com.evvovo.tools.CDUtil;
import com.evvovo.view.RecycleViewDivider;

import java.util.List;

public class NewsPictureListFragment extends BaseFragment {
    private XRecyclerView recyclerview;
    NewsPictureListAdapter adapter;
    GetNextcolumnListRsp rsp;
    private MultiStateView mMultiStateView;
    int pageIndex=1;
    private String ATLASLIST_DATA="atlaslist";
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to be created with arguments; the column bean is read from them
        // under BaseConstant.BEAN.
        rsp= (GetNextcolumnListRsp) getArguments().getSerializable(BaseConstant.BEAN);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_news_picture_list, container, false);
        mMultiStateView= (MultiStateView) view.findViewById(R.id.mMultiStateView);
        // Retry restarts from page 1 with the loading view shown.
        mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                pageIndex=1;
                getData();
            }
        });
        recyclerview= (XRecyclerView) view.findViewById(R.id.recyclerview);
        return view;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        LinearLayoutManager manager=new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        recyclerview.setRefreshProgressStyle(21);
        recyclerview.setLoadingMoreProgressStyle(17);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        adapter=new NewsPictureListAdapter();
        recyclerview.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL, 8, android.R.color.transparent));
        recyclerview.setAdapter(adapter);
        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());
        // The cache is checked first; no request is sent until sqliteAsync finishes.
        new sqliteAsync().execute();
    }

    /**
     * Requests pageIndex with 20 rows. The size must match the %20 test in onLoadMore.
     */
    void getData(){
        GetAtlasListReq listReq=new GetAtlasListReq();
        listReq.pagesize=20;
        listReq.pageindex=pageIndex;
        App.getInstance().requestJsonData(listReq,new dataListener(),new errorListener());
    }

    private class sqliteAsync extends AsyncTask<String,Integer,String>{
        List<GetAtlasListRsp> listRsps=null;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            listRsps= (List<GetAtlasListRsp>) CDUtil.readObject(ATLASLIST_DATA);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // A null or empty cache means page 1 must be fetched before anything can be shown.
            if(listRsps==null||listRsps.size()==0){
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                pageIndex=1;
                getData();
            }else{
                adapter.notifyData(listRsps,1);
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                // Shows the cached list right away and starts a pull refresh, so fresh page-1 data
                // follows.
                recyclerview.setRefreshing(true);
            }
        }
    }

    class errorListener implements Response.ErrorListener{

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // Shows the error view only if nothing is listed yet. A failed later page steps
            // pageIndex back, so if page 3 fails it drops to 2 and the next load-more asks for 3
            // again.
            mMultiStateView.setViewState(adapter.getItemCount()==0?MultiStateView.VIEW_STATE_ERROR:MultiStateView.VIEW_STATE_CONTENT);
            if(pageIndex==1){
                recyclerview.refreshComplete();
            }
            if(pageIndex!=1){
                recyclerview.loadMoreComplete();
                pageIndex--;
            }
        }
    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {
        @Override
        public void onRefresh() {
            pageIndex=1;
            getData();
            recyclerview.setIsnomore(false);
        }

        @Override
        public void onLoadMore() {
            // Loads another page only while the list holds whole pages. With 40 items it requests
            // page 3; with 35 it stops loading.
            if(adapter.getItemCount()%20==0){
                pageIndex++;
                getData();
            }else{
                recyclerview.noMoreLoading();
            }
        }
    }
    class dataListener implements Response.Listener<BaseBeanRsp<GetAtlasListRsp>>{

        @Override
        public void onResponse(BaseBeanRsp<GetAtlasListRsp> listRsp) {
            // The empty view is used only for an empty page 1; later empty pages keep the content
            // view.
            if(listRsp.state>0){
                if(pageIndex==1){
                    // Only page 1 is cached, and each new page 1 overwrites the previous copy.
                    new saveDataAsync(listRsp.data).execute();
                }
                if (mMultiStateView == null) {
                    Toast.makeText(activity,"null===========>",Toast.LENGTH_SHORT).show();
                }else{
                    mMultiStateView.setViewState(listRsp.data.size()==0&&pageIndex==1?MultiStateView.VIEW_STATE_EMPTY:MultiStateView.VIEW_STATE_CONTENT);
                }
                // notifyData receives pageIndex so it can tell page 1 from later pages.
                adapter.notifyData(listRsp.data, pageIndex);
                if(pageIndex==1){
                    recyclerview.refreshComplete();
                }
                if(pageIndex!=1){
                    recyclerview.loadMoreComplete();
                }
            }else{
                // A non-positive state is handled like a network error.
                mMultiStateView.setViewState(adapter.getItemCount()==0?MultiStateView.VIEW_STATE_ERROR:MultiStateView.VIEW_STATE_CONTENT);
                if(pageIndex==1){
                    recyclerview.refreshComplete();
                }
                if(pageIndex!=1){
                    recyclerview.loadMoreComplete();
                    pageIndex--;
                }
            }
        }
    }
    //拿到数据保存起来
    private class saveDataAsync extends AsyncTask<String,Integer,String> {
        List<GetAtlasListRsp> list;
        saveDataAsync(List<GetAtlasListRsp> list) {
            this.list=list;
        }
        @Override
        protected String doInBackground(String... params) {
            CDUtil.saveObject(list,ATLASLIST_DATA);
            return null;
        }

    }

}
