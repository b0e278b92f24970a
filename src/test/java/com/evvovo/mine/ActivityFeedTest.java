/*
 * These tests drive the user's own activity feed against the server. The feed list is scanned for
 * the first entry of each conntype. Tapping the conntype 1 row and the conntype 2 row checks which
 * page each opens, and that each page can open its comment composer. A second test covers the
 * report screen, where the chosen reason also needs typed text. dataFile rewrites the sample data
 * before it is served, so every feed entry carries listid 7.
 */
package com.evvovo.mine;

import static com.evvovo.Shown.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.dialog.DialogDiscussDynamicIshowSourceComment;
import com.evvovo.responbean.GetActivestatesListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My activity feed: my shows, comments and praises, each opening its own page; reporting a reply. */
@RunWith(RobolectricTestRunner.class)
public class ActivityFeedTest extends AccountTestBase {

    /** The feed row of the entry of this type, as the list builds it. */
    private static View row(ListView list, int conntype) {
        // The adapter is asked for a view with no view to reuse, so each call builds a new row.
        // The result is null when no item has that conntype or when the items are of another type.
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof GetActivestatesListBean && ((GetActivestatesListBean) item).conntype == conntype) {
                return adapter.getView(i, null, list);
            }
        }
        return null;
    }

    /** The sample's feed with the posts' own ids, which are not the user's. */
    @Override
    protected String dataFile() throws Exception {
        // Each feed row gets listid 7. That differs from userid 1 used by login, so ids passed
        // from a row cannot be confused with the user's id.
        return sampleWith(data -> data.getJSONArray("feed").forEach(row -> ((JSONObject) row).put("listid", "7")));
    }

    @Test
    public void myFeedListsMyShowsAndCommentsAndOpensThem() throws Exception {
        login();
        Intent intent = new Intent(App.getInstance(), ActivityUserDynamic.class);
        intent.putExtra("userid", "1");
        ActivityUserDynamic feed = start(ActivityUserDynamic.class, intent);
        ListView list = (ListView) feed.findViewById(R.id.mListView);
        // The list fills asynchronously, and row returns null until the items arrive, so the test
        // waits for both a show row and a comment row.
        waitFor(() -> list.getAdapter() != null && row(list, 1) != null && row(list, 2) != null);

        View show = row(list, 1);
        assertEquals(View.VISIBLE, show.findViewById(R.id.layout3).getVisibility());
        // The click only records the start request. start then launches that recorded intent, so
        // the page receives exactly the extras the row put in.
        show.findViewById(R.id.layout3).performClick();
        Intent opened = shadowOf(feed).getNextStartedActivity();
        assertEquals(ActivityUserDynamicIshow.class.getName(), opened.getComponent().getClassName());
        ActivityUserDynamicIshow ishow = start(ActivityUserDynamicIshow.class, opened);
        assertFalse(visible(withText(ishow.getWindow().getDecorView(), "下拉刷新")));
        withText(ishow.getWindow().getDecorView(), "写评论...").performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogDiscussDynamicIshowSourceComment);

        // row builds a new view, so this click goes to a fresh comment row, not the view used for
        // the show.
        row(list, 2).findViewById(R.id.layout2).performClick();
        opened = shadowOf(feed).getNextStartedActivity();
        assertEquals(ActivityUserDynamicIshowComment.class.getName(), opened.getComponent().getClassName());
        ActivityUserDynamicIshowComment comment = start(ActivityUserDynamicIshowComment.class, opened);
        assertFalse(visible(withText(comment.getWindow().getDecorView(), "上拉加载更多")));
        TextView praises = (TextView) comment.findViewById(R.id.zan_num1);
        // The praise count comes from the server, so the test waits for it to read 2 instead of
        // asserting at once.
        waitFor(() -> "2".contentEquals(praises.getText()));
        withText(comment.getWindow().getDecorView(), "写评论...").performClick();
        Dialog composer = ShadowDialog.getLatestDialog();
        ((EditText) composer.findViewById(R.id.comment)).setText("说得对");
        // The submitted text counts as posted once a view with that text appears anywhere in the
        // comment page's decor view.
        composer.findViewById(R.id.submit).performClick();
        waitFor(() -> withText(comment.getWindow().getDecorView(), "说得对") != null);
    }

    @Test
    public void aReplyReportedAsOtherNeedsItsReason() throws Exception {
        // The screen is started without extras. Choosing item3 and reporting with an empty write
        // field gives the failure toast. Typing a reason and reporting again gives the success
        // toast and finishes the screen.
        DiscussReportActivity report = start(DiscussReportActivity.class);
        report.findViewById(R.id.item3).performClick();
        report.findViewById(R.id.report).performClick();
        assertEquals("举报失败！", ShadowToast.getTextOfLatestToast());
        type(report, R.id.write, "骚扰");
        report.findViewById(R.id.report).performClick();
        assertEquals("举报成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(report.isFinishing());
    }
}
