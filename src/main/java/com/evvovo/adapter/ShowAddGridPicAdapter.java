/*
 * Backs the grid of pictures chosen for a post, with a trailing "add" item that always draws as
 * the add-picture tile. notifyData inserts each new path just before that tile. Tapping a
 * picture's delete icon removes the entry at that position from this list and from
 * ShowPublishActivity.pathimages. Both removals use the same index, so the code relies on the two
 * lists keeping matching order, with pathimages lacking only the trailing tile.
 */
package com.evvovo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.square.ShowPublishActivity;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

public class ShowAddGridPicAdapter extends BaseAdapter {

    /**
     * Holds real paths at indices 0..size-2; the last element is always the sentinel added by the
     * constructor, so getCount is never 0 here.
     */
    List<String>
        images = new ArrayList<>();

    public ShowAddGridPicAdapter() {
        // The sentinel is recognised by its position, not by this text.
        images.add("add");
    }

    @Override public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override public String getItem(int i) {

        return images.get(i);
    }

    @Override public long getItemId(int i) {
        return i;
    }

    @Override public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_show_addgrid_picture_item, null);
        }

        ImageView img = VHUtil.ViewHolder.get(view, R.id.img);
        ImageView delkImg = VHUtil.ViewHolder.get(view, R.id.deletimg);
        // The add tile also gets a listener, but its delete icon is hidden just below, so it
        // cannot be tapped.
        delkImg.setOnClickListener(new ClickListener(i));
        // The last index is the add tile; for example, with two pictures the size is 3, so
        // position 2 shows the add icon and hides delete.
        if (i == images.size() - 1) {
            delkImg.setVisibility(View.GONE);
            Glide.with(App.getInstance().getApplicationContext())
                .load(R.drawable.woxiu_add_pic)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(img);
        } else {
            delkImg.setVisibility(View.VISIBLE);
            // Any path containing ".gif" anywhere is loaded as an animated GIF; both branches
            // decode at most 800x800 and show a placeholder while loading.
            if (getItem(i).contains(".gif")) {
                Glide.with(App.getInstance().getApplicationContext())
                    .load(getItem(i))
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(800, 800)
                    .dontAnimate()
                    .placeholder(R.drawable.moren_icon)
                    .into(img);
            } else {
                Glide.with(App.getInstance().getApplicationContext())
                    .load(getItem(i))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(800, 800)
                    .dontAnimate()
                    .placeholder(R.drawable.moren_icon)
                    .into(img);
            }
        }

        return view;
    }

    public void notifyData(String path) {
        // Inserting at size-1 keeps the sentinel last: ["a","add"] becomes ["a","b","add"].
        images.add(images.size() - 1, path);
        notifyDataSetChanged();
    }

    private class ClickListener implements View.OnClickListener {
        int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override public void onClick(View v) {
            // The position was captured when the row was bound; notifyDataSetChanged below rebinds
            // every row, so later taps use the new indices.
            images.remove(position);
            ShowPublishActivity.pathimages.remove(position);
            ShowAddGridPicAdapter.this.notifyDataSetChanged();
        }
    }
}
