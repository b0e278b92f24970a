package com.evvovo.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.mine.OnlineshopOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My mall orders, as the user panel's 我的订单 opens them: the list, an order's detail. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest extends ShopTestBase {

    private static View find(View root, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 480, 4000);
        return withText(root, text);
    }

    @Test
    public void theOrderListOpensAnOrdersDetail() throws Exception {
        login();
        OnlineshopOrderActivity orders = start(OnlineshopOrderActivity.class);
        View content = orders.findViewById(R.id.viewPager);
        waitFor(() -> find(content, "订单编号：1") != null);

        View row = find(content, "订单编号：1");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertNotNull(next);
        ActivityOrderDetails detail = start(ActivityOrderDetails.class, next);
        waitFor(() -> "待付款".equals(((TextView) detail.findViewById(R.id.statusinfo)).getText().toString()));
        assertEquals("订单编号：1", ((TextView) detail.findViewById(R.id.ordersid)).getText().toString());
    }
}
