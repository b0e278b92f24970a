/*
 * Drives the account deletion screen against the local API server. Each test logs a user in or out
 * directly through App, opens the screen by its route, clicks its buttons, and then checks both
 * the screen and the server. The SMS code is read back from the server with a second request.
 * Whether the account still exists is checked by trying to log in with it. Replies arrive on other
 * threads, so every check that depends on one polls the main looper through await.
 */
package cmj.app_mine.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.evvovo.App;
import com.evvovo.ServerTestBase;
import com.evvovo.requestbean.GetSmsSendcodeReq;
import com.evvovo.requestbean.SetMemberLoginReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetMemberLoginRsp;
import com.evvovo.responbean.SmsSendcodeRsp;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import cmj.app_mine.R;

/** Deleting my account by SMS code (route xyrb://mine/delaccount), against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DelAccountActivityTest extends ServerTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Idles the main looper and sleeps 20 ms, at most 500 times (about ten seconds). It then
     * returns whether the condition holds, without failing on its own.
     */
    private static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return done.getAsBoolean();
    }

    /**
     * Yields null if no reply came in time, so a caller that reads a field of the reply then fails
     * with a NullPointerException.
     */
    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        await(() -> result.get() != null);
        return result.get();
    }

    /**
     * Sets the logged-in user directly, without a login request; only userid and account are
     * filled.
     */
    private static void logIn(String userid, String account) {
        SetMemberLoginRsp user = new SetMemberLoginRsp();
        user.userid = userid;
        user.account = account;
        App.getInstance().setUser(user);
    }

    /** Opens the screen by its route, as the program does. */
    private DelAccountActivity open() {
        assertTrue(UIRouter.getInstance().openUri(app, "xyrb://mine/delaccount", null));
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(DelAccountActivity.class, intent).setup().get();
    }

    /** The code that reaches the phone: the one the server sent last for the number. */
    private static String lastCode(String mobile) throws InterruptedException {
        GetSmsSendcodeReq req = new GetSmsSendcodeReq();
        req.mobile = mobile;
        req.type = 7;
        AtomicReference<BaseBeanRsp<SmsSendcodeRsp>> reply = new AtomicReference<>();
        App.getInstance().requestJsonData(req, reply::set, null);
        // The code is taken from the reply's gift field.
        return await(reply).gift;
    }

    private static boolean canLogIn(String account, String password) throws InterruptedException {
        SetMemberLoginReq req = new SetMemberLoginReq();
        req.username = account;
        req.password = password;
        AtomicReference<BaseBeanRsp<SetMemberLoginRsp>> reply = new AtomicReference<>();
        App.getInstance().requestJsonData(req, reply::set, null);
        // A state of 1 counts as a successful login; any other state counts as refused.
        return await(reply).state == 1;
    }

    @Test
    public void deletesTheAccountWithTheSmsCode() throws Exception {
        logIn("1", "13800000001");
        DelAccountActivity activity = open();
        View send = activity.findViewById(R.id.mSendSms);
        send.performClick();
        // The tip turning visible marks the send request as answered, and by then the send button
        // must be disabled.
        assertTrue(await(() -> activity.findViewById(R.id.mTips).getVisibility() == View.VISIBLE));
        assertFalse(send.isEnabled());

        ((EditText) activity.findViewById(R.id.mSmsCode)).setText(lastCode("13800000001"));
        activity.findViewById(R.id.mNext).performClick();

        // Success does four things: it closes the screen, logs the user out in the app, opens the
        // main route, and removes the account on the server, so the old password no longer logs
        // in.
        assertTrue(await(activity::isFinishing));
        assertFalse(App.getInstance().isLogin());
        assertEquals("xyrb://app/MainVC", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(canLogIn("13800000001", "123456"));
    }

    @Test
    public void nextWaitsForSixCharactersAndAWrongCodeDeletesNothing() throws Exception {
        logIn("1", "13800000001");
        DelAccountActivity activity = open();
        EditText code = activity.findViewById(R.id.mSmsCode);
        View next = activity.findViewById(R.id.mNext);
        activity.findViewById(R.id.mSendSms).performClick();
        assertTrue(await(() -> activity.findViewById(R.id.mTips).getVisibility() == View.VISIBLE));
        String sent = lastCode("13800000001");

        // Five characters keep the next button disabled.
        code.setText(sent.substring(0, 5));
        assertFalse(next.isEnabled());
        // Picks a six-character code that differs from the one sent. That is 000000, or 111111
        // when 000000 happens to be the real code.
        code.setText(sent.equals("000000") ? "111111" : "000000");
        assertTrue(next.isEnabled());
        next.performClick();

        // A wrong code only brings up the error toast. The screen stays open, the user stays
        // logged in and the account still accepts its password.
        assertTrue(await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.isFinishing());
        assertTrue(App.getInstance().isLogin());
        assertTrue(canLogIn("13800000001", "123456"));
    }

    @Test
    public void aGuestIsToldAndTheScreenCloses() {
        App.getInstance().logout();
        DelAccountActivity activity = open();
        // Nothing is awaited here: with no user, the screen shows the toast and finishes during
        // its own setup.
        assertEquals("账号信息有误，请联系开发人员", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
