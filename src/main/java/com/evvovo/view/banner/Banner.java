/*
 * Shows a ViewPager of Glide-loaded images over a row of dots, with a Handler on the main looper
 * advancing one page every TURN_MS. For n > 1 images the adapter has n + 2 pages, imageAt maps a
 * page to its url index, and when the pager comes to rest on page 0 or n + 1 it jumps without
 * animation to page n or 1, so swipes and turns loop both ways. setImages resets pages, dots and
 * timer together; detaching stops the timer.
 */
package com.evvovo.view.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A row of images by URL that turns by itself and round: with more than one image the pages are
 * [last, 1 .. n, first] and a turn onto an end page jumps to the image it copies, so a click
 * reports the images from 1 to n; a single image is page 0. Dots below show the image shown.
 */
public class Banner extends FrameLayout {
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
    private static final long TURN_MS = 3000;

    private final ViewPager pager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> urls = new ArrayList<>();
    private OnBannerClickListener listener;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // With zero or one image the runnable stops rescheduling itself, so turning ends until
            // setImages posts it again.
            if (urls.size() > 1) {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                handler.postDelayed(this, TURN_MS);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        int pad = dp(6);
        indicator.setPadding(pad, pad, pad, pad);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(imageAt(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                int count = urls.size();
                // Jumps only once the scroll is idle, so the slide onto the copy finishes first;
                // e.g. with 3 images, resting on page 4 (a copy of image 0) moves to page 1, and
                // resting on page 0 (a copy of image 2) moves to page 3.
                if (state == ViewPager.SCROLL_STATE_IDLE && count > 1) {
                    if (pager.getCurrentItem() == 0) {
                        pager.setCurrentItem(count, false);
                    } else if (pager.getCurrentItem() == count + 1) {
                        pager.setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    public void setImages(String[] images) {
        setImages(Arrays.asList(images));
    }

    public void setImages(List<String> images) {
        urls.clear();
        urls.addAll(images);
        indicator.removeAllViews();
        // Dots are made only for more than one image; with one image the row stays empty.
        for (int i = 0; i < urls.size() && urls.size() > 1; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = params.rightMargin = dp(3);
            indicator.addView(dot, params);
        }
        pager.setAdapter(new ImageAdapter());
        // Page 1 holds image 0 when the ends carry copies.
        pager.setCurrentItem(urls.size() > 1 ? 1 : 0, false);
        // Marks image 0, the one the start page shows.
        showDot(0);
        handler.removeCallbacks(turn);
        // Removing first keeps repeated setImages calls from stacking several turn loops.
        handler.postDelayed(turn, TURN_MS);
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    /** NOT_INDICATOR hides the dots, CIRCLE_INDICATOR shows them. */
    public void setBannerStyle(int style) {
        indicator.setVisibility(style == NOT_INDICATOR ? GONE : VISIBLE);
    }

    /** LEFT, CENTER or RIGHT: where the dots stand at the bottom. */
    public void setIndicatorGravity(int gravity) {
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM
                | (gravity == LEFT ? Gravity.LEFT : gravity == RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
        indicator.requestLayout();
    }

    /** The index in urls of the image on a page. */
    private int imageAt(int page) {
        int count = urls.size();
        // Page 0 wraps to the last image and page n + 1 to image 0; e.g. with 3 images, pages 0 to
        // 4 give 2, 0, 1, 2, 0.
        return count <= 1 ? 0 : (page - 1 + count) % count;
    }

    private void showDot(int image) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == image ? 0xFFFFFFFF : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the turn so the handler does not keep posting for a view that is gone.
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Two extra pages hold the copies of the last and first image; an empty list gives no
            // pages.
            return urls.size() > 1 ? urls.size() + 2 : urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(urls.get(imageAt(position))).into(image);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Reports the image 1-based, 1 to n, when there are several, and 0 for the
                        // only image.
                        listener.OnBannerClick(v, urls.size() > 1 ? imageAt(position) + 1 : 0);
                    }
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnBannerClickListener {
        void OnBannerClick(View view, int position);
    }
}
