/*
 * Shows a fixed completed-trade screen for the order passed in the "order" extra: the title and
 * tip both read 交易成功, and the message reports 20 coins. The order is kept only so the check button
 * can pass it on to ActivityOrderDetails. Back and Comment just close the screen.
 */
package com.evvovo.mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.base.BaseAutoLayoutActivity;
import com.evvovo.responbean.GetOnlineshopMyorderlist;

public class ActivityOrderFinish extends BaseAutoLayoutActivity implements View.OnClickListener {
    TextView topTitle, back, message, tip;
    GetOnlineshopMyorderlist order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_finish);
        // Stays null if the caller sent no "order" extra. It is read only when check is tapped,
        // which forwards it unchanged.
        order = (GetOnlineshopMyorderlist) getIntent().getSerializableExtra("order");
        TextView Comment = (TextView) findViewById(R.id.Comment);
        TextView check = (TextView) findViewById(R.id.check);
        check.setOnClickListener(this);
        Comment.setOnClickListener(this);
        message = (TextView) findViewById(R.id.message);
        tip = (TextView) findViewById(R.id.tip);
        back = (TextView) findViewById(R.id.back);
        topTitle = (TextView) findViewById(R.id.topTitle);
        back.setOnClickListener(this);
        topTitle.setText("交易成功");
        tip.setText("交易成功");
        message.setText("本次交易获得20金币");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.check:
                Intent intent = new Intent(this, ActivityOrderDetails.class);
                intent.putExtra("order", order);
                startActivity(intent);
                // Finishing after starting the details screen means that going back from details
                // skips this confirmation.
                finish();
                break;
            case R.id.Comment:
                finish();
                break;
        }
    }
}
