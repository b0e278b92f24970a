/*
 * Shows one group-buy order and the actions it allows. onResume calls getData each time the screen
 * comes back, so state changed on the pay or review screen is fetched again. The order listener
 * keeps the first returned order in getOrderDetialRsp, fills the views from its first item and
 * starts a second request whose listener only sets the crossed-out price. A switch on orderstate
 * then picks which of the coupon block, the pay/review button and the refund label are shown.
 * setState and payListener both read getOrderDetialRsp, so they must only run after an order
 * response has been stored.
 */
package com.evvovo.square;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.BaseConstant;
import com.evvovo.R;
import com.evvovo.base.SlidingActivity;
import com.evvovo.requestbean.GetGoodsDetialReq;
import com.evvovo.requestbean.GetOrderDetialReq;
import com.evvovo.responbean.BaseBeanObjectRsp;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetGoodsDetialRsp;
import com.evvovo.responbean.GetOrderCreatRsp;
import com.evvovo.responbean.GetOrderDetialRsp;
import com.evvovo.tools.ActivityManger;
import com.evvovo.tools.GlideTools;

public class RecommendOrderDetailsActivity extends SlidingActivity {
    /**
     * Order stored by the first successful details response; setState and payListener read it, and
     * it stays null until that response arrives.
     */
    GetOrderDetialRsp getOrderDetialRsp;
    TextView back,topTitle;
    ImageView img;
    TextView name, price1, price2, buyCount, orderAmount, orderId, couponSN, stateSN, tel,payState,refundState;
    /**
     * Order id taken from the launching intent and sent unchanged in every details request.
     */
    String orderid;
    /**
     * Set by the goods response; only its groupprice is shown.
     */
    GetGoodsDetialRsp goodsDetialRsp;
    /**
     * Holds the coupon number and its stateSN label; hidden for orderstate 0, -1 and any code the
     * switch does not list.
     */
    LinearLayout snLayout;
    TextView orderTime;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_orderdetails);
        orderid=getIntent().getStringExtra(BaseConstant.SQUAREPAYORDER_ID);
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(new backListener());
        topTitle= (TextView) findViewById(R.id.topTitle);
        topTitle.setText("订单详情");
        img= (ImageView) findViewById(R.id.img);
        name= (TextView) findViewById(R.id.name);
        price1= (TextView) findViewById(R.id.price1);
        price2= (TextView) findViewById(R.id.price2);
        buyCount= (TextView) findViewById(R.id.buyCount);
        orderAmount= (TextView) findViewById(R.id.orderAmount);
        orderId= (TextView) findViewById(R.id.orderId);
        couponSN= (TextView) findViewById(R.id.couponSN);
        stateSN= (TextView) findViewById(R.id.stateSN);
        tel= (TextView) findViewById(R.id.tel);
        payState= (TextView) findViewById(R.id.payState);
        refundState= (TextView) findViewById(R.id.refundState);
        snLayout= (LinearLayout) findViewById(R.id.snLayout);
        orderTime= (TextView) findViewById(R.id.orderTime);

        ActivityManger.addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than onCreate refreshes the order after returning from the
        // pay or review screen that payListener starts.
        getData();
    }

    void getData(){
        GetOrderDetialReq orderDetialReq=new GetOrderDetialReq();
        orderDetialReq.orderid=orderid;
        App.getInstance().requestJsonData(orderDetialReq,new orderDetailsListener(),null);

    }

    void getGoodsDetails(String shopid) {
        GetGoodsDetialReq getGoodsDetialReq=new GetGoodsDetialReq();
        getGoodsDetialReq.goodsid=shopid;
        // A signed-out user sends a null userid.
        getGoodsDetialReq.userid=App.getInstance().isLogin()?App.getInstance().getUser_2().userid:null;
        getGoodsDetialReq.picwidth=0;
        getGoodsDetialReq.picheight=0;
        // Runs alongside the rest of onResponse; its listener only touches price2, so the order in
        // which the two replies arrive does not matter.
        App.getInstance().requestJsonObjectData(getGoodsDetialReq,new goodsDetialListener(),null);
    }

    class orderDetailsListener implements Response.Listener<BaseBeanRsp<GetOrderDetialRsp>>{

        @Override
        public void onResponse(BaseBeanRsp<GetOrderDetialRsp> getOrderDetialRspBaseBeanRsp) {
            switch (getOrderDetialRspBaseBeanRsp.state){
                case 1:
                    // A state-1 reply with an empty list changes nothing and shows no toast. Only
                    // the first order is used, and its first item is read without a size check, so
                    // each returned order must carry at least one item.
                    if (getOrderDetialRspBaseBeanRsp.data.size()>0){
                        getOrderDetialRsp=getOrderDetialRspBaseBeanRsp.data.get(0);
                        // The goods request uses the first item's ProductID as goodsid, so price2
                        // shows that product's group price next to the paid actualprice in price1.
                        getGoodsDetails(getOrderDetialRspBaseBeanRsp.data.get(0).orderItem.get(0).ProductID);
                        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        GlideTools.GlideNofit(getOrderDetialRspBaseBeanRsp.data.get(0).orderItem.get(0).ProductPic,img,R.drawable.dingdan_moren);
                        name.setText(getOrderDetialRspBaseBeanRsp.data.get(0).orderItem.get(0).ProductName);
                        price1.setText("¥"+getOrderDetialRspBaseBeanRsp.data.get(0).orderItem.get(0).actualprice);
                        buyCount.setText(getOrderDetialRspBaseBeanRsp.data.get(0).orderItem.get(0).BuyCount);
                        orderAmount.setText("¥"+getOrderDetialRspBaseBeanRsp.data.get(0).orderamount);
                        orderId.setText(getOrderDetialRspBaseBeanRsp.data.get(0).orderid);
                        tel.setText(getOrderDetialRspBaseBeanRsp.data.get(0).Receivemobile);
                        orderTime.setText(getOrderDetialRspBaseBeanRsp.data.get(0).createtime);
                        // Example: orderstate 4 keeps payState visible as the review button and
                        // calls setState, which shows the coupon labelled consumed; orderstate 0
                        // turns payState into the pay button and hides the coupon block.
                        switch (getOrderDetialRspBaseBeanRsp.data.get(0).orderstate){
                            case -4:
                                stateSN.setVisibility(View.GONE);
                                payState.setVisibility(View.GONE);
                                refundState.setVisibility(View.VISIBLE);
                                refundState.setText("已退款");
                                break;
                            case -3:
                                // setState runs first because it hides refundState and this case
                                // then shows it again; swapping the order would leave the
                                // refunding label hidden.
                                setState();
                                stateSN.setVisibility(View.GONE);
                                payState.setVisibility(View.GONE);
                                refundState.setVisibility(View.VISIBLE);
                                refundState.setText("退款中");
                                payState.setOnClickListener(new payListener());
                                break;
                            // Code -1 and any unlisted code (default) hide every status view,
                            // including the coupon block.
                            case -1:
                                snLayout.setVisibility(View.GONE);
                                payState.setVisibility(View.GONE);
                                stateSN.setVisibility(View.GONE);
                                refundState.setVisibility(View.GONE);
                                break;
                            case 0://未支付
                                payState.setText("去付款");
                                stateSN.setVisibility(View.GONE);
                                refundState.setVisibility(View.GONE);
                                snLayout.setVisibility(View.GONE);
                                payState.setOnClickListener(new payListener());
                                break;
                            // States 1, 2, 3 and 5 end the same way: payState hidden and the
                            // coupon block shown, labelled unused since setState marks consumed
                            // only for 4.
                            case 1:
                                payState.setVisibility(View.GONE);
                                setState();
                                break;
                            case 2:
                                payState.setVisibility(View.GONE);
                                setState();
                                break;
                            case 3:
                                payState.setVisibility(View.GONE);
                                setState();
                                break;
                            // The only state that keeps payState visible with the review text; the
                            // listener setState attaches opens the review screen for this state.
                            case 4:   //已消费
                                payState.setText("去评价");
                                setState();
                                break;
                            case 5:
                                setState();
                                payState.setVisibility(View.GONE);
                                break;
                            default:
                                snLayout.setVisibility(View.GONE);
                                payState.setVisibility(View.GONE);
                                stateSN.setVisibility(View.GONE);
                                refundState.setVisibility(View.GONE);
                                break;
                        }
                    }
                    break;
                // Any reply state other than 1 shows the no-data toast, whatever data holds.
                default:
                    Toast.makeText(RecommendOrderDetailsActivity.this, "没有数据", Toast.LENGTH_LONG).show();
                    break;
            }

        }
    }

    class goodsDetialListener implements Response.Listener<BaseBeanObjectRsp<GetGoodsDetialRsp>>{
        @Override
        public void onResponse(BaseBeanObjectRsp<GetGoodsDetialRsp> getGoodsDetialRspBaseBeanObjectRsp) {
            // Only state 1 with non-null data is handled; other states and null data leave price2
            // as the layout has it, with no message.
            switch (getGoodsDetialRspBaseBeanObjectRsp.state){
                case 1:
                    if (getGoodsDetialRspBaseBeanObjectRsp.data!=null){
                        goodsDetialRsp=getGoodsDetialRspBaseBeanObjectRsp.data;
                        price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        price2.setText("¥"+goodsDetialRsp.groupprice);
                    }
                    break;
            }
        }
    }


    /**
     * Always hides refundState and shows snLayout. When CouponSN is not empty, this fills couponSN
     * and shows stateSN, labelled consumed only for orderstate 4 and unused otherwise. It also
     * attaches payListener to payState, the review button of orderstate 4.
     */
    private void setState() {
        refundState.setVisibility(View.GONE);
        snLayout.setVisibility(View.VISIBLE);
        // A null CouponSN counts as not empty here, since "".equals(null) is false; an empty one
        // leaves the couponSN text and stateSN visibility untouched while snLayout is still shown.
        if (!"".equals(getOrderDetialRsp.CouponSN)) {
            couponSN.setText(getOrderDetialRsp.CouponSN);
            stateSN.setVisibility(View.VISIBLE);
            if (getOrderDetialRsp.orderstate==4){
                stateSN.setText("已消费");
            }else {
                stateSN.setText("未使用");
            }
        }
        payState.setOnClickListener(new payListener());
    }

    class backListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    class payListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // Signed-out users get no response to the tap.
            if (App.getInstance().isLogin()) {
                // Branches on the stored order rather than the button text, so only states 0 and 4
                // do anything and every other state ignores the tap.
                switch (getOrderDetialRsp.orderstate) {
                    case 0: //未付款
                        Intent intent = new Intent(RecommendOrderDetailsActivity.this, RecommendPayOrderActivity.class);
                        GetOrderCreatRsp getOrderCreatRsp = new GetOrderCreatRsp();
                        getOrderCreatRsp.orderid = getOrderDetialRsp.orderid;
                        // The pay screen receives a GetOrderCreatRsp with only orderid filled,
                        // under the same extra key this activity reads its own order id from.
                        intent.putExtra(BaseConstant.SQUAREPAYORDER_ID, getOrderCreatRsp);
                        // ProductName is optional here and added only when an item exists.
                        if (getOrderDetialRsp.orderItem!=null&&getOrderDetialRsp.orderItem.size() > 0) {
                            intent.putExtra("ProductName", getOrderDetialRsp.orderItem.get(0).ProductName);
                        }
                        startActivity(intent);
                        break;
                    case 4:
                        Intent intent1 = new Intent(RecommendOrderDetailsActivity.this, RecommendGoodsReplyActivity.class);
                        // This branch reads the first item without a size check and passes the
                        // product, shop and order ids along with the picture and name.
                        intent1.putExtra("ProductPic", getOrderDetialRsp.orderItem.get(0).ProductPic);
                        intent1.putExtra("ProductName", getOrderDetialRsp.orderItem.get(0).ProductName);
                        intent1.putExtra("ProductID", getOrderDetialRsp.orderItem.get(0).ProductID);
                        intent1.putExtra("shopID", getOrderDetialRsp.mshopid);
                        intent1.putExtra("orderID", getOrderDetialRsp.orderid);
                        startActivity(intent1);
                        break;
                    default:
                        break;
                }

            }
        }
    }
}
