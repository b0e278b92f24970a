/*
 * Robolectric tests of the 便民 service grid and of the web page screen. The first test hosts
 * FragmentLife in a bare FragmentActivity and taps a grid item. It then builds ActivityWeb_ from
 * the intent that tap started and checks the loaded address before and after a lifecycle round
 * trip, and also the picture bridge. The second test starts ActivityWeb_ as the welcome ad page
 * and checks which key makes it leave. Each step reads the next started intent from the shadow of
 * the activity that fired it, so taps and reads must keep this order.
 */
package com.evvovo.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.GridView;

import com.evvovo.App;
import com.evvovo.MainActivity_;
import com.evvovo.R;
import com.evvovo.activityLife.ActivityWeb;
import com.evvovo.activityLife.ActivityWeb_;
import com.evvovo.activityNews.ActivityNewsContentPicture_;
import com.evvovo.fragment.FragmentLife;
import com.evvovo.network.Algorithm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** 便民: a service of the grid opens its web page with the user's signed id. */
@RunWith(RobolectricTestRunner.class)
public class LifeServiceTest extends ApiTestBase {

    @Test
    public void aServiceOpensItsPageWithTheSignedUser() throws Exception {
        login("1");
        // A plain FragmentActivity is enough as host; commitNow attaches FragmentLife at once, so
        // its grid exists before the asserts run.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new FragmentLife()).commitNow();

        assertShows(activity, "违章查询");
        GridView services = activity.findViewById(R.id.gridView);
        // performItemClick with the first child, position 0 and id 0 acts as a tap on the first
        // service in the grid.
        services.performItemClick(services.getChildAt(0), 0, 0);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityWeb_.class.getName(), page.getComponent().getClassName());
        ActivityController<ActivityWeb_> controller = Robolectric.buildActivity(ActivityWeb_.class, page).setup();
        ActivityWeb_ web = controller.get();
        // The expected address is plug-in page 1 on the local server, with uid set to the signed
        // user's id "1" passed through Algorithm.DesEncrypt.
        String url = "http://127.0.0.1:" + server.port() + "/plug/1.html?uid=" + Algorithm.DesEncrypt("1", "YOUR_DES_KEY");
        assertEquals(url, shadowOf(web.<WebView>findViewById(R.id.web)).getLastLoadedUrl());
        // back on the page after leaving it, the same address carries one uid
        controller.pause().stop().restart().start().resume();
        assertEquals(url, shadowOf(web.<WebView>findViewById(R.id.web)).getLastLoadedUrl());

        // a picture tapped in the page opens the picture viewer
        ((ActivityWeb.openImages) shadowOf(web.<WebView>findViewById(R.id.web)).getJavascriptInterface("imagelistner"))
                .openImage(url, new String[] {url});
        // The bridge object registered under "imagelistner" is called directly, as page script
        // would call it. The viewer's intent is read from web's shadow rather than activity's,
        // because web started it.
        assertEquals(ActivityNewsContentPicture_.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    /** The welcome screen's ad page goes on to the home screen on back, and on no other key. */
    @Test
    public void theWelcomeAdPageLeavesForHomeOnBack() throws Exception {
        // The extras give the page a url and welcome=true, which marks it as the ad page opened
        // from the welcome screen.
        ActivityWeb_ ad = Robolectric.buildActivity(ActivityWeb_.class, new Intent(App.getInstance(), ActivityWeb_.class)
                .putExtra("url", "http://127.0.0.1:" + server.port() + "/ad/1.html").putExtra("welcome", true)).setup().get();
        // A volume key comes first and must not finish the page, so that only back is shown to
        // lead away.
        ad.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(ad.isFinishing());
        // Back must both start MainActivity_ and leave the ad page finishing; the two asserts
        // check each half.
        ad.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(MainActivity_.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ad.isFinishing());
    }
}
