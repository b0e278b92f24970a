/*
 * Walks the tips screens in order: list, tip page, its comments, then the tip search. Each screen
 * is started from the intent the previous click recorded, so every step depends on the click
 * before it. Two tests open the generated "_" activities directly, one by an IntentBuilder_ intent
 * and one through a reporter column fragment. The last test feeds the list's notes listener a
 * reply by hand. The helpers next and comment are shared by every test.
 */
package com.evvovo.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.evvovo.R;
import com.evvovo.activityMove.ActivityMoveComment_;
import com.evvovo.activityMove.ActivityMoveDiscloseContent_;
import com.evvovo.activityMove.ActivityReporterContent_;
import com.evvovo.fragmentMove.FragmentMoveReporter;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInteractColumnlistRsp;
import com.evvovo.responbean.GetSystemArgementRsp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** News tips (爆料) and reporter posts: read them, comment on them, search the tips. */
@RunWith(RobolectricTestRunner.class)
public class TipsTest extends ApiTestBase {

    /**
     * Returns and consumes the newest intent that from started, so call it exactly once per click,
     * right after that click.
     */
    private static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Writes text into the comment dialog that is showing and sends it. */
    private static void comment(String text) {
        // A dialog holding both R.id.comment and R.id.submit must already be open; the text is set
        // before submit is clicked so the send reads it.
        ShadowDialog.getLatestDialog().<EditText>findViewById(R.id.comment).setText(text);
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
    }

    @Test
    public void readCommentAndSearchTips() throws Exception {
        // The session is set before any screen starts; the last test skips this and only reads the
        // list.
        login("1");
        ActivityMoveDiscloseList tips = start(ActivityMoveDiscloseList.class, new Intent(RuntimeEnvironment.getApplication(), ActivityMoveDiscloseList.class));
        clickText(tips, "路口红绿灯故障");
        MoveDiscloseContentActivity tip = start(MoveDiscloseContentActivity.class, next(tips));
        assertShows(tip, "记者已联系相关部门");

        // R.id.comment on the tip page leads to the comments screen, not a dialog; the dialog
        // comes later from R.id.shuo.
        tip.findViewById(R.id.comment).performClick();
        DiscloseCommentsActivity comments = start(DiscloseCommentsActivity.class, next(tip));
        assertShows(comments, "我也遇到了");
        comments.findViewById(R.id.shuo).performClick();
        comment("已经修好了");
        // Finding the sent text on the same screen proves the list updates after submit without
        // reopening the page.
        assertShows(comments, "已经修好了");

        // The search is started from the list, so its intent is taken from tips; the tip click's
        // intent was already consumed earlier.
        tips.findViewById(R.id.topiclistKey).performClick();
        MoveSearchActivity search = start(MoveSearchActivity.class, next(tips));
        clickText(search, "红绿灯");
        assertFirstResult(search, "路口红绿灯故障");

        // Only the search and list back controls are checked to finish their activities; the tip
        // and comments pages are left open.
        for (Activity page : new Activity[]{search, tips}) {
            clickText(page, "返回");
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void theInteractTabsTipShowsItsCommentCountAndTime() throws Exception {
        // The "sourid" extra of 1 picks the tip whose comment count "1" and time text the asserts
        // below expect from the sample data.
        Intent intent = new ActivityMoveDiscloseContent_.IntentBuilder_(RuntimeEnvironment.getApplication()).get().putExtra("sourid", 1);
        ActivityMoveDiscloseContent_ tip = start(ActivityMoveDiscloseContent_.class, intent);
        assertShows(tip, "路口红绿灯故障");
        assertEquals("1", ((TextView) tip.findViewById(R.id.comments)).getText().toString());
        assertEquals("2024-05-01 10:20:30", ((TextView) tip.findViewById(R.id.time)).getText().toString());
    }

    @Test
    public void readAndCommentAReporterPost() throws Exception {
        login("1");
        FragmentMoveReporter column = new FragmentMoveReporter();
        // The column is set to columnid 4 and columntemplate 0 before commitNow attaches the
        // fragment, so it is in place when the fragment's views are first created.
        column.setInteractColumnListBean(JSON.parseObject("{\"columnid\":4,\"columnname\":\"记者在线\",\"columntemplate\":0}", GetInteractColumnlistRsp.class));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, column).commitNow();
        clickText(host, "探访城西菜市场");

        ActivityReporterContent_ post = start(ActivityReporterContent_.class, next(host));
        post.findViewById(R.id.comment).performClick();
        ActivityMoveComment_ comments = start(ActivityMoveComment_.class, next(post));
        comments.findViewById(R.id.talk).performClick();
        comment("说得好");
        assertShows(comments, "说得好");
    }

    @Test
    public void tipsNotesOfOneEntryLeaveTheListShowing() throws Exception {
        ActivityMoveDiscloseList tips = start(ActivityMoveDiscloseList.class, new Intent(RuntimeEnvironment.getApplication(), ActivityMoveDiscloseList.class));
        assertShows(tips, "路口红绿灯故障");
        // interactNotesListener is an inner class, so it needs the outer instance through
        // tips.new. The TypeReference keeps the generic type so the data entries parse as
        // GetSystemArgementRsp. The reply has state 1 and one notes entry and goes straight to
        // onResponse with no request.
        tips.new interactNotesListener().onResponse(JSON.parseObject(
                "{\"state\":1,\"data\":[{\"title\":\"爆料热线\",\"bodys\":\"0571-88888888\"}]}",
                new TypeReference<BaseBeanRsp<GetSystemArgementRsp>>() {}));
        // The same title is checked again to show the notes reply did not replace or hide the
        // list.
        assertShows(tips, "路口红绿灯故障");
    }
}
