/*
 * A static helper that builds and shows an AlertDialog at once; only the positive button acts,
 * starting ActivityLogin_ through its intent(context).start() builder with the given context.
 */
package com.evvovo.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.evvovo.activityUser.ActivityLogin_;

/**
 * Asks a signed-out user to log in; "去登录" opens the login screen, "取消" only closes.
 */
public class DialogGoLogin {

    /**
     * A null listener on the negative button means it just dismisses the dialog.
     */
    public static void Dialog(final Context context) {
        new AlertDialog.Builder(context)
                .setMessage("您还没有登录，请先登录")
                .setPositiveButton("去登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityLogin_.intent(context).start();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
