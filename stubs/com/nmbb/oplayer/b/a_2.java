/*
 * Stand-in for OPlayer (com.nmbb.oplayer), a video player that no registry serves: its activity helper under the shrunk name the app calls (b.a_2): a(ctx, name) tells whether
 * the named activity is the root of the app's current task.
 */
package com.nmbb.oplayer.b;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class a_2 {

    @SuppressWarnings("deprecation")
    public static boolean a(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        return tasks != null && !tasks.isEmpty() && tasks.get(0).baseActivity != null
                && className.equals(tasks.get(0).baseActivity.getClassName());
    }
}
