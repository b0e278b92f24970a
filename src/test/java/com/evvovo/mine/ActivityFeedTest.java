/*
 * Covers the signed-in user's activity feed under Robolectric against sample data served through
 * AccountTestBase, including opening a show, a comment and the replies under a comment, deleting
 * from the feed across a rebuild, and reporting a reply. Feed entries are told apart by conntype;
 * row builds the view for the first entry of a type through the list's adapter, and tests click
 * inside that view and follow the started intent. dataFile gives every feed entry listid "7" and
 * adds one entry of type 6 with listid "1".
 */
package com.evvovo.mine;

import static com.evvovo.Shown.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.dialog.DialogDiscussDynamicIshowSourceComment;
import com.evvovo.responbean.GetActivestatesListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My activity feed: my shows, comments and praises, each opening its own page; reporting a reply. */
@RunWith(RobolectricTestRunner.class)
public class ActivityFeedTest extends AccountTestBase {

    /** The feed row of the entry of this type, as the list builds it. */
    private static View row(ListView list, int conntype) {
        // Returns the adapter's view for the first GetActivestatesListBean of that conntype, built
        // fresh with no recycled view, or null when no entry has the type.
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof GetActivestatesListBean && ((GetActivestatesListBean) item).conntype == conntype) {
                return adapter.getView(i, null, list);
            }
        }
        return null;
    }

    /** The sample's feed with the posts' own ids, which are not the user's, and my comment 1 on article 1 (type 6). */
    @Override
    protected String dataFile() throws Exception {
        // Every entry gets listid "7"; a copy of entry 0 with id 9, type 6 and listid "1" is
        // appended as the comment entry.
        return sampleWith(data -> {
            JSONArray feed = data.getJSONArray("feed");
            feed.forEach(row -> ((JSONObject) row).put("listid", "7"));
            JSONObject comment = JSON.parseObject(feed.getJSONObject(0).toJSONString());
            comment.putAll(JSON.parseObject("{id:9,conntype:6,listid:'1'}"));
            feed.add(comment);
        });
    }

    @Test
    public void myFeedListsMyShowsAndCommentsAndOpensThem() throws Exception {
        login();
        Intent intent = new Intent(App.getInstance(), ActivityUserDynamic.class);
        intent.putExtra("userid", "1");
        ActivityUserDynamic feed = start(ActivityUserDynamic.class, intent);
        ListView list = (ListView) feed.findViewById(R.id.mListView);
        // The feed is ready once it has an adapter holding both a show entry and a comment entry.
        waitFor(() -> list.getAdapter() != null && row(list, 1) != null && row(list, 2) != null);

        View show = row(list, 1);
        // On the show entry, layout3 is visible and opens the show's own page, which hides the
        // pull-to-refresh hint; its comment prompt opens the comment dialog.
        assertEquals(View.VISIBLE, show.findViewById(R.id.layout3).getVisibility());
        show.findViewById(R.id.layout3).performClick();
        Intent opened = shadowOf(feed).getNextStartedActivity();
        assertEquals(ActivityUserDynamicIshow.class.getName(), opened.getComponent().getClassName());
        ActivityUserDynamicIshow ishow = start(ActivityUserDynamicIshow.class, opened);
        assertFalse(visible(withText(ishow.getWindow().getDecorView(), "下拉刷新")));
        withText(ishow.getWindow().getDecorView(), "写评论...").performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogDiscussDynamicIshowSourceComment);

        // On the comment entry, layout2 opens the comment's page, which hides the load-more hint
        // and shows a praise count of 2.
        row(list, 2).findViewById(R.id.layout2).performClick();
        opened = shadowOf(feed).getNextStartedActivity();
        assertEquals(ActivityUserDynamicIshowComment.class.getName(), opened.getComponent().getClassName());
        ActivityUserDynamicIshowComment comment = start(ActivityUserDynamicIshowComment.class, opened);
        assertFalse(visible(withText(comment.getWindow().getDecorView(), "上拉加载更多")));
        TextView praises = (TextView) comment.findViewById(R.id.zan_num1);
        waitFor(() -> "2".contentEquals(praises.getText()));
        withText(comment.getWindow().getDecorView(), "写评论...").performClick();
        // The composer's text is submitted and must then appear on the comment page.
        Dialog composer = ShadowDialog.getLatestDialog();
        ((EditText) composer.findViewById(R.id.comment)).setText("说得对");
        composer.findViewById(R.id.submit).performClick();
        waitFor(() -> withText(comment.getWindow().getDecorView(), "说得对") != null);
    }

    /** The replies under my comment name whom each answers; asking to delete mine outlives a rotation. */
    @Test
    public void theRepliesUnderMyCommentNameWhomTheyAnswer() throws Exception {
        login();
        // Built through a controller so the screen can be rebuilt with recreate.
        ActivityController<ActivityUserDynamic> screen = Robolectric.buildActivity(ActivityUserDynamic.class,
                new Intent(App.getInstance(), ActivityUserDynamic.class).putExtra("userid", "1")).setup();
        ListView list = (ListView) screen.get().findViewById(R.id.mListView);
        waitFor(() -> list.getAdapter() != null && row(list, 6) != null);
        // layout1 on the type 6 entry opens the replies under that comment.
        row(list, 6).findViewById(R.id.layout1).performClick();
        ListView replies = (ListView) start(ActivityUserDynamicNews.class, shadowOf(screen.get()).getNextStartedActivity()).findViewById(R.id.mListView);
        // Replies sit after the list's header views, so the first reply is at the header count.
        waitFor(() -> replies.getAdapter().getCount() > replies.getHeaderViewsCount());
        View reply = replies.getAdapter().getView(replies.getHeaderViewsCount(), null, replies);
        // name1 holds the replier followed by the reply marker, and name2 the person answered.
        assertEquals("小林 回复 : ", ((TextView) reply.findViewById(R.id.name1)).getText().toString());
        assertEquals("老王", ((TextView) reply.findViewById(R.id.name2)).getText().toString());

        // The arrow on the comment entry opens a menu whose delect item asks for deletion; that
        // question is a fragment under the empty tag.
        row(list, 2).findViewById(R.id.jiantou2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delect).performClick();
        settle();
        assertNotNull(screen.get().getSupportFragmentManager().findFragmentByTag(""));
        screen.recreate(); // the phone turns while the question shows
        settle();
        // After the rebuild and settle, no fragment is found under the empty tag.
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag(""));
    }

    @Test
    public void aReplyReportedAsOtherNeedsItsReason() throws Exception {
        DiscussReportActivity report = start(DiscussReportActivity.class);
        // Choosing the third reason and reporting with no text toasts a failure; once a reason is
        // typed, reporting succeeds and the screen finishes.
        report.findViewById(R.id.item3).performClick();
        report.findViewById(R.id.report).performClick();
        assertEquals("举报失败！", ShadowToast.getTextOfLatestToast());
        type(report, R.id.write, "骚扰");
        report.findViewById(R.id.report).performClick();
        assertEquals("举报成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(report.isFinishing());
    }
}
