package com.evvovo.mine;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evvovo.App;
import com.evvovo.requestbean.SetMemberLoginReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetMemberLoginRsp;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.api.ApiServer;

/** The API stand-in for the account tests, the user panel as the drawer shows it, and waiting. */
public abstract class AccountTestBase {
    protected final ApiServer server = new ApiServer();

    @Before
    public void startServer() throws Exception {
        server.start(0, "stubs/standin/api/sample-data.json");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @After
    public void stopServer() throws Exception {
        App.getInstance().logout();
        for (SHARE_MEDIA platform : SHARE_MEDIA.values()) {
            UMShareAPI.setUser(platform, null);
        }
        ShareAction.setOutcome(null);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }

    /** Runs the main looper until the condition holds: the replies come from other threads. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Lets pending replies arrive when nothing visible is awaited. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** Sample user 13800000001 (小林), as the login stores it. */
    protected static void login() {
        SetMemberLoginRsp user = new SetMemberLoginRsp();
        user.userid = "1";
        user.account = "13800000001";
        user.locke = "小林";
        user.sex = 1;
        user.homeid = 1;
        user.glevel = 2;
        user.gold = 120;
        user.headimg = "http://127.0.0.1/img/head1.png";
        App.getInstance().setUser(user);
    }

    /** The server's answer to a login with these credentials, sent apart from any screen. */
    protected static BaseBeanRsp<SetMemberLoginRsp> loginReply(String account, String password) throws InterruptedException {
        SetMemberLoginReq req = new SetMemberLoginReq();
        req.username = account;
        req.password = password;
        AtomicReference<BaseBeanRsp<SetMemberLoginRsp>> reply = new AtomicReference<>();
        App.getInstance().requestJsonData(req, reply::set, null);
        waitFor(() -> reply.get() != null);
        return reply.get();
    }

    /** The user panel, shown in an AppCompat activity as the main screen's right drawer shows it. */
    protected static MineFragment panel() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineFragment panel = new MineFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        return panel;
    }

    /** Taps an entry of the panel and starts the screen it opened. */
    protected static <T extends Activity> T fromPanel(MineFragment panel, int entry, Class<T> expected) {
        return open(panel.getActivity(), panel.getView().findViewById(entry), expected);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks the view and starts the screen it opened, with the intent it built. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Activity from, View click, Class<T> expected) {
        click.performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertTrue(next.getComponent().getClassName(), expected.getName().equals(next.getComponent().getClassName()));
        return start(expected, next);
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The view under root showing exactly this text, or null. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
