/*
 * Loads one mall order's details from the online-shop API and fills the header texts and the goods
 * list from the first record of the reply. onCreate wires the views and builds the request from
 * the intent, then hands a detailListener to App.requestOnlineShopJsonData. The listener later
 * writes into the TextView fields and the adapter, so those must be set up before the request goes
 * out. No error listener is passed, so a failed request leaves the layout's own texts in place.
 */
package com.evvovo.mall;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.DetailsOrderGoodsAdapter;
import com.evvovo.base.SlidingActivity;
import com.evvovo.requestbean.BeanGetOnlineshopMyorderdetail;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOnlineshopMyorderdetail;
import com.evvovo.responbean.GetOnlineshopMyorderlist;

import java.text.DecimalFormat;

/**
 * One mall order: its state, the receiver, the goods and the amounts. The order comes in the
 * "order" extra (GetOnlineshopMyorderlist) or as an id in "orderId".
 */
public class ActivityOrderDetails extends SlidingActivity {
    TextView statusinfo, receivename, receiveaddress, price, ordersid, orderstime;
    DetailsOrderGoodsAdapter adapter;
    /**
     * Always two decimals: a price of 12.5 shows as 12.50 and 3 as 3.00.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ((TextView) findViewById(R.id.title)).setText("订单详情");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        statusinfo = (TextView) findViewById(R.id.statusinfo);
        receivename = (TextView) findViewById(R.id.receivename);
        receiveaddress = (TextView) findViewById(R.id.receiveaddress);
        price = (TextView) findViewById(R.id.price);
        ordersid = (TextView) findViewById(R.id.ordersid);
        orderstime = (TextView) findViewById(R.id.orderstime);
        adapter = new DetailsOrderGoodsAdapter();
        ((ListView) findViewById(R.id.listView)).setAdapter(adapter);

        GetOnlineshopMyorderlist order = (GetOnlineshopMyorderlist) getIntent().getSerializableExtra("order");
        BeanGetOnlineshopMyorderdetail bean = new BeanGetOnlineshopMyorderdetail();
        // The serialized order takes precedence over orderId. When neither extra is there,
        // ordersid is null and the request is still sent.
        bean.ordersid = order != null ? order.ordersid : getIntent().getStringExtra("orderId");
        // userid stays unset for a guest, and the request goes out either way.
        if (App.getInstance().isLogin()) {
            bean.userid = App.getInstance().getLoginUser().userid;
        }
        App.getInstance().requestOnlineShopJsonData(bean, new detailListener(), null);
    }

    class detailListener implements Response.Listener<BaseBeanRsp<GetOnlineshopMyorderdetail>> {
        @Override
        public void onResponse(BaseBeanRsp<GetOnlineshopMyorderdetail> response) {
            // Only a state of exactly 1 with at least one record fills the screen, and only the
            // first record is shown. Any other reply, including a null one, leaves the screen
            // untouched.
            if (response != null && response.state == 1 && response.data != null && response.data.size() > 0) {
                GetOnlineshopMyorderdetail detail = response.data.get(0);
                statusinfo.setText(detail.statusinfo);
                // Name and mobile share one line, separated by two spaces.
                receivename.setText(detail.receivename + "  " + detail.receivemobile);
                receiveaddress.setText(detail.receiveaddress);
                price.setText("¥" + decimalFormat.format(detail.price));
                ordersid.setText("订单编号：" + detail.ordersid);
                orderstime.setText("下单时间：" + detail.orderstime);
                // The goods go to the adapter created in onCreate, which backs the list view.
                adapter.addData(detail.ordergoods);
            }
        }
    }
}
