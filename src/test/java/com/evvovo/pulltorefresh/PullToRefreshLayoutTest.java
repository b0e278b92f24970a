/*
 * Drives PullToRefreshLayout with synthetic touches around a PullableListView laid out at 480x800,
 * recording every callback in calls so each test can check the order. setUp wires the refresh,
 * load-more, start and end listeners and shows three short rows, so the list is at both its top
 * and bottom. The tests cover a long pull down refreshing once until refreshFinish, a short pull
 * or a stray finish doing nothing, pull up loading more even when finished inside the callback,
 * and a scrolled list not refreshing.
 */
package com.evvovo.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.pullableview.PullableListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshLayoutTest {
    private PullToRefreshLayout layout;
    private ListView list;
    /**
     * Callback names in the order they came, for example [start, refresh].
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * When true, onLoadMore calls loadmoreFinish from inside the callback.
     */
    private boolean finishInLoadMore;

    @Before
    public void setUp() {
        // A resumed activity, so the layout gets a real window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new PullToRefreshLayout(activity);
        // Built in code rather than inflated, so onFinishInflate is called by hand after addView,
        // when the list is already a child.
        list = new PullableListView(activity);
        layout.addView(list, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.onFinishInflate();
        activity.setContentView(layout);
        layout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout l) {
                calls.add("refresh");
            }

            @Override
            public void onLoadMore(PullToRefreshLayout l) {
                calls.add("loadMore");
                if (finishInLoadMore) {
                    l.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
            }
        });
        layout.setStartEndRefreshListener(new PullToRefreshLayout.StartEndRefreshListener() {
            @Override
            public void startRefresh(PullToRefreshLayout l) {
                calls.add("start");
            }

            @Override
            public void endRefresh(PullToRefreshLayout l) {
                calls.add("end");
            }
        });
        // Three rows fit in 800px, so the list is at both its top and its bottom.
        showItems(3);
    }

    private void showItems(int count) {
        String[] items = new String[count];
        for (int i = 0; i < count; i++) {
            items[i] = "item " + i;
        }
        // Replacing the adapter changes the rows; relayout then positions them.
        list.setAdapter(new ArrayAdapter<>(list.getContext(), android.R.layout.simple_list_item_1, items));
        relayout();
    }

    private void relayout() {
        // Fixed exact size, so positions and heights are the same in every test.
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);
    }

    /** Drags from y 400 by dy px, then lets go. */
    private void drag(int dy) {
        // All four events share one time, so no timing affects the gesture.
        long t = SystemClock.uptimeMillis();
        // A short first move sets the direction before the full move.
        int step = dy > 0 ? 20 : -20;
        send(t, MotionEvent.ACTION_DOWN, 400);
        // For dy = 300 the events are down at 400, move to 420, move to 700, up at 700.
        send(t, MotionEvent.ACTION_MOVE, 400 + step);
        send(t, MotionEvent.ACTION_MOVE, 400 + dy);
        send(t, MotionEvent.ACTION_UP, 400 + dy);
        // Lays out again after release so list.getTop() reflects the layout's new state.
        relayout();
    }

    private void send(long time, int action, float y) {
        // x = 240 is the horizontal middle; meta state 0.
        MotionEvent ev = MotionEvent.obtain(time, time, action, 240, y, 0);
        layout.dispatchTouchEvent(ev);
        ev.recycle();
    }

    private String headText() {
        return ((TextView) layout.findViewById(R.id.state_tv)).getText().toString();
    }

    @Test
    public void pullDownPastTheHeadRefreshesUntilFinished() {
        // 300px pulls past the head, which starts one refresh.
        drag(300);
        assertEquals("[start, refresh]", calls.toString());
        // While refreshing, the list sits exactly one head height down.
        assertEquals(headHeight(), list.getTop());
        // A second pull while refreshing starts nothing.
        drag(300);
        // Still two calls: the second drag started nothing.
        assertEquals(2, calls.size());

        // FAIL shows the failure text and fires end.
        layout.refreshFinish(PullToRefreshLayout.FAIL);
        assertEquals("刷新失败", headText());
        assertEquals("end", calls.get(2));
        // One second of looper time lets the head close again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        relayout();
        assertEquals(0, list.getTop());
        // After closing, the list is back at 0 and the head shows its idle text.
        assertEquals("下拉刷新", headText());
    }

    private int headHeight() {
        // The head is the parent of state_tv; its measured height is where the list rests while
        // refreshing.
        return ((View) layout.findViewById(R.id.state_tv).getParent()).getMeasuredHeight();
    }

    @Test
    public void shortPullOrFinishWithoutRefreshDoesNothing() {
        // 60px does not reach the head's height, so the list springs back to 0.
        drag(60);
        assertEquals(0, list.getTop());
        layout.refreshFinish(PullToRefreshLayout.SUCCEED);
        // Finishing when nothing runs must call no listener.
        layout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        assertEquals("[]", calls.toString());
    }

    @Test
    public void pullUpLoadsMoreAndMayFinishWithinTheCallback() {
        finishInLoadMore = true;
        // Pulling up at the end of the three rows asks for more.
        drag(-300);
        assertEquals("[loadMore]", calls.toString());
        // Lets the finished load-more close before the second pull.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drag(-300);
        // A second loadMore shows the layout was ready again after finishing inside the callback.
        assertEquals("[loadMore, loadMore]", calls.toString());
    }

    @Test
    public void listNotAtItsTopScrollsInsteadOfRefreshing() {
        // 100 rows overflow 800px, and selecting row 50 moves the list off its top.
        showItems(100);
        list.setSelection(50);
        relayout();
        drag(300);
        // A pull on a list not at its top only scrolls it.
        assertEquals("[]", calls.toString());
    }
}
