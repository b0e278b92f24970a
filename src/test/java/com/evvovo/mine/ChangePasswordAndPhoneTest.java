/*
 * Drives the password and bound-phone screens of a logged-in account through Robolectric. Each
 * outcome is checked both on screen and against the test server, whose SMS codes the tests read
 * back with server.smsCode. The password tests open UpdatePwdActivity after login() and prove a
 * change by logging in afresh through loginState, which keeps only the reply's state. The phone
 * tests go through ConfigPhoneActivity, where a code goes to the current number, and into
 * SetNewPhoneActivity, where a second code goes to the new one. A refusal is read from the latest
 * toast, and the lack of a started or finishing screen shows the flow went no further.
 */
package com.evvovo.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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

/** Changing the password and the bound phone of the logged-in user, from the profile's entries. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordAndPhoneTest extends AccountTestBase {

    /**
     * Logs in again with the given pair and returns only the state. The tests expect 1 for an
     * accepted pair and 0 for a refused one, which is how a change is shown to have reached the
     * server.
     */
    private static int loginState(String account, String password) throws InterruptedException {
        return loginReply(account, password).state;
    }

    /**
     * Logs in first, since the screen changes the password of the logged-in user.
     */
    private UpdatePwdActivity passwordScreen() {
        login();
        return start(UpdatePwdActivity.class, new Intent(App.getInstance(), UpdatePwdActivity.class));
    }

    @Test
    public void theNewPasswordReplacesTheOld() throws Exception {
        UpdatePwdActivity screen = passwordScreen();
        type(screen, R.id.oldPwd, "123456");
        type(screen, R.id.newPwd, "abc789");
        type(screen, R.id.newPwd2, "abc789");
        screen.findViewById(R.id.next).performClick();

        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("a") != null);
        // Advances the main looper by four seconds. Tasks the screen posts with a delay after
        // showing the fragment tagged "a" then run before the server is asked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, loginState("13800000001", "abc789"));
        // The old password must now be refused, so the change replaced it rather than adding a
        // second one.
        assertEquals(0, loginState("13800000001", "123456"));
    }

    @Test
    public void aWrongOldPasswordOrTwoDifferentNewOnesChangeNothing() throws Exception {
        UpdatePwdActivity screen = passwordScreen();
        type(screen, R.id.oldPwd, "123456");
        type(screen, R.id.newPwd, "abc789");
        type(screen, R.id.newPwd2, "abc780");
        screen.findViewById(R.id.next).performClick();
        // The mismatch is asserted without waiting, so it is refused on the device before any
        // request goes out.
        assertEquals("两次新密码输入不一致", ShadowToast.getTextOfLatestToast());

        // Only the old password and the confirmation are retyped. newPwd still holds abc789, so
        // the two new fields agree and the wrong old password is the only fault left.
        type(screen, R.id.oldPwd, "999999");
        type(screen, R.id.newPwd2, "abc789");
        screen.findViewById(R.id.next).performClick();
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No fragment "a" means the success step never showed, and the old password still logs in
        // on the server.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("a"));
        assertEquals(1, loginState("13800000001", "123456"));
    }

    @Test
    public void aCodeToTheOldPhoneThenOneToTheNewBindsTheNewPhone() throws Exception {
        login();
        ConfigPhoneActivity config = start(ConfigPhoneActivity.class, new Intent(App.getInstance(), ConfigPhoneActivity.class));
        config.findViewById(R.id.sendCode).performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Types the code the server issued for the current number; the config button then opens
        // the new-phone screen.
        type(config, R.id.code, server.smsCode("13800000001"));
        SetNewPhoneActivity newPhone = open(config, config.findViewById(R.id.config), SetNewPhoneActivity.class);

        type(newPhone, R.id.phoneNum, "13900000077");
        // Clears the toast left by the first send, so the wait below can only be met by the send
        // to the new number.
        ShadowToast.reset();
        newPhone.findViewById(R.id.sendCode).performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(newPhone, R.id.code, server.smsCode("13900000077"));
        newPhone.findViewById(R.id.submit).performClick();

        waitFor(() -> newPhone.isFinishing());
        // The session's account becomes the new number, and on the server the password moves with
        // it: 13900000077 logs in, 13800000001 no longer does.
        assertEquals("13900000077", App.getInstance().getLoginUser().account);
        assertEquals(1, loginState("13900000077", "123456"));
        assertEquals(0, loginState("13800000001", "123456"));
    }

    @Test
    public void theOldNumberOrAWrongCodeIsRefused() throws Exception {
        login();
        SetNewPhoneActivity newPhone = start(SetNewPhoneActivity.class, new Intent(App.getInstance(), SetNewPhoneActivity.class));
        type(newPhone, R.id.phoneNum, "13800000001");
        newPhone.findViewById(R.id.sendCode).performClick();
        // Choosing the current number is refused at once, before any code is sent.
        assertEquals("新老手机号不能一致", ShadowToast.getTextOfLatestToast());

        // a code sent to one number does not bind another typed in after it
        type(newPhone, R.id.phoneNum, "13900000077");
        newPhone.findViewById(R.id.sendCode).performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The number is changed after the code went to 13900000077. That code typed with
        // 13900000066 must be refused, and the screen must stay open.
        type(newPhone, R.id.phoneNum, "13900000066");
        type(newPhone, R.id.code, server.smsCode("13900000077"));
        newPhone.findViewById(R.id.submit).performClick();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(newPhone.isFinishing());

        ConfigPhoneActivity config = start(ConfigPhoneActivity.class, new Intent(App.getInstance(), ConfigPhoneActivity.class));
        config.findViewById(R.id.sendCode).performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Picks a code sure to differ from the one sent: 111111 if the server sent 000000,
        // otherwise 000000.
        type(config, R.id.code, "000000".equals(server.smsCode("13800000001")) ? "111111" : "000000");
        config.findViewById(R.id.config).performClick();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // No next screen and no finishing show that the wrong code stopped the flow at the first
        // step.
        assertNull(shadowOf(config).getNextStartedActivity());
        assertFalse(config.isFinishing());
    }
}
