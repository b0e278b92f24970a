/*
 * Shows hot topics in a grid. notifyData swaps in the topics; getView shows each title between '#'
 * marks and sets a click handler. The handler opens the topic's detail screen, passing the column
 * given to the constructor and the topic's id, so every cell shares that one column.
 */
package com.evvovo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belranex.xydaily.R;
import com.evvovo.activityMove.ActivityInteractTopicDetail_;
import com.evvovo.responbean.GetInteractColumnlistRsp;
import com.evvovo.responbean.GetInteractTopiclist;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Hot topics in a grid; a cell opens the topic.
 */
public class TopListSearchAdapter extends BaseAdapter {
    List<GetInteractTopiclist> list = new ArrayList<GetInteractTopiclist>();
    /**
     * Passed unchanged to every topic screen opened from this grid.
     */
    GetInteractColumnlistRsp interactColumnListBean;

    public TopListSearchAdapter(GetInteractColumnlistRsp interactColumnListBean) {
        this.interactColumnListBean = interactColumnListBean;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so notifyData(null) clears the grid.
        return list == null ? 0 : list.size();
    }

    @Override
    public GetInteractTopiclist getItem(int position) {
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
        TextView title = VHUtil.ViewHolder.get(convertView, R.id.title);
        final GetInteractTopiclist topic = getItem(position);
        // A title Rain shows as #Rain#.
        title.setText("#" + topic.title + "#");
        // The handler is replaced on every bind, so a recycled cell opens the topic it shows now.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityInteractTopicDetail_.IntentBuilder_ builder = new ActivityInteractTopicDetail_.IntentBuilder_(v.getContext());
                // The extra keys "GetInteractColumnlist" and "id" must match the ones the detail
                // screen reads.
                builder.get().putExtra("GetInteractColumnlist", interactColumnListBean);
                builder.get().putExtra("id", topic.id);
                builder.start();
            }
        });
        return convertView;
    }

    public void notifyData(List<GetInteractTopiclist> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
