/*
 * Checks the messages screen of a logged-in user. Its push tab lists pushed items that open
 * NewsDetailsActivity, and its notices tab, reached with rb1, lists the server's system notices. A
 * last step stops the test server and shows that a pull to refresh still ends.
 */
package com.evvovo.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.news.NewsDetailsActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My messages: the push history (opening the pushed item) and the system notices. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends AccountTestBase {

    /**
     * Finds the tab's fragment by class among those the fragment manager holds and returns its
     * list by id. A missing tab fails the test with the class name instead of a null.
     */
    private static RecyclerView list(MessageNoticeActivity screen, Class<? extends Fragment> tab, int id) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return (RecyclerView) f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    @Test
    public void aPushOpensItsArticleAndTheNoticesTabShowsTheUsersNotices() throws Exception {
        login();
        MessageNoticeActivity messages = start(MessageNoticeActivity.class, new Intent(App.getInstance(), MessageNoticeActivity.class));
        RecyclerView pushes = list(messages, PushListFragment.class, R.id.listView);
        // Rows load from the server, hence the wait before the click.
        waitFor(() -> rowWithText(pushes, "城区道路改造今日完工") != null);
        rowWithText(pushes, "城区道路改造今日完工").performClick();
        // Read from the application's shadow, not the messages screen's, so a start issued through
        // the app context is found.
        Intent opened = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), opened.getComponent().getClassName());

        messages.findViewById(R.id.rb1).performClick();
        // rb1 selects the second page, index 1.
        assertEquals(1, ((ViewPager) messages.findViewById(R.id.pager)).getCurrentItem());
        RecyclerView notices = list(messages, SystemNoticeFragment.class, R.id.mListview);
        waitFor(() -> rowWithText(notices, "系统将于今晚23点维护") != null);

        // with the network gone, a pull to refresh ends instead of spinning on
        server.stop();
        ((XRecyclerView) notices).setRefreshing(true);
        // The header's refreshing text appears at once and must go away once the failed request
        // returns.
        assertNotNull(withText(notices, "正在刷新..."));
        waitFor(() -> withText(notices, "正在刷新...") == null);
    }
}
