/*
 * Tells the user a mall payment failed and offers to open the order list or to leave. The screen
 * registers itself with ActivityManger, and both buttons call ActivityManger.finishAllActivity, so
 * the registered screens of the purchase flow are closed in one step.
 */
package com.evvovo.mall;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.base.BaseAutoLayoutActivity;
import com.evvovo.mine.OnlineshopOrderActivity;
import com.evvovo.tools.ActivityManger;

/**
 * A mall payment that did not go through. The order stays unpaid in my orders, where it can be
 * paid again.
 */
public class ActivityPayFail extends BaseAutoLayoutActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the success screen's layout; the title, the message and the check button's text
        // are overwritten just below.
        setContentView(R.layout.activity_pay_success);
        ((TextView) findViewById(R.id.title)).setText("支付失败");
        ((TextView) findViewById(R.id.message)).setText(Html.fromHtml("付款失败" + "<p>" + "<small>" + "订单未支付，可在我的订单中重新付款"));
        ((TextView) findViewById(R.id.check)).setText("查看订单");
        ActivityManger.addActivity(this);
        findViewById(R.id.check).setOnClickListener(this);
        findViewById(R.id.Continue).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check:
                // The order list is started before the registered screens are finished, so it is
                // what remains once they close.
                startActivity(new Intent(this, OnlineshopOrderActivity.class));
                ActivityManger.finishAllActivity();
                break;
            // Back and continue act the same way: they close the registered screens and also call
            // finish() on this one directly.
            case R.id.back:
            case R.id.Continue:
                ActivityManger.finishAllActivity();
                finish();
                break;
        }
    }
}
