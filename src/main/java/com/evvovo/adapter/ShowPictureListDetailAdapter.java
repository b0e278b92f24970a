/*
 * Pages through pictures in a ViewPager, building a zoomable PhotoView for each page as it is
 * needed. Every page shares the tap listener given to the constructor. Thumbnail URLs are
 * rewritten to full-size ones before loading. Each page's view is also its key object, which
 * destroyItem removes and isViewFromObject matches by identity.
 */
package com.evvovo.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evvovo.tools.GlideTools;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ShowPictureListDetailAdapter extends PagerAdapter {

    List<String> pictureLis = new ArrayList<String>();

    PhotoViewAttacher.OnPhotoTapListener listener;

    public ShowPictureListDetailAdapter(
            PhotoViewAttacher.OnPhotoTapListener listener) {
        this.listener = listener;
    }

    @Override public int getCount() {
        return pictureLis.size();
    }

    public String getitem(int pos){
        return pictureLis.get(pos);
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
        PhotoView imageView = new PhotoView(container.getContext());
        imageView.setOnPhotoTapListener(listener);
        String path = pictureLis.get(position);

        // load the full-size image instead of the thumbnail
        if (path.contains("/thumb/")&&path.contains("-")&&path.contains(".")) {
            String substring = path.replace("/thumb/", "/");
            int dash = substring.lastIndexOf('-');
            int dot = substring.lastIndexOf('.');
            // The dash must be in the last path segment and before the final dot; otherwise the
            // original path, still including "/thumb/", is loaded.
            if (dash > substring.lastIndexOf('/') && dot > dash) {
                path = substring.substring(0, dash) + substring.substring(dot);
            }
        }

        GlideTools.GlideNoId(path, imageView);

        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the view itself as the key.
        return view == object;
    }

    public void addPictureData(List<String> listData) {
        // Replaces the list with the caller's object and rebuilds the pages.
        pictureLis = listData;
        notifyDataSetChanged();
    }
}
