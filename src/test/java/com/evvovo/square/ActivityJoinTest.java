/*
 * Walks the community activity flow against the running server. From the life tab it opens the
 * activity list, picks the first of three, checks the sign-up form URL carries the user, posts a
 * comment and finds it on the comment screen. A second test checks that a tel: link in an activity
 * page opens the dialer.
 */
package com.evvovo.square;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.evvovo.R;
import com.evvovo.activityLife.ActivityActiveContent_;
import com.evvovo.activityLife.ActivityActiveList_;
import com.evvovo.fragment.FragmentLife;
import com.evvovo.network.Algorithm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** 便民 活动: read an activity, open its sign-up form as the user, comment on it. */
@RunWith(RobolectricTestRunner.class)
public class ActivityJoinTest extends ApiTestBase {

    @Test
    public void readSignUpAndComment() throws Exception {
        // The form URL and the comment need user 1.
        login("1");
        // Hosts FragmentLife in a plain resumed activity, as a tab would.
        FragmentActivity tab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentLife()).commitNow();
        tab.findViewById(R.id.active).performClick();

        // Starts the intent the tap queued, as Android would.
        ActivityActiveList_ list = start(ActivityActiveList_.class, shadowOf(tab).getNextStartedActivity());
        ListView rows = list.findViewById(R.id.content_view);
        // Waits for all three rows before checking a title and tapping.
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
        assertShows(list, "亲子手工课");
        // Passing a null view and id 0 is enough to fire the list's item listener for position 0.
        rows.performItemClick(null, 0, 0);

        ActivityActiveContent_ active = start(ActivityActiveContent_.class, shadowOf(list).getNextStartedActivity());
        assertShows(active, "亲子手工课");
        // The expected URL is built from the server's port and user 1 passed through
        // Algorithm.DesEncrypt.
        String form = "http://127.0.0.1:" + server.port() + "/active/apply.html?uid=" + Algorithm.DesEncrypt("1", "YOUR_KEY");
        assertEquals(form, shadowOf(active.<WebView>findViewById(R.id.webSurvey)).getLastLoadedUrl());

        // The talk button opens the comment dialog, taken from ShadowDialog.
        active.findViewById(R.id.talk).performClick();
        ShadowDialog.getLatestDialog().<EditText>findViewById(R.id.comment).setText("我报名了");
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        // The dialog closes once the post has gone through.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        active.findViewById(R.id.comment).performClick();
        // The comment screen must show the text just posted.
        assertShows(openNext(active), "我报名了");
    }

    @Test
    public void aPhoneLinkOfAnActivityPageOpensTheDialer() throws Exception {
        ActivityActiveContent_ active = start(ActivityActiveContent_.class,
                new ActivityActiveContent_.IntentBuilder_(RuntimeEnvironment.getApplication()).get().putExtra("newsid", 50));
        assertShows(active, "亲子手工课");
        WebView page = active.findViewById(R.id.web);
        // a tap on the organiser's number in the activity's text
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tel:057180000001");
        Intent dial = shadowOf(active).getNextStartedActivity();
        // The link must start ACTION_DIAL with the same tel: data.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:057180000001", dial.getDataString());
    }
}
