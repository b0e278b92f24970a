/*
 * Builds a Banner over the given image addresses, clicks every page the ViewPager adapter has and
 * collects the positions passed to the click listener. It shows how page indexes map to reported
 * positions with and without the extra wrap pages.
 */
package com.evvovo.view.banner;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    /** Clicks each page of a banner of the given images and returns the positions heard. */
    private List<Integer> clickEveryPage(String... urls) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Banner banner = new Banner(activity);
        final List<Integer> heard = new ArrayList<>();
        banner.setImages(Arrays.asList(urls));
        banner.setOnBannerClickListener(new Banner.OnBannerClickListener() {
            @Override
            public void OnBannerClick(View view, int position) {
                heard.add(position);
            }
        });
        // The ViewPager is assumed to be the banner's first child; the cast fails if the layout
        // order changes.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            // instantiateItem builds each page view directly, so the clicks work without layout or
            // scrolling.
            View image = (View) pager.getAdapter().instantiateItem(pager, page);
            image.performClick();
        }
        return heard;
    }

    @Test
    public void clickPositionCountsImagesFromOneExceptForASingleImage() {
        // Pages: copy of the last, the three images, copy of the first.
        assertEquals(Arrays.asList(3, 1, 2, 3, 1), clickEveryPage("a", "b", "c"));
        // With one image there is a single page, no wrap copies, and it reports 0 rather than 1.
        assertEquals(Arrays.asList(0), clickEveryPage("a"));
    }
}
