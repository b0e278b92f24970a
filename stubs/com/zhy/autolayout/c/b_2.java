// Stand-in for AutoLayout's utils.AutoUtils under the shrunk name the code calls: a(View) = auto,
// e(View) = autoSize. Sizes are left as they are.
package com.zhy.autolayout.c;

import android.view.View;

public class b_2 {
    public static void a(View view) {
    }

    public static void e(View view) {
    }
}
