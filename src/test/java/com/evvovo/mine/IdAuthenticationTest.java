/*
 * These tests check the real-name page as reached from the panel, through settings and the user
 * profile. The profile's id-card row is clicked repeatedly until it starts an activity. The page
 * then shows layout2 with the masked name and id number, or layout1 instead. Which part shows
 * depends on the server's record for the user set in App.
 */
package com.evvovo.mine;

import static com.evvovo.Shown.onScreen;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.responbean.SetMemberLoginRsp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The real-name state, from the profile's 实名认证 row once the check has answered. */
@RunWith(RobolectricTestRunner.class)
public class IdAuthenticationTest extends AccountTestBase {

    private static IDAuthenticationActivity idPage() throws InterruptedException {
        SettingActivity setting = fromPanel(panel(), R.id.setting, SettingActivity.class);
        UserActivity user = open(setting, setting.findViewById(R.id.user), UserActivity.class);
        // Each poll clicks again. peekNextStartedActivity leaves the intent queued, so
        // getNextStartedActivity can take it after the loop.
        waitFor(() -> {
            user.findViewById(R.id.layoutidcard).performClick();
            return shadowOf(user).peekNextStartedActivity() != null;
        });
        Intent next = shadowOf(user).getNextStartedActivity();
        assertEquals(IDAuthenticationActivity.class.getName(), next.getComponent().getClassName());
        return start(IDAuthenticationActivity.class, next);
    }

    private static String label(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aVerifiedUserSeesTheMaskedNameAndNumber() throws Exception {
        login();
        IDAuthenticationActivity page = idPage();
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout2).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.layout1).getVisibility());
        assertEquals("小林", label(page, R.id.nickname));
        assertEquals("**明", label(page, R.id.name));
        assertEquals("3301**********1234", label(page, R.id.id));
        onScreen(page, R.id.layout2, R.id.nickname, R.id.name, R.id.id);
    }

    @Test
    public void anUnverifiedUserSeesTheNotVerifiedPart() throws Exception {
        // Nothing on this user marks a verification, so the part shown depends only on the
        // server's record for userid 2.
        SetMemberLoginRsp user = new SetMemberLoginRsp();
        user.userid = "2";
        user.account = "13800000002";
        user.locke = "老王";
        App.getInstance().setUser(user);
        IDAuthenticationActivity page = idPage();
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout1).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.layout2).getVisibility());
        onScreen(page, R.id.layout1);
    }
}
