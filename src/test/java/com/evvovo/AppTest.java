/*
 * Tests App's networking and login storage without the API server. A one-shot socket server on a
 * free port is set as the JVM's HTTP proxy. Every request the app sends therefore reaches it with
 * the full URL in its request line and gets a scripted reply. answerOnce replies on a background
 * thread, while the test polls the main looper in waitFor until a listener has stored a result.
 * The login test builds a second App by hand to see what survives in storage.
 */
package com.evvovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;

import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.evvovo.requestbean.GetAdListReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetAdListRsp;
import com.evvovo.responbean.SetMemberLoginRsp;
import com.evvovo.view.ClearEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private ServerSocket server;
    private final AtomicReference<String> requestLine = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; the proxy properties then route the app's plain
        // HTTP traffic to it.
        server = new ServerSocket(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getLocalPort()));
    }

    @After
    public void tearDown() throws Exception {
        // Clearing the proxy keeps later tests from sending their traffic to this closed socket.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.close();
    }

    /** Answers one request with the given status and body, keeping its request line. */
    private void answerOnce(final int status, final String body) {
        // Accepts exactly one connection per call, so a second request in the same test gets no
        // answer. Any error ends the thread silently, and the test then sees only a time-out.
        new Thread(() -> {
            try (Socket socket = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                requestLine.set(in.readLine());
                String line;
                // Skips the headers up to the blank line; any request body is left unread.
                while ((line = in.readLine()) != null && !line.isEmpty()) {
                }
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                OutputStream out = socket.getOutputStream();
                // Content-Length is the body's UTF-8 byte count, and Connection: close tells the
                // client not to reuse the socket. The reason phrase is just X.
                out.write(("HTTP/1.1 " + status + " X\r\nContent-Type: application/json; charset=UTF-8\r\nContent-Length: "
                        + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(bytes);
                out.flush();
            } catch (Exception ignored) {
            }
        }).start();
    }

    /**
     * Polls up to 500 rounds of 20 ms and returns without failing; the assertions that follow
     * report a missing result.
     */
    private static void waitFor(AtomicReference<?> result) throws InterruptedException {
        for (int i = 0; i < 500 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void requestReplyIsParsedWithTheBeansType() throws Exception {
        answerOnce(200, "{\"state\":1,\"msg\":\"ok\",\"data\":[{\"url\":\"http://a.example/x\",\"imgurl\":\"http://a.example/x.png\"}]}");
        AtomicReference<BaseBeanRsp<GetAdListRsp>> reply = new AtomicReference<>();
        GetAdListReq req = new GetAdListReq();
        req.adtype = BaseConstant.WELCOMEAD;
        App.getInstance().requestAdJsonData(req, reply::set, error -> { });
        waitFor(reply);
        assertNotNull(reply.get());
        assertEquals(1, reply.get().state);
        assertEquals("http://a.example/x.png", reply.get().data.get(0).imgurl);
        // Through a proxy the request line carries the full URL, so the method name and the start
        // of the Params query can be checked there.
        assertTrue(requestLine.get(), requestLine.get().startsWith("GET http://newapi.news-app.example?Method=get.ad.list&Params="));
    }

    @Test
    public void failedRequestReachesTheErrorListener() throws Exception {
        answerOnce(500, "oops");
        AtomicReference<VolleyError> error = new AtomicReference<>();
        AtomicReference<Object> reply = new AtomicReference<>();
        App.getInstance().requestJsonData(new GetAdListReq(), reply::set, error::set);
        waitFor(error);
        // Status 500 surfaces as Volley's ServerError, and the success listener stays uncalled.
        assertTrue(error.get() instanceof ServerError);
        assertNull(reply.get());
    }

    @Test
    public void loginSurvivesARestartUntilLogout() throws Exception {
        App app = App.getInstance();
        assertFalse(app.isLogin());
        SetMemberLoginRsp user = new SetMemberLoginRsp();
        user.userid = "12";
        user.locke = "reader";
        app.setUser(user);

        App restarted = new App();
        // attachBaseContext is protected, so reflection calls it to give the new App the same base
        // context, and with it the same storage, as the running one.
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(restarted, RuntimeEnvironment.getApplication().getBaseContext());
        // onCreate must run after the context is attached, because it is what brings the saved
        // user back.
        restarted.onCreate();
        assertTrue(restarted.isLogin());
        assertEquals("12", restarted.getUser_2().userid);
        assertEquals("reader", restarted.getLoginUser().locke);

        restarted.logout();
        assertFalse(restarted.isLogin());
    }

    @Test
    public void noEmptyRefusesAnEmptyField() {
        ClearEditText field = new ClearEditText(RuntimeEnvironment.getApplication());
        // A field with no text is refused; a single character is enough to pass.
        assertFalse(App.noEmpty(field));
        field.setText("x");
        assertTrue(App.noEmpty(field));
    }
}
