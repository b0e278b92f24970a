package com.evvovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.TabWidget;
import android.widget.TextView;

import com.evvovo.news.NewsDetailsActivity;
import com.evvovo.tools.SPUtil;
import com.evvovo.tools.VersionName;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.api.ApiServer;

/** The program's start: splash, guide, main screen with its tabs and user drawer, links, pushes. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final ApiServer server = new ApiServer();

    @Before
    public void setUp() throws Exception {
        server.start(0, "stubs/standin/api/sample-data.json");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }

    @Test
    public void firstRunShowsTheGuideOnceThenTheMainScreen() throws Exception {
        Activity welcome = Screens.start(Screens.launcher());
        Intent next = Screens.next(5000);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(VersionName.getVersionName(welcome), SPUtil.get(welcome, "isFirstRun", ""));

        Activity guide = Screens.start(next);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guidePager);
        assertFalse(guide.findViewById(R.id.guideEnter).isShown());
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        guide.findViewById(R.id.guideEnter).performClick();
        assertEquals(MainActivity.class.getName(), Screens.next(0).getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void linkLaunchOpensItsDetailScreenAndClosesTheSplash() throws Exception {
        Activity welcome = Screens.start(new Intent(Intent.ACTION_VIEW, Uri.parse("xyrb://open?type=newsdetail&id=1")));
        assertTrue(welcome instanceof WelcomeActivity);
        assertTrue(welcome.isFinishing());
        Intent next = Screens.next(0);
        assertEquals("xyrbnewsdetail://?id=1&open=0", next.getDataString());
        assertTrue(Screens.start(next) instanceof NewsDetailsActivity);
    }

    @Test
    public void linkOfAnUnknownTypeStartsTheAppAsUsual() throws Exception {
        Activity welcome = Screens.start(new Intent(Intent.ACTION_VIEW, Uri.parse("xyrb://open?type=nosuchpage&id=1")));
        assertFalse(welcome.isFinishing());
        assertNotNull(Screens.next(5000));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void crashRestartsTheMainScreen() throws Exception {
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new NullPointerException());
        Intent main = Screens.next(0);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }
}
