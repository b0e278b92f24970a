/*
 * Robolectric tests of the 公益 tab. WelfareFragment's first web view is checked for its encrypted
 * uid, and then the jsInterfaceGo bridge's welfarepay is called as page script would call it. The
 * first test checks the 1 yuan minimum and follows an unpaid result to the failure page. The
 * second opens the reward screen with no amount and checks that, once destroyed, it has
 * unregistered its WeChat pay receivers.
 */
package com.evvovo.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.network.Algorithm;
import com.evvovo.welfare.WelfAddressActivity;
import com.evvovo.welfare.WelfareActivity;
import com.evvovo.welfare.WelfareFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** 公益: the campaign page hands a money support to the pay screen; Alipay answers unpaid and the failure page opens. */
@RunWith(RobolectricTestRunner.class)
public class WelfareTest extends ApiTestBase {

    @Test
    public void aSupportUnderOneYuanIsRefusedAndAnUnpaidOneOpensTheFailurePage() throws Exception {
        login("1");
        FragmentActivity tab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WelfareFragment()).commitNow();
        // The web view is taken as child 0 of R.id.layout, not by id, so a different child order
        // breaks the cast.
        WebView page = (WebView) tab.<FrameLayout>findViewById(R.id.layout).getChildAt(0);
        // Here the uid goes through the three-argument DesEncrypt, which names UTF-8, unlike the
        // two-argument call in the other tests.
        assertEquals("http://welfare.portal.example/?uid=" + Algorithm.DesEncrypt("1", "YOUR_KEY", "UTF-8"),
                shadowOf(page).getLastLoadedUrl());

        // The campaign address ends in ok=; welfarepay gets it once with 1 and once with 0, and
        // the failure page expected later is the 0 one.
        String campaign = "http://127.0.0.1:" + server.port() + "/crowd/7.html?ok=";
        ((Goanywhere) shadowOf(page).getJavascriptInterface("jsInterfaceGo"))
                .welfarepay("助学圆梦", "0", "7", "1", "0", campaign + "1", campaign + "0");
        // With the amount "0" and the fifth argument "0", the bridge opens WelfareActivity; the
        // second test's call, with null and "1", opens WelfAddressActivity instead.
        WelfareActivity pay = openNext(tab);
        // Position 4, with id 4 and no view, is chosen in the amount grid before a custom amount
        // is typed into btn_MoneyOhters.
        pay.<GridView>findViewById(R.id.gridView).performItemClick(null, 4, 4);
        pay.<EditText>findViewById(R.id.btn_MoneyOhters).setText("0.5");
        pay.findViewById(R.id.submit).performClick();
        // 0.5 is refused as below the 1 yuan floor; 20 then passes and is carried into the result
        // address as reward=20.
        assertEquals("输入金额不能低于1元！", ShadowToast.getTextOfLatestToast());

        pay.<EditText>findViewById(R.id.btn_MoneyOhters).setText("20");
        pay.<EditText>findViewById(R.id.tel).setText("13800000001");
        pay.findViewById(R.id.submit).performClick();
        // Paying completes later, so the test waits for any started activity. It only peeks, so
        // that openNext can still take the intent.
        idleUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        ReaderWebviewActivity result = openNext(pay);
        String failure = shadowOf(result.<WebView>findViewById(R.id.web)).getLastLoadedUrl();
        // startsWith rather than equals lets more query parameters follow reward=20, as in
        // ok=0&reward=20&more=1.
        assertTrue(failure, failure.startsWith(campaign + "0&reward=20"));
    }

    /** A reward screen opened without an amount shows ¥0; once closed, it lets go of its payment receivers. */
    @Test
    public void aClosedRewardScreenLetsGoOfItsPaymentReceivers() throws Exception {
        login("1");
        FragmentActivity tab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WelfareFragment()).commitNow();
        WebView page = (WebView) tab.<FrameLayout>findViewById(R.id.layout).getChildAt(0);
        String campaign = "http://127.0.0.1:" + server.port() + "/crowd/7.html?ok=";
        ((Goanywhere) shadowOf(page).getJavascriptInterface("jsInterfaceGo"))
                .welfarepay("助学圆梦", null, "7", "1", "1", campaign + "1", campaign + "0"); // a page that names no amount
        ActivityController<WelfAddressActivity> reward = Robolectric.buildActivity(WelfAddressActivity.class, shadowOf(tab).getNextStartedActivity()).setup();
        assertEquals("¥0", reward.get().<TextView>findViewById(R.id.countMoney).getText().toString());
        // pause, stop and destroy run in Android's order; hasReceiverForIntent then asks the
        // application's shadow whether any receiver still matches each pay action.
        reward.pause().stop().destroy();
        assertFalse(shadowOf(App.getInstance()).hasReceiverForIntent(new Intent("WXPaySuccess")));
        assertFalse(shadowOf(App.getInstance()).hasReceiverForIntent(new Intent("WXPayFail")));
    }
}
