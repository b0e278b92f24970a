/*
 * Walks the signed-in user's mall orders under Robolectric: the tabbed list, an order's detail,
 * cancelling, refunding, logistics and receipt, against the sample orders served through
 * ShopTestBase. Each test starts OnlineshopOrderActivity, waits for order text inside the
 * ViewPager, clicks, and follows the started intent into the next screen. Order dialogs are
 * DialogFragments looked up under the tag "orderDialog"; one test rebuilds the screen through an
 * ActivityController to check what the fragment manager restores.
 */
package com.evvovo.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.SquareViewPagerAdapter;
import com.evvovo.mine.OnlineshopOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** My mall orders, as the user panel's 我的订单 opens them: the list, an order's detail, refund, logistics, receipt. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest extends ShopTestBase {

    @Test
    public void theOrderListOpensAnOrdersDetail() throws Exception {
        login();
        OnlineshopOrderActivity orders = start(OnlineshopOrderActivity.class);
        View content = orders.findViewById(R.id.viewPager);
        waitFor(() -> laidOut(content, "订单编号：1") != null);

        View row = laidOut(content, "订单编号：1");
        // The order number text is not clickable itself, so the loop climbs to the first ancestor
        // with a click listener; it relies on one existing.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The row click starts the detail screen, whose intent is taken here and started by hand.
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertNotNull(next);
        ActivityOrderDetails detail = start(ActivityOrderDetails.class, next);
        waitFor(() -> "待付款".equals(((TextView) detail.findViewById(R.id.statusinfo)).getText().toString()));
        assertEquals("订单编号：1", ((TextView) detail.findViewById(R.id.ordersid)).getText().toString());
    }

    @Test
    public void eachTabListsTheOrdersOfItsName() throws Exception {
        login();
        OnlineshopOrderActivity orders = start(OnlineshopOrderActivity.class);
        ViewPager pager = (ViewPager) orders.findViewById(R.id.viewPager);
        // Index i holds the order id tab i must show; tab 0 is skipped through its null entry.
        String[] shown = {null, "1", "3", "2", "4"}; // 待付款, 待发货, 待收货, 待评价
        for (int tab = 1; tab < shown.length; tab++) {
            pager.setCurrentItem(tab);
            // The page view comes from the fragment the adapter returns for that tab, so only that
            // tab's list is searched.
            View page = ((SquareViewPagerAdapter) pager.getAdapter()).getItem(tab).getView();
            String id = shown[tab];
            waitFor(() -> laidOut(page, "订单编号：" + id) != null);
            for (String other : shown) {
                // Every other tab's order must be absent from this page; for tab 2 that means
                // order 3 shows while 1, 2 and 4 do not.
                assertTrue(other == null || other.equals(id) || laidOut(page, "订单编号：" + other) == null);
            }
        }
    }

    /** The tabs come back with their own orders when the system rebuilds the screen; a showing order dialog closes. */
    @Test
    public void aRebuiltScreenKeepsEachTabsOrders() throws Exception {
        login();
        // Built through a controller rather than start() so the screen can be rebuilt later.
        ActivityController<OnlineshopOrderActivity> screen = Robolectric.buildActivity(OnlineshopOrderActivity.class).setup();
        View all = screen.get().findViewById(R.id.viewPager);
        waitFor(() -> laidOut(all, "取消订单") != null);
        laidOut(all, "取消订单").performClick(); // its dialog shows when the screen is rebuilt
        ((ViewPager) screen.get().findViewById(R.id.viewPager)).setCurrentItem(2); // 待发货
        // recreate destroys the activity and builds a new one from its saved state, and the
        // fragment manager restores the tab fragments into it.
        screen.recreate();
        Fragment tab = null;
        // Picks the fragment whose user-visible hint is set; if none is, tab stays null and the
        // next line fails.
        for (Fragment shown : screen.get().getSupportFragmentManager().getFragments()) {
            tab = shown.getUserVisibleHint() ? shown : tab;
        }
        View page = tab.getView();
        // The restored tab 2 shows order 3 and not order 1, and no order dialog is restored under
        // its tag.
        waitFor(() -> laidOut(page, "订单编号：3") != null);
        assertNull(laidOut(page, "订单编号：1"));
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("orderDialog"));
    }

    @Test
    public void aPaidOrderIsRefundedWithAReason() throws Exception {
        login();
        OnlineshopOrderActivity orders = start(OnlineshopOrderActivity.class);
        View content = orders.findViewById(R.id.viewPager);
        waitFor(() -> laidOut(content, "退款") != null);
        // open returns the refund reason screen reached from the refund button of an order.
        ActivityRefundReason refund = open(orders, laidOut(content, "退款"), ActivityRefundReason.class);
        // A reason is picked before submitting; the screen finishes and a toast reports the
        // outcome.
        refund.findViewById(R.id.rb1).performClick();
        laidOut(refund.getWindow().getDecorView(), "提交").performClick();
        waitFor(refund::isFinishing);
        assertNotNull(ShadowToast.getTextOfLatestToast());

        // The refunded order is order 3; its detail screen then shows the refunding status.
        View row = laidOut(content, "订单编号：3");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        ActivityOrderDetails detail = open(orders, row, ActivityOrderDetails.class);
        waitFor(() -> "退款中".equals(((TextView) detail.findViewById(R.id.statusinfo)).getText().toString()));
    }

    @Test
    public void aShippedOrderShowsItsLogisticsAndIsReceived() throws Exception {
        login();
        OnlineshopOrderActivity orders = start(OnlineshopOrderActivity.class);
        View content = orders.findViewById(R.id.viewPager);
        waitFor(() -> laidOut(content, "查看物流") != null);
        // The logistics screen shows the sample's courier company line.
        ActivityCheckLogistics logistics = open(orders, laidOut(content, "查看物流"), ActivityCheckLogistics.class);
        TextView company = (TextView) logistics.findViewById(R.id.textView2);
        waitFor(() -> "快递公司：中通快递".equals(company.getText().toString()));

        // Confirming receipt shows the order dialog; its sure button completes the order and
        // starts the finish screen, whose tip reads as a successful trade.
        laidOut(content, "确认收货").performClick();
        waitFor(() -> orders.getSupportFragmentManager().findFragmentByTag("orderDialog") != null);
        ((DialogFragment) orders.getSupportFragmentManager().findFragmentByTag("orderDialog")).getView()
                .findViewById(R.id.sure).performClick();
        waitFor(() -> shadowOf(orders).peekNextStartedActivity() != null);
        ActivityOrderFinish finish = start(ActivityOrderFinish.class, shadowOf(orders).getNextStartedActivity());
        assertEquals("交易成功", ((TextView) finish.findViewById(R.id.tip)).getText().toString());
    }

    @Test
    public void cancellingTheOnlyUnpaidOrderEmptiesItsTab() throws Exception {
        login();
        OnlineshopOrderActivity orders = start(OnlineshopOrderActivity.class);
        ViewPager pager = (ViewPager) orders.findViewById(R.id.viewPager);
        pager.setCurrentItem(1); // 待付款: order 1 only
        View page = ((SquareViewPagerAdapter) pager.getAdapter()).getItem(1).getView();
        waitFor(() -> laidOut(page, "取消订单") != null);
        // Cancelling goes through the same order dialog; once confirmed, order 1 disappears from
        // the unpaid tab.
        laidOut(page, "取消订单").performClick();
        waitFor(() -> orders.getSupportFragmentManager().findFragmentByTag("orderDialog") != null);
        ((DialogFragment) orders.getSupportFragmentManager().findFragmentByTag("orderDialog")).getView()
                .findViewById(R.id.sure).performClick();
        waitFor(() -> laidOut(page, "订单编号：1") == null);
    }
}
