/*
 * Stand-in for OPlayer (com.nmbb.oplayer), a video player that no registry serves: its subtitle fonts:
 * getTypeface(n) is font n (0 default, 1 sans serif, 2 serif, 3 monospace).
 */
package com.nmbb.oplayer.ui.player;

import android.graphics.Typeface;

public class FontUtils {

    public static Typeface getTypeface(int index) {
        switch (index) {
            case 1:
                return Typeface.SANS_SERIF;
            case 2:
                return Typeface.SERIF;
            case 3:
                return Typeface.MONOSPACE;
            default:
                return Typeface.DEFAULT;
        }
    }
}
