/*
 * Backs a ViewPager of zoomable photos. instantiateItem builds a fresh PhotoView for the page,
 * starts loading its image through the app-wide loader and adds it to the pager. destroyItem takes
 * the view away again. The view itself is the page key, so isViewFromObject compares by identity.
 */
package com.evvovo.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evvovo.App;
import com.evvovo.responbean.GetAtlasDetialBean;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Full-screen pictures: one zoomable photo per page, all sharing one tap listener.
 */
public class NewsPictureAdapter extends PagerAdapter {
    ArrayList<GetAtlasDetialBean> list = new ArrayList<GetAtlasDetialBean>();
    PhotoViewAttacher.OnPhotoTapListener listener;
    Activity activity;

    public NewsPictureAdapter(PhotoViewAttacher.OnPhotoTapListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages, so addPictureData(null) empties the pager.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view for every page; pages are never recycled, so each one loads its image again
        // when it is created.
        PhotoView imageView = new PhotoView(activity);
        imageView.setOnPhotoTapListener(listener);
        // The list must hold an entry at this position; the pager asks only for positions below
        // getCount.
        App.getInstance().loader.displayImage(list.get(position).imagesUrl, imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void addPictureData(ArrayList<GetAtlasDetialBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
