/*
 * Shows the flower_dialog layout as a centered dialog at full opacity, which the back key or a
 * touch outside closes; the Activity constructor supplies the flowerDialog theme.
 */
package com.evvovo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.evvovo.R;

public class FlowerDialog extends Dialog {

    Activity context;

    /**
     * Keeps the activity in a field after delegating to the themed constructor, which leaves that
     * field unset when called directly.
     */
    public FlowerDialog(Activity context) {
        this(context, R.style.flowerDialog);
        this.context = context;
    }

    public FlowerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flower_dialog);
        Window mWindow = getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.alpha = 1f;
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
        mWindow.setAttributes(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }
}
