/*
 * Returns a .mp4 path named by the current time in milliseconds. The file goes in the app's
 * external video folder, or in an internal video folder when getExternalFilesDir returns null, and
 * the folder is created first.
 */
package com.evvovo.live.view;

import android.content.Context;

import java.io.File;

/**
 * Where recorded videos go.
 */
public class FileUtils {

    /**
     * A new, not yet used path for a recorded video in the app's files.
     */
    public static String newOutgoingFilePath(Context context) {
        File dir = context.getExternalFilesDir("video");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "video");
        }
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }
}
