/*
 * Adds no behaviour of its own: both constructors pass straight to RelativeLayout, so children are
 * placed by RelativeLayout rules alone.
 */
package com.evvovo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The vertical roll area in the header of the square's find page; it holds what its layout puts
 * in it.
 */
public class VerticalRollPagerView extends RelativeLayout {

    public VerticalRollPagerView(Context context) {
        super(context);
    }

    public VerticalRollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
