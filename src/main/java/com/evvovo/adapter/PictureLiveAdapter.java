/*
 * Backs a ViewPager of zoomable pictures given as address strings. addPictureData swaps in the
 * addresses and notifies. instantiateItem builds a new PhotoView per page, attaches the shared tap
 * listener, loads the address through GlideTools.GlideGif and adds the view. destroyItem removes
 * it, and pages are matched by identity.
 */
package com.evvovo.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.evvovo.tools.GlideTools;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * One zoomable picture per page for a live post's pictures (ActivityLivePicture).
 */
public class PictureLiveAdapter extends PagerAdapter {
    private List<String> pictures = new ArrayList<>();
    private PhotoViewAttacher.OnPhotoTapListener listener;
    private Activity activity;

    public PictureLiveAdapter(PhotoViewAttacher.OnPhotoTapListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    public void addPictureData(List<String> pictures) {
        // Keeps the caller's list itself. It must not be null, because getCount reads its size.
        this.pictures = pictures;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Built with the activity rather than the container's context, so every page belongs to
        // that activity.
        PhotoView photo = new PhotoView(activity);
        photo.setOnPhotoTapListener(listener);
        GlideTools.GlideGif(activity, pictures.get(position), photo, -1);
        // The pager's MATCH_PARENT constants fill the page in both directions.
        container.addView(photo, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
        return photo;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so identity is the match.
        return view == object;
    }
}
