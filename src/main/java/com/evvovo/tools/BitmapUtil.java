/*
 * Each method takes the other side from the source's aspect ratio and returns a new scaled bitmap.
 */
package com.evvovo.tools;

import android.graphics.Bitmap;

/**
 * Scales a picture to a width or a height, keeping its proportions.
 */
public class BitmapUtil {
    public static Bitmap resizeImageWithW(Bitmap bitmap, int width) {
        // E.g. 400x300 to width 200: 300*200/400 = 150. Integer division rounds down, and a result
        // under 1 becomes 1.
        int height = bitmap.getHeight() * width / bitmap.getWidth();
        return Bitmap.createScaledBitmap(bitmap, width, Math.max(1, height), true);
    }

    public static Bitmap resizeImageWithH(Bitmap bitmap, int height) {
        // E.g. 400x300 to height 150: 400*150/300 = 200.
        int width = bitmap.getWidth() * height / bitmap.getHeight();
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, width), height, true);
    }
}
