/*
 * Lists videos in pages of 20 with pull-to-refresh and load-more. After the view is built, a
 * background task reads the cached first page. If a cached page exists, it is shown and a refresh
 * is started; otherwise page 1 is requested. Each request reads the shared pageIndex when it is
 * sent, and the listeners read it again when the response arrives to tell refresh from load-more.
 * Every successful first-page response is written back under the same cache key.
 */
package com.evvovo.news;

import android.os.AsyncTask;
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
import com.evvovo.adapter.NewsVideoListAdapter;
import com.evvovo.base.BaseFragment;
import com.evvovo.multiStateLayout.MultiStateView;
import com.evvovo.requestbean.GetVideoListReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetNextcolumnListRsp;
import com.evvovo.responbean.GetVideoListRsp;
import com.evvovo.tools.CDUtil;

import java.util.List;

public class NewsVideoListFragment extends BaseFragment
{
    private MultiStateView mMultiStateView;
    private XRecyclerView recyclerview;
    NewsVideoListAdapter adapter;
    GetNextcolumnListRsp rsp;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must hold a GetNextcolumnListRsp under BaseConstant.BEAN: with no arguments
        // getArguments() returns null and this throws, and any other type fails the cast.
        rsp=(GetNextcolumnListRsp)getArguments().getSerializable(BaseConstant.BEAN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_news_picture_list,container,false);
        mMultiStateView = (MultiStateView) view.findViewById(R.id.mMultiStateView);
        // View state 1 is the one holding the retry button, and retry starts over from page 1 so
        // the list is rebuilt rather than extended.
        mMultiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMultiStateView.setViewState(3);
                pageIndex=1;
                getData();
            }
        });
        recyclerview = (XRecyclerView) view.findViewById(R.id.recyclerview);
        return view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMultiStateView.setViewState(3);
        LinearLayoutManager manager=new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        recyclerview.setRefreshProgressStyle(21);
        recyclerview.setLoadingMoreProgressStyle(17);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        adapter=new NewsVideoListAdapter();
        recyclerview.setAdapter(adapter);
        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());
        // Started last, since its onPostExecute writes into the adapter, recyclerview and
        // mMultiStateView set up above.
        new sqliteAsync().execute();
    }
    int pageIndex = 1;
    void getData(){
        GetVideoListReq req = new GetVideoListReq();
        req.videotype = 1;
        // pagesize must stay equal to the 20 checked in onLoadMore, otherwise a full page could be
        // taken for the last one or the reverse.
        req.pagesize = 20;
        req.pageindex =pageIndex;
        App.getInstance().requestJsonData(req, new dataListener(), new errorListener());
    }
    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener{
        @Override
        public void onRefresh() {
            pageIndex=1;
            getData();
            // Clears the flag set by noMoreLoading, so load-more works again on the refreshed
            // list.
            recyclerview.setIsnomore(false);
        }
        @Override
        public void onLoadMore() {
            // A page holds 20 items; an incomplete last page means there is nothing more to load
            if (adapter.getItemCount()%20==0){
                pageIndex++;
                getData();
            }else{
                recyclerview.noMoreLoading();
            }
        }
    }
    class dataListener implements Response.Listener<BaseBeanRsp<GetVideoListRsp>>{
        @Override
        public void onResponse(BaseBeanRsp<GetVideoListRsp> response) {
            // On success, view state 2 is used only when the first page comes back empty, and any
            // other success shows state 0; the pageIndex checks then pick which loading indicator
            // to stop.
            if (response.state==1){
                // Only page 1 is passed to the cache, so the cache never holds later pages.
                if(pageIndex==1){new saveDataAsync(response.data).execute();}
                if (mMultiStateView==null){Toast.makeText(activity,"null===========>",Toast.LENGTH_SHORT).show();}
                else{mMultiStateView.setViewState(response.data.size()==0&&pageIndex==1?2:0);}
                adapter.notifyData(response.data,pageIndex);
                if(pageIndex == 1){
                    recyclerview.refreshComplete();
                }
                if(pageIndex != 1){
                    recyclerview.loadMoreComplete();
                }
            }else{
                mMultiStateView.setViewState(adapter.getItemCount()==0?1:0);
                if(pageIndex == 1){recyclerview.refreshComplete();}
                // A failed load-more undoes the increment from onLoadMore: a failed page 3 leaves
                // pageIndex at 2, and the next load-more asks for page 3 again.
                if(pageIndex != 1){recyclerview.loadMoreComplete();pageIndex--;}
            }
        }
    }
    class errorListener implements Response.ErrorListener{
        @Override
        public void onErrorResponse(VolleyError error) {
            // Network errors are handled like a failed state: the retry view appears only when
            // nothing is listed yet, and otherwise the current items stay visible.
            mMultiStateView.setViewState(adapter.getItemCount()==0?1:0);
            if(pageIndex == 1){recyclerview.refreshComplete();}
            if(pageIndex != 1){recyclerview.loadMoreComplete();pageIndex--;}
        }
    }
    /**
     * Cache key shared by the read task and the save task.
     */
    private String VIDEOLIST_DATA = "videolist";
    // Shows the cached first page, if any, before refreshing from the server
    private class sqliteAsync extends AsyncTask<String,Integer,String> {
        List<GetVideoListRsp> listRsps=null;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... strings) {
            // Runs off the main thread, and the cast assumes the stored object is the list written
            // by saveDataAsync.
            listRsps=(List<GetVideoListRsp>)CDUtil.readObject(VIDEOLIST_DATA);
            return null;
        }
        @Override
        protected void onPostExecute(String s) {
            if (listRsps!=null&&listRsps.size()!=0){
                adapter.notifyData(listRsps,1);
                mMultiStateView.setViewState(0);
                // This branch does not call getData; the refresh goes through the list's
                // refreshing state while the cached items stay on screen.
                recyclerview.setRefreshing(true);
            }else{
                mMultiStateView.setViewState(3);
                pageIndex = 1;
                getData();
            }
        }
    }
    /**
     * Writes a first-page list to the cache on a background thread; it has no onPostExecute, so
     * the UI is not touched.
     */
    private class saveDataAsync extends AsyncTask<String,Integer,String> {
        List<GetVideoListRsp> list;
        saveDataAsync(List<GetVideoListRsp> list1){
            list=list1;
        }
        @Override
        protected String doInBackground(String... strings) {
            CDUtil.saveObject(list,VIDEOLIST_DATA);
            return null;
        }
    }
}
