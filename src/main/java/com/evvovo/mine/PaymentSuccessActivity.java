/*
 * Confirmation screen shown after a payment or a participation. It reads the order details from
 * the launching intent, sets the title and intro by type, shows the product name and order id, and
 * loads a short goods list into a non-scrolling list. ActivityManger.finishAllActivity is called
 * once setup is done, and again when back is pressed; every button closes this screen. pageIndex
 * is never changed here, so each goods reply replaces goodsAll rather than appending to it.
 */
package com.evvovo.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.GoodsAdapter;
import com.evvovo.base.BaseAppcompatActivity;
import com.evvovo.requestbean.GetGoodsListReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetGoodsListRsp;
import com.evvovo.tools.ActivityManger;
import com.evvovo.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class PaymentSuccessActivity extends BaseAppcompatActivity implements View.OnClickListener {
    int goodid, type;
    String orderId, counts, productName;
    int pageSize = 2;
    int pageIndex = 1;
    GoodsAdapter adapter;
    List<GetGoodsListRsp> goodsAll = new ArrayList<>();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_success);
        Intent intent = getIntent();
        // Type 1 selects the participation wording; when the extra is missing the default 0 gives
        // the payment wording.
        type = intent.getIntExtra("type", 0);
        goodid = intent.getIntExtra("goodid", 0);
        orderId = intent.getStringExtra("orderId");
        counts = intent.getStringExtra("counts");
        productName = intent.getStringExtra("productName");
        TextView tv_title = (TextView) findViewById(R.id.title);
        TextView back = (TextView) findViewById(R.id.back);
        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
        NoScrollListView listView = (NoScrollListView) findViewById(R.id.listView);
        TextView shopping = (TextView) findViewById(R.id.shopping);
        TextView vieworders = (TextView) findViewById(R.id.vieworders);
        TextView num = (TextView) findViewById(R.id.num);
        TextView product = (TextView) findViewById(R.id.product);
        TextView intro = (TextView) findViewById(R.id.intro);
        back.setOnClickListener(this);
        vieworders.setOnClickListener(this);
        shopping.setOnClickListener(this);
        if (type == 1) {
            tv_title.setText("参与成功");
            intro.setText("恭喜你，参与成功！");
        } else {
            // Payment case: only the title is set, and the intro keeps its text from the layout.
            tv_title.setText("支付成功");
        }
        product.setText(productName);
        num.setText(orderId);
        adapter = new GoodsAdapter();
        listView.setAdapter(adapter);
        // Requests page 1 with pageSize 2, so at most two goods are asked for.
        getData(1);
        // Runs after the views and the goods request are set up.
        ActivityManger.finishAllActivity();
    }

    private void getData(int tag) {
        GetGoodsListReq request = new GetGoodsListReq();
        request.pageSize = pageSize;
        request.pageIndex = tag;
        // Fixed place value sent with the goods request.
        request.place = 3;
        App.getInstance().requestJsonData(request, new goodsListListener(), null);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            // Back is the only button that calls finishAllActivity again before closing; shopping
            // and vieworders just close this screen.
            case R.id.back:
                ActivityManger.finishAllActivity();
                finish();
                break;
            case R.id.shopping:
                finish();
                break;
            case R.id.vieworders:
                finish();
                break;
        }
    }

    private class goodsListListener implements
            Response.Listener<BaseBeanRsp<GetGoodsListRsp>> {
        @Override public void onResponse(BaseBeanRsp<GetGoodsListRsp> response) {
            // Since pageIndex stays 1, a successful reply always takes the replace branch, and the
            // adapter then receives the whole list.
            if (response.state == 1) {
                if (pageIndex == 1) {
                    goodsAll = response.data;
                } else {
                    goodsAll.addAll(response.data);
                }
                adapter.addData(goodsAll);
            }
        }
    }
}
