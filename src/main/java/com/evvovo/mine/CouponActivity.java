/*
 * Lists the user's coupons in two groups: requests with usestate 1 fill the main list, and
 * requests with usestate 4 fill a second list placed in a footer below it. Both are fetched on
 * open and on refresh as a single page of up to 100, so load-more has nothing to fetch. Each reply
 * is handled by a dataListener that remembers its usestate, and the empty-state view appears only
 * after two empty or failed replies leave both adapters empty. A dialog adds a coupon by code, and
 * another button opens the rules screen.
 */
package com.evvovo.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.a.SmartRecyclerAdapter;
import com.android.volley.Response;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.UseCouponAdpter;
import com.evvovo.dialog.DialogCouponAdd;
import com.evvovo.requestbean.GetOnlineshopMycouponReq;
import com.evvovo.requestbean.SetOnlineshopMycouponReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOnlineshopMycouponRsp;
import com.evvovo.responbean.StateSuccessRsp;
import com.evvovo.tools.SyLinearLayoutManager;

public class CouponActivity extends AppCompatActivity implements View.OnClickListener {


    private XRecyclerView recyclerview;
    private DialogCouponAdd dialogCouponAdd;
    private UseCouponAdpter mAdapter1,mAdapter;
    private LinearLayout recyclerview1layout;
    private RecyclerView recyclerview1;
    private TextView addCoupon;
    private View noData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        TextView titleTv = (TextView) findViewById(R.id.topTitle);
        TextView other = (TextView) findViewById(R.id.other);
        TextView back = (TextView) findViewById(R.id.back);
        LinearLayout top_layout = (LinearLayout) findViewById(R.id.top);
        noData = findViewById(R.id.layout);
        // Stays hidden until getNotDataView decides both lists are empty.
        noData.setVisibility(View.GONE);
        recyclerview = (XRecyclerView) findViewById(R.id.recyclerview);
        addCoupon = (TextView) findViewById(R.id.addCoupon);
        addCoupon.setVisibility(View.VISIBLE);
        titleTv.setText("我的优惠券");
        other.setText("使用说明");
        other.setVisibility(View.VISIBLE);
        titleTv.setTextColor(getResources().getColor(R.color.textGray));
        other.setTextColor(getResources().getColor(R.color.textGray));
        back.setOnClickListener(this);
        addCoupon.setOnClickListener(this);
        other.setOnClickListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setRefreshProgressStyle(21);
        recyclerview.setLoadingMoreProgressStyle(25);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());

        // Inflated with no parent, then attached below as the footer of the main list.
        View headerview = LayoutInflater.from(this).inflate(R.layout.layout_coupon_recycle_header, null);
        recyclerview1layout = (LinearLayout) headerview.findViewById(R.id.recyclerview1_layout);
        recyclerview1 = (RecyclerView) headerview.findViewById(R.id.recyclerview1);

        recyclerview1.setLayoutManager(new SyLinearLayoutManager(this));

        mAdapter1 = new UseCouponAdpter();

        recyclerview1.setAdapter(mAdapter1);
        mAdapter = new UseCouponAdpter();

        // The wrapper puts the footer after the items of mAdapter, so the usestate 4 list always
        // shows beneath the usestate 1 list.
        SmartRecyclerAdapter mAdapterwapper = new SmartRecyclerAdapter(mAdapter);
        mAdapterwapper.setFooterView(headerview);
        recyclerview.setAdapter(mAdapterwapper);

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
        // Two independent requests whose replies may come back in either order; each reply is
        // handled by its own dataListener.
        getData(1);
        getData(4);

    }

    void getData(int type) {
        GetOnlineshopMycouponReq req = new GetOnlineshopMycouponReq();
        // Always page 1 with size 100, so at most 100 coupons of each state are shown and paging
        // is never used.
        req.pageindex = 1;
        req.pagesize = 100;
        req.userid = App.getInstance().getUser_2().userid;
        req.usestate = type;
        App.getInstance().requestOnlineShopJsonData(req, new dataListener(type), null);
    }


    /**
     * isFristInit lets the empty view be set up only once, and isNoData marks that the first empty
     * or failed reply has been seen.
     */
    boolean isFristInit = true;
    boolean isNoData = false;
    private void getNotDataView(){
        // Later calls do nothing, so the image and text are set only the first time.
        if (isFristInit){
            noData.setVisibility(View.VISIBLE);
            ImageView backImage = (ImageView) findViewById(R.id.backImage);
            backImage.setImageResource(R.drawable.youhuiquan_wu);
            TextView bgContent = (TextView) findViewById(R.id.bgContent);
            bgContent.setText("暂无任何优惠券");
            isFristInit = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.addCoupon:
                // A new dialog is made on each press, and the field keeps the latest one so the
                // reply handler can dismiss it.
                dialogCouponAdd = new DialogCouponAdd(this, new sureListener());
                dialogCouponAdd.show();
                break;
            case R.id.other:
                Intent intent = new Intent(this, RedPacketRuleActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
        }
    }

    class sureListener implements DialogCouponAdd.DialogSureOnSuccess {
        @Override
        public void onSuccess(String text) {
            SetOnlineshopMycouponReq setOnlineshopMycouponReq = new SetOnlineshopMycouponReq();
            setOnlineshopMycouponReq.userid = App.getInstance().getUser_2().userid;
            setOnlineshopMycouponReq.couponcode = text;
            App.getInstance().requestJsonData(setOnlineshopMycouponReq, new addCouponListener(), null);
        }

        private class addCouponListener implements Response.Listener<BaseBeanRsp<StateSuccessRsp>> {
            @Override
            public void onResponse(BaseBeanRsp<StateSuccessRsp> bean) {
                // The dialog closes only when state is 1 and data holds at least one item;
                // otherwise it stays open with the entered code. If the first item is null, the
                // toast is skipped but the dialog still closes.
                if (bean.state == 1) {
                    if (bean.data!=null && bean.data.size()>0) {
                        if (bean.data.get(0)!=null) {
                            Toast.makeText(CouponActivity.this, bean.data.get(0).msg, Toast.LENGTH_SHORT).show();
                        }
                        dialogCouponAdd.dismiss();
                    }
                }
            }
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
            // Nothing is paged, so load-more is ended at once to stop its indicator.
            recyclerview.loadMoreComplete();
        }
    }
    private class dataListener implements Response.Listener<BaseBeanRsp<GetOnlineshopMycouponRsp>> {
        private int type = 1;

        public dataListener(int type) {
            this.type = type;
        }

        @Override
        public void onResponse(BaseBeanRsp<GetOnlineshopMycouponRsp> bean) {
            // Called for either reply, so the refresh indicator stops on whichever reply arrives
            // first.
            recyclerview.refreshComplete();
            if (bean.state == 1 && bean.data != null && bean.data.size() > 0) {
                // A non-empty reply hides the empty view again if earlier replies had shown it.
                noData.setVisibility(View.GONE);
                if (bean.data == null || bean.data.size() < 1){
                    getNotDataView();
                }
                if (type == 1) {
                    mAdapter.addData(bean.data);
                } else {
                    // The usestate 4 items go to the footer list through addDisabledData with
                    // true. The footer is then shown, since this branch always has at least one
                    // item.
                    mAdapter1.addDisabledData(bean.data, true);
                    if (bean.data.size() > 0) {
                        recyclerview1layout.setVisibility(View.VISIBLE);
                    } else {
                        recyclerview1layout.setVisibility(View.GONE);
                    }
                }
            } else {
                // The first empty or failed reply only sets the flag; from the second one on, the
                // empty view appears if neither adapter holds items. For example, if usestate 1
                // returns nothing and usestate 4 returns two coupons, the flag is set and no empty
                // view shows. The flag is never cleared, so later refreshes check the adapters on
                // every empty reply.
                if (!isNoData){
                    isNoData = true;
                } else {
                    if (mAdapter.getItemCount() == 0 && mAdapter1.getItemCount() == 0){
                        getNotDataView();
                    }
                }
            }
        }
    }
}
