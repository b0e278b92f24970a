/*
 * Tests the app's entry points with the sample data from dataFile: the launcher's splash, the
 * first-run guide, the main screen's tab host and right-hand drawer, view links, a tapped push and
 * the crash handler. Each test starts one screen with Screens.start and reads the intent it
 * started with Screens.next. So a test checks where each screen leads, one step at a time, rather
 * than following the whole chain. dataFile rewrites the first splash ad's target so that one test
 * can tap it.
 */
package com.evvovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import com.evvovo.activityFind.ActivityMerchantDetails_;
import com.evvovo.fragment.FragmentLife;
import com.evvovo.fragment.FragmentMove;
import com.evvovo.goverment.FragmentGoverment2;
import com.evvovo.jpush.MyReceiver;
import com.evvovo.mine.MineFragment;
import com.evvovo.news.NewsDetailsActivity;
import com.evvovo.news.NewsFragment;
import com.evvovo.square.LiveDetailsActivity;
import com.evvovo.square.SquareFragment;
import com.evvovo.tools.SPUtil;
import com.evvovo.tools.VersionName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

/** The program's start: splash, guide, main screen with its tabs and user drawer, links, pushes. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServerTestBase {

    /** The sample data with the splash ad leading to live event 1. */
    @Override
    protected String dataFile() throws Exception {
        // The ad's url holds a JSON object with a type and an id; here type livedetail with id 1,
        // which splashAdOfALiveEventOpensItsRoom checks as the room extra "1".
        return sampleWith(data -> data.getJSONArray("ads").getJSONObject(0).put("url", "{\"type\":\"livedetail\",\"id\":1}"));
    }

    @Test
    public void launcherLeadsToTheMainScreenWithItsTabsAndUserDrawer() throws Exception {
        // Storing the current version name under isFirstRun marks the guide as seen, so the splash
        // goes straight to the main screen; without it the launcher opens the guide, as the next
        // test shows.
        SPUtil.put(RuntimeEnvironment.getApplication(), "isFirstRun", VersionName.getVersionName(RuntimeEnvironment.getApplication()));
        Activity welcome = Screens.start(Screens.launcher());
        // Waits up to five seconds for the splash to start its next screen; by then the splash has
        // finished itself.
        Intent next = Screens.next(5000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        MainActivity main = (MainActivity) Screens.start(next);
        FragmentTabHost tabs = (FragmentTabHost) main.findViewById(R.id.tabhost);
        // The tab screens live in the child fragment manager of the fragment in mainContent, not
        // in the activity's own manager, and are found by their tab tag.
        FragmentManager tabScreens = main.getSupportFragmentManager().findFragmentById(R.id.mainContent).getChildFragmentManager();
        assertEquals("新闻", tabs.getCurrentTabTag());
        assertTrue(tabScreens.findFragmentByTag("新闻") instanceof NewsFragment);

        // On the news tab a swipe in from the right edge opens the user panel.
        DrawerLayout drawer = MainActivity.drawer;
        // The drag starts two pixels inside the right edge and ends at a quarter of the width, at
        // mid height, so the drawer sees an edge drag from the right.
        Screens.swipe(drawer, drawer.getWidth() - 2, drawer.getWidth() / 4, drawer.getHeight() / 2);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.mainUser) instanceof MineFragment);

        // Each other tab shows its screen and keeps the drawer shut.
        String[] labels = {"政务", "便民", "互动", "发现"};
        Class<?>[] screens = {FragmentGoverment2.class, FragmentLife.class, FragmentMove.class, SquareFragment.class};
        for (int i = 0; i < labels.length; i++) {
            // Index i + 1 skips tab 0, the news tab already checked; executePendingTransactions
            // makes sure the tab's fragment is added before it is looked up by tag.
            tabs.setCurrentTab(i + 1);
            tabScreens.executePendingTransactions();
            assertEquals(labels[i], tabs.getCurrentTabTag());
            assertTrue(labels[i], screens[i].isInstance(tabScreens.findFragmentByTag(labels[i])));
            // On these tabs the right drawer is locked closed, so a swipe there cannot open it.
            assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.RIGHT));
        }
    }

    @Test
    public void firstRunShowsTheGuideOnceThenTheMainScreen() throws Exception {
        Activity welcome = Screens.start(Screens.launcher());
        Intent next = Screens.next(5000);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // The splash records the version as soon as it chooses the guide, so any later start skips
        // the guide.
        assertEquals(VersionName.getVersionName(welcome), SPUtil.get(welcome, "isFirstRun", ""));

        Activity guide = Screens.start(next);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guidePager);
        // The enter button is hidden on the first page; the pager is moved to its last page (count
        // - 1) before the button is tapped.
        assertFalse(guide.findViewById(R.id.guideEnter).isShown());
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        guide.findViewById(R.id.guideEnter).performClick();
        assertEquals(MainActivity.class.getName(), Screens.next(0).getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void linkLaunchOpensItsDetailScreenAndClosesTheSplash() throws Exception {
        // A view link whose type is known makes the splash forward it as a detail link, built from
        // the id with open=0, and finish at once without its usual delay.
        Activity welcome = Screens.start(new Intent(Intent.ACTION_VIEW, Uri.parse("xyrb://open?type=newsdetail&id=1")));
        assertTrue(welcome instanceof WelcomeActivity);
        assertTrue(welcome.isFinishing());
        Intent next = Screens.next(0);
        assertEquals("xyrbnewsdetail://?id=1&open=0", next.getDataString());
        assertTrue(Screens.start(next) instanceof NewsDetailsActivity);
    }

    @Test
    public void shopLinkOpensItsMerchant() throws Exception {
        Activity welcome = Screens.start(new Intent(Intent.ACTION_VIEW, Uri.parse("xyrb://open?type=shopdetail&id=1")));
        assertTrue(welcome.isFinishing());
        Intent next = Screens.next(0);
        // For a shop link the splash starts the merchant screen by class and passes the id as the
        // int extra merchantid, not as a link.
        assertEquals(ActivityMerchantDetails_.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("merchantid", 0));
        assertTrue(Screens.start(next) instanceof ActivityMerchantDetails_);
    }

    @Test
    public void splashAdOfALiveEventOpensItsRoom() throws Exception {
        Activity welcome = Screens.start(Screens.launcher());
        // Gives the splash a second to load its ad before the ad view is tapped.
        Screens.run(1000);
        welcome.findViewById(R.id.ad).performClick();
        // The main screen opens under the ad's screen, which the app started last.
        Intent room = Screens.next(0);
        assertEquals(LiveDetailsActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("1", room.getStringExtra(LiveDetailsActivity.LIVEID));
        assertEquals(MainActivity.class.getName(), Screens.next(0).getComponent().getClassName());
    }

    @Test
    public void linkOfAnUnknownTypeStartsTheAppAsUsual() throws Exception {
        Activity welcome = Screens.start(new Intent(Intent.ACTION_VIEW, Uri.parse("xyrb://open?type=nosuchpage&id=1")));
        // An unknown type is not forwarded: the splash stays open and runs its usual timed start,
        // finishing once it has opened the next screen within five seconds.
        assertFalse(welcome.isFinishing());
        assertNotNull(Screens.next(5000));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void tappedPushOpensTheMainScreenWithThePushedItem() throws Exception {
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        opened.putExtra(JPushInterface.EXTRA_ALERT, "城区道路改造今日完工");
        // The extra JSON carries connid and connecttype; type 0 here leads to a news detail with
        // id "1", and type 4 in a later test leads to a live room.
        opened.putExtra(JPushInterface.EXTRA_EXTRA, "{\"connid\":\"1\",\"connecttype\":0}");
        new MyReceiver().onReceive(RuntimeEnvironment.getApplication(), opened);
        // The receiver does not open the detail itself; it starts the main screen, and the main
        // screen starts the detail once it runs.
        Intent main = Screens.next(0);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        Screens.start(main);
        Intent detail = Screens.next(0);
        assertEquals(NewsDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra(BaseConstant.NEWS_ID));
    }

    /** With no location fix, a push tapped while the main screen runs opens a second main screen. */
    @Test
    public void pushedLiveEventTappedWhileTheMainScreenRunsOpensItsRoom() throws Exception {
        // The main screen is started first so the push arrives while it runs; the receiver still
        // starts a new main screen, which is started below and opens the room.
        Screens.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        opened.putExtra(JPushInterface.EXTRA_ALERT, "春季农产品展销");
        opened.putExtra(JPushInterface.EXTRA_EXTRA, "{\"connid\":\"1\",\"connecttype\":4}");
        new MyReceiver().onReceive(RuntimeEnvironment.getApplication(), opened);

        Screens.start(Screens.next(0));
        Intent room = Screens.next(0);
        assertEquals(LiveDetailsActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("1", room.getStringExtra(LiveDetailsActivity.LIVEID));
    }

    @Test
    public void crashRestartsTheMainScreen() throws Exception {
        // Calling the default handler directly, without any thread dying, checks that the app's
        // installed handler starts the main screen again.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new NullPointerException());
        Intent main = Screens.next(0);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }
}
