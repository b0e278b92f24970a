/*
 * Entry page that lets the user choose between group-buy orders and shop orders. onCreate styles
 * two rows the same way, each with a left icon, size-16 black text and a label. onClick routes
 * back to finish, the tuangou row to RecommendOrderListActivity through IntentUtils, and the
 * shopping row to OnlineshopOrderActivity through a plain startActivity.
 */
package com.evvovo.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.base.SlidingActivity;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.square.RecommendOrderListActivity;

public class OrderListActivity extends SlidingActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        TextView topTitle = (TextView) findViewById(R.id.topTitle);
        TextView back = (TextView) findViewById(R.id.back);
        topTitle.setText("我的订单");
        topTitle.setTextColor(getResources().getColor(R.color.textGray));
        LinearLayout tuangou = (LinearLayout) findViewById(R.id.tuangou);
        TextView itemName1 = (TextView) findViewById(R.id.itemName1);
        LinearLayout shopping = (LinearLayout) findViewById(R.id.shopping);
        TextView itemName = (TextView) findViewById(R.id.itemName);
        tuangou.setOnClickListener(this);
        shopping.setOnClickListener(this);
        back.setOnClickListener(this);

        // Both labels get identical styling and differ only in their drawable and text, so a style
        // change must be made in both blocks.
        itemName.setCompoundDrawablePadding(10);
        // The single-argument setTextSize interprets 16 in scaled pixels.
        itemName.setTextSize(16);
        itemName.setTextColor(getResources().getColor(R.color.black));
        // The drawable goes in the left slot only; the three null arguments leave top, right and
        // bottom empty.
        itemName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_sahngcheng), null, null, null);
        itemName.setText("商城订单");

        itemName1.setCompoundDrawablePadding(10);
        itemName1.setTextSize(16);
        itemName1.setTextColor(getResources().getColor(R.color.black));
        itemName1.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_tuangou), null, null, null);
        itemName1.setText("团购订单");
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tuangou:
                intent = new Intent(this, RecommendOrderListActivity.class);
                // Group-buy orders are opened through IntentUtils, whereas the shop entry below
                // calls startActivity directly.
                IntentUtils.getInstance().startActivity(OrderListActivity.this, intent);
                break;
            case R.id.shopping:
                startActivity(new Intent(this, OnlineshopOrderActivity.class));
                break;
        }
    }
}
