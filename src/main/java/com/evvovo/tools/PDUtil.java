/*
 * A static field holds the current dialog. Showing closes any earlier one first, and dismissing
 * clears the field, so at most one stays open.
 */
package com.evvovo.tools;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One "loading" dialog at a time.
 */
public class PDUtil {
    private static ProgressDialog dialog;

    public static void showProgressDialog(Context context) {
        dissmissProgressDialog();
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.show();
    }

    public static void dissmissProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
