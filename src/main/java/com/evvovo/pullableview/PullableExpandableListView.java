/*
 * Implements the Pullable checks for an expandable list by comparing the edge of its first or last
 * child view with the padded edge of the list. Both methods only read the list's current layout,
 * so they can be asked on every touch move.
 */
package com.evvovo.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView that may be pulled down while its first row is fully shown at the top,
 * and up while its last row is fully shown at the bottom; an empty list may be pulled both ways.
 */
public class PullableExpandableListView extends ExpandableListView implements Pullable {

    public PullableExpandableListView(Context context) {
        super(context);
    }

    public PullableExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canPullDown() {
        // The getChildCount() == 0 test also guards getChildAt(0), which has no view to return
        // before any row is laid out.
        return getCount() == 0 || getChildCount() == 0
                || getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop();
    }

    @Override
    public boolean canPullUp() {
        return getCount() == 0 || getChildCount() == 0
                || getLastVisiblePosition() == getCount() - 1
                && getChildAt(getChildCount() - 1).getBottom() <= getHeight() - getPaddingBottom();
    }
}
