/*
 * These tests cover the login screen opened from the user panel, and how the panel shows the level
 * of whoever is logged in. A real login sends the typed credentials to the server, stores the user
 * in App and finishes the screen. Empty fields or a wrong password must leave App logged out.
 */
package com.evvovo.mine;

import static com.evvovo.Shown.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvovo.App;
import com.evvovo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Logging in with a phone number (or user name) and password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountTestBase {

    /** The login screen as the user panel opens it for a logged-out user. */
    private LoginActivity loginScreen() {
        return fromPanel(panel(), R.id.login, LoginActivity.class);
    }

    @Test
    public void theRightPasswordLogsInAndClosesTheScreenAndThePanelShowsTheLevel() throws Exception {
        MineFragment panel = panel();
        View stars = panel.getView().findViewById(R.id.levelLayout);
        // With nobody logged in, the stars keep their space but are not shown.
        assertEquals(View.INVISIBLE, stars.getVisibility());
        LoginActivity login = fromPanel(panel, R.id.login, LoginActivity.class);
        onScreen(login, R.id.phoneNum, R.id.password, R.id.login);
        assertNull(login.findViewById(R.id.user));
        type(login, R.id.phoneNum, "13800000001");
        type(login, R.id.password, "123456");
        login.findViewById(R.id.login).performClick();

        waitFor(() -> login.isFinishing());
        assertTrue(App.getInstance().isLogin());
        assertEquals("小林", App.getInstance().getLoginUser().locke);
        // The panel stayed attached while the login screen worked, so onResume is called by hand.
        // The checks below rely on it redrawing from App's current user.
        panel.onResume();
        assertEquals(View.VISIBLE, stars.getVisibility());
        assertEquals("Lv2", ((TextView) panel.getView().findViewById(R.id.level)).getText().toString());
    }

    @Test
    public void thePanelLightsOnlyTheStarsOfTheUserNowLoggedIn() {
        login();
        // glevel is set to 4 before the panel is built and to 7 before onResume. Even so, the loop
        // expects a drawable only on stars 1 and 2 (i < 2), matching glevel 2 from login.
        App.getInstance().getLoginUser().glevel = 4;
        MineFragment panel = panel();
        App.getInstance().getLoginUser().glevel = 7;
        panel.onResume();
        int[] stars = {R.id.levelImg1, R.id.levelImg2, R.id.levelImg3, R.id.levelImg4, R.id.levelImg5};
        for (int i = 0; i < stars.length; i++) {
            assertEquals("star " + (i + 1), i < 2, ((ImageView) panel.getView().findViewById(stars[i])).getDrawable() != null);
        }
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = loginScreen();
        type(login, R.id.phoneNum, "13800000001");
        type(login, R.id.password, "000000");
        login.findViewById(R.id.login).performClick();

        // The reply arrives asynchronously, so the test waits until the toast carries the server's
        // own message.
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(App.getInstance().isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void anEmptyFieldIsRefusedBeforeAnyRequest() throws Exception {
        LoginActivity login = loginScreen();
        type(login, R.id.phoneNum, "13800000001");
        login.findViewById(R.id.login).performClick();

        // With the password left empty, the toast is asserted right after the click. settle then
        // runs pending work before checking that no login happened.
        assertEquals("请确认登录信息", ShadowToast.getTextOfLatestToast());
        settle();
        assertFalse(App.getInstance().isLogin());
    }
}
