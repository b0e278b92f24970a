/*
 * Lists topics as a cover image plus title. A flag set at construction decides what a tap does. In
 * picker mode the tapped topic goes back to the calling activity as result code 10 under
 * "topicList", and that activity finishes. Otherwise the tap opens the topic's detail screen with
 * its topicid. notifyData either replaces or appends pages.
 */
package com.evvovo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;
import com.evvovo.BaseConstant;
import com.evvovo.R;
import com.evvovo.responbean.GetInteractTopiclistRsp;
import com.evvovo.square.ShowPublishActivity;
import com.evvovo.square.ShowTopPicDetailActivity;
import com.evvovo.tools.GlideTools;

import java.util.ArrayList;
import java.util.List;

public class ShowHotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<GetInteractTopiclistRsp>
            listdate = new ArrayList<>();

    /**
     * True for picker mode, where a tap returns a result instead of opening the detail screen.
     */
    boolean isResult;

    Activity activity;

    public ShowHotAdapter(Activity activity, boolean isResult) {
        this.isResult = isResult;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_showhot_listitem
                , parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // A null images value becomes "" before it reaches GlideNofit, which then shows the
        // placeholder.
        GlideTools.GlideNofit(listdate.get(position).images == null ? "" :
                listdate.get(position).images, viewHolder.img, R.drawable.moren_icon);
        viewHolder.title.setText(listdate.get(position).title);

        // The final position is captured at bind time, but listdate is read at click time, so the
        // current list decides which topic is used.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isResult) {
                    Intent intent = new Intent(activity, ShowPublishActivity.class);
                    // Putting the bean in an Intent requires GetInteractTopiclistRsp to be
                    // Serializable or Parcelable.
                    intent.putExtra("topicList", listdate.get(position));
                    // The receiving activity must check for result code 10 to read "topicList".
                    activity.setResult(10, intent);
                    activity.finish();
                } else {
                    Intent intent = new Intent(v.getContext(), ShowTopPicDetailActivity.class);
                    intent.putExtra(BaseConstant.SHOW_ID, listdate.get(position).topicid);
                    v.getContext().startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listdate.size();
    }


    public void notifyData(List<GetInteractTopiclistRsp> data, int state) {
        // state 1 replaces the data, any other value appends
        if (state == 1) {
            // State 1 adopts the caller's list object; any other state appends to the current one.
            listdate = data;
        } else {
            listdate.addAll(data);
        }
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout layout;
        ImageView img;
        TextView title;
        TextView detail;
        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
            img = (ImageView) itemView.findViewById(R.id.img);
            title = (TextView) itemView.findViewById(R.id.title);
            detail = (TextView) itemView.findViewById(R.id.detail);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
