/*
 * Shows the three guide images in a ViewPager, each page a full-size ImageView that GuideAdapter
 * builds on demand. A page-change listener shows the enter button only on the last page. Tapping
 * the button starts MainActivity and finishes this screen, so back does not return to the guide.
 */
package com.evvovo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvovo.base.BaseAutoLayoutActivity;

/**
 * First-run guide, shown once per app version: the user swipes through the pages, and the last
 * page's button opens the main screen.
 */
public class GuideActivity extends BaseAutoLayoutActivity {
    /**
     * The page count follows this array: adding an image adds a page and moves the enter button to
     * the new last page.
     */
    final int[] pages = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};
    View enter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ViewPager pager = (ViewPager) findViewById(R.id.guidePager);
        enter = findViewById(R.id.guideEnter);
        pager.setAdapter(new GuideAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three pages the button shows only at position 2. onPageSelected is not
                // called for the page shown first, so the layout sets the button's starting
                // visibility.
                enter.setVisibility(position == pages.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        enter.setOnClickListener((view) -> {
            startActivity(new Intent(this, MainActivity.class));
            // Finishing removes the guide from the back stack.
            finish();
        });
    }

    class GuideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are matched by the view itself, because instantiateItem returns the ImageView
            // it added.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView page = new ImageView(GuideActivity.this);
            // FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
            page.setScaleType(ImageView.ScaleType.FIT_XY);
            page.setImageResource(pages[position]);
            container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // ViewPager keeps only the pages near the current one; a removed page is rebuilt by
            // instantiateItem when the user comes back to it.
            container.removeView((View) object);
        }
    }
}
