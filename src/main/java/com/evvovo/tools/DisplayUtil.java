/*
 * Reads the display metrics on each call and rounds pixel results to the nearest whole pixel.
 */
package com.evvovo.tools;

import android.content.Context;

/**
 * Conversions between dp, sp and px.
 */
public class DisplayUtil {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /** The sp size that shows as large as dp. */
    public static float dp2sp(Context context, float dp) {
        // E.g. 10dp at density 2 and scaledDensity 2 gives 20px / 2 = 10sp; a larger font setting
        // gives fewer sp.
        return dp2px(context, dp) / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
