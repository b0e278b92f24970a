/*
 * Robolectric tests of the vote and survey screens. dataFile adds a vote (atype 1) and a survey
 * (atype 3) to the activities; the square's activity list opens them in VoteContentActivity and
 * SurveyContentActivity, next to a web activity. Another test gives both screens an unknown
 * voteid, 999. A third goes from the 便民 tab's survey entry through ActivityVoteList_ to a vote web
 * page and a survey page, each loaded with the signed uid. openNext is typed by the screen the
 * test expects the last tap to have opened.
 */
package com.evvovo.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.evvovo.R;
import com.evvovo.activityLife.ActivityVoteContent2_;
import com.evvovo.activityLife.ActivityVoteList_;
import com.evvovo.activityLife.ActivityVoteWeb;
import com.evvovo.activityLife.ActivityVoteWeb_;
import com.evvovo.activityNews.ActivityNewsComment_;
import com.evvovo.activityNews.ActivityNewsContentPicture_;
import com.evvovo.fragment.FragmentLife;
import com.evvovo.network.Algorithm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 便民 投票调查: a vote and a survey open their pages for the signed user. */
@RunWith(RobolectricTestRunner.class)
public class VoteSurveyTest extends ApiTestBase {

    /** The sample data with a vote and a survey among the activities, shown on their own pages. */
    @Override
    protected String dataFile() throws Exception {
        return sampleWith(data -> {
            // Both added rows have an empty url and newsid "2"; only atype sets them apart, and
            // the test expects the vote screen for 1 and the survey screen for 3.
            data.getJSONArray("activities").add(JSON.parseObject("{\"activeid\":4,\"name\":\"好人榜投票\",\"atype\":1,\"activestate\":1,\"url\":\"\",\"newsid\":\"2\"}"));
            data.getJSONArray("activities").add(JSON.parseObject("{\"activeid\":5,\"name\":\"菜市场意见调查\",\"atype\":3,\"activestate\":1,\"url\":\"\",\"newsid\":\"2\"}"));
        });
    }

    @Test
    public void aVoteASurveyAndAWebActivityOpenTheirPagesAndTheirBackControlsCloseThem() throws Exception {
        login("1");
        SquareActiveListActivity list = start(SquareActiveListActivity.class, new Intent(RuntimeEnvironment.getApplication(), SquareActiveListActivity.class));
        clickText(list, "好人榜投票");
        VoteContentActivity vote = openNext(list);
        assertShows(vote, "年度好人榜");
        clickText(list, "菜市场意见调查");
        SurveyContentActivity survey = openNext(list);
        assertShows(survey, "菜市场改造意见征集");
        // 周末徒步 comes from the sample data itself and opens as ActiveWebActivity.
        clickText(list, "周末徒步");
        ActiveWebActivity web = openNext(list);
        // The || makes the assert fail if either the comment layout or the ad layout of the vote
        // page is shown.
        assertFalse(vote.findViewById(R.id.pinglunLayout).isShown() || vote.findViewById(R.id.adLayout).isShown());
        // Each page is closed through its own "返回" text, found by clickText, and must then be
        // finishing.
        for (Activity page : new Activity[]{vote, survey, web}) {
            clickText(page, "返回");
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void aVoteOrSurveyTheServerNoLongerHasStopsLoadingAndSaysSo() throws Exception {
        // The same check runs for both screen types. ShadowToast.reset clears the first round's
        // toast, so the second wait cannot pass on a stale "加载失败".
        for (Class<? extends Activity> type : new Class[]{VoteContentActivity.class, SurveyContentActivity.class}) {
            ShadowToast.reset();
            // The 999 voteid is meant to match nothing, so the load fails and the screen must hide
            // progressLayout.
            Activity page = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("voteid", 999)).setup().get();
            idleUntil(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(page.findViewById(R.id.progressLayout).isShown());
        }
    }

    @Test
    public void voteAndAnswerASurvey() throws Exception {
        login("1");
        // The query part both pages must carry: the signed user's id "1" passed through
        // Algorithm.DesEncrypt.
        String uid = "?uid=" + Algorithm.DesEncrypt("1", "YOUR_DES_KEY");
        // The local variable server hides the inherited field of the same name, so the field is
        // read as this.server.
        String server = "http://127.0.0.1:" + this.server.port();
        FragmentActivity tab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentLife()).commitNow();
        tab.findViewById(R.id.survey).performClick();
        ActivityVoteList_ list = openNext(tab);

        clickText(list, "最美社区评选");
        ActivityVoteWeb_ vote = openNext(list);
        assertEquals(server + "/vote/1.html" + uid, shadowOf(vote.<WebView>findViewById(R.id.web)).getLastLoadedUrl());
        String picture = server + "/vote/1.png"; // a picture the page's script reports as tapped
        ((ActivityVoteWeb.openImages) shadowOf(vote.<WebView>findViewById(R.id.web)).getJavascriptInterface("imagelistner"))
                .openImage(picture, new String[] {picture});
        // The picture address is handed to the vote page's bridge as if its script had reported a
        // tap; the picture viewer must then be started from vote.
        assertEquals(ActivityNewsContentPicture_.class.getName(), shadowOf(vote).getNextStartedActivity().getComponent().getClassName());

        // Tapping 调查 switches the list to surveys before a survey title can be tapped.
        clickText(list, "调查");
        clickText(list, "公交服务满意度调查");
        ActivityVoteContent2_ survey = openNext(list);
        assertShows(survey, "公交服务满意度调查");
        // The survey page loads into R.id.webSurvey, not R.id.web, with the same uid part.
        assertEquals(server + "/survey/1.html" + uid, shadowOf(survey.<WebView>findViewById(R.id.webSurvey)).getLastLoadedUrl());
        survey.findViewById(R.id.comment).performClick();
        assertEquals(ActivityNewsComment_.class.getName(), shadowOf(survey).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity pops the intent, so null after the comment screen shows that the
        // tap started exactly one activity.
        assertNull("one comment screen", shadowOf(survey).getNextStartedActivity());
    }
}
