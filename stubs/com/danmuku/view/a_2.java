/*
 * Stand-in for the danmaku (bullet comment) view library (com.danmuku.view), which no registry
 * serves, under the shrunk name the app implements (a_2): draws the ground behind one comment
 * before its text.
 */
package com.danmuku.view;

import android.graphics.Canvas;

public interface a_2 {
    void drawBackground(b_2 item, Canvas canvas, float left, float top);
}
