/*
 * Tests the show list screen against the local API server as user 1. setUp opens the screen by its
 * route and waits until the list holds as many shows as the server returns. That count is later
 * used to check a deletion. Rows are reached through child, which skips the divider row, and the
 * per-show menu through menu, which finds the dialog fragment by its tag. Each action is checked
 * twice: at once in the adapter's data, and again, after polling, in a fresh server listing.
 */
package cmj.app_square.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvovo.App;
import com.evvovo.BaseConstant;
import com.evvovo.ServerTestBase;
import com.evvovo.requestbean.GetShowListReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetShowListRsp;
import com.evvovo.responbean.SetMemberLoginRsp;
import com.evvovo.square.ShowTopPicDetailActivity;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import cmj.app_square.R;
import cmj.app_square.adapter.ShowAdapter;
import cmj.baselibrary.data.result.GetShowListResult;

/** Browsing the shows and topics of the route xyrb://square/showlist: praise, report, delete my own. */
@RunWith(RobolectricTestRunner.class)
public class ShowListFragmentTest extends ServerTestBase {
    private final Application app = RuntimeEnvironment.getApplication();
    private ShowListActivity activity;
    private RecyclerView list;
    private ShowAdapter shows;
    /**
     * Number of shows the server listed at setup, before any test changed them.
     */
    private int count;

    @Before
    public void setUp() throws Exception {
        SetMemberLoginRsp user = new SetMemberLoginRsp();
        user.userid = "1";
        // Logs user 1 in directly through App, with only the userid filled.
        App.getInstance().setUser(user);
        assertTrue(UIRouter.getInstance().openUri(app, "xyrb://square/showlist", null));
        Intent intent = shadowOf(app).getNextStartedActivity();
        activity = Robolectric.buildActivity(ShowListActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.mRecyclerView);
        shows = (ShowAdapter) list.getAdapter();
        count = serverShows().size();
        // Waiting for the full count, not just any data, ensures every listed show is in the
        // adapter before a test reaches into rows.
        assertTrue(await(() -> shows.getData().size() == count));
    }

    /**
     * Polls up to 500 rounds of idling plus a 20 ms sleep, about ten seconds. An interruption
     * becomes an AssertionError because serverShows runs inside lambdas that cannot throw checked
     * exceptions.
     */
    private static boolean await(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return done.getAsBoolean();
    }

    /** A child view of the show at index (the list's first row is a divider). */
    private View child(int index, int id) {
        // Idles first so the rows are bound, because the holder is null for a row that is not laid
        // out.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(index + 1).itemView.findViewById(id);
    }

    /** The shows the server lists for user 1. */
    private static List<GetShowListRsp> serverShows() {
        GetShowListReq req = new GetShowListReq();
        req.userid = "1";
        AtomicReference<BaseBeanRsp<GetShowListRsp>> reply = new AtomicReference<>();
        App.getInstance().requestJsonData(req, reply::set, null);
        // The result of the wait is ignored; if no reply came, the next line fails with a
        // NullPointerException.
        await(() -> reply.get() != null);
        return reply.get().data;
    }

    private View menu() {
        shadowOf(Looper.getMainLooper()).idle();
        // The menu is looked up in the platform fragment manager, not the support one, under the
        // tag ShowListFragment, after idling so that it has been shown.
        return ((DialogFragment) activity.getFragmentManager().findFragmentByTag("ShowListFragment")).getView();
    }

    @Test
    public void showsTopicsAndPraisesAShowOnce() throws Exception {
        RecyclerView topics = activity.findViewById(R.id.mHotRecyclerView);
        // The topic list fills from a reply of its own, so its two items are awaited separately
        // from the shows.
        assertTrue(await(() -> topics.getAdapter().getItemCount() == 2));
        shadowOf(Looper.getMainLooper()).idle();
        topics.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent topic = shadowOf(app).getNextStartedActivity();
        assertEquals(ShowTopPicDetailActivity.class.getName(), topic.getComponent().getClassName());
        // The first topic opens the detail screen and puts its id, 1, in the SHOW_ID extra.
        assertEquals(1, topic.getIntExtra(BaseConstant.SHOW_ID, -1));

        child(1, R.id.one_zan).performClick();
        GetShowListResult show = shows.getData().get(1);
        // The adapter's data changes at once on the tap, before the server listing is checked.
        assertEquals(1, show.getIsparised());
        assertEquals(1, show.getPraisenum());
        assertTrue(await(() -> serverShows().get(1).isparised == 1));
        child(1, R.id.one_zan).performClick();
        // A second tap on a show already praised only brings up a toast.
        assertEquals("您已点赞~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportsAnotherUsersShowAndDeletesMyOwn() throws Exception {
        child(1, R.id.one_xiala).performClick();
        // For the show at index 1, another user's, the menu hides delete; report then opens a list
        // dialog, and its first item is clicked.
        assertEquals(View.GONE, menu().findViewById(R.id.mDelete).getVisibility());
        menu().findViewById(R.id.mReport).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        assertTrue(await(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast())));

        child(0, R.id.one_xiala).performClick();
        // For the first show, the user's own, report is hidden and delete is offered.
        assertEquals(View.GONE, menu().findViewById(R.id.mReport).getVisibility());
        menu().findViewById(R.id.mDelete).performClick();
        assertTrue(await(() -> shows.getData().size() == count - 1));
        // After the deletion, the former second show, id 2, moves to the top.
        assertEquals("2", shows.getData().get(0).getShowid());
        List<String> left = new ArrayList<>();
        for (GetShowListRsp row : serverShows()) {
            left.add(row.showid);
        }
        assertEquals(count - 1, left.size());
        assertFalse(left.contains("1"));
    }
}
