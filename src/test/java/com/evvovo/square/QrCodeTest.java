/*
 * Taps the square fragment's scan button, then passes decoded texts straight to the ZXingView, as
 * the camera would. The same scanner instance handles three codes in turn. A web link scanned
 * while signed out goes to login. The same link after login opens the reader web view with an
 * encrypted uid appended. A DES-encrypted JSON text holding a DrawId opens the shake screen for
 * that draw. Each step waits for a started intent with peek and then consumes it, so the next step
 * begins with an empty queue.
 */
package com.evvovo.square;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.evvovo.R;
import com.evvovo.mine.LoginActivity;
import com.evvovo.mine.QRCodeActivity;
import com.evvovo.network.Algorithm;
import com.evvovo.responbean.GetDrawListRsp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.net.URLEncoder;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

/** 扫一扫: the camera hands over a code's text and its target opens (a web page, or a draw); a guest is sent to login. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeTest extends ApiTestBase {

    @Test
    public void aGuestGoesToLoginAUsersWebAndDrawCodesOpenTheirScreens() throws Exception {
        FragmentActivity tab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SquareFragment()).commitNow();
        tab.findViewById(R.id.saoyisao).performClick();
        QRCodeActivity scanner = openNext(tab);

        String page = "http://127.0.0.1:" + server.port() + "/page.html";
        scanner.<ZXingView>findViewById(R.id.zxing).onDecoded(page);
        // peek leaves the intent in place; getNextStartedActivity on the next line consumes it.
        idleUntil(() -> Shadows.shadowOf(scanner).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(scanner).getNextStartedActivity().getComponent().getClassName());

        // Logging in on the same scanner changes where the same link leads.
        login("1");
        scanner.<ZXingView>findViewById(R.id.zxing).onDecoded(page);
        idleUntil(() -> Shadows.shadowOf(scanner).peekNextStartedActivity() != null);
        ReaderWebviewActivity web = openNext(scanner);
        // The loaded URL is the scanned one plus ?uid= and the user id, DES-encrypted in UTF-8.
        assertEquals(page + "?uid=" + Algorithm.DesEncrypt("1", "<DES_KEY>", "UTF-8"),
                Shadows.shadowOf(web.<WebView>findViewById(R.id.web)).getLastLoadedUrl());

        // A draw code is the URL-encoded JSON {"DrawId":1} encrypted with DES, so the scanner must
        // decrypt and URL-decode it to reach DrawId 1.
        String drawCode = Algorithm.DesEncrypt(URLEncoder.encode("{\"DrawId\":1}", "UTF-8"), "CHANGEME", "UTF-8");
        scanner.<ZXingView>findViewById(R.id.zxing).onDecoded(drawCode);
        idleUntil(() -> Shadows.shadowOf(scanner).peekNextStartedActivity() != null);
        ShakeActivity shake = openNext(scanner);
        // The draw reaches ShakeActivity as a serialized GetDrawListRsp whose drawid is the code's
        // DrawId as a string.
        assertEquals("1", ((GetDrawListRsp) shake.getIntent().getSerializableExtra(ShakeActivity.DRAWLISTBEAN)).drawid);
    }
}
