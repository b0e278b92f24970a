/*
 * Covers the 我秀 shows from three entry points: the 互动 tab of MainActivity, the standalone
 * SquareShowActivity feed, and ShowSearchActivity. The tests go from a feed row to the detail
 * screen, post comments and replies through the comment dialog, and praise, report, pin and delete
 * shows. Each checks that the screen that started the action shows the result without being
 * reopened. dataFile opens the 我秀 column to signed-in users, and every test except the search logs
 * in as user "1" first.
 */
package com.evvovo.square;

import static com.evvovo.Shown.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvovo.BaseConstant;
import com.evvovo.MainActivity;
import com.evvovo.R;
import com.evvovo.activityMove.ActivityIShowContent_;
import com.evvovo.activityMove.ActivityMoveAddBase_;
import com.evvovo.fragmentMove.FragmentMoveIShow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** 我秀: browse the feed and topics, praise, open a show, comment, report, pin and delete my own. */
@RunWith(RobolectricTestRunner.class)
public class ShowsTest extends ApiTestBase {

    /** The sample data with its 我秀 column open to every signed-in user. */
    @Override
    protected String dataFile() throws Exception {
        // Only the second interact column (index 1) changes; the other columns keep the sample
        // data.
        return sampleWith(data -> data.getJSONArray("interactcolumns").getJSONObject(1).put("notusertip", ""));
    }

