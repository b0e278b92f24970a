/*
 * Checks that web content opens inside the app. The news tab's e-paper button must open
 * ReaderWebviewActivity on the reader URL. A link tapped in an article's page must open
 * WebActivity on that link rather than loading in the article.
 */
package com.evvovo.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.evvovo.BaseConstant;
import com.evvovo.R;
import com.evvovo.WebActivity;
import com.evvovo.square.ReaderWebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The e-paper of the news tab and a link of an article open in the app's web screens. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest extends NewsTestBase {

    @Test
    public void theEpaperAndAnArticlesLinkOpenInTheApp() throws Exception {
        // Hosts the news tab only for its e-paper button.
        AppCompatActivity main = host(new NewsFragment());
        ViewPager columns = (ViewPager) main.findViewById(R.id.viewPager);
        // Waits for the columns to load so the tab's content is in place before the tap.
        waitFor(() -> columns.getAdapter() != null);
        main.findViewById(R.id.dianzibao).performClick();
        ReaderWebviewActivity epaper = follow(main, ReaderWebviewActivity.class);
        // Compares the last URL the e-paper screen handed to its WebView.
        assertEquals("http://epaper.example/reader",
                shadowOf((WebView) epaper.findViewById(R.id.web)).getLastLoadedUrl());

        NewsDetailsActivity article = start(NewsDetailsActivity.class, new Intent().putExtra(BaseConstant.NEWS_ID, "1"));
        WebView body = (WebView) article.findViewById(R.id.webView);
        String link = "http://www.portal.example/notice.html";
        // a tap on a link of the article's page
        shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, link);
        WebActivity page = follow(article, WebActivity.class);
        // The new screen must load exactly the tapped URL.
        assertEquals(link, shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl());
    }
}
