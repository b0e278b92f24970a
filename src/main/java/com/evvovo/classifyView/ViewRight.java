/*
 * A sort panel that keeps one selection listener.
 */
package com.evvovo.classifyView;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The sort panel of the goods list; its listener gets the order type and the shown text
 * chosen.
 */
public class ViewRight extends LinearLayout {
    private OnSelectListener mOnSelectListener;

    public ViewRight(Context context) {
        super(context);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        // Replaces any earlier listener, so only one is held at a time.
        mOnSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        /**
         * The order type comes first, under the name distance.
         */
        void getValue(String distance, String showText);
    }
}
