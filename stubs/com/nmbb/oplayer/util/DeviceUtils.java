/*
 * Stand-in for OPlayer (com.nmbb.oplayer), a video player that no registry serves: its device helper:
 * getScreenHeight is the screen's height in pixels as it is turned now.
 */
package com.nmbb.oplayer.util;

import android.content.Context;

public class DeviceUtils {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
