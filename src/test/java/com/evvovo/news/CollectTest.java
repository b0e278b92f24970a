package com.evvovo.news;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.evvovo.App;
import com.evvovo.BaseConstant;
import com.evvovo.R;
import com.evvovo.mine.CollectActivity;
import com.evvovo.requestbean.GetMemberCollectionReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetMemberCollectionRsp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

/** Collecting an article from its "more" panel. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest extends NewsTestBase {

    @Test
    public void aCollectedArticleShowsInTheUsersCollections() throws Exception {
        login();
        NewsDetailsActivity article = start(NewsDetailsActivity.class, new Intent().putExtra(BaseConstant.NEWS_ID, "1"));
        // The more panel needs the loaded article, so the test waits for its data before opening
        // it.
        waitFor(() -> article.data != null);
        article.findViewById(R.id.more).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        TextView collect = (TextView) panel.findViewById(R.id.collect);
        assertEquals("收藏", collect.getText().toString());
        collect.performClick();
        waitFor(() -> "取消收藏".equals(collect.getText().toString()));

        // what the user's collections screen asks for
        GetMemberCollectionReq req = new GetMemberCollectionReq();
        req.userid = App.getInstance().getUser_2().userid;
        req.pageindex = 1;
        req.pagesize = 20;
        AtomicReference<BaseBeanRsp<GetMemberCollectionRsp>> list = new AtomicReference<>();
        // The null passed here is the third argument to requestJsonData; the test only waits for
        // the reply to reach list.
        App.getInstance().requestJsonData(req, list::set, null);
        waitFor(() -> list.get() != null);
        assertEquals(1, list.get().data.size());
        assertEquals("1", list.get().data.get(0).newsid);

        // a photo set, from its own screen; the collections show both with their titles
        NewsPictureDetailsActivity set = start(NewsPictureDetailsActivity.class, new Intent().putExtra(BaseConstant.CONNECT_ID, "2"));
        // The index label fills only after the set has loaded, so the collect button is not
        // clicked before then.
        waitFor(() -> ((TextView) set.findViewById(R.id.index)).getText().length() > 0);
        CheckedTextView collectSet = (CheckedTextView) set.findViewById(R.id.collect);
        collectSet.performClick();
        waitFor(collectSet::isChecked);
        CollectActivity collections = start(CollectActivity.class);
        View rows = collections.findViewById(R.id.viewPager);
        // Both titles must appear, the article's and the photo set's, so the two kinds of
        // collection share the list.
        waitFor(() -> withText(rows, "城区道路改造今日完工") != null && withText(rows, "老街新貌") != null);
    }
}
