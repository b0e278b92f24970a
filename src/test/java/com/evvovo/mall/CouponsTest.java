/*
 * Drives the coupon and red-packet screens under Robolectric against sample data served through
 * ShopTestBase, and checks the widgets they build. Each test signs a user in, starts a screen,
 * waits for the served data to show, then clicks through. dataFile edits the served JSON before
 * any screen asks for it. Rows of recycler lists are reached by laying the list out at a fixed
 * size and walking its view tree for an id, because a list that has not been laid out has bound no
 * rows.
 */
package com.evvovo.mall;

import static com.evvovo.Shown.onScreen;
import static com.evvovo.Shown.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.dialog.RedPacketDialog;
import com.evvovo.mine.CouponActivity;
import com.evvovo.mine.RedPacketActivity;
import com.evvovo.responbean.GetGoodsCartDetails;
import com.evvovo.responbean.SetMemberLoginRsp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Shop coupons: claim one, use one on an order; my red packets; grab the red packet on offer. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest extends ShopTestBase {

    /** The sample data with a second red packet for the sample user, and a newer red packet on offer. */
    @Override
    protected String dataFile() throws Exception {
        // sampleWith hands the parsed sample to this callback, so the two added objects are served
        // alongside everything in it: a second owned red packet for user 1 and a second packet on
        // offer.
        return sampleWith(data -> {
            data.getJSONArray("myredpackets").add(JSON.parseObject(
                    "{\"myrpid\":2,\"rpid\":1,\"userid\":1,\"rpmoney\":10,\"state\":1,\"usestate\":1,\"stoptime\":\"2024-07-31T00:00:00.000Z\",\"productclass\":\"生鲜\",\"stateinfo\":\"未使用\"}"));
            data.getJSONArray("redpackets").add(JSON.parseObject("{\"rpid\":2,\"residue\":10,\"state\":1,\"rpmoney\":8,\"productclass\":\"全场通用\"}"));
        });
    }

    /**
     * Depth-first walk that adds the root and then every matching descendant in tree order, so
     * index 1 of the result is the second match from the top of the list.
     */
    private static void collect(View root, int id, List<View> found) {
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), id, found);
            }
        }
    }

    /**
     * Measures exactly 480 wide and at most 4000 tall, then lays out, so the RecyclerView binds
     * rows before the walk; it is called afresh inside each wait so rows bound by later data are
     * seen, and yields an empty list when no view has the id.
     */
    private static List<View> laidOut(View list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 4000);
        List<View> found = new ArrayList<>();
        collect(list, id, found);
        return found;
    }

    @Test
    public void aCouponIsClaimedOnlyOnce() throws Exception {
        login();
        ActivityGetCoupon coupons = start(ActivityGetCoupon.class);
        View list = coupons.findViewById(R.id.recyclerview);
        // The list is ready once exactly two coupon rows carry the bg id.
        waitFor(() -> laidOut(list, R.id.bg).size() == 2);

        // Clicking the second coupon claims it, and the result shows as a dialog whose textView1
        // must hold text.
        laidOut(list, R.id.bg).get(1).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog claimed = ShadowDialog.getLatestDialog();
        assertNotNull(((TextView) claimed.findViewById(R.id.textView1)).getText());

        // The same row is clicked again after the dialog closes; the test then waits for a toast
        // instead of a second dialog, which is how a repeat claim shows up.
        claimed.dismiss();
        laidOut(list, R.id.bg).get(1).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        coupons.findViewById(R.id.back).performClick();
        assertTrue(coupons.isFinishing());
    }

    @Test
    public void aCouponIsChosenForTheOrder() throws Exception {
        login(); // who holds coupon 1, ¥5 off an order of ¥50
        GetGoodsCartDetails line = new GetGoodsCartDetails();
        line.goodsid = 2;
        line.goodsNum = 2;
        line.groupprice = 49; // the sample's price
        ArrayList<GetGoodsCartDetails> lines = new ArrayList<>();
        lines.add(line);
        // The cart lines travel as a parcelable list extra under INTENT_CARTS; two items at 49
        // make 98, above the 50 the coupon needs.
        SubmitOrderActivity sure = start(SubmitOrderActivity.class,
                new Intent(App.getInstance(), SubmitOrderActivity.class).putParcelableArrayListExtra(SubmitOrderActivity.INTENT_CARTS, lines));
        // Total gaining text marks the order as loaded, which has to happen before a coupon can be
        // chosen.
        waitFor(() -> ((TextView) sure.findViewById(R.id.total)).length() > 0);
        sure.findViewById(R.id.include3).performClick();
        // The chooser intent is written to a parcel so that any extra that cannot be parcelled
        // fails here as it would when the system starts the screen; only the parcel is recycled,
        // and the intent is reused.
        Intent choose = shadowOf(sure).getNextStartedActivity();
        Parcel sent = Parcel.obtain();
        choose.writeToParcel(sent, 0); // as the system does to start the screen
        sent.recycle();
        ActivityUseCoupon use = start(ActivityUseCoupon.class, choose);

        // With no row checked, confirming only toasts and returns no choice.
        use.findViewById(R.id.other).performClick();
        assertEquals("忘选优惠券啦 ~", ShadowToast.getTextOfLatestToast());

        // Rows are found by their checked box, and the click goes to its parent, the row itself.
        List<View> rows = laidOut(use.findViewById(R.id.recyclerview), R.id.checked);
        ((View) rows.get(0).getParent()).performClick();
        use.findViewById(R.id.other).performClick();
        // Hands the chooser's result intent back to the order screen as the answer to the request
        // made with choose.
        shadowOf(sure).receiveResult(choose, 0, shadowOf(use).getResultIntent());
        // The chosen coupon's 5 shows on the order's coupon row as a discount to two decimals.
        assertEquals("-￥5.00", ((TextView) sure.findViewById(R.id.include3).findViewById(R.id.itemLabel)).getText().toString());
    }

    @Test
    public void myRedPacketsShowSideBySideInTheirRow() throws Exception {
        login();
        RedPacketActivity packets = start(RedPacketActivity.class);
        View list = packets.findViewById(R.id.recyclerview);
        waitFor(() -> laidOut(list, R.id.textView3).size() > 0);
        // The first packet's text joins its class and its expiry on two lines.
        assertEquals("全场通用\n有效期至：2024-06-30 00:00:00", ((TextView) laidOut(list, R.id.textView3).get(0)).getText().toString());
        assertTrue(visible(list));
        // Both owned amounts, 5 and 10, must be laid out on screen together in the row.
        onScreen(withText(list, "5"), withText(list, "10"));
    }

    /** Sample user 13800000002, who holds no coupon or red packet yet. */
    private static void loginSecondUser() {
        // Sets the second user straight on App instead of going through login(), so no sign-in
        // request is made.
        SetMemberLoginRsp user = new SetMemberLoginRsp();
        user.userid = "2";
        user.account = "13800000002";
        App.getInstance().setUser(user);
    }

    @Test
    public void theRedPacketOnOfferIsGrabbedOnce() throws Exception {
        login(); // who holds packet 1, while packet 2 is on offer
        ActivityGrabRedPacket grab = start(ActivityGrabRedPacket.class);
        TextView left = (TextView) grab.findViewById(R.id.number);
        // The grab screen is ready once the remaining-grabs line shows its count.
        waitFor(() -> "今日抢红包还剩10次".equals(left.getText().toString()));

        // The first grab opens a RedPacketDialog; the second on the same offer gets a toast saying
        // it was already done.
        grab.findViewById(R.id.btnGrab).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RedPacketDialog);
        grab.findViewById(R.id.btnGrab).performClick();
        waitFor(() -> "已经操作过了".equals(ShadowToast.getTextOfLatestToast()));
        grab.findViewById(R.id.back).performClick();
        assertTrue(grab.isFinishing());
    }

    /** The empty note, inside the screen's empty view, is on screen. */
    private static boolean shows(View empty, String note) {
        // withText can return null when the note has not been built yet, so null counts as not
        // shown.
        View text = withText(empty, note);
        return text != null && visible(text);
    }

    @Test
    public void aUserWithoutCouponsOrRedPacketsSeesSoOnMyCouponsAndRedPackets() throws Exception {
        loginSecondUser();
        CouponActivity coupons = start(CouponActivity.class);
        // Each wait looks only inside the screen's layout view, where that empty note is placed.
        waitFor(() -> shows(coupons.findViewById(R.id.layout), "暂无任何优惠券"));
        RedPacketActivity packets = start(RedPacketActivity.class);
        waitFor(() -> shows(packets.findViewById(R.id.layout), "暂无任何红包"));
    }
}
