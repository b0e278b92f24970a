/*
 * Fills a header grid with the names of a topic's columns. notifyData swaps in the columns and
 * notifies the grid. getView shows columnname for the cell at that position, so cell i stands for
 * element i of the list given.
 */
package com.evvovo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.responbean.GetProjectDetialRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * The columns of a special topic as a grid in its header; cell i is group i of the topic's list.
 */
public class ProjectHeaderGridAdapter extends BaseAdapter {
    private List<GetProjectDetialRsp.ColumnBean> list = new ArrayList<>();

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GetProjectDetialRsp.ColumnBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The item layout's root must be a TextView, because getView casts the whole cell to
            // one.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_project_grid_item, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).columnname);
        return convertView;
    }

    public void notifyData(List<GetProjectDetialRsp.ColumnBean> list) {
        // Keeps the caller's list itself. It must not be null, because getCount reads its size.
        this.list = list;
        notifyDataSetChanged();
    }
}
