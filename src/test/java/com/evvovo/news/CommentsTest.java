package com.evvovo.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evvovo.BaseConstant;
import com.evvovo.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An article's comments: reading, writing one and praising one. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest extends NewsTestBase {

    /** The sample data with a full first page of 20 comments on article 2. */
    @Override
    protected String dataFile() throws Exception {
        return sampleWith(data -> {
            JSONArray comments = data.getJSONArray("newscomments");
            for (int i = 1; i <= 20; i++) {
                // Each extra comment is a copy of the first sample comment. Ids run 101 to 120, so
                // they stay clear of the sample's own ids, and the text is numbered 1 to 20 so
                // that rows can be found by text.
                JSONObject comment = (JSONObject) comments.getJSONObject(0).clone();
                comment.put("commentid", 100 + i);
                comment.put("newsid", 2);
                comment.put("bodys", "第" + i + "条评论");
                comment.put("comment", "第" + i + "条评论");
                comments.add(comment);
            }
        });
    }

    @Test
    public void anArticlesCommentsAreReadWrittenAndPraised() throws Exception {
        NewsDetailsActivity article = start(NewsDetailsActivity.class, new Intent().putExtra(BaseConstant.NEWS_ID, "1"));
        TextView count = (TextView) article.findViewById(R.id.pinglun);
        waitFor(() -> "2".equals(count.getText().toString()));
        count.performClick();
        DiscussActivity comments = follow(article, DiscussActivity.class);
        RecyclerView list = (RecyclerView) comments.findViewById(R.id.recyclerview);
        waitFor(() -> withText(list, "施工队辛苦了") != null);

        comments.findViewById(R.id.shuo).performClick();
        Dialog write = ShadowDialog.getLatestDialog();
        // Submitting with an empty field must keep the dialog open; settle lets any reply arrive
        // before that is checked.
        write.findViewById(R.id.submit).performClick();
        settle();
        assertTrue("an empty comment is not sent", write.isShowing());
        ((EditText) write.findViewById(R.id.comment)).setText("说得对");
        write.findViewById(R.id.submit).performClick();
        waitFor(() -> withText(list, "说得对") != null);
        // The count on the article goes from 2 to 3 once the new comment is posted.
        assertEquals("3", count.getText().toString());
        // A comment posted just now shows 刚刚 as its time.
        assertEquals("刚刚", ((TextView) rowWithText(list, "说得对").findViewById(R.id.groupTime)).getText().toString());

        TextView praise = (TextView) rowWithText(list, "施工队辛苦了").findViewById(R.id.groupZan);
        String before = praise.getText().toString();
        praise.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null && !before.equals(praise.getText().toString()));
        // The praise label holds a plain number before the click and that number plus one followed
        // by 赞 after it. For example, 4 becomes 5赞.
        assertEquals((Integer.parseInt(before) + 1) + "赞", praise.getText().toString());
    }

    @Test
    public void pagingPastTheLastCommentKeepsTheComments() throws Exception {
        DiscussActivity comments = start(DiscussActivity.class, new Intent().putExtra(BaseConstant.NEWS_ID, "2"));
        XRecyclerView list = (XRecyclerView) comments.findViewById(R.id.recyclerview);
        waitFor(() -> withText(list, "第1条评论") != null);
        int shown = list.getAdapter().getItemCount();
        list.scrollToPosition(shown - 1);
        // Idling the main looper runs the scroll and the layout, so the last row is really shown
        // before the list is told it stopped.
        shadowOf(Looper.getMainLooper()).idle();
        // Reporting an idle scroll state at the end of the list is what asks for the next page.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        settle();
        // There is no second page of comments, so the item count must not change and the first
        // page must not be dropped.
        assertEquals(shown, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(withText(list, "第1条评论") != null);
    }
}
