/*
 * Lists goods in pages of 20 for the place id passed in the intent. Each load first requests the
 * shop class list with headid -1. Only when that returns a non-empty list does it request one page
 * of goods with fixed lat and lng values, and the adapter then receives both lists. pageIndex is
 * shared by the refresh and load-more paths: refresh resets it to 1 and load more advances it.
 * Every listener uses it to decide whether to end a refresh or a load more.
 */
package com.evvovo.square;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.BaseConstant;
import com.evvovo.R;
import com.evvovo.adapter.RecommendHotPicksAdapter;
import com.evvovo.base.SlidingActivity;
import com.evvovo.requestbean.GetGoodsListReq;
import com.evvovo.requestbean.GetShopclassListReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetGoodsListRsp;
import com.evvovo.responbean.GetShopclassListRsp;
import com.evvovo.tools.ActivityManger;

import java.util.ArrayList;
import java.util.List;

public class RecommendHotPicksActivity extends SlidingActivity{

    int squaresupportId;

    TextView back;
    TextView topTitle;
    XRecyclerView recyclerview;

    /**
     * pageSize is sent with each goods request. The load-more test in onLoadMore uses the literal
     * 20, which matches this value.
     */
    int pageSize=20;
    int pageIndex=1;

    RecommendHotPicksAdapter hotPicksAdapter;

    /**
     * Goods shown so far, replaced by page 1's data and extended by later pages.
     */
    ArrayList<GetGoodsListRsp> goodsListRsps=new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_hotpicks);

        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(new backListener());
        topTitle = (TextView) findViewById(R.id.topTitle);

        String title=getIntent().getStringExtra("title");
        squaresupportId=getIntent().getIntExtra(BaseConstant.SQUARESUPPORT_ID,-1);
        topTitle.setText(title==null?"":title);

        recyclerview=(XRecyclerView) findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(7);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());

        hotPicksAdapter=new RecommendHotPicksAdapter();
        recyclerview.setAdapter(hotPicksAdapter);
        getData();
        ActivityManger.addActivity(this);
    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {
        //下拉刷新
        @Override
        public void onRefresh() {
            // Refresh restarts at page 1 and re-allows load more, which noMoreLoading may have
            // stopped.
            pageIndex=1;
            getData();
            recyclerview.setIsnomore(false);
        }
        //上划加载
        @Override
        public void onLoadMore() {
            // Asks for the next page only when the adapter's item count is a multiple of 20, taken
            // as a sign that the last page was full. For example, 40 items request page 3, while
            // 35 items stop loading. A count of 0 also passes the test.
            if (hotPicksAdapter.getItemCount() % 20==0){
                pageIndex = ++pageIndex;
                getData();
            }else {
                recyclerview.noMoreLoading();
            }
        }
    }

    void getData(){
        GetShopclassListReq req = new GetShopclassListReq();
        req.headid = -1;
        // A failed class request reaches errorListener, which ends the refresh or load more.
        App.getInstance().requestJsonData(req, new shopclassListListener(), new errorListener());
    }

    class shopclassListListener implements com.android.volley.Response.Listener<BaseBeanRsp<GetShopclassListRsp>> {
        @Override
        public void onResponse(final BaseBeanRsp<GetShopclassListRsp> response) {
            // Goods are requested only after a non-empty class list arrives; any other reply ends
            // the refresh or load more.
            if(response.state == 1&&response.data!=null&&response.data.size()>0){
                getGoodsListData(response.data);
            } else {
                // The error listener ignores its argument, so null only triggers the same refresh
                // or load-more ending.
                new errorListener().onErrorResponse(null);
            }
        }
    }
    class goodsListListener implements com.android.volley.Response.Listener<BaseBeanRsp<GetGoodsListRsp>> {
        /**
         * The class list from the same load, passed to the adapter together with the goods.
         */
        List<GetShopclassListRsp> shopclassListRsps;

        public goodsListListener(List<GetShopclassListRsp> shopclassListRsps) {
            this.shopclassListRsps = shopclassListRsps;
        }

        @Override
        public void onResponse(final BaseBeanRsp<GetGoodsListRsp> response) {
            if(response.state==1){
                if(pageIndex==1){
                    // Page 1 replaces the list with the reply's own list object, so earlier pages
                    // are dropped; later pages append to it.
                    goodsListRsps=response.data;
                }else {
                    goodsListRsps.addAll(response.data);
                }
                hotPicksAdapter.notifyData(goodsListRsps, shopclassListRsps);

                // Page 1 ends with refreshComplete() and later pages with loadMoreComplete(). errorListener makes the same
                // split.
                if (pageIndex == 1) {
                    recyclerview.refreshComplete();
                }
                //如果是上拉加载
                if (pageIndex != 1) {
                    recyclerview.loadMoreComplete();
                }
            }
        }
    }
    void getGoodsListData(List<GetShopclassListRsp> shopclassListRsps){
        GetGoodsListReq req=new GetGoodsListReq();
        req.pageSize=pageSize;
        req.pageIndex=pageIndex;
        req.place=squaresupportId;
        // The coordinates are fixed values, sent unchanged on every request.
        req.lat=34.7568711;
        req.lng=113.663221;
        App.getInstance().requestJsonData(req,new goodsListListener(shopclassListRsps),new errorListener());
    }

    class errorListener implements com.android.volley.Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (pageIndex == 1) {
                recyclerview.refreshComplete();
            }
            //如果是上拉加载
            if (pageIndex != 1) {
                recyclerview.loadMoreComplete();
            }
        }
    }

    class backListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }
}
