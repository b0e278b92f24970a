/*
 * Shows search keywords as cells using the topic-item layout. notifyData swaps in the keywords and
 * notifies the view; getView reuses or inflates a cell and sets its title view to the keyword's
 * name.
 */
package com.evvovo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.responbean.GetKeywordListRsp;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Hot search words of the show search, one cell each.
 */
public class ShowSearchAdapter extends BaseAdapter {
    List<GetKeywordListRsp> list = new ArrayList<GetKeywordListRsp>();

    @Override
    public int getCount() {
        // A null list counts as empty, so notifyData(null) clears the cells instead of failing.
        return list == null ? 0 : list.size();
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_topic_item, null);
        }
        // The layout must contain a TextView with id title, since only that view is filled.
        TextView title = VHUtil.ViewHolder.get(convertView, R.id.title);
        title.setText(getItem(position).name);
        return convertView;
    }

    public void notifyData(List<GetKeywordListRsp> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
