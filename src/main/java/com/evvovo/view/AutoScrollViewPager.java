/*
 * Posts a runnable on the main-thread handler that moves to the next page and reposts itself after
 * interval, so turning goes on until the callbacks are removed by a restart or by detaching.
 */
package com.evvovo.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that, once started, turns to the next page every interval, from the last back to
 * the first.
 */
public class AutoScrollViewPager extends ViewPager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = 1500;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            if (count > 1) {
                // Modulo wraps the index: with 3 pages, page 2 goes to 0; with one page or none,
                // nothing turns but the runnable keeps reposting.
                setCurrentItem((getCurrentItem() + 1) % count, true);
            }
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A new interval applies from the next repost onward.
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        startAutoScroll((int) interval);
    }

    /**
     * Turns the first page after delayTimeInMills, then every interval.
     */
    public void startAutoScroll(int delayTimeInMills) {
        // Removing first keeps a repeated start from running two chains at once.
        handler.removeCallbacks(next);
        handler.postDelayed(next, delayTimeInMills);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
