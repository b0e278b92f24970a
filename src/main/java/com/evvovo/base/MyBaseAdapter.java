/*
 * Shared base for list adapters that keep their rows in mList. The list stays null until setList
 * or addAll first supplies one, and getCount reports 0 until then. Subclasses write getView using
 * mInflater, mContext and the image options built here.
 */
package com.evvovo.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

/**
 * List adapter base: subclasses build the rows (getView) from mList.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mList;
    protected LayoutInflater mInflater;
    /**
     * Image-loader options with memory and disk caching turned on, for subclasses that load
     * images.
     */
    protected DisplayImageOptions mOptions;

    public MyBaseAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }

    @Override
    public int getCount() {
        // With no list yet the count is 0, so getItem is not reached while mList is null.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Holds the given list itself; a null list is ignored. */
    public void setList(List<T> list) {
        if (list != null) {
            mList = list;
            notifyDataSetChanged();
        }
    }

    public List<T> getList() {
        return mList;
    }

    /** The first call adopts the given list itself; later calls add to it. */
    public void addAll(List<T> datas) {
        if (mList == null) {
            mList = datas;
        } else {
            // After the first call this adds into whichever list was adopted, so the caller's
            // original list grows too.
            mList.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        // Clears the held list in place, which empties a list the caller may still hold; with no
        // list it does nothing and sends no notify.
        if (mList != null) {
            mList.clear();
            notifyDataSetChanged();
        }
    }
}
