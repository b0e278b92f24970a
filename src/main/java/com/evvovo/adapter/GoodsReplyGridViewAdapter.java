/*
 * A grid of picked reply photos that ends in an add tile, with the string "add" kept as the last
 * entry of images. notifyData inserts each new path just before that entry. A delete tap removes
 * the same index from images and from RecommendGoodsReplyActivity.pathimages, so the two lists
 * must stay index-aligned.
 */
package com.evvovo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evvovo.R;
import com.evvovo.square.RecommendGoodsReplyActivity;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品回复
 */

public class GoodsReplyGridViewAdapter extends BaseAdapter {
    List<String> images = new ArrayList<>();


    public GoodsReplyGridViewAdapter() {
        images.add("add");
    }

    @Override
    public int getCount() {
        // At most 4 cells show. With 3 photos, the add tile is the fourth cell. After a fourth
        // photo the list holds 5 entries and the add tile falls outside the count.
        return images == null ? 0 : images.size() > 4 ? 4 : images.size();
    }

    @Override
    public String getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_replygridview_item, null);
        ImageView imageView = VHUtil.ViewHolder.get(convertView, R.id.img);
        ImageView deleimg = VHUtil.ViewHolder.get(convertView, R.id.deletimg);
        deleimg.setOnClickListener(new ClickListener(position));
        // The last entry is the add tile, so it gets no delete button and loads with the
        // addpicture drawable.
        if (position == images.size() - 1) {
            deleimg.setVisibility(View.GONE);
            GlideTools.GlideNofit(getItem(position), imageView,R.drawable.addpicture);
        } else {
            deleimg.setVisibility(View.VISIBLE);
            GlideTools.GlideGif(parent.getContext(), getItem(position), imageView, R.drawable.zw_pic);
        }
        return convertView;
    }

    public void notifyData(String path) {
        // Inserting at size minus 1 keeps the add entry last.
        images.add(images.size() - 1, path);
        notifyDataSetChanged();
    }

    private class ClickListener implements View.OnClickListener {

        int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            images.remove(position);
            RecommendGoodsReplyActivity.pathimages.remove(position);
            notifyDataSetChanged();
        }
    }
}
