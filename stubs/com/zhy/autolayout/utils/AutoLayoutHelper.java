// Stand-in for AutoLayout (com.zhy.autolayout): applies screen scaling to an item view; sizes are left as they are.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoLayoutHelper {
    public static void apply(View view) {
    }

    public static void autoLayout(View view) {
    }
}
