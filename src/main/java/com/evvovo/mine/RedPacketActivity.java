/*
 * Shows the user's red packets in two lists, filled by two online-shop requests that differ only
 * in usestate. Results for usestate 1 go to mAdapter, the main horizontal XRecyclerView list.
 * Results for usestate 4 go to mAdapter1 as disabled entries, in a second list inside a header
 * layout that is attached as the wrapper adapter's footer. Both requests are sent on create and
 * again on each pull-to-refresh. Their replies share the isNoData flag, which decides whether the
 * empty-state layout appears.
 */
package com.evvovo.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.a.a.SmartRecyclerAdapter;
import com.android.volley.Response;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.RedpacketListAdpter;
import com.evvovo.requestbean.GetOnlineshopMyredpacketReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOnlineshopMyredpacketRsp;
import com.evvovo.tools.SyLinearLayoutManager;

public class RedPacketActivity extends AppCompatActivity implements View.OnClickListener {
    private RedpacketListAdpter mAdapter, mAdapter1;
    private RecyclerView recyclerview1;
    private XRecyclerView recyclerview;
    private View layout;
    /**
     * isFristInit lets getNotDataView fill and show the empty view at most once. isNoData records
     * the first failed or empty reply, so that a second such reply shows the empty view.
     */
    boolean isFristInit = true, isNoData;
    private LinearLayout recyclerview1layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        TextView title = (TextView) findViewById(R.id.topTitle);

        TextView other = (TextView) findViewById(R.id.other);
        TextView back = (TextView) findViewById(R.id.back);
        LinearLayout top = (LinearLayout) findViewById(R.id.top);
        layout = findViewById(R.id.layout);
        // The empty-state layout starts hidden, and only getNotDataView shows it.
        layout.setVisibility(View.GONE);
        recyclerview = (XRecyclerView) findViewById(R.id.recyclerview);
        title.setText("我的红包");
        title.setTextColor(Color.parseColor("#333333"));
        other.setText("使用说明");
        other.setVisibility(View.VISIBLE);
        title.setTextColor(this.getResources().getColor(R.color.textGray));
        other.setTextColor(this.getResources().getColor(R.color.textGray));
        back.setOnClickListener(this);
        other.setOnClickListener(this);

        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerview.setRefreshProgressStyle(21);
        recyclerview.setLoadingMoreProgressStyle(25);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());

        // Inflated with a null parent and then passed to SmartRecyclerAdapter.setFooterView, so
        // this header layout and its list come after the main list's items.
        View headView = LayoutInflater.from(this).inflate(R.layout.layout_coupon_recycle_header, null);
        recyclerview1layout = (LinearLayout) headView.findViewById(R.id.recyclerview1_layout);
        recyclerview1 = (RecyclerView) headView.findViewById(R.id.recyclerview1);
        LinearLayoutManager lm1 = new SyLinearLayoutManager(RedPacketActivity.this);
        recyclerview1.setLayoutManager(lm1);
        mAdapter1 = new RedpacketListAdpter();
        recyclerview1.setAdapter(mAdapter1);

        mAdapter = new RedpacketListAdpter();
        // Wraps mAdapter so the footer can be attached without changing RedpacketListAdpter.
        SmartRecyclerAdapter mWrapperAdapter = new SmartRecyclerAdapter(mAdapter);
        mWrapperAdapter.setFooterView(headView);

        recyclerview.setAdapter(mWrapperAdapter);

        // Registered after XRecyclerViewLoadingListener. Its refresh sends the same two requests,
        // and its onLoadMore does nothing.
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getData(1);
                getData(4);
            }

            @Override
            public void onLoadMore() {
            }
        });
        // The two requests are independent, so their replies can arrive in either order. Each
        // listener instance knows which list to fill from the usestate it was built with.
        getData(1);
        getData(4);
    }

    void getData(int usestate) {
        GetOnlineshopMyredpacketReq getOnlineshopMyredpacketReq = new GetOnlineshopMyredpacketReq();
        // Always the first page of up to 100 packets. No later page is requested, so any packets
        // beyond 100 in one state are not loaded here.
        getOnlineshopMyredpacketReq.pageindex = 1;
        getOnlineshopMyredpacketReq.pagesize = 100;
        getOnlineshopMyredpacketReq.usestate = usestate;
        // Reads userid from App's stored user, so this screen expects a logged-in user.
        getOnlineshopMyredpacketReq.userid = App.getInstance().getUser_2().userid;
        App.getInstance().requestOnlineShopJsonData(getOnlineshopMyredpacketReq, new dataListener(usestate), null);
    }

    private class dataListener implements Response.Listener<BaseBeanRsp<GetOnlineshopMyredpacketRsp>> {
        /**
         * The usestate this listener was created for: 1 fills the main list, and any other value
         * fills the disabled list.
         */
        private int type = 0;

        public dataListener(int type) {
            this.type = type;
        }

        @Override
        public void onResponse(BaseBeanRsp<GetOnlineshopMyredpacketRsp> getOnlineshopMyredpacketRspBaseBeanRsp) {
            // Runs for every reply of either type, so the refresh indicator stops whichever
            // request answers.
            recyclerview.refreshComplete();
            if (getOnlineshopMyredpacketRspBaseBeanRsp.state == 1 && getOnlineshopMyredpacketRspBaseBeanRsp.data != null && getOnlineshopMyredpacketRspBaseBeanRsp.data.size() > 0) {
                layout.setVisibility(View.GONE);
                if (getOnlineshopMyredpacketRspBaseBeanRsp.data == null || getOnlineshopMyredpacketRspBaseBeanRsp.data.size() < 1) {
                    getNotDataView();
                }
                if (type == 1) {
                    mAdapter.addData(getOnlineshopMyredpacketRspBaseBeanRsp.data);
                    recyclerview.refreshComplete();
                } else {
                    // The second argument is true for every usestate 4 result. The header section
                    // becomes visible here, because this branch only runs with a non-empty list.
                    mAdapter1.addDisabledData(getOnlineshopMyredpacketRspBaseBeanRsp.data, true);
                    if(getOnlineshopMyredpacketRspBaseBeanRsp.data.size()>0){
                        recyclerview1layout.setVisibility(View.VISIBLE);
                    }else{
                        recyclerview1layout.setVisibility(View.GONE);
                    }
                }
            } else {
                // Show the empty view only once both requests came back empty
                if (!isNoData) {
                    isNoData = true;
                } else {
                    getNotDataView();
                }

            }
        }
    }

    private void getNotDataView() {
        // Looks up the empty-state image and text on the first call only and fills them once.
        if (isFristInit) {
            layout.setVisibility(View.VISIBLE);
            ImageView backImage = (ImageView) findViewById(R.id.backImage);
            backImage.setImageResource(R.drawable.hongbao_wu);
            TextView bgContent = (TextView) findViewById(R.id.bgContent);
            bgContent.setText("暂无任何红包");
            isFristInit = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.other:
                Intent intent = new Intent(RedPacketActivity.this, RedPacketRuleActivity.class);
                // type 2 makes RedPacketRuleActivity show the red packet usage title and request
                // type 2 instructions.
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
        }
    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            getData(1);
            getData(4);
        }

        @Override
        public void onLoadMore() {
            // There is no paging, so load-more only ends the loading indicator.
            recyclerview.loadMoreComplete();
        }
    }
}
