/*
 * Asks the package manager for this app's own package info and returns its version name, or an
 * empty string if the package is not found.
 */
package com.evvovo.tools;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed version name of the app.
 */
public class VersionName {
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
