/*
 * Reads the screen's pixel width and height from the display metrics of the given context's
 * resources.
 */
package com.evvovo.tools;

import android.content.Context;

/**
 * Size of the screen in px.
 */
public class ScreenUtil {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
