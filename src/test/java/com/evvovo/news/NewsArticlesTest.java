/*
 * Drives the news screens in Robolectric against an altered sample. One test pages a column and
 * opens a text article, a photo set, a special topic and a video from it. Others check how an
 * article and an activity page print their times, that a shared topic link opens its topic and
 * that back then starts MainActivity, and that a topic with a vote scrolls to its last item. The
 * 2400dp-tall qualifier lets the lengthened first column lay out at once; the last test narrows
 * the screen to 640dp so its list has to scroll.
 */
package com.evvovo.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evvovo.BaseConstant;
import com.evvovo.R;
import com.evvovo.activityLife.ActivityActiveContent_;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Reading a column of the news tab and opening its articles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class NewsArticlesTest extends NewsTestBase {

    /** The sample data with a vote and more news in its special topic, a page longer than a phone's screen. */
    @Override
    protected String dataFile() throws Exception {
        // Puts nine items at the head of the first project's first column, each a clone of
        // whatever sits at index i % 2 at that moment. Every insert shifts the list, so from i = 1
        // on the clones copy items added just before, but each copy gets its own title and
        // linktype. Item 0 becomes the vote with linktype 14, and items 1 to 8 become 进展1..进展8
        // with linktype 0.
        return sampleWith(data -> {
            // Each get call here throws if the sample lacks that path.
            JSONArray news = data.getJSONArray("projects").getJSONObject(0).getJSONArray("column").getJSONObject(0).getJSONArray("news");
            for (int i = 0; i < 9; i++) {
                JSONObject item = (JSONObject) news.getJSONObject(i % 2).clone();
                item.put("title", i == 0 ? "投票：最美社区评选" : "进展" + i);
                item.put("linktype", i == 0 ? 14 : 0);
                news.add(i, item);
            }
        });
    }

    @Test
    public void aColumnIsReadPagedOnAndEachKindOfArticleOpens() throws Exception {
        // A fresh fragment for each test, so no column state carries over.
        NewsFragment tab = new NewsFragment();
        AppCompatActivity main = host(tab);
        // Page 0 may not exist yet, so the wait checks for it before searching it for the topic's
        // title.
        waitFor(() -> pageView(tab, 0) != null && withText(pageView(tab, 0), "专题：城市更新") != null);
        XRecyclerView list = (XRecyclerView) pageView(tab, 0).findViewById(R.id.recyclerview);

        // page on: at the end of the first 20 headlines the next page comes
        int firstPage = list.getAdapter().getItemCount();
        // Scrolling alone only marks the last row; idling the main looper lays it out, and the
        // idle scroll state is what sets off the list's load-more check.
        list.scrollToPosition(firstPage - 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // Waits for exactly two more rows, so a second page that is repeated or missing makes the
        // wait fail.
        waitFor(() -> list.getAdapter().getItemCount() == firstPage + 2);
        // The rows tapped next are near the top, so the list is scrolled back and laid out again
        // before clickText searches it.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();

        // Each tap leaves its intent on main's shadow, and follow takes it off. Tap and follow
        // must therefore alternate, or a follow would get another row's screen.
        clickText(list, "城区道路改造今日完工");
        NewsDetailsActivity text = follow(main, NewsDetailsActivity.class);
        waitFor(() -> "城区道路改造今日完工".equals(((TextView) text.findViewById(R.id.title)).getText().toString()));

        // A photo set opens its own screen, which starts counting at 1/3 for a set of three.
        clickText(list, "图说：西湖晨景");
        NewsPictureDetailsActivity pictures = follow(main, NewsPictureDetailsActivity.class);
        waitFor(() -> "1/3".equals(((TextView) pictures.findViewById(R.id.index)).getText().toString()));

        // The topic opens ProjectDetialActivity, whose expandable list carries the topic's name.
        clickText(list, "专题：城市更新");
        ProjectDetialActivity topic = follow(main, ProjectDetialActivity.class);
        waitFor(() -> withText(topic.findViewById(R.id.expandList), "城市更新专题") != null);

        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(4);
        // Column 4 builds its page lazily, so the wait needs both the page and the video's row.
        waitFor(() -> pageView(tab, 4) != null && withText(pageView(tab, 4), "城市夜景延时摄影") != null);
        clickText(pageView(tab, 4), "城市夜景延时摄影");
        NewsDetailsActivity video = follow(main, NewsDetailsActivity.class);
        // The article id travels as an extra; toString makes the check pass whether it was put as
        // a String or a number.
        assertEquals("8", video.getIntent().getExtras().get(BaseConstant.NEWS_ID).toString());
        waitFor(() -> "视频：城市夜景延时摄影".equals(((TextView) video.findViewById(R.id.title)).getText().toString()));
    }

    @Test
    public void theArticleAndTheActivityPageShowTheirTimesAsTheDataGivesThem() throws Exception {
        // Started directly with NEWS_ID "1" rather than through a list.
        NewsDetailsActivity article = start(NewsDetailsActivity.class, new android.content.Intent().putExtra(BaseConstant.NEWS_ID, "1"));
        TextView origin = (TextView) article.findViewById(R.id.origin);
        // Source and time are separated by two spaces; contentEquals compares the CharSequence as
        // shown.
        waitFor(() -> "本地日报  2024-05-01 10:20".contentEquals(origin.getText()));
        // The activity page is started through its generated builder, with newsid as an int.
        ActivityActiveContent_ page = start(ActivityActiveContent_.class,
                new ActivityActiveContent_.IntentBuilder_(article).get().putExtra("newsid", 50));
        TextView state = (TextView) page.findViewById(R.id.state);
        // Place and time sit on two lines, and this time keeps its seconds.
        waitFor(() -> "社区服务中心\n2024-05-05 10:20:30".contentEquals(state.getText()));
    }

    @Test
    public void aSharedSpecialTopicLinkOpensItsTopic() throws Exception {
        // what the splash hands on for a shared special topic (SchemeJump)
        ProjectDetialActivity topic = start(ProjectDetialActivity.class,
                new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("xyrbspecialdetail://?id=1&open=0")));
        waitFor(() -> withText(topic.findViewById(R.id.expandList), "城市更新专题") != null);
        // opened from outside, back leads into the app
        topic.onBackPressed();
        // getNextStartedActivity shows that back, here, starts MainActivity.
        assertEquals(com.evvovo.MainActivity.class.getName(),
                shadowOf(topic).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aTopicWithAVoteIsReadToItsEnd() throws Exception {
        // Started with CONNECTID "1", the same topic the sample's vote item was added to.
        ProjectDetialActivity topic = start(ProjectDetialActivity.class,
                new android.content.Intent().putExtra(ProjectDetialActivity.CONNECTID, "1"));
        ExpandableListView list = (ExpandableListView) topic.findViewById(R.id.expandList);
        waitFor(() -> withText(list, "投票：最美社区评选") != null);
        // Scrolls half a list height at a time and stops as soon as the last item shows. Ten steps
        // cover about five list heights; a longer topic fails the assertion below.
        for (int i = 0; i < 10 && withText(list, "市民公园新增健身步道") == null; i++) {
            list.scrollListBy(list.getHeight() / 2);
        }
        assertNotNull(withText(list, "市民公园新增健身步道"));
    }
}
