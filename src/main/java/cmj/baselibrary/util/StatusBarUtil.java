/*
 * Reads the status bar height from the system's dimension resource, found by name. getIdentifier
 * returns 0 when no such resource exists, which is why 0 is the fallback.
 */
package cmj.baselibrary.util;

import android.content.Context;

/**
 * Status bar measures.
 */
public class StatusBarUtil {

    /** Height of the status bar in px; 0 when the system names none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
