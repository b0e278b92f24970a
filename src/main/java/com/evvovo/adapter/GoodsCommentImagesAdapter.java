/*
 * Shows comment image URLs from a String array as plain ImageViews, each loaded through GlideTools
 * with a default picture.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvovo.R;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.ScreenUtil;

/**
 * 评论的图片Adapter
 */

public class GoodsCommentImagesAdapter extends RecyclerView.Adapter<GoodsCommentImagesAdapter.ViewHolder> {

    private Context context;
    /**
     * Stored as given and read on every bind.
     */
    String[] datas;

    public GoodsCommentImagesAdapter(String[] datas) {
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) context = parent.getContext();
        ImageView view = new ImageView(parent.getContext());
        // Each cell is a third of the screen width less 40 pixels, with the height left to the
        // image. A width of 1080 gives 346.
        view.setLayoutParams(new ViewGroup.LayoutParams((ScreenUtil.getScreenWidth(parent.getContext()) - 40) / 3, ViewGroup.LayoutParams.WRAP_CONTENT));
        final ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        GlideTools.Glide(context, datas[position], holder.imageView, R.drawable.shop_shangpin_moren);
    }

    @Override
    public int getItemCount() {
        // A null array yields no cells.
        return datas != null ? datas.length : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public ViewHolder(ImageView itemView) {
            super(itemView);
            this.imageView = itemView;
        }
    }
}
