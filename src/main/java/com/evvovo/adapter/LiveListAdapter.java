/*
 * Shows a paged list of live sessions in a RecyclerView. Each row gets a banner image, a title, a
 * state badge and, unless the session is upcoming, a viewer count. Callers feed pages through
 * notifyData, which takes the given list on page 1 and appends to it on later pages. Tapping a row
 * opens the live details screen with that row's id. Half a second later the tap also raises that
 * row's viewer count by one in memory and redraws the list. The context captured while creating
 * holders is reused for image loading and for starting the activity.
 */
package com.evvovo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;
import com.evvovo.R;
import com.evvovo.responbean.GetLiveOnlineRsp;
import com.evvovo.square.LiveDetailsActivity;
import com.evvovo.tools.GlideTools;

import java.util.ArrayList;
import java.util.List;

import me.codeboy.android.aligntextview.AlignTextView;

public class LiveListAdapter extends RecyclerView.Adapter<LiveListAdapter.ViewHolder> {
    /**
     * Assigned in onCreateViewHolder, so it is null until the first holder exists; binding and
     * clicks rely on creation having happened first.
     */
    Context context;

    List<GetLiveOnlineRsp> array = new ArrayList<>();

    @Override
    public LiveListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_livelist_item, parent, false);
        return new ViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")


    @Override
    public void onBindViewHolder(LiveListAdapter.ViewHolder holder, int positon) {
        GetLiveOnlineRsp bean = array.get(positon);
        GlideTools.GlideGif(context, bean.bannerimg, holder.imgBg, R.drawable.banner_default);
        holder.include_title.setText(bean.title);
        // The count is made visible by default and then hidden only for livestate 0; states 1 and
        // 2 show it, and other values leave the badge image untouched.
        holder.include_number.setVisibility(View.VISIBLE);
        holder.include_number.setText(String.valueOf(bean.totalpeople) + "人在线");
        if (bean.livestate == 0) {
            holder.include_state.setImageResource(R.drawable.square_will_live);
            holder.include_number.setVisibility(View.GONE);
        } else if (bean.livestate == 1) {
            holder.include_state.setImageResource(R.drawable.square_liveing);
            holder.include_number.setVisibility(View.VISIBLE);
        } else if (bean.livestate == 2) {
            holder.include_state.setImageResource(R.drawable.square_lived);
            holder.include_number.setVisibility(View.VISIBLE);
        }
        // Stored on the holder so onClick can find the row's id and index; both are rewritten on
        // every bind, so a recycled holder points at its current row.
        holder.liveid = bean.liveid;
        holder.positon = positon;
    }

    @Override
    public int getItemCount() {
        return array.size();
    }

    /**
     * Page 1 keeps the caller's list object itself, so appends from later pages go into that same
     * list.
     */
    public void notifyData(List<GetLiveOnlineRsp> data, int page) {
        if (page == 1) {
            array = data;
        } else {
            array.addAll(data);
        }
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imgBg, include_state;
        TextView include_number;
        AlignTextView include_title;
        String liveid;
        int positon;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            imgBg = (ImageView) itemView.findViewById(R.id.imgBg);
            include_state = (ImageView) itemView.findViewById(R.id.include_state);
            include_number = (TextView) itemView.findViewById(R.id.include_number);
            include_title = (AlignTextView) itemView.findViewById(R.id.include_title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, LiveDetailsActivity.class);
            intent.putExtra("LiveID", liveid);
            context.startActivity(intent);
            // The Runnable runs on the looper of the thread that handled the click, 500 ms later.
            // It increments totalpeople at the stored index and redraws every row.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    array.get(positon).totalpeople++;
                    notifyDataSetChanged();
                }
            }, 500);
        }
    }

}
