/*
 * Adapts a list of strings to rows built from mulu_item, writing each string into that layout's
 * title TextView. A null list gives no rows, and each item id is its position. A row view passed
 * back as convertView is reused, so a bind only changes its text.
 */
package com.evvovo.reader;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvovo.R;

import java.util.ArrayList;

/**
 * The chapter titles of a book, one row each.
 */
public class MuluListAdapter extends BaseAdapter {
    Activity activity;
    ArrayList<String> items;

    public MuluListAdapter(Activity activity, ArrayList<String> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        // The list view asks only for positions below getCount, so a null list never reaches
        // getItem.
        return items == null ? 0 : items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.mulu_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.title)).setText(getItem(position));
        return convertView;
    }
}
