/*
 * Tests the pay screen for order 1 with the Alipay PayTask answering as the test sets it. Without
 * setNextResult the click gets an unpaid answer, and the screen stays open with a failure toast
 * and its loading indicator hidden. With the result set before the click, the screen opens
 * ActivityPayFail instead.
 */
package com.evvovo.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.evvovo.App;
import com.evvovo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Paying a mall order: the payment service answers unpaid, and the failure shows. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderTest extends ShopTestBase {

    /** The pay screen as SubmitOrderActivity opens it for the created order. */
    private ActivityPayOrder payScreen() {
        login();
        // Builds the OrderMessage extra that the screen reads: the order id and the price to pay.
        ActivityPayOrder.OrderMessage order = new ActivityPayOrder.OrderMessage();
        order.orderid = "1";
        order.OrderPayPrice = 79.8f;
        return start(ActivityPayOrder.class,
                new Intent(App.getInstance(), ActivityPayOrder.class).putExtra("OrderMessage", order));
    }

    @Test
    public void anUnpaidAlipayAnswerShowsThatThePaymentFailed() throws Exception {
        ActivityPayOrder pay = payScreen();
        pay.findViewById(R.id.sure).performClick();

        waitFor(() -> "订单支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The loading indicator must be hidden again after the failure, so the user can retry.
        assertEquals(View.GONE, pay.findViewById(R.id.loadingBtn).getVisibility());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void aBrokenConnectionOpensThePayFailedScreen() throws Exception {
        ActivityPayOrder pay = payScreen();
        // The result is set before the click, so the payment started by the click receives it.
        PayTask.setNextResult("6002");
        pay.findViewById(R.id.sure).performClick();

        // The fail screen is started after the answer comes back, so the test waits for it.
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(ActivityPayFail.class.getName(), next.getComponent().getClassName());
        ActivityPayFail fail = start(ActivityPayFail.class, next);
        assertEquals("支付失败", ((android.widget.TextView) fail.findViewById(R.id.title)).getText().toString());
    }
}
