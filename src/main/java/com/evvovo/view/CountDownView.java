/*
 * Works out the time left from a fixed end time on the uptime clock at each tick instead of
 * counting ticks, so late ticks do not drift. The tick runnable, posted on the main-thread
 * handler, updates the text and ring through invalidate and reposts itself until time runs out;
 * start resets the shared fields, and stop or detaching removes the runnable.
 */
package com.evvovo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round countdown: start(ms) counts down, asking the listener for the text to show at each
 * tick and drawing a ring for the time left; at the end the listener's finish() is called once.
 * stop() ends the count without finish().
 */
public class CountDownView extends View {
    /**
     * Ticks come at most this far apart; the last one is shortened to land on the end.
     */
    private static final long TICK_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private OnTickListener listener;
    private long duration;
    private long endTime;
    private long left;
    private String text = "";
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Clamped at zero so a late tick never shows negative time.
            left = Math.max(0, endTime - SystemClock.uptimeMillis());
            if (listener != null) {
                text = listener.getText(left);
            }
            invalidate();
            if (left > 0) {
                // With 250 ms left, ticks come after 100, 100 and 50 ms, and the last one finds
                // zero.
                handler.postDelayed(this, Math.min(TICK_MS, left));
            } else {
                // Running is cleared before finish, so the ring is not drawn at zero and a start
                // called from finish keeps its own running flag.
                running = false;
                if (listener != null) {
                    listener.finish();
                }
            }
        }
    };

    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTickListener(OnTickListener listener) {
        this.listener = listener;
    }

    /**
     * Counts down from millis; a running count starts over.
     */
    public void start(int millis) {
        handler.removeCallbacks(tick);
        duration = millis;
        left = millis;
        endTime = SystemClock.uptimeMillis() + millis;
        running = true;
        // A millis of zero or less makes the first tick finish at once.
        handler.postDelayed(tick, Math.min(TICK_MS, millis));
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring stroke is 3 dp.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        float r = Math.min(getWidth(), getHeight()) / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x88000000);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
        // The ring needs a duration above zero to avoid dividing by it; it starts at the top (-90
        // degrees) and sweeps clockwise, 180 degrees with 1500 of 3000 ms left.
        if (running && duration > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(Color.RED);
            // The oval is inset by half the stroke so the ring stays inside the view.
            ring.set(getWidth() / 2f - r + stroke / 2, getHeight() / 2f - r + stroke / 2,
                    getWidth() / 2f + r - stroke / 2, getHeight() / 2f + r - stroke / 2);
            canvas.drawArc(ring, -90, 360f * left / duration, false, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextSize(r * 0.8f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Subtracting half of descent plus ascent centres the text vertically on the middle.
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
    }

    public interface OnTickListener {
        /** The text to show with millisUntilFinished left. */
        String getText(long millisUntilFinished);

        void finish();
    }
}
