/*
 * Lists a goods item's comments, paged in through notifyData. Each row gets the author's head
 * picture, name and time, the HTML content and a star rating. When a comment has pictures, its
 * comma-separated URL string is split and shown in a nested three-column grid through
 * GoodsCommentImagesAdapter.
 */
package com.evvovo.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.responbean.GetGoodsComments;
import com.evvovo.tools.GlideTools;

import java.util.ArrayList;

/**
 * Comments of a mall goods item, each with its stars and pictures.
 */
public class GoodsCommentAdapter extends RecyclerView.Adapter<GoodsCommentAdapter.ViewHolder> {
    ArrayList<GetGoodsComments> list = new ArrayList<>();

    /**
     * Page 1 replaces the comments, later pages are appended.
     */
    public void notifyData(ArrayList<GetGoodsComments> data, int pageIndex) {
        if (pageIndex == 1) {
            list = data;
        } else {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_goods_comment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetGoodsComments item = list.get(position);
        GlideTools.Glide(holder.itemView.getContext(), item.headimg, holder.image, R.drawable.womoren);
        // Name and time go in one HTML string: the line break puts the time on a second line, in
        // grey.
        holder.name.setText(Html.fromHtml(item.realname + "<br>" + "<font color='#999999'>" + item.releasedtime));
        holder.content.setText(Html.fromHtml(item.content));
        // The fen value becomes the star count shown by the RatingBar.
        holder.ratingBar.setRating(item.fen);
        // Only a string of two or more characters counts as pictures; null, empty or one-character
        // values hide the grid. For example, "a.jpg,b.jpg" splits into two URLs, so the grid gets
        // two cells.
        if (item.commentimgs != null && item.commentimgs.length() > 1) {
            holder.imageRV.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are set on every bind, because a recycled row's
            // grid may still be showing another comment's pictures.
            holder.imageRV.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 3));
            holder.imageRV.setAdapter(new GoodsCommentImagesAdapter(item.commentimgs.split(",")));
        } else {
            // GONE rather than INVISIBLE, so a comment without pictures takes no space for the
            // grid.
            holder.imageRV.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name, content;
        RatingBar ratingBar;
        RecyclerView imageRV;

        ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            name = (TextView) itemView.findViewById(R.id.name);
            content = (TextView) itemView.findViewById(R.id.content);
            ratingBar = (RatingBar) itemView.findViewById(R.id.ratingBar);
            imageRV = (RecyclerView) itemView.findViewById(R.id.imageRV);
        }
    }
}
