/*
 * An always-empty list adapter: getCount returns 0, so the list never asks getView for a row.
 */
package com.evvovo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * The rows under the life screen's header; the screen shows everything in its header, so the list
 * holds no rows of its own.
 */
public class FramgetLifeAdapter extends BaseAdapter {
    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This is never reached while the count is 0; it hands back whatever view it was given.
        return convertView;
    }
}
