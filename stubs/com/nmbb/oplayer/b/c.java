/*
 * Stand-in for OPlayer (com.nmbb.oplayer), a video player that no registry serves: its device helper under the shrunk name the app calls (b.c): c(ctx) is the screen's height in
 * pixels as it is turned now.
 */
package com.nmbb.oplayer.b;

import android.content.Context;

public class c {

    public static int c(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
