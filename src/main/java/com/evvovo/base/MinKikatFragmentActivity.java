/*
 * Lets every screen built on it extend its layout under a see-through status bar.
 */
package com.evvovo.base;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

/**
 * FragmentActivity that draws under a translucent status bar from KitKat on.
 */
public class MinKikatFragmentActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent-status flag exists only from API 19 (KITKAT) on, so older devices keep
        // the normal bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
