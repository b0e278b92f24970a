/*
 * Lays rows out in a vertical list that never scrolls itself, so a scrolling parent moves it.
 */
package com.evvovo.tools;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Vertical LinearLayoutManager for a RecyclerView inside a scrolling view: it measures all its rows
 * so the list takes their full height.
 */
public class SyLinearLayoutManager extends LinearLayoutManager {
    public SyLinearLayoutManager(Context context) {
        super(context);
        // Auto measure lets the RecyclerView wrap its content by measuring every row.
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
