/*
 * Stand-in for OPlayer (com.nmbb.oplayer), a video player that no registry serves: its toast helper:
 * showToast a short toast, showLongToast a long one.
 */
package com.nmbb.oplayer.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
