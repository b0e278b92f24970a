/*
 * Supplies banner pages to a RollPagerView from a list of image URLs. notifyData swaps the list,
 * and getView builds an ImageView for each page, stretched with FIT_XY and loaded through
 * GlideTools with banner_default passed in.
 */
package com.evvovo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.adapter.RollPagerAdapter;
import com.evvovo.R;
import com.evvovo.tools.GlideTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图 adapter
 */
public class DrawDetailPicAdapter extends RollPagerAdapter {
    List<String> mRsps = new ArrayList<>();

    @Override
    public int getCount() {
        return mRsps.size();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // No view is reused; every call makes a fresh ImageView.
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        GlideTools.GlideNofit(mRsps.get(position), image, R.drawable.banner_default);
        return image;
    }

    /**
     * Keeps the caller's list object and refreshes the pager.
     */
    public void notifyData(List<String> rsps) {
        mRsps = rsps;
        notifyDataSetChanged();
    }
}
