/*
 * Checks permissions against the app's current grants and answers true at the first one denied.
 */
package com.evvovo.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Tells whether the app still lacks any of some runtime permissions.
 */
public class PermissionsChecker {
    private final Context context;

    public PermissionsChecker(Context context) {
        // Only the application context is kept, so the checker holds no reference to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * With no permissions given, the loop never runs and the answer is false.
     */
    public boolean lacksPermissions(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return false;
    }
}
