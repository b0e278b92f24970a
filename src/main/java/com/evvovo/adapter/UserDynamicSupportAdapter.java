/*
 * Recycler adapter over String items whose rows inflate the comment item layout and scale it with
 * AutoUtils. The holder looks up an image, type, time, message and title view. onBindViewHolder
 * only casts the holder and sets no content, so every row shows the layout as inflated.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;
import com.evvovo.R;
import com.evvovo.base.MyBaseRecyclerAdapter;

public class UserDynamicSupportAdapter extends MyBaseRecyclerAdapter<String> {

    public UserDynamicSupportAdapter(Context ct) {
        super(ct);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.layout_user_dynamic_comment_item,null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
    }

    private class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView imageView;
        private TextView type;
        private TextView time;
        private TextView message;
        private TextView title;

        public ViewHolder(View v) {
            super(v);
            // AutoUtils.auto runs before the view lookups, so the views are scaled once per holder
            // when it is created.
            AutoUtils.auto(v);
            imageView = (ImageView) v.findViewById(R.id.imageView);
            type = (TextView) v.findViewById(R.id.type);
            time = (TextView) v.findViewById(R.id.time);
            message = (TextView) v.findViewById(R.id.message);
            title = (TextView) v.findViewById(R.id.title);
        }
    }
}
