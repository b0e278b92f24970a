/*
 * Tests the subscription column of the older FragmentNews tab. A signed-in user sees the
 * subscribed media grouped in an expandable list with their articles, and tapping an article opens
 * the info screen with its id. A guest sees the empty view instead. mediaList finds the list
 * inside whichever pager page holds the media fragment.
 */
package com.evvovo.fragmentNews;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ExpandableListView;

import com.belranex.xydaily.R;
import com.evvovo.fragment.FragmentNews;
import com.evvovo.goverment.ActivityInfo;
import com.evvovo.news.NewsTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The media the user subscribes to, a column of the older news tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class SubscribedMediaTest extends NewsTestBase {

    /**
     * Returns the media page's list once that page has a view, or null while the pager has not
     * made it yet; waitFor calls it repeatedly.
     */
    private static ExpandableListView mediaList(FragmentNews tab) {
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            if (page instanceof FragmentMedia && page.getView() != null) {
                return (ExpandableListView) page.getView().findViewById(R.id.content_view);
            }
        }
        return null;
    }

    @Test
    public void theSubscribedMediaShowWithTheirArticles() throws Exception {
        login();
        FragmentNews tab = new FragmentNews();
        AppCompatActivity main = host(tab);
        View tabs = main.findViewById(R.id.channelLayout);
        waitFor(() -> withText(tabs, "订阅") != null);
        clickText(tabs, "订阅");
        // The subscription tab is the pager's third page, index 2.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
        waitFor(() -> mediaList(tab) != null && withText(mediaList(tab), "市交通局发布通知") != null);
        ExpandableListView media = mediaList(tab);
        assertEquals("本地日报", ((android.widget.TextView) withText(media, "本地日报")).getText().toString());

        View article = withText(media, "市交通局发布通知");
        // Climbs from the text view to its ancestor that is a direct child of the list, the row
        // view that getPositionForView and performItemClick need.
        while (article.getParent() != media) {
            article = (View) article.getParent();
        }
        // getPositionForView gives the row's flat position, counting group rows; the row id passed
        // is 0.
        media.performItemClick(article, media.getPositionForView(article), 0);
        // The info screen is only started, not followed; its intent carries the article's id as
        // the int extra infoid.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityInfo.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("infoid", 0));
    }

    @Test
    public void aGuestSeesNoSubscriptions() throws Exception {
        FragmentNews tab = new FragmentNews();
        AppCompatActivity main = host(tab);
        View tabs = main.findViewById(R.id.channelLayout);
        waitFor(() -> withText(tabs, "订阅") != null);
        clickText(tabs, "订阅");
        waitFor(() -> mediaList(tab) != null);
        // The list's grandparent is the page holding both the empty view and the refresh layout,
        // whose visibilities are compared.
        View page = (View) mediaList(tab).getParent().getParent();
        assertEquals(View.VISIBLE, page.findViewById(R.id.viewempty).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.refresh_view).getVisibility());
    }
}
