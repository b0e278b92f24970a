/*
 * Shows a scrolling list of news videos, each row with a preview image, title and click count, and
 * opens the news detail screen when a row is tapped. Callers push pages of GetVideoListRsp through
 * notifyData. onBindViewHolder fills rows from videoListRsps, and the click listener reads the
 * same list to find the tapped entry's newsid.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;
import com.evvovo.BaseConstant;
import com.evvovo.R;
import com.evvovo.news.NewsDetailsActivity;
import com.evvovo.responbean.GetVideoListRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.GlideTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯-视频-列表
 */
public class NewsVideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Taken from the first parent seen in onCreateViewHolder and reused for image loading in every
     * bind.
     */
    Context context;
    /**
     * Backs every position. On page 1, notifyData replaces it with the caller's own list object,
     * so later appends also grow that list.
     */
    List<GetVideoListRsp> videoListRsps = new ArrayList<>();
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_news_video_list_item,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // A fresh listener is attached on each bind, so a recycled row opens the video it
        // currently shows.
        viewHolder.itemView.setOnClickListener(new onitemClick(position));
        GlideTools.GlideGif(context,videoListRsps.get(position).breviaryimges,viewHolder.img,R.drawable.banner_default);
        viewHolder.title.setText(videoListRsps.get(position).title);
        // String.valueOf is needed because setText with a bare int would be treated as a string
        // resource id rather than the count.
        viewHolder.num.setText(String.valueOf(videoListRsps.get(position).clicknum));
    }

    @Override
    public int getItemCount() {
        return videoListRsps.size();
    }

    /**
     * Page 1 replaces the contents and any other page appends to them. For example, page 1 with 10
     * videos gives 10 rows, then page 2 with 10 more gives 20.
     */
    public void notifyData(List<GetVideoListRsp> videoListRsps, int page) {
        if(page == 1) {
            this.videoListRsps = videoListRsps;
        } else {
            this.videoListRsps.addAll(videoListRsps);
        }
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView num;
        ImageView img;
        public ViewHolder(View view) {
            super(view);
            AutoUtils.auto(view);
            title = (TextView) view.findViewById(R.id.title);
            num = (TextView) view.findViewById(R.id.num);
            img = (ImageView) view.findViewById(R.id.img);
        }
    }

    private class onitemClick implements View.OnClickListener {
        int position ;
        onitemClick(int position){
            this.position = position;
        }
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(view.getContext(), NewsDetailsActivity.class);
            // Video rows open the general news detail screen, keyed by newsid under NEWS_ID.
            intent.putExtra(BaseConstant.NEWS_ID,videoListRsps.get(position).newsid);
            IntentUtils.getInstance().startActivity(view.getContext(), intent);
        }
    }
}