    @Test
    public void theInteractTabsShowOpensWithItsCommentsAndANewShowJoinsTheList() throws Exception {
        login("1");
        MainActivity main = start(MainActivity.class);
        ((FragmentTabHost) main.findViewById(R.id.tabhost)).setCurrentTab(3);
        clickText(main, "我秀");
        View row = rowWith(main, "#晒晒家乡美食# 周末回家吃到的红烧肉"); // its one comment and one praise, counted
        // The counts are joined as comment count then praise count, so "1 1" means one comment and
        // one praise.
        assertEquals("1 1", ((TextView) row.findViewById(R.id.comment_num)).getText() + " " + ((TextView) row.findViewById(R.id.praise_num)).getText());
        clickText(main, "#晒晒家乡美食# 周末回家吃到的红烧肉");
        ActivityIShowContent_ show = start(ActivityIShowContent_.class, shadowOf(main).getNextStartedActivity());
        // The detail screen shows the full publish time, while its comment's time is shortened to
        // month-day hour:minute, for example 05-04 10:20.
        assertShows(show, "2024-05-01 10:20:30");
        assertShows(show, "05-04 10:20"); // its comment's time
        // The shuo button opens the comment dialog; after submit, the new comment must appear on
        // the same detail screen.
        show.findViewById(R.id.shuo).performClick();
        ShadowDialog.getLatestDialog().<EditText>findViewById(R.id.comment).setText("拍得好");
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertShows(show, "拍得好");

        // Finds the 互动 tab's fragment by tag among the main content fragment's children, then the
        // FragmentMoveIShow column among that fragment's own children; the loop keeps the last
        // match.
        Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.mainContent).getChildFragmentManager().findFragmentByTag("互动");
        Fragment ishow = null;
        for (Fragment column : tab.getChildFragmentManager().getFragments()) {
            ishow = column instanceof FragmentMoveIShow ? column : ishow;
        }
        // The column's img_btn starts the composer from MainActivity, so the intent is taken from
        // main.
        ishow.getView().findViewById(R.id.img_btn).performClick();
        ActivityMoveAddBase_ composer = start(ActivityMoveAddBase_.class, shadowOf(main).getNextStartedActivity());
        // This is the show composer, so the clue-class, telephone and agreement views used for
        // tips must be hidden.
        for (int tipsOnly : new int[]{R.id.mclueClass, R.id.tel, R.id.agreementLayout}) {
            assertFalse(composer.findViewById(tipsOnly).isShown());
        }
        ((EditText) composer.findViewById(R.id.mContent)).setText("晚霞真美");
        composer.findViewById(R.id.other).performClick();
        idleUntil(composer::isFinishing);
        // The new show must appear in the same column view that was open before the composer
        // started.
        assertShows(ishow.getView(), "晚霞真美");
    }

    @Test
    public void aPraiseAfterSwitchingTabsCountsOnce() throws Exception {
        login("1");
        MainActivity main = start(MainActivity.class);
        FragmentTabHost tabs = (FragmentTabHost) main.findViewById(R.id.tabhost);
        tabs.setCurrentTab(3);
        clickText(main, "我秀");
        // Switching to tab 0 and back to tab 3 is the case under test: after it, one click on
        // praise must add exactly one.
        tabs.setCurrentTab(0);
        tabs.setCurrentTab(3);
        // Reads the praise count afresh on each call, because the row is looked up again every
        // time.
        Callable<String> count = () -> ((TextView) rowWith(main, "#我的周末# 天气真好").findViewById(R.id.praise_num)).getText().toString();
        String before = count.call();
        rowWith(main, "#我的周末# 天气真好").findViewById(R.id.praise_layout).performClick();
        // Waits for the count to change, then settles, so a second increment would show up before
        // the final check.
        idleUntil(() -> !count.call().equals(before));
        settle();
        // Expects before + 1; for example, 3 must become 4, and a doubled praise would give 5.
        assertEquals(String.valueOf(Integer.parseInt(before) + 1), count.call());
    }

    @Test
    public void browsePraiseCommentReportPinAndDelete() throws Exception {
        login("1");
        SquareShowActivity feed = start(SquareShowActivity.class, new Intent(RuntimeEnvironment.getApplication(), SquareShowActivity.class));
        assertShows(feed, "晒晒家乡美食");
        View first = rowWith(feed, "#晒晒家乡美食# 周末回家吃到的红烧肉");
        // The first row's layout and its drop-down menu button must both be on screen.
        onScreen(first.findViewById(R.id.one_layout), first.findViewById(R.id.one_xiala));

        rowWith(feed, "#我的周末# 天气真好").findViewById(R.id.one_zan).performClick();
        // The one_zan view holds the praise count, which must read 1 after the click.
        idleUntil(() -> "1".equals(((TextView) rowWith(feed, "#我的周末# 天气真好").findViewById(R.id.one_zan)).getText().toString()));

        clickText(feed, "#我的周末# 天气真好");
        ShowDetailActivity show = start(ShowDetailActivity.class, shadowOf(feed).getNextStartedActivity());
        show.findViewById(R.id.shuo).performClick();
        ShadowDialog.getLatestDialog().<EditText>findViewById(R.id.comment).setText("真不错");
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertShows(show, "真不错");

        // The xiala menu offers report; the report screen's own report button gives the 举报成功！
        // toast.
        show.findViewById(R.id.xiala).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.report).performClick();
        ShowReportActivity report = start(ShowReportActivity.class, shadowOf(show).getNextStartedActivity());
        report.findViewById(R.id.report).performClick();
        assertEquals("举报成功！", ShadowToast.getTextOfLatestToast());

        // Back on the feed, the row's menu offers toTop; the closing of the dialog marks the pin
        // as done.
        rowWith(feed, "#晒晒家乡美食# 周末回家吃到的红烧肉").findViewById(R.id.one_xiala).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.toTop).performClick();
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        rowWith(feed, "#晒晒家乡美食# 周末回家吃到的红烧肉").findViewById(R.id.one_xiala).performClick();
        // Delete asks for confirmation, and the row leaves the feed only after sure is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.Delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        // findText returns null once no view holds the show's text.
        idleUntil(() -> findText(feed.getWindow().getDecorView(), "#晒晒家乡美食# 周末回家吃到的红烧肉") == null);
        assertNull(findText(feed.getWindow().getDecorView(), "#晒晒家乡美食# 周末回家吃到的红烧肉"));
    }

    @Test
    public void aReplyShowsTheCommentItAnswers() throws Exception {
        login("1");
        SquareShowActivity feed = start(SquareShowActivity.class, new Intent(RuntimeEnvironment.getApplication(), SquareShowActivity.class));
        clickText(feed, "#晒晒家乡美食# 周末回家吃到的红烧肉");
        ShowDetailActivity show = start(ShowDetailActivity.class, shadowOf(feed).getNextStartedActivity());
        // Clicking a comment opens its dialog; replay makes the next submit a reply to 看着就香.
        clickText(show, "看着就香");
        ShadowDialog.getLatestDialog().findViewById(R.id.replay).performClick();
        ShadowDialog.getLatestDialog().<EditText>findViewById(R.id.comment).setText("确实香");
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        View reply = rowWith(show, "确实香");
        // The reply row must name who replied and repeat the text of the comment it answers.
        assertNotNull(findText(reply, "老王 回复:"));
        assertNotNull(findText(reply, "看着就香"));
    }

    @Test
    public void aShowOpenedByItsIdTakesAComment() throws Exception {
        // My comments on 我的 open the show they answer with its id alone.
        login("1");
        // NEWS_ID alone carries the show id and no show object is put in the intent, yet the
        // screen must still show the show and take a comment.
        Intent byId = new Intent(RuntimeEnvironment.getApplication(), ShowDetailActivity.class).putExtra(BaseConstant.NEWS_ID, "2");
        ShowDetailActivity show = start(ShowDetailActivity.class, byId);
        assertShows(show, "#我的周末# 天气真好");
        show.findViewById(R.id.shuo).performClick();
        ShadowDialog.getLatestDialog().<EditText>findViewById(R.id.comment).setText("真不错");
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertShows(show, "真不错");
    }

    @Test
    public void aWordTypedLetterByLetterIsSearchedWhole() throws Exception {
        ShowSearchActivity search = start(ShowSearchActivity.class);
        EditText field = search.findViewById(R.id.et_search);
        // The word is appended one character at a time; settle lets any pending search run before
        // the check.
        field.append("雨");
        field.append("后");
        settle();
        assertShows(search, "#随手拍# 下班路上拍的");
        // Only a result for the whole word 雨后 may show; 菜市场改造后焕然一新 contains 后 alone, so its
        // absence means no search ran on the partial text.
        assertNull(findText(search.getWindow().getDecorView(), "菜市场改造后焕然一新"));
    }
}
