/*
 * Shows a scrolling list of picture galleries, each row with an image, title and creation time,
 * and opens the gallery detail screen when a row is tapped. Callers push pages of GetAtlasListRsp
 * through notifyData. onBindViewHolder fills rows from rsps, and the click listener reads the same
 * list to find the tapped entry's atlasid.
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
import com.evvovo.news.NewsPictureDetailsActivity;
import com.evvovo.responbean.GetAtlasListRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.GlideTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯-图集-列表
 */
public class NewsPictureListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Taken from the first parent seen in onCreateViewHolder and reused for image loading in every
     * bind.
     */
    private Context context;
    /**
     * Backs every position. On page 1, notifyData replaces it with the caller's own list object,
     * so later appends also grow that list.
     */
    List<GetAtlasListRsp> rsps = new ArrayList<>();
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_news_picture_list_item,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder= (ViewHolder) holder;
        // A fresh listener is attached on each bind, so a recycled row opens the entry it
        // currently shows.
        viewHolder.itemView.setOnClickListener(new onitemClick(position));
        GlideTools.GlideGif(context,rsps.get(position).listimg,viewHolder.img,R.drawable.banner_default);
        viewHolder.title.setText(rsps.get(position).title);
        viewHolder.date.setText(rsps.get(position).createtime);

    }

    @Override
    public int getItemCount() {
        return rsps.size();
    }

    /**
     * Page 1 replaces the contents and any other page appends to them. For example, page 1 with 10
     * items gives 10 rows, then page 2 with 10 more gives 20.
     */
    public void notifyData(List<GetAtlasListRsp> rsps,int page) {
        if(page == 1) {
            this.rsps = rsps;
        } else {
            this.rsps.addAll(rsps);
        }
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView date;
        ImageView img;
        public ViewHolder(View view) {
            super(view);
            AutoUtils.auto(view);
            title = (TextView) view.findViewById(R.id.title);
            date = (TextView) view.findViewById(R.id.date);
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
            Intent intent = new Intent(view.getContext(), NewsPictureDetailsActivity.class);
            // Uses the position captured at bind time, looked up in rsps only when the row is
            // tapped.
            intent.putExtra(BaseConstant.CONNECT_ID,rsps.get(position).atlasid);
            IntentUtils.getInstance().startActivity(view.getContext(), intent);
        }
    }
}
