/*
 * Shows a paged list of goods for the square category passed in the Intent. Every load first
 * requests the shop-class list with headid -1, and only a successful, non-empty reply leads to a
 * goods page request, after which both lists go to RecommendAdapter together. pageIndex is shared
 * by the refresh and load-more paths. It decides whether a goods reply replaces or extends
 * goodsListRsps, and which XRecyclerView completion call stops the spinner.
 */
package com.evvovo.square;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.BaseConstant;
import com.evvovo.R;
import com.evvovo.adapter.RecommendAdapter;
import com.evvovo.base.SlidingActivity;
import com.evvovo.requestbean.GetGoodsListReq;
import com.evvovo.requestbean.GetShopclassListReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetGoodsListRsp;
import com.evvovo.responbean.GetShopclassListRsp;
import com.evvovo.responbean.GetSquareCategoryRsp;
import com.evvovo.tools.ActivityManger;
import com.evvovo.tools.AdreadAddUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendCategoryActivity extends SlidingActivity {

    TextView back;
    TextView topTitle;
    XRecyclerView recyclerview;
    GetSquareCategoryRsp squarecategory;
    RecommendAdapter recommendAdapter;

    /**
     * Sent with each goods request; onLoadMore also uses it to tell whether the last page came
     * back full.
     */
    int pageSize = 20;
    int pageIndex = 1;
    ArrayList<GetGoodsListRsp> goodsListRsps = new ArrayList<>();
    List<GetShopclassListRsp> shopclassListRsps = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_column);
        // Passes the AD_ID_KEY extra to AdreadAddUtils only when isAdReadAdd is set and the user
        // is logged in.
        if (getIntent().getBooleanExtra("isAdReadAdd",false) && App.getInstance().isLogin())
            new AdreadAddUtils(this).setAddreadAdd(getIntent().getStringExtra("AD_ID_KEY"));

        // May be null; the title and coulmntype then fall back to empty strings.
        squarecategory = (GetSquareCategoryRsp) getIntent().getSerializableExtra(BaseConstant.SQUARECATEGORY_ID);
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(new backListener());
        topTitle = (TextView) findViewById(R.id.topTitle);
        topTitle.setText(squarecategory != null ? squarecategory.name : "");
        recyclerview = (XRecyclerView) findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(7);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());
        recommendAdapter = new RecommendAdapter();
        recyclerview.setAdapter(recommendAdapter);
        getData();

        ActivityManger.addActivity(this);
    }


    class backListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            finish();
        }
    }

    /**
     * Runs the shop-class request for load-more as well as refresh; the goods page itself is
     * requested from that request's listener.
     */
    void getData() {
        GetShopclassListReq shopclassListReq = new GetShopclassListReq();
        shopclassListReq.headid = -1;
        App.getInstance().requestJsonData(shopclassListReq,
                new shopclassListListener(),
                new errorListener());
    }


    void getGoodsListData() {
        GetGoodsListReq goodsListtReq = new GetGoodsListReq();
        goodsListtReq.coulmntype = squarecategory != null ? squarecategory.categoryid : "";
        goodsListtReq.pageSize = pageSize;
        goodsListtReq.pageIndex = pageIndex;
        // Fixed coordinates are sent with every goods request.
        goodsListtReq.lat = 34.7568711;
        goodsListtReq.lng = 113.663221;
        App.getInstance().requestJsonData(goodsListtReq, new goodsListListener(), new errorListener());
    }

    class shopclassListListener implements Response.Listener<BaseBeanRsp<GetShopclassListRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetShopclassListRsp> getShopclassListRspBaseBeanRsp) {
            // A state other than 1, or a missing or empty list, is treated as an error: the
            // spinner stops and no goods request is made.
            if (getShopclassListRspBaseBeanRsp.state == 1 && getShopclassListRspBaseBeanRsp.data != null && getShopclassListRspBaseBeanRsp.data.size() > 0) {
                shopclassListRsps = getShopclassListRspBaseBeanRsp.data;
                getGoodsListData();
            } else {
                new errorListener().onErrorResponse(null);
            }
        }
    }

    class goodsListListener implements Response.Listener<BaseBeanRsp<GetGoodsListRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetGoodsListRsp> getGoodsListRspBaseBeanRsp) {
            if (getGoodsListRspBaseBeanRsp.state == 1) {
                if (pageIndex==1) {
                    // Page 1 takes the response's own list object, so later pages are appended to
                    // that object.
                    goodsListRsps=getGoodsListRspBaseBeanRsp.data;
                }else{
                    goodsListRsps.addAll(getGoodsListRspBaseBeanRsp.data);
                }
                recommendAdapter.notifyData(goodsListRsps,shopclassListRsps);
                // Exactly one of the two completion calls runs, chosen by the current pageIndex.
                if (pageIndex == 1)
                    recyclerview.refreshComplete();
                if (pageIndex != 1)
                    recyclerview.loadMoreComplete();
            }
        }
    }

    class errorListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // Also called with null from shopclassListListener; it only ends whichever spinner is
            // active.
            if (pageIndex == 1)
                recyclerview.refreshComplete();
            if (pageIndex != 1)
                recyclerview.loadMoreComplete();

        }
    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            // Refresh returns to page 1 and re-enables load-more, which noMoreLoading may have
            // disabled.
            pageIndex = 1;
            getData();
            recyclerview.setIsnomore(false);
        }

        @Override
        public void onLoadMore() {
            // With pageSize 20, an adapter count of 40 moves to page 3 and reloads, while a count
            // of 35 means the last page was short and loading stops.
            if (recommendAdapter.getItemCount() % pageSize == 0) {
                pageIndex = ++pageIndex;
                getData();
            } else {
                recyclerview.noMoreLoading();
            }


        }
    }
}
