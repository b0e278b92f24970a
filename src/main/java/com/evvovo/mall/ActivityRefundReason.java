/*
 * Lets the user pick one of five preset refund reasons and submits a refund request for the order
 * received in the "order" intent extra. sure() builds the request from the checked radio button,
 * the order's id and price and the logged-in user's id, and OrderRefundListener handles the reply;
 * back() leaves without sending anything.
 */
package com.evvovo.mall;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.BaseAppcompatActivity;
import com.evvovo.requestbean.BeanSetOnlineshopOrderrefund;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOnlineshopMyorderlist;
import com.evvovo.responbean.SetOnlineshopOrderrefund;

public class ActivityRefundReason extends BaseAppcompatActivity {
    TextView title;
    RadioGroup radioGroup;
    RadioButton rb0, rb1, rb2, rb3, rb4;
    GetOnlineshopMyorderlist order;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_reason);
        title = (TextView) findViewById(R.id.title);
        title.setText("申请退款");
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        rb0 = (RadioButton) findViewById(R.id.rb0);
        rb1 = (RadioButton) findViewById(R.id.rb1);
        rb2 = (RadioButton) findViewById(R.id.rb2);
        rb3 = (RadioButton) findViewById(R.id.rb3);
        rb4 = (RadioButton) findViewById(R.id.rb4);
        // sure() reads ordersid and price from this order, so this extra is what ties the request
        // to a specific order.
        if (getIntent().hasExtra("order")) {
            order = (GetOnlineshopMyorderlist) getIntent().getSerializableExtra("order");
        }
    }

    public void sure(View view) {
        BeanSetOnlineshopOrderrefund body = new BeanSetOnlineshopOrderrefund();
        // The reason sent is the label text of the checked button; with no button checked no case
        // matches and appremark keeps whatever the new request object already holds.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rb0:
                body.appremark = rb0.getText().toString();
                break;
            case R.id.rb1:
                body.appremark = rb1.getText().toString();
                break;
            case R.id.rb2:
                body.appremark = rb2.getText().toString();
                break;
            case R.id.rb3:
                body.appremark = rb3.getText().toString();
                break;
            case R.id.rb4:
                body.appremark = rb4.getText().toString();
                break;
        }
        body.orderid = order.ordersid;
        body.uid = App.getInstance().getUser_2().userid;
        body.money = order.price;
        // The server's reply arrives in OrderRefundListener.
        App.getInstance().requestOnlineShopJsonData(body, new OrderRefundListener(), null);
    }

    class OrderRefundListener implements Response.Listener<BaseBeanRsp<SetOnlineshopOrderrefund>> {
        @Override
        public void onResponse(BaseBeanRsp<SetOnlineshopOrderrefund> rsp) {
            // Only an outer state of 1 is acted on; any other state leaves the screen open with no
            // message. Inside, the first data item's msg is shown, and result code 0 is set only
            // when that item's own state is 1; the screen then closes whether or not that inner
            // state was 1.
            if (rsp.state == 1) {
                if (rsp.data != null && rsp.data.size() > 0) {
                    Toast.makeText(ActivityRefundReason.this, rsp.data.get(0).msg, Toast.LENGTH_SHORT).show();
                    if (rsp.data.get(0).state == 1) {
                        setResult(0);
                    }
                } else {
                    Toast.makeText(ActivityRefundReason.this, "申请退款失败", Toast.LENGTH_SHORT).show();
                }
                finish();
            }
        }
    }

    public void back(View view) {
        // Sets the same result code 0 that a successful refund sets, then closes.
        setResult(0);
        finish();
    }

}
