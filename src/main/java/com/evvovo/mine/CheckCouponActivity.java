/*
 * Shows the outcome of a coupon check passed in as the "state" and "msg" extras. State 1 reveals
 * the success layout, and every other value reveals the failure layout with the message. Both the
 * sure button and back only close the page.
 */
package com.evvovo.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.base.SlidingActivity;

public class CheckCouponActivity extends SlidingActivity implements View.OnClickListener {
    TextView back;
    TextView topTitle;
    TextView failMessage;
    LinearLayout failLayout;
    LinearLayout successLayout;
    int state;
    TextView sure;
    String message;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_checkcoupon);
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(new backListener());
        topTitle = (TextView) findViewById(R.id.topTitle);
        topTitle.setText("消费券");
        failMessage = (TextView) findViewById(R.id.failMessage);
        sure = (TextView) findViewById(R.id.sure);
        successLayout = (LinearLayout) findViewById(R.id.successLayout);
        failLayout = (LinearLayout) findViewById(R.id.failLayout);

        sure.setOnClickListener(this);
        // A missing extra gives -1, which falls to default and is shown as a failure.
        state = getIntent().getIntExtra("state", -1);
        message = getIntent().getStringExtra("msg");
        switch (state) {
            case 0:
                // A null message is shown as empty text; case 0 and default do the same thing.
                failMessage.setText(message == null ? "" : message);
                failLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                // The success layout shows no server message.
                successLayout.setVisibility(View.VISIBLE);

                break;
            default:
                failMessage.setText(message == null ? "" : message);
                failLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        finish();
    }

    class backListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            finish();
        }
    }
}
