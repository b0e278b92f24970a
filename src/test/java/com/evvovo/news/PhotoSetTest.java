/*
 * Covers the news tab's photo sets and full-screen pictures against the test server. The first
 * test hosts NewsFragment, waits for its six columns, opens a set from column 3 and pages through
 * it. It then starts an article and calls the article's script bridge as the page would, opening
 * the picture full screen. The second test logs in, comments on a set, and checks both the comment
 * count and that the set's comment list holds only its own comments.
 */
package com.evvovo.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.evvovo.BaseConstant;
import com.evvovo.R;
import com.evvovo.htmlTools.HtmlParser;
import com.evvovo.htmlTools.Js2JavaInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Browsing a photo set, and a picture of an article shown full screen. */
@RunWith(RobolectricTestRunner.class)
public class PhotoSetTest extends NewsTestBase {

    @Test
    public void aPhotoSetIsBrowsedAndAnArticlesPictureShownFullScreen() throws Exception {
        NewsFragment tab = new NewsFragment();
        AppCompatActivity main = host(tab);
        ViewPager columns = (ViewPager) main.findViewById(R.id.viewPager);
        // The columns load from the server; 6 is the count it serves.
        waitFor(() -> columns.getAdapter() != null && columns.getAdapter().getCount() == 6);
        // Index 3 is the fourth column, where the set 老街新貌 is listed.
        columns.setCurrentItem(3);
        waitFor(() -> pageView(tab, 3) != null && withText(pageView(tab, 3), "老街新貌") != null);
        clickText(pageView(tab, 3), "老街新貌");
        NewsPictureDetailsActivity set = follow(main, NewsPictureDetailsActivity.class);
        TextView index = (TextView) set.findViewById(R.id.index);
        // The counter reads position over total, so 1/3 on the first of three pictures; moving to
        // page 1 gives 2/3 and the label 第2张.
        waitFor(() -> "1/3".equals(index.getText().toString()));
        ((ViewPager) set.findViewById(R.id.pager)).setCurrentItem(1);
        assertEquals("2/3", index.getText().toString());
        assertEquals("第2张", ((TextView) set.findViewById(R.id.label)).getText().toString());

        // a tap on a picture of an article reaches the app through the page's script bridge
        NewsDetailsActivity article = start(NewsDetailsActivity.class, new Intent().putExtra(BaseConstant.NEWS_ID, "1"));
        WebView body = (WebView) article.findViewById(R.id.webView);
        // The picture address uses the test server's port. It is passed to the interface
        // registered on the WebView under HtmlParser.Js2JavaInterfaceName, which is called
        // directly, as the page's script would on a tap.
        String picture = "http://127.0.0.1:" + server.port() + "/img/news1.png";
        ((Js2JavaInterface) shadowOf(body).getJavascriptInterface(HtmlParser.Js2JavaInterfaceName)).setImgSrc(picture);
        NewsWebImageActivity full = follow(article, NewsWebImageActivity.class);
        // The full-screen screen receives the exact picture address under IMGURL.
        assertEquals(picture, full.getIntent().getStringExtra(NewsWebImageActivity.IMGURL));
    }

    @Test
    public void aCommentOnAPhotoSetRaisesItsCommentCount() throws Exception {
        login();
        NewsPictureDetailsActivity set = start(NewsPictureDetailsActivity.class, new Intent().putExtra(BaseConstant.CONNECT_ID, "2"));
        TextView count = (TextView) set.findViewById(R.id.pinglun);
        TextView index = (TextView) set.findViewById(R.id.index);
        waitFor(() -> "1/3".equals(index.getText().toString()));
        // A set with no comments yet shows 0.
        assertEquals("0", count.getText().toString());

        set.findViewById(R.id.shuo).performClick();
        Dialog write = ShadowDialog.getLatestDialog();
        ((EditText) write.findViewById(R.id.comment)).setText("拍得真好");
        write.findViewById(R.id.submit).performClick();
        waitFor(() -> !write.isShowing());
        // Runs pending work after the dialog closes, so the count has been refreshed before it is
        // read.
        settle();
        assertEquals("1", count.getText().toString());

        // Tapping the count opens the set's comment list.
        count.performClick();
        DiscussActivity comments = follow(set, DiscussActivity.class);
        View list = comments.findViewById(R.id.recyclerview);
        waitFor(() -> withText(list, "拍得真好") != null);
        assertNull(withText(list, "施工队辛苦了")); // an article's comment is not the set's
    }
}
