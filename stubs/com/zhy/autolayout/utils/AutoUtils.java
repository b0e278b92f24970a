// Stand-in for AutoLayout (com.zhy.autolayout.utils.AutoUtils): scaling a view's sizes to the screen;
// this stand-in leaves them as they are.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {
    public static void auto(View view) {
    }

    public static void autoSize(View view) {
    }
}
