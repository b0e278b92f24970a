/*
 * Shows the member's notifications, each with its message and a date, taking items from mList
 * provided by MyBaseRecyclerAdapter. Holders are built from one row layout and resized through
 * AutoLayout.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;
import com.evvovo.R;
import com.evvovo.base.MyBaseRecyclerAdapter;
import com.evvovo.responbean.GetMemberNotify;
import com.evvovo.tools.TimeType;

public class MyInformRecyclerAdapter extends MyBaseRecyclerAdapter<GetMemberNotify> {

    public MyInformRecyclerAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyInformRecyclerAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_my_inform_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder vh = (ViewHolder) holder;
        // mList comes from MyBaseRecyclerAdapter, and getItemCount is also left to that base
        // class.
        GetMemberNotify notify = mList.get(position);
        vh.message.setText(notify.message);

        // A timestamp of at least ten characters is cut to its first ten, which for a
        // year-month-day string keeps only the date part.
        if (notify.addtime != null && notify.addtime.length() >= 10) {
            vh.time.setText(notify.addtime.substring(0, 10));
        } else {
            // Shorter or null values go to TimeType.time instead, so they are formatted there
            // rather than cut here.
            vh.time.setText(TimeType.time(notify.addtime));
        }

    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView message;
        TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            message = (TextView) itemView.findViewById(R.id.message);
            time = (TextView) itemView.findViewById(R.id.time);
        }
    }

}
