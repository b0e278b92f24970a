/*
 * Shows a toast built on the App instance, so callers need no context of their own.
 */
package com.evvovo.tools;

import android.widget.Toast;

import com.evvovo.App;

/**
 * Short toasts from anywhere; a duration of 1 shows it long.
 */
public class ToastUtil {
    public static void showToast(Object msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Object msg, int duration) {
        // String.valueOf turns a null message into the text null.
        Toast.makeText(App.getInstance(), String.valueOf(msg), duration).show();
    }
}
