/*
 * Lists the user's trade records in a pull-to-refresh list, twenty per request. onCreate sets up
 * the list and requests page 1. Refresh and load-more set the pageIndex field and then call
 * getData. dataListener gives each non-empty page to the adapter along with pageIndex, toggles the
 * no-data view on page 1, and stops the spinner that matches the page. No error listener is
 * passed, so this class does nothing on a failed request.
 */
package com.evvovo.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.a.a.a.SmartRecyclerAdapter;
import com.android.volley.Response;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.PaymentDetailsAdapter;
import com.evvovo.base.BaseAutoLayoutActivity;
import com.evvovo.requestbean.GetMemberTradrecordsReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetMemberTradrecordsRsq;
import com.evvovo.view.RecycleViewDivider;

public class PaymentDetailsActivity extends BaseAutoLayoutActivity implements View.OnClickListener {

    private PaymentDetailsAdapter mAdapter;
    private XRecyclerView recyclerview;
    /**
     * Shared page number that dataListener reads. getData's parameter shadows it, so callers must
     * set this field before calling getData.
     */
    int pageIndex = 1;
    private FrameLayout nodata;

    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_payment_details);
        recyclerview = (XRecyclerView) findViewById(R.id.recyclerview);
        nodata = (FrameLayout) findViewById(R.id.no_data);
        TextView title = (TextView) findViewById(R.id.topTitle);
        TextView back = (TextView) findViewById(R.id.back);
        title.setText("收支明细");
        back.setOnClickListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setRefreshProgressStyle(21);
        recyclerview.setLoadingMoreProgressStyle(25);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());
        mAdapter = new PaymentDetailsAdapter();
        SmartRecyclerAdapter orderListAdpterWrapperAdapter = new SmartRecyclerAdapter(mAdapter);
        recyclerview.setAdapter(orderListAdpterWrapperAdapter);
        recyclerview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.line)));
        getData(pageIndex);
    }

    /**
     * The pageIndex parameter only fills the request; the field of the same name is left unchanged
     * here.
     */
    void getData(int pageIndex) {
        GetMemberTradrecordsReq request = new GetMemberTradrecordsReq();
        request.userid = App.getInstance().getUser_2().userid;
        request.pageindex = pageIndex;
        request.pagesize = 20;
        App.getInstance().requestJsonData(request, new dataListener(), null);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    private class dataListener implements Response.Listener<BaseBeanRsp<GetMemberTradrecordsRsq>> {
        @Override
        public void onResponse(BaseBeanRsp<GetMemberTradrecordsRsq> response) {
            // Only a successful reply with at least one row reaches the adapter, together with the
            // page number, so an empty or failed page leaves the list as it was.
            if (response != null && response.state == 1 && response.data != null && response.data.size() > 0) {
                mAdapter.notifyData(response.data, pageIndex);
            }
            if (pageIndex == 1) {
                // On page 1 the no-data view follows only the presence of rows, not
                // response.state, so a reply with rows and a failing state still hides it.
                if (response == null || response.data == null || response.data.size() == 0) {
                    nodata.setVisibility(View.VISIBLE);
                } else {
                    nodata.setVisibility(View.GONE);
                }
            }
            if (pageIndex == 1) {
                recyclerview.refreshComplete();
            }
            if (pageIndex != 1) {
                recyclerview.loadMoreComplete();
            }
        }
    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {
        @Override public void onRefresh() {
            pageIndex = 1;
            getData(pageIndex);
        }

        @Override public void onLoadMore() {
            // Uses the inner adapter's count: 40 rows gives page 3, while 35 means the last page
            // was short, so load-more stops.
            if (mAdapter.getItemCount() % 20 == 0) {
                pageIndex = (mAdapter.getItemCount() / 20) + 1;
                getData(pageIndex);
            } else {
                recyclerview.noMoreLoading();
            }
        }
    }

}
