/*
 * Keeps a clamped percent and a text, and on each draw places an orange rounded bubble holding the
 * text, with a dot on its bottom edge marking the tip's x.
 */
package com.evvovo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A note that points at a point of a progress bar: setProgress(percent, text) draws the text in a
 * bubble whose tip stands at that percent of the width.
 */
public class InstructionsView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bubble = new RectF();
    private int progress;
    private String text = "";

    public InstructionsView(Context context) {
        this(context, null);
    }

    public InstructionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress, String text) {
        // The percent is clamped to 0..100 and null text becomes empty, so drawing never fails on
        // them.
        this.progress = Math.max(0, Math.min(100, progress));
        this.text = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float pad = 4 * getResources().getDisplayMetrics().density;
        float tip = getWidth() * progress / 100f;
        float textWidth = paint.measureText(text);
        // The bubble is centred on the tip, then clamped inside the view: width 300, percent 50,
        // text width 60 and pad 4 give tip 150 and left 116, within 0..232.
        float left = Math.max(0, Math.min(getWidth() - textWidth - 2 * pad, tip - textWidth / 2 - pad));
        float bottom = getHeight() - pad;
        bubble.set(left, 0, left + textWidth + 2 * pad, bottom);
        paint.setColor(0xFFFF6F00);
        canvas.drawRoundRect(bubble, pad, pad, paint);
        canvas.drawCircle(tip, bottom, pad, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(text, left + pad, bottom / 2 - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
