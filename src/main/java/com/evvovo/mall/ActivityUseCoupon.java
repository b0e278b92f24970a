/*
 * Shows the coupons passed in the "data" intent extra as a selectable list and, on confirm,
 * returns the chosen coupon to the caller. onCreate wires the confirm and back buttons, afterView
 * fills the adapter with that same list, and other() maps the adapter's checked position back into
 * the list.
 */
package com.evvovo.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.R;
import com.evvovo.adapter.UseSelectCouponAdpter;
import com.evvovo.base.BaseAutoLayoutActivity;
import com.evvovo.responbean.GetOnlineshopMycoupon;

import java.util.ArrayList;

public class ActivityUseCoupon extends BaseAutoLayoutActivity {
    TextView title, other, back;
    XRecyclerView recyclerview;
    UseSelectCouponAdpter adapter;
    ArrayList<GetOnlineshopMycoupon> data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        data = getIntent().getParcelableArrayListExtra("data");
        title = (TextView) findViewById(R.id.topTitle);
        other = (TextView) findViewById(R.id.other);
        back = (TextView) findViewById(R.id.back);
        recyclerview = (XRecyclerView) findViewById(R.id.recyclerview);
        other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                other();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        afterView();
    }

    void afterView() {
        title.setText("使用优惠券");
        other.setText("确认");
        other.setVisibility(View.VISIBLE);
        back.setBackground(getResources().getDrawable(R.drawable.btn_back_arrow));
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new UseSelectCouponAdpter();
        recyclerview.setAdapter(adapter);
        adapter.addData(data);
    }

    /**
     * Confirm returns the coupon under the "data" extra with result code 0, while the back button
     * finishes without setting any result.
     */
    void other() {
        // A missing or empty list only shows a toast, so the screen stays open.
        if (data == null || data.size() < 1) {
            Toast.makeText(this, "无可用优惠券 ~", Toast.LENGTH_SHORT).show();
            return;
        }
        // checkedPosition of -1 means nothing is chosen; any other value indexes data directly,
        // e.g. 2 returns the third coupon, so the adapter's rows have to keep the order of data.
        int position = adapter.checkedPosition;
        if (-1 != position) {
            Intent intent = new Intent();
            intent.putExtra("data", data.get(position));
            setResult(0, intent);
            finish();
        } else {
            Toast.makeText(this, "忘选优惠券啦 ~", Toast.LENGTH_SHORT).show();
        }
    }
}
