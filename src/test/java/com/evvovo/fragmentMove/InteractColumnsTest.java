/*
 * Tests the interaction tab's column fragments, each given its column id, name and template
 * through setInteractColumnListBean. Each column must list only its own posts. A pull down on the
 * IShow and Disclose columns brings up a search bar, and tapping it opens the search screen. A
 * praise in the search, made after that screen is stopped and restarted, must add one. show,
 * settle, waitFor, openNext, assertShows, type and login are inherited.
 */
package com.evvovo.fragmentMove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belranex.xydaily.R;
import com.evvovo.activityMove.ActivityMoveSearch_;
import com.evvovo.responbean.GetInteractColumnlistRsp;
import com.evvovo.square.ApiTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The 互动 tab's columns: each lists its own posts; pulling 我秀 or 爆料 brings up the search bar. */
@RunWith(RobolectricTestRunner.class)
public class InteractColumnsTest extends ApiTestBase {

    /** Drags a finger down the screen by 300 px and lets go. */
    private static void pullDown(View screen) {
        // Every event reuses the same down and event time t; y steps 100, 120, 250, 400 and
        // releases at 400, a 300 px drag at x 100 with no meta state.
        long t = SystemClock.uptimeMillis();
        int[] ys = {100, 120, 250, 400, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // Dispatching to the decor view routes each event through the window's views to
            // whatever lies under x 100.
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 100, ys[i], 0));
        }
    }

    /** Pulls the column and taps the search bar that comes up: the search screen opens. */
    private static ActivityMoveSearch_ pullBringsUpTheSearch(Fragment column) throws Exception {
        FragmentActivity host = show(column);
        View list = host.findViewById(R.id.listview);
        settle();
        // The list must be laid out taller than half the window before the pull, so the drag has a
        // list to act on.
        assertTrue(list.getHeight() > host.getWindow().getDecorView().getHeight() / 2);
        pullDown(host.getWindow().getDecorView());
        View search = host.findViewById(R.id.topiclistKey);
        // The search bar appears only after the pull, so the test waits for it to be shown before
        // tapping it.
        waitFor(search::isShown);
        search.performClick();
        // Starts the screen the host opened and returns it as the search screen.
        return openNext(host);
    }

    private static GetInteractColumnlistRsp column(int id, String name, int template) {
        // Builds the column bean by parsing JSON with fastjson, so only columnid, columnname and
        // columntemplate are set; the name goes in unescaped, so it must contain no quote or
        // backslash.
        return JSON.parseObject("{\"columnid\":" + id + ",\"columnname\":\"" + name + "\",\"columntemplate\":" + template + "}", GetInteractColumnlistRsp.class);
    }

    @Test
    public void eachColumnListsOnlyItsOwnPosts() throws Exception {
        FragmentMoveIShow ishow = new FragmentMoveIShow();
        // The ids, names and templates match the columns in the test data; a post from one column
        // must not show in another.
        ishow.setInteractColumnListBean(column(2, "我秀", 1));
        View shows = show(ishow).getWindow().getDecorView();
        assertShows(shows, "#我的周末# 天气真好");
        assertNull(findText(shows, "菜市场改造后焕然一新"));
        FragmentMoveReporter reporter = new FragmentMoveReporter();
        reporter.setInteractColumnListBean(column(4, "记者在线", 0));
        View posts = show(reporter).getWindow().getDecorView();
        assertShows(posts, "探访城西菜市场");
        assertNull(findText(posts, "周末去西湖"));
        FragmentMoveDisclose tips = new FragmentMoveDisclose();
        tips.setInteractColumnListBean(column(1, "爆料", 1));
        assertShows(show(tips).getWindow().getDecorView(), "路口红绿灯故障");
    }

    @Test
    public void pullingTheIShowAndTipsColumnsShowsTheirSearchBarsWhoseResultsShowAtTheTop() throws Exception {
        FragmentMoveIShow ishow = new FragmentMoveIShow();
        ishow.setInteractColumnListBean(column(2, "我秀", 1));
        ActivityMoveSearch_ search = pullBringsUpTheSearch(ishow);
        type(search, R.id.topiclistKey, "周末");
        search.findViewById(R.id.search).performClick();
        // The search for the keyword must put a row by 小林 at the top.
        assertFirstResult(search, "小林");
        FragmentMoveDisclose tips = new FragmentMoveDisclose();
        tips.setInteractColumnListBean(column(1, "爆料", 1));
        pullBringsUpTheSearch(tips);
    }

    @Test
    public void aPraiseInTheSearchAfterComingBackToItAddsOne() throws Exception {
        // Signs in as user 3 of the test data before the search opens.
        login("3");
        Intent intent = ActivityMoveSearch_.intent(RuntimeEnvironment.getApplication()).get()
                .putExtra("GetInteractColumnlist", column(2, "我秀", 1)).putExtra("type", 1);
        ActivityController<ActivityMoveSearch_> screen = Robolectric.buildActivity(ActivityMoveSearch_.class, intent).setup();
        // The user leaves the search for another screen and comes back to it.
        screen.pause().stop().restart().start().resume();
        ActivityMoveSearch_ search = screen.get();
        type(search, R.id.topiclistKey, "周末");
        search.findViewById(R.id.search).performClick();
        View row = rowWith(search, "#我的周末# 天气真好");
        // The count is read before the tap, so the check below is relative to the data rather than
        // a fixed number.
        int before = Integer.parseInt(((TextView) row.findViewById(R.id.praise_num)).getText().toString());
        row.findViewById(R.id.praise_layout).performClick();
        // The success toast marks the server's reply, and settle then lets the list refresh.
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        // The row is looked up again because the list may have rebuilt its views, and the old row
        // would still show the earlier number.
        row = rowWith(search, "#我的周末# 天气真好");
        assertEquals(String.valueOf(before + 1), ((TextView) row.findViewById(R.id.praise_num)).getText().toString());
    }
}
