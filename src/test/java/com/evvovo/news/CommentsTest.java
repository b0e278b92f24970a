package com.evvovo.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.evvovo.BaseConstant;
import com.evvovo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An article's comments: reading, writing one and praising one. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest extends NewsTestBase {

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
        write.findViewById(R.id.submit).performClick();
        settle();
        assertTrue("an empty comment is not sent", write.isShowing());
        ((EditText) write.findViewById(R.id.comment)).setText("说得对");
        write.findViewById(R.id.submit).performClick();
        waitFor(() -> withText(list, "说得对") != null);
        assertEquals("3", count.getText().toString());
        assertEquals("刚刚", ((TextView) rowWithText(list, "说得对").findViewById(R.id.groupTime)).getText().toString());

        TextView praise = (TextView) rowWithText(list, "施工队辛苦了").findViewById(R.id.groupZan);
        String before = praise.getText().toString();
        praise.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null && !before.equals(praise.getText().toString()));
        assertEquals((Integer.parseInt(before) + 1) + "赞", praise.getText().toString());
    }
}
