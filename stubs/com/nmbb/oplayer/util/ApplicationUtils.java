/*
 * Stand-in for OPlayer (com.nmbb.oplayer), a video player that no registry serves: its activity helper:
 * isRootActivity tells whether the named activity is the root of the app's current task.
 */
package com.nmbb.oplayer.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ApplicationUtils {

    @SuppressWarnings("deprecation")
    public static boolean isRootActivity(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        return tasks != null && !tasks.isEmpty() && tasks.get(0).baseActivity != null
                && className.equals(tasks.get(0).baseActivity.getClassName());
    }
}
