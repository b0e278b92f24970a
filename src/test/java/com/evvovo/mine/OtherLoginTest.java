/*
 * Covers third-party sign-in through UMShareAPI. Each test first registers a platform user for
 * WeChat or QQ with setUser, or leaves it out, then clicks the matching button. Without a user the
 * sign-in is cancelled, and an openid the server already knows logs straight in with the
 * platform's screen name. A new openid is sent to UpdateTelActivity with an "other" extra, where a
 * phone is bound by SMS code and password; after that, the session's account is that phone.
 */
package com.evvovo.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evvovo.App;
import com.evvovo.R;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** Logging in with WeChat, QQ or Weibo, and binding a phone to a new third-party account. */
@RunWith(RobolectricTestRunner.class)
public class OtherLoginTest extends AccountTestBase {

    private static Map<String, String> platformUser(String openid, String name) {
        Map<String, String> user = new HashMap<>();
        user.put("openid", openid);
        user.put("screen_name", name);
        user.put("profile_image_url", "http://127.0.0.1/img/" + openid + ".png");
        return user;
    }

    @Test
    public void withoutAPlatformUserTheSignInIsCancelled() throws Exception {
        MineFragment panel = panel();
        panel.getView().findViewById(R.id.otherLoginWechat).performClick();
        // No user was set for WeChat, so the sign-in ends in the cancel toast and no session.
        waitFor(() -> "取消授权".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(App.getInstance().isLogin());
    }

    @Test
    public void aBoundWechatAccountLogsInFromThePanel() throws Exception {
        UMShareAPI.setUser(SHARE_MEDIA.WEIXIN, platformUser("wx-openid-2", "老王"));
        MineFragment panel = panel();
        panel.getView().findViewById(R.id.otherLoginWechat).performClick();
        waitFor(() -> App.getInstance().isLogin());
        // The session's nickname comes from the platform's screen_name.
        assertEquals("老王", App.getInstance().getLoginUser().locke);
        waitFor(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aNewQqAccountBindsAPhoneAndLogsIn() throws Exception {
        UMShareAPI.setUser(SHARE_MEDIA.QQ, platformUser("qq-openid-9", "QQ用户"));
        LoginActivity login = fromPanel(panel(), R.id.login, LoginActivity.class);
        login.findViewById(R.id.qq).performClick();
        // A one-slot array lets the lambda store the intent. getNextStartedActivity takes an
        // intent off the queue, so the short-circuit stops at the first non-null one instead of
        // polling it away.
        Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(UpdateTelActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].hasExtra("other"));

        UpdateTelActivity bind = start(UpdateTelActivity.class, next[0]);
        type(bind, R.id.phoneNum, "13900000088");
        bind.findViewById(R.id.sendCode).performClick();
        // A disabled send button shows that the code request went out.
        waitFor(() -> !bind.findViewById(R.id.sendCode).isEnabled());
        type(bind, R.id.code, server.smsCode("13900000088"));
        type(bind, R.id.password, "qq1234");
        // another number typed in after the code was sent is refused
        type(bind, R.id.phoneNum, "13900000099");
        bind.findViewById(R.id.confirm).performClick();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // Restoring the number the code went to lets the same code bind the phone and log in.
        type(bind, R.id.phoneNum, "13900000088");
        bind.findViewById(R.id.confirm).performClick();
        waitFor(() -> App.getInstance().isLogin());
        assertEquals("13900000088", App.getInstance().getLoginUser().account);
    }
}
