/*
 * Shows a review's pictures in a grid of at most four cells. notifyData swaps the URL list, and
 * getView loads each URL into the row's image through GlideTools, passing pingjia_moren.
 */
package com.evvovo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evvovo.R;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 点评图片 adapter
 */
public class EvaluateGridViewAdapter extends BaseAdapter {
    List<String> mList = new ArrayList<>();

    @Override
    public int getCount() {
        if (mList == null) return 0;
        // Five URLs give four cells and three give three; any URL past the fourth stays in mList
        // but is never shown.
        return mList.size() > 4 ? 4 : mList.size(); //最多显示4张
    }

    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void notifyData(List<String> list) {
        // Keeps the caller's list object; null shows zero cells.
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_evaluate_gridview_item, null);
        }
        ImageView img = VHUtil.ViewHolder.get(convertView, R.id.img);
        GlideTools.GlideNofit(getItem(position),img,R.drawable.pingjia_moren);
        return convertView;
    }
}
