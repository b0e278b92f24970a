/*
 * Stand-in for the danmaku view library's DanmuView (com.danmuku.view), which no registry serves:
 * add() adds a comment, show() starts the comments moving across from the right, one line each
 * in turn, hide() stops and clears them.
 */
package com.danmuku.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DanmuView extends View {

    private static final long FRAME_MS = 16;

    private final List<DanmuItem> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float step;
    private BackgroundStuffer stuffer;
    private boolean running;
    private float nextLineY;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (running) {
                invalidate();
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public DanmuView(Context context) {
        this(context, null);
    }

    public DanmuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        step = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setBackgroundStuffer(BackgroundStuffer backgroundStuffer) {
        stuffer = backgroundStuffer;
    }

    public void add(DanmuItem item) {
        paint.setTextSize(item.textSize);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        item.width = paint.measureText(item.text == null ? "" : item.text);
        item.height = metrics.descent - metrics.ascent;
        item.x = Float.NaN;
        if (nextLineY + item.height > getHeight()) {
            nextLineY = 0;
        }
        item.y = nextLineY;
        nextLineY += item.height * 1.5f;
        items.add(item);
    }

    public void show() {
        if (!running) {
            running = true;
            post(frame);
        }
    }

    public void hide() {
        running = false;
        removeCallbacks(frame);
        items.clear();
        nextLineY = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Iterator<DanmuItem> it = items.iterator();
        while (it.hasNext()) {
            DanmuItem item = it.next();
            if (Float.isNaN(item.x)) {
                item.x = getWidth();
            }
            if (running) {
                item.x -= step * item.speedFactor;
            }
            if (item.x + item.width < 0) {
                it.remove();
                continue;
            }
            if (stuffer != null) {
                stuffer.drawBackground(item, canvas, item.x, item.y);
            }
            paint.setTextSize(item.textSize);
            paint.setColor(item.textColor);
            canvas.drawText(item.text == null ? "" : item.text, item.x, item.y - paint.getFontMetrics().ascent, paint);
        }
    }
}
