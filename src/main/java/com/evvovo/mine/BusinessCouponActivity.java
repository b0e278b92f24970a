/*
 * Checks a consumption coupon by its SN code. The confirm button sends the typed code to the
 * server, and a successful reply opens CheckCouponActivity with the first result's state and msg,
 * which choose between the success and failure views there. A reply without state 1 or without
 * data, and a failed request, both show the same network-error toast and keep this page open.
 */
package com.evvovo.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.SlidingActivity;
import com.evvovo.requestbean.BeanSetCouponCheck;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SmsSendcodeRsp;
import com.evvovo.slidingback.IntentUtils;

public class BusinessCouponActivity extends SlidingActivity {

    private TextView back;
    private TextView topTitle;
    private EditText snCoupon;
    private TextView sure;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_businesscoupon);
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(new backListener());
        topTitle = (TextView) findViewById(R.id.topTitle);
        topTitle.setText("消费券");

        snCoupon = (EditText) findViewById(R.id.snCoupon);
        sure = (TextView) findViewById(R.id.sure);
        sure.setOnClickListener(new sureOnClickListener());
    }


    class backListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            finish();
        }
    }

    class sureOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // An empty field is stopped here with a prompt; whitespace-only input counts as not
            // empty and is sent as typed.
            if (TextUtils.isEmpty(snCoupon.getText().toString())) {
                Toast.makeText(BusinessCouponActivity.this, "请输入SN码", Toast.LENGTH_SHORT).show();
            } else {
                BeanSetCouponCheck beanSetCouponCheck = new BeanSetCouponCheck();
                beanSetCouponCheck.sn = snCoupon.getText().toString();
                // The error listener handles transport failures, which never reach
                // setCouponCheckListener.
                App.getInstance().requestJsonData(beanSetCouponCheck, new setCouponCheckListener(), new errorListener());
            }
        }
    }

    class setCouponCheckListener implements Response.Listener<BaseBeanRsp<SmsSendcodeRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<SmsSendcodeRsp> beanBaseBeanRsp) {
            if (beanBaseBeanRsp.state == 1 && beanBaseBeanRsp.data != null && beanBaseBeanRsp.data.size() > 0) {
                Intent intent = new Intent(BusinessCouponActivity.this, CheckCouponActivity.class);
                // Only the first result item is used; CheckCouponActivity treats its state 1 as
                // success and any other value as failure.
                intent.putExtra("state", beanBaseBeanRsp.data.get(0).state);
                intent.putExtra("msg", beanBaseBeanRsp.data.get(0).msg);
                // This page is not finished, so returning from the result comes back to the
                // entered code.
                IntentUtils.getInstance().startActivity(BusinessCouponActivity.this, intent);
            } else {

                Toast.makeText(BusinessCouponActivity.this, "网络错误，请重试！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    class errorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            Toast.makeText(BusinessCouponActivity.this, "网络错误，请重试！", Toast.LENGTH_SHORT).show();
        }
    }

}
