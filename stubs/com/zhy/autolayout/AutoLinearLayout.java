// Stand-in for AutoLayout (com.zhy.autolayout): a plain LinearLayout; sizes are not scaled.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context) {
        super(context);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Children inflated from XML get LinearLayout's own LayoutParams here; the library's class
     * hands them this type instead.
     */
    public static class LayoutParams extends LinearLayout.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
