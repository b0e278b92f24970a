/*
 * Shows search keywords as cells. notifyData swaps in the keywords and notifies the view; getView
 * reuses or inflates a cell and writes the keyword's name into it.
 */
package com.evvovo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.responbean.GetKeywordListRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * Hot search words of the news search, one cell each.
 */
public class SearchAdapter extends BaseAdapter {
    private List<GetKeywordListRsp> list = new ArrayList<>();

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GetKeywordListRsp getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The cell's root view must be a TextView, because the next step casts the whole cell.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_key_item, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).name);
        return convertView;
    }

    public void notifyData(List<GetKeywordListRsp> list) {
        // Keeps the caller's list itself. It must not be null, because getCount reads its size.
        this.list = list;
        notifyDataSetChanged();
    }
}
