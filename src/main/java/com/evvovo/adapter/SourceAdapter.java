/*
 * Drives a picture grid that always has one more cell than it has pictures. Positions below the
 * list size show the picture at that address through the app-wide loader. The last position shows
 * the add icon. addData appends one address and notifies, which moves the add cell one place
 * further.
 */
package com.evvovo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Pictures added to a post, in a grid, followed by one "add a picture" cell (the last position).
 */
public class SourceAdapter extends BaseAdapter {
    List<String> list = new ArrayList<String>();

    @Override
    public int getCount() {
        // The extra cell is the add cell: no pictures gives 1 cell, and 3 pictures give 4 cells,
        // with the add cell at position 3.
        return list.size() + 1;
    }

    @Override
    public String getItem(int position) {
        // The add cell has no address, so its item is null; callers can test for null to tell it
        // apart.
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_source_pic_item, null);
        }
        ImageView img = VHUtil.ViewHolder.get(convertView, R.id.img);
        // Both branches set the image, because a recycled cell may have shown either a picture or
        // the add icon before.
        if (position < list.size()) {
            App.getInstance().loader.displayImage(list.get(position), img);
        } else {
            img.setImageResource(R.drawable.woxiu_add_pic);
        }
        return convertView;
    }

    /** Adds the address of one uploaded picture. */
    public void addData(String url) {
        // Appends to the end with no check for duplicates, so the same address added twice shows
        // twice.
        list.add(url);
        notifyDataSetChanged();
    }
}
