package com.evvovo.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evvovo.App;
import com.evvovo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Registering with a phone number and the SMS code the server sends to it. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AccountTestBase {

    private RegisterActivity registerScreen() {
        LoginActivity login = fromPanel(panel(), R.id.login, LoginActivity.class);
        return open(login, login.findViewById(R.id.register), RegisterActivity.class);
    }

    @Test
    public void theSentCodeRegistersAndLogsTheNewUserIn() throws Exception {
        RegisterActivity register = registerScreen();
        type(register, R.id.phoneNum, "13900000009");
        register.findViewById(R.id.sendCode).performClick();
        // The code exists on the server only after the request has arrived, so the test polls for
        // it before typing it.
        waitFor(() -> server.smsCode("13900000009") != null);
        type(register, R.id.code, server.smsCode("13900000009"));
        type(register, R.id.pwd, "abc123");
        register.findViewById(R.id.register).performClick();

        waitFor(() -> register.isFinishing());
        assertTrue(App.getInstance().isLogin());
        assertEquals("13900000009", App.getInstance().getLoginUser().account);
    }

    @Test
    public void aWrongCodeOrAnEmptyFieldRegistersNobody() throws Exception {
        RegisterActivity register = registerScreen();
        type(register, R.id.phoneNum, "13900000009");
        // With only the phone filled in, the screen refuses locally with a toast before any code
        // is sent.
        register.findViewById(R.id.register).performClick();
        assertEquals("请完善注册信息", ShadowToast.getTextOfLatestToast());

        register.findViewById(R.id.sendCode).performClick();
        waitFor(() -> server.smsCode("13900000009") != null);
        // Whichever of 000000 and 111111 differs from the real code is typed, so the code is wrong
        // even if the server happened to send 000000.
        type(register, R.id.code, "000000".equals(server.smsCode("13900000009")) ? "111111" : "000000");
        type(register, R.id.pwd, "abc123");
        register.findViewById(R.id.register).performClick();
        // settle lets the rejected request finish. Without it, the asserts could pass before the
        // reply arrived.
        settle();
        assertFalse(App.getInstance().isLogin());
        assertFalse(register.isFinishing());
    }

    @Test
    public void aNumberThatIsNoMobileGetsNoCode() throws Exception {
        RegisterActivity register = registerScreen();
        type(register, R.id.phoneNum, "12345");
        register.findViewById(R.id.sendCode).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
    }
}
