/*
 * Stand-in for the danmaku (bullet comment) view library (com.danmuku.view), which no registry
 * serves: draws the ground behind one comment before its text.
 */
package com.danmuku.view;

import android.graphics.Canvas;

public interface BackgroundStuffer {
    void drawBackground(DanmuItem item, Canvas canvas, float left, float top);
}
