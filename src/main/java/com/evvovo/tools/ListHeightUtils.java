/*
 * Sums the measured rows and the dividers into the list's layout height, so an enclosing scroll
 * view sees the full list.
 */
package com.evvovo.tools;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Gives a ListView inside a scrolling view the height of all its rows.
 */
public class ListHeightUtils {
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            // No adapter means no change.
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh with no recycled view, so long lists cost one view per row.
            View item = adapter.getView(i, null, listView);
            // measure(0, 0) is UNSPECIFIED both ways, so each row takes its own natural size.
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers only lie between rows; e.g. 3 rows of 100 with divider 2 give 304, and no rows
        // give 0.
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
