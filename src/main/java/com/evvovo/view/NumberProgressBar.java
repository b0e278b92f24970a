/*
 * Clamps a percent to 0..100, takes its height from the text, and draws a reached bar, the percent
 * label after it, and a grey unreached bar after the label.
 */
package com.evvovo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin progress bar with its percent written at the end of the part reached.
 */
public class NumberProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is one line of text plus vertical padding; the width is taken as given.
        int height = (int) (paint.descent() - paint.ascent()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String label = progress + "%";
        float gap = 4 * getResources().getDisplayMetrics().density;
        float line = 2 * getResources().getDisplayMetrics().density;
        float textWidth = paint.measureText(label);
        // The label and its two gaps are taken out of the bar length, so the label still fits at
        // 100%.
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth - 2 * gap;
        // At density 2 (gap 8), width 300, no padding, a 30 px label and 50%: bar length 254,
        // reached end 127, label at 135, grey from 173 to 300.
        float reachedEnd = getPaddingLeft() + width * progress / 100;
        float centerY = getHeight() / 2f;
        paint.setColor(0xFFFF3D00);
        canvas.drawRect(getPaddingLeft(), centerY - line / 2, reachedEnd, centerY + line / 2, paint);
        canvas.drawText(label, reachedEnd + gap, centerY - (paint.descent() + paint.ascent()) / 2, paint);
        paint.setColor(0xFFCCCCCC);
        canvas.drawRect(reachedEnd + textWidth + 2 * gap, centerY - line / 2, getWidth() - getPaddingRight(),
                centerY + line / 2, paint);
    }
}
