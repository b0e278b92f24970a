package com.evvovo.mall;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.evvovo.App;
import com.evvovo.responbean.SetMemberLoginRsp;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import standin.api.ApiServer;

/** The API stand-in for the shop tests, a logged-in sample user and waiting for replies. */
public abstract class ShopTestBase {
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
        PayTask.setNextResult(null);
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

    /** Sample user 13800000001 (小林), as the login stores it. */
    protected static void login() {
        SetMemberLoginRsp user = new SetMemberLoginRsp();
        user.userid = "1";
        user.account = "13800000001";
        user.locke = "小林";
        user.homeid = 1;
        user.gold = 120;
        App.getInstance().setUser(user);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(App.getInstance(), type));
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

    /** Lays the screen out (lists bind their rows in layout) and finds the view showing the text. */
    protected static View laidOut(View root, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 480, 8000);
        return withText(root, text);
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
