/*
 * Supplies ViewPager pages for an image set. instantiateItem creates a new PhotoView for each
 * page, attaches the shared tap listener and loads imgurl through GlideTools. It returns the view
 * itself as the page key, which is why isViewFromObject compares by identity and destroyItem can
 * remove the object directly. addPictureData swaps in a new list and refreshes the pager.
 */
package com.evvovo.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.evvovo.responbean.GetAtlasDetialRsp;
import com.evvovo.tools.GlideTools;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PictureListDetailAdapter extends PagerAdapter {
    /**
     * Starts empty, so getCount is 0 until addPictureData is called.
     */
    List<GetAtlasDetialRsp.ImgslistBean> pictureLisDetailt = new ArrayList<>();
    PhotoViewAttacher.OnPhotoTapListener listener;

    public PictureListDetailAdapter(PhotoViewAttacher.OnPhotoTapListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return pictureLisDetailt.size();
    }

    /**
     * An out-of-range position throws IndexOutOfBoundsException from List.get.
     */
    public GetAtlasDetialRsp.ImgslistBean getitem(int position) {
        return pictureLisDetailt.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView change = new PhotoView(container.getContext());
        change.setOnPhotoTapListener(listener);
        GlideTools.GlideGif(container.getContext(), pictureLisDetailt.get(position).imgurl, change, -1);
        // The page fills the container in both directions.
        container.addView(change, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
        return change;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //安卓底层是根据view 和值去删除条目
        container.removeView((View) object);
    }

    @Override
    //根据值换返回的对不对
    public boolean isViewFromObject(View view, Object object) {
        //方法调用时持有的view 和值
        return view == object;
    }

    public void addPictureData(List<GetAtlasDetialRsp.ImgslistBean> pictureLisDetailt) {
        // The caller's list itself is kept, so later changes the caller makes to it show up on the
        // next refresh.
        this.pictureLisDetailt = pictureLisDetailt;
        notifyDataSetChanged();
    }

}
