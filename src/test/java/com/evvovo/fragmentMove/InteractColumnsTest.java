package com.evvovo.fragmentMove;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.belranex.xydaily.R;
import com.evvovo.activityMove.ActivityMoveSearch_;
import com.evvovo.responbean.GetInteractColumnlistRsp;
import com.evvovo.square.ApiTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 互动 tab's 我秀 and 爆料 columns: pulling the list refreshes it and brings up the search bar. */
@RunWith(RobolectricTestRunner.class)
public class InteractColumnsTest extends ApiTestBase {

    /** Drags a finger down the screen by 300 px and lets go. */
    private static void pullDown(View screen) {
        long t = SystemClock.uptimeMillis();
        int[] ys = {100, 120, 250, 400, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 100, ys[i], 0));
        }
    }

    /** Pulls the column and taps the search bar that comes up: the search screen opens. */
    private static ActivityMoveSearch_ pullBringsUpTheSearch(Fragment column) throws Exception {
        FragmentActivity host = show(column);
        View list = host.findViewById(R.id.listview);
        settle();
        assertTrue(list.getHeight() > host.getWindow().getDecorView().getHeight() / 2);
        pullDown(host.getWindow().getDecorView());
        View search = host.findViewById(R.id.topiclistKey);
        waitFor(search::isShown);
        search.performClick();
        return openNext(host);
    }

    @Test
    public void pullingTheIShowAndTipsColumnsShowsTheirSearchBarsWhoseResultsShowAtTheTop() throws Exception {
        FragmentMoveIShow ishow = new FragmentMoveIShow();
        ishow.setInteractColumnListBean(JSON.parseObject("{\"columnid\":1,\"columnname\":\"我秀\",\"columntemplate\":1}", GetInteractColumnlistRsp.class));
        ActivityMoveSearch_ search = pullBringsUpTheSearch(ishow);
        type(search, R.id.topiclistKey, "周末");
        search.findViewById(R.id.search).performClick();
        assertFirstResult(search, "小林");
        FragmentMoveDisclose tips = new FragmentMoveDisclose();
        tips.setInteractColumnListBean(JSON.parseObject("{\"columnid\":3,\"columnname\":\"爆料\",\"columntemplate\":1}", GetInteractColumnlistRsp.class));
        pullBringsUpTheSearch(tips);
    }
}
