/*
 * A filter panel that keeps one selection listener.
 */
package com.evvovo.classifyView;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The category filter panel of the goods list; its listener gets the shown text and the column id
 * chosen.
 */
public class ViewMiddle extends LinearLayout {
    private OnSelectListener mOnSelectListener;

    public ViewMiddle(Context context) {
        super(context);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        // Replaces any earlier listener; only the last one set is held.
        mOnSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        /**
         * The second argument is an int id.
         */
        void getValue(String showText, int mobilecolumnid);
    }
}
