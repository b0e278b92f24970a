/*
 * A filter panel that keeps one selection listener.
 */
package com.evvovo.classifyView;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The "nearby" filter panel of the goods list; its listener gets the shown text and the area id
 * chosen.
 */
public class ViewLeft extends LinearLayout {
    private OnSelectListener mOnSelectListener;

    public ViewLeft(Context context) {
        super(context);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        // Replaces any earlier listener, so only one is held at a time.
        mOnSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void getValue(String showText, String scid);
    }
}
