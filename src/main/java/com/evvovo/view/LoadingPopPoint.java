/*
 * Draws three evenly spaced dots with one in orange, then, while the view is shown, moves the lit
 * index on and asks for another draw after 300 ms, so drawing itself drives the animation.
 */
package com.evvovo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A waiting sign: three dots, one lit after the other, while the view is shown.
 */
public class LoadingPopPoint extends View {
    private static final int DOTS = 3;
    private static final long STEP_MS = 300;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int lit;

    public LoadingPopPoint(Context context) {
        super(context);
    }

    public LoadingPopPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / (float) DOTS;
        // A 90 px wide view puts dots at 15, 45 and 75 px, each with a radius of a quarter of the
        // smaller of 30 and the height.
        float radius = Math.min(step, getHeight()) / 4;
        for (int i = 0; i < DOTS; i++) {
            paint.setColor(i == lit ? 0xFFFF3D00 : 0xFFCCCCCC);
            canvas.drawCircle(step * (i + 0.5f), getHeight() / 2f, radius, paint);
        }
        if (isShown()) {
            lit = (lit + 1) % DOTS;
            postInvalidateDelayed(STEP_MS);
        }
    }
}
