/*
 * Walks the logged-out reset path. It goes from the panel's login entry to LoginActivity, through
 * its forget link to ForgetPasswordActivity, reads an SMS code back from the test server, then
 * sets the new password in ResetPwdActivity. The main test ends by logging in with the new
 * password on the LoginActivity that the reset screen starts. The other tests show that a wrong
 * code, a code sent to another number, or two differing new passwords stop the flow, read from
 * toasts and from no next activity being started.
 */
package com.evvovo.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evvovo.App;
import com.evvovo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** A forgotten password: an SMS code, a new password, then logging in with it. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest extends AccountTestBase {

    /**
     * Needs no login: while logged out, the panel's login entry leads to LoginActivity.
     */
    private ForgetPasswordActivity forgetScreen() {
        LoginActivity login = fromPanel(panel(), R.id.login, LoginActivity.class);
        return open(login, login.findViewById(R.id.forget), ForgetPasswordActivity.class);
    }

    @Test
    public void theSentCodeResetsThePasswordAndTheNewOneLogsIn() throws Exception {
        ForgetPasswordActivity forget = forgetScreen();
        type(forget, R.id.phone, "13800000002");
        forget.findViewById(R.id.sendCode).performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(forget, R.id.code, server.smsCode("13800000002"));
        ResetPwdActivity reset = open(forget, forget.findViewById(R.id.next), ResetPwdActivity.class);

        type(reset, R.id.password, "newpass1");
        type(reset, R.id.passwordTwo, "newpass1");
        reset.findViewById(R.id.sure).performClick();
        waitFor(() -> reset.getSupportFragmentManager().findFragmentByTag("a") != null);
        // Lets the delayed work after the fragment tagged "a" run, after which the reset screen
        // has started LoginActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(reset).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // Starts the login screen from the very intent the reset screen issued, so any extras it
        // carries are kept.
        LoginActivity login = start(LoginActivity.class, next);
        type(login, R.id.phoneNum, "13800000002");
        type(login, R.id.password, "newpass1");
        login.findViewById(R.id.login).performClick();
        waitFor(() -> App.getInstance().isLogin());
    }

    @Test
    public void aCodeOtherThanTheSentOneGoesNoFurther() throws Exception {
        ForgetPasswordActivity forget = forgetScreen();
        type(forget, R.id.phone, "13800000002");
        forget.findViewById(R.id.sendCode).performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(forget, R.id.code, "000000".equals(server.smsCode("13800000002")) ? "111111" : "000000");
        forget.findViewById(R.id.next).performClick();

        // This screen's refusal text ends in a full-width exclamation mark, unlike the phone
        // screens' 验证码错误.
        assertEquals("验证码错误！", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(forget).getNextStartedActivity() == null);

        // the sent code, with another number typed in after it
        ShadowToast.reset();
        // The toast was reset just above, so the next assertion can only pass on a fresh refusal.
        // The code sent to 13800000002, typed with 13800000001, is not accepted.
        type(forget, R.id.phone, "13800000001");
        type(forget, R.id.code, server.smsCode("13800000002"));
        forget.findViewById(R.id.next).performClick();
        assertEquals("验证码错误！", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(forget).getNextStartedActivity() == null);
    }

    @Test
    public void twoDifferentNewPasswordsAreRefused() throws Exception {
        // Starts the reset screen directly with the code and mobile extras the forget screen would
        // pass, skipping the SMS step, because the mismatch check needs no valid code.
        Intent intent = new Intent(App.getInstance(), ResetPwdActivity.class);
        intent.putExtra("code", "123456");
        intent.putExtra("mobile", "13800000002");
        ResetPwdActivity reset = start(ResetPwdActivity.class, intent);
        type(reset, R.id.password, "newpass1");
        type(reset, R.id.passwordTwo, "newpass2");
        reset.findViewById(R.id.sure).performClick();

        assertEquals("两次密码不一致！", ShadowToast.getTextOfLatestToast());
        // Runs pending work before checking that the screen stays open.
        settle();
        assertFalse(reset.isFinishing());
    }
}
