package com.evvovo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.android.volley.RequestQueue;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import standin.api.ApiServer;

/**
 * Runs the API stand-in on 127.0.0.1 for each test, with the JVM proxy pointed at it, and ends
 * each test logged out with the stand-ins' test settings cleared; starts, finds and waits for screens.
 */
public abstract class ServerTestBase {
    protected final ApiServer server = new ApiServer();

    /** The data file the server starts from. */
    protected String dataFile() throws Exception {
        return "stubs/standin/api/sample-data.json";
    }

    /** A copy of the sample data file with the change made, for a test class's dataFile(). */
    protected static String sampleWith(Consumer<JSONObject> change) throws Exception {
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/standin/api/sample-data.json")), StandardCharsets.UTF_8));
        change.accept(data);
        File file = File.createTempFile("data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toJSONString().getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    @Before
    public void startServer() throws Exception {
        server.start(0, dataFile());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @After
    public void stopServer() throws Exception {
        // A reply left for later would run in the next test's set-up, on this test's screens.
        waitFor(() -> requestsUnderWay() == 0);
        App.getInstance().logout();
        PayTask.setNextResult(null);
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

    /** The requests in the app's queue whose replies have not been handed to their listeners yet. */
    protected static int requestsUnderWay() {
        try {
            Field field = App.class.getDeclaredField("queue");
            field.setAccessible(true);
            RequestQueue queue = (RequestQueue) field.get(App.getInstance());
            AtomicInteger count = new AtomicInteger();
            if (queue != null) {
                queue.cancelAll(request -> count.incrementAndGet() < 0); // counts, cancels none
            }
            return count.get();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets whatever is under way (a request, its reply) finish when nothing visible is awaited. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(App.getInstance(), type));
    }

    /** Clicks the view and starts the screen it opened, with the intent it built. */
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

    /** The view under root (a list row) showing exactly this text, or null. */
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

    /** The row of the list that holds the view showing text. */
    protected static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
