/*
 * A static list holds every activity registered with addActivity. finishAllActivity finishes those
 * not already finishing and empties the list, so the next flow starts fresh.
 */
package com.evvovo.tools;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities of a flow (e.g. an order), closed together when it ends.
 */
public class ActivityManger {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Context context) {
        // Contexts that are not activities are ignored.
        if (context instanceof Activity) {
            activities.add((Activity) context);
        }
    }

    public static void finishAllActivity() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
