/*
 * Shows a star rating passed in by the caller above a paged list of reply entries for a goods id
 * and merchant id taken from the intent, and loads page 1 when created. Pull-to-refresh resets to
 * page 1, and load-more asks for the next page only while the shown rows fill whole pages of 20.
 * The response listener replaces or extends the shown list, and the error listener closes the
 * running indicator. Both read the shared pageIndex when a reply arrives, so they treat it as the
 * page that was asked for.
 */
package com.evvovo.square;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.BaseConstant;
import com.evvovo.R;
import com.evvovo.adapter.RecommendEvaluateAdapter;
import com.evvovo.base.SlidingActivity;
import com.evvovo.requestbean.GetMerchantreplyListReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetMerchantreplyListRsp;
import com.evvovo.tools.ActivityManger;

import java.util.ArrayList;

/**
 * 推荐评价
 */

public class RecommendEvaluateActivity extends SlidingActivity {

    XRecyclerView recyclerview;
    TextView back;
    TextView topTitle;
    RatingBar startCount;
    TextView fen;

    Float starlevel;
    RecommendEvaluateAdapter evaluateAdapter;

    /**
     * The literal 20 in onLoadMore assumes this page size, so the two must change together.
     */
    int pageSize = 20;
    int pageIndex = 1;
    int subjectid;
    int merchantid;
    /**
     * Only the list inside entry 0 is shown and extended; any other entries of a page are kept on
     * page 1 and dropped on later pages.
     */
    ArrayList<GetMerchantreplyListRsp> goodsCommentListRsps = new ArrayList<>();

    boolean isMerchan = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_evaluate);
        // A missing id arrives as -1 and is still sent in the request.
        subjectid = getIntent().getIntExtra(BaseConstant.SQUAREEVALUATE_ID, -1);
        merchantid = getIntent().getIntExtra(BaseConstant.SQUAREEVALUATEMERCHANT_ID, -1);
        // Merchant mode depends on whether the extra is present, not on its value.
        isMerchan = getIntent().hasExtra(BaseConstant.SQUAREEVALUATEMERCHANT_ID);
        // Without this extra the rating is -1, and the label reads "-1.0分".
        starlevel = getIntent().getFloatExtra("starlevel", -1);

        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(new backListener());

        topTitle = (TextView) findViewById(R.id.topTitle);
        topTitle.setText("评价");


        // 星级评价
        startCount = (RatingBar) findViewById(R.id.startCount);
        fen = (TextView) findViewById(R.id.fen);
        // RatingBar's default step of 0.5 would snap a rating such as 4.3 to a half star, so a
        // step of 0.1 keeps one decimal.
        startCount.setStepSize(0.1f);
        startCount.setRating(starlevel);

        fen.setText(starlevel + "分");

        recyclerview = (XRecyclerView) findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(7);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());
        evaluateAdapter = new RecommendEvaluateAdapter(isMerchan);

        recyclerview.setAdapter(evaluateAdapter);
        getData();
        ActivityManger.addActivity(this);

    }

    /**
     * The request carries the current pageIndex, so callers set pageIndex before calling this.
     */
    void getData() {
        GetMerchantreplyListReq req = new GetMerchantreplyListReq();
        req.merchantid = merchantid;
        req.goodsid = subjectid;
        req.pageindex = pageIndex;
        req.pagesize = pageSize;
        App.getInstance().requestJsonData(req, new getMerchantreplyListListener(), new errorListener());
    }


    // 评价返回
    class backListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    // getMerchantreplyList监听
    class getMerchantreplyListListener implements Response.Listener<BaseBeanRsp<GetMerchantreplyListRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetMerchantreplyListRsp> getMerchantreplyListRsp) {
            if (getMerchantreplyListRsp.state == 1 && getMerchantreplyListRsp.data != null && getMerchantreplyListRsp.data.size() > 0) {
                // Page 1 replaces everything loaded before, so a refresh drops earlier pages.
                if (pageIndex == 1) {
                    goodsCommentListRsps = getMerchantreplyListRsp.data;
                } else {
                    // Each page's rows come in its first entry's list, the one the adapter shows.
                    goodsCommentListRsps.get(0).list.addAll(getMerchantreplyListRsp.data.get(0).list);
                }
                evaluateAdapter.notifyData(goodsCommentListRsps.get(0).list);
                if (pageIndex == 1) {
                    recyclerview.refreshComplete();
                }
                if (pageIndex != 1) {
                    recyclerview.loadMoreComplete();
                }
            } else {
                // a refused or empty page ends its indicator as a failed one does
                new errorListener().onErrorResponse(null);
            }
        }

    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            // The reset must come before getData, because the request and its reply both read
            // pageIndex.
            pageIndex = 1;
            getData();
            // This allows load-more again after an earlier noMoreLoading.
            recyclerview.setIsnomore(false);
        }

        @Override
        public void onLoadMore() {
            // A count that is a multiple of 20 means the last page came back full. For example, 40
            // rows asks for page 3, while 25 rows stops loading.
            if (evaluateAdapter.getItemCount() % 20 == 0) {
                pageIndex = ++pageIndex;
                getData();
            } else {
                recyclerview.noMoreLoading();
            }
        }
    }

    class errorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // The argument is never read, so the null passed on an empty reply is harmless here.
            if (pageIndex == 1) {
                recyclerview.refreshComplete();
            }
            if (pageIndex != 1) {
                recyclerview.loadMoreComplete();
                // the page is asked for again next time
                pageIndex--;
            }
        }
    }

}
