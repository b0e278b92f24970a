/*
 * Backs a RecyclerView of picked photo paths plus one trailing add cell while fewer than MAX are
 * picked. getItemCount and getItemViewType agree on the order: positions 0 to size-1 are photos,
 * and position size is the add cell. Both kinds use the same item layout and holder, and
 * onBindViewHolder only swaps the image. The path list is the caller's own, not a copy.
 */
package com.evvovo.photoPicker;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvovo.App;
import com.evvovo.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The picked photos of a new post, followed by an "add" cell (view type 1) while fewer than nine
 * are picked.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
    /** Most photos a post takes. */
    public static final int MAX = 9;
    public static final int TYPE_ADD = 1;
    public static final int TYPE_PHOTO = 2;

    private ArrayList<String> photoPaths;
    private Activity activity;

    public PhotoAdapter(Activity activity, ArrayList<String> photoPaths) {
        this.activity = activity;
        this.photoPaths = photoPaths;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_source_pic_item, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_PHOTO) {
            App.getInstance().loader.displayImage("file://" + new File(photoPaths.get(position)).getAbsolutePath(), holder.img);
        } else {
            holder.img.setImageResource(R.drawable.woxiu_add_pic);
        }
    }

    @Override
    public int getItemCount() {
        // Three photos give 4 items and 8 give 9. With 9 photos there are 9 items and no add cell.
        // A null list gives a single add cell.
        int count = photoPaths == null ? 0 : photoPaths.size();
        return count < MAX ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        // With a null list every position is the add cell. With 9 photos position 9 does not
        // exist, so no add cell appears.
        return (photoPaths == null || position == photoPaths.size()) ? TYPE_ADD : TYPE_PHOTO;
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView img;

        PhotoViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
        }
    }
}
