/*
 * Checks the merchant detail screen, started with a merchantid extra as a shared link would open
 * it. The sample data is extended by dataFile() with a second merchant that has no pictures. One
 * test clicks the address, phone, deals, reviews and pictures and reads which screen or action
 * each click starts. Another shows that a guest who taps favourite is sent to login, after which
 * favourite toggles on and off. merchant() returns only once the name has loaded, so later clicks
 * act on a filled page.
 */
package com.evvovo.mall;

import static com.evvovo.Shown.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.activityFind.ActivityMap_;
import com.evvovo.activityFind.ActivityMerchantDetails_;
import com.evvovo.activityFind.ActivityMerchantReplyList_;
import com.evvovo.activityFind.ActivityMerchantTuanList_;
import com.evvovo.activityFind.ActivityReviewImages_;
import com.evvovo.activityUser.ActivityLogin_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Looking up a merchant, as a shared shop link opens it: details, map, call, deals, reviews, pictures, favourite. */
@RunWith(RobolectricTestRunner.class)
public class MerchantTest extends ShopTestBase {

    /** The sample data with a second merchant that has no pictures. */
    @Override
    protected String dataFile() throws Exception {
        // The second merchant is copied through a JSON round trip, so edits to it leave merchant 1
        // unchanged. Both merchantid and id become 2 so either lookup finds it, and removing pics
        // gives the no-picture case.
        return sampleWith(data -> {
            JSONObject second = JSON.parseObject(data.getJSONArray("merchants").getJSONObject(0).toJSONString());
            JSONObject detail = second.getJSONObject("data");
            detail.remove("pics");
            detail.put("name", "河坊小馆");
            second.put("merchantid", 2);
            second.put("id", 2);
            data.getJSONArray("merchants").add(second);
        });
    }

    private ActivityMerchantDetails_ merchant() throws Exception {
        ActivityMerchantDetails_ page = start(ActivityMerchantDetails_.class,
                ActivityMerchantDetails_.intent(App.getInstance()).extra("merchantid", 1).get());
        waitFor(() -> "老街面馆（解放路店）".contentEquals(((TextView) page.findViewById(R.id.name)).getText()));
        return page;
    }

    /**
     * Clicks the view and reports what was started: the component's class name for an explicit
     * intent, the action for one without a component such as a call, or null if nothing started.
     * getNextStartedActivity also takes the intent off the queue, so each call sees only its own
     * click.
     */
    private static String next(android.app.Activity from, View click) {
        click.performClick();
        Intent opened = shadowOf(from).getNextStartedActivity();
        return opened == null ? null : opened.getComponent() == null ? opened.getAction() : opened.getComponent().getClassName();
    }

    @Test
    public void theMerchantPageLeadsToItsMapCallDealsReviewsAndPictures() throws Exception {
        ActivityMerchantDetails_ page = merchant();
        // The number is the sample merchant's phone.
        assertEquals("0571-80000002", ((TextView) page.findViewById(R.id.tel)).getText().toString());
        // The review summary loads after the name, so it gets its own wait.
        waitFor(() -> ((TextView) page.findViewById(R.id.replyTv)).getText().length() > 0);

        page.findViewById(R.id.address).performClick();
        Intent map = shadowOf(page).getNextStartedActivity();
        assertEquals(ActivityMap_.class.getName(), map.getComponent().getClassName());
        ActivityMap_ shown = start(ActivityMap_.class, map);
        // One child in the map container means a map view was added to it.
        assertEquals(1, ((LinearLayout) shown.findViewById(R.id.linearMap)).getChildCount());

        // The phone intent has no component, so next returns its action string.
        assertEquals("android.intent.action.CALL", next(page, page.findViewById(R.id.tel)));
        assertEquals(ActivityMerchantTuanList_.class.getName(), next(page, page.findViewById(R.id.moreGoodsDetails)));
        assertEquals(ActivityMerchantReplyList_.class.getName(), next(page, page.findViewById(R.id.moreReply)));
        assertEquals(ActivityReviewImages_.class.getName(), next(page, page.findViewById(R.id.img)));
    }

    @Test
    public void aGuestIsSentToLoginAndAUserFavouritesTheMerchant() throws Exception {
        ActivityMerchantDetails_ page = merchant();
        // With no user logged in, the favourite click opens login instead of toggling.
        ActivityLogin_ login = open(page, page.findViewById(R.id.collect), ActivityLogin_.class);
        onScreen(login, R.id.user, R.id.pwd, R.id.login);
        // phoneNum must be absent, which marks this as the account-and-password login layout.
        assertNull(login.findViewById(R.id.phoneNum));
        type(login, R.id.user, "13800000001");
        type(login, R.id.pwd, "123456");
        login.findViewById(R.id.login).performClick();
        // The login screen finishes itself once the user has been stored.
        waitFor(login::isFinishing);
        assertTrue(App.getInstance().isLogin());

        // Back on the same page, now logged in, the first click sets the favourite and the second
        // clears it. Each click waits for the checked state that its reply sets.
        page.findViewById(R.id.collect).performClick();
        waitFor(() -> ((CheckedTextView) page.findViewById(R.id.collect)).isChecked());
        page.findViewById(R.id.collect).performClick();
        waitFor(() -> !((CheckedTextView) page.findViewById(R.id.collect)).isChecked());
        // A toast is shown for the last toggle.
        assertTrue(ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void aMerchantWithoutPicturesShowsItsDetails() throws Exception {
        ActivityMerchantDetails_ page = start(ActivityMerchantDetails_.class,
                ActivityMerchantDetails_.intent(App.getInstance()).extra("merchantid", 2).get());
        waitFor(() -> "河坊小馆".contentEquals(((TextView) page.findViewById(R.id.name)).getText()));
        // The copy keeps merchant 1's phone, so the number matches.
        assertEquals("0571-80000002", ((TextView) page.findViewById(R.id.tel)).getText().toString());
        // With pics removed, the picture count shows 0 and the page still fills in.
        assertEquals("0", ((TextView) page.findViewById(R.id.img_num)).getText().toString());
    }
}
