/*
 * Fills a service grid from a list set whole by addData. Each cell gets the item's title and its
 * icon, loaded by the app-wide image loader.
 */
package com.evvovo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranex.xydaily.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.evvovo.App;
import com.evvovo.responbean.GetPlugListBean;
import com.evvovo.tools.DIOUtil;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;

/**
 * 便民 service grid: each cell shows a service's icon and name.
 */
public class LifeAdapter extends BaseAdapter {
    ArrayList<GetPlugListBean> list = new ArrayList<GetPlugListBean>();
    /**
     * Display options are built once for the adapter from the moren_icon drawable and reused for
     * every cell's icon load.
     */
    DisplayImageOptions options = DIOUtil.options(R.drawable.moren_icon);

    @Override
    public int getCount() {
        // addData may store null; the count then reads 0.
        return list == null ? 0 : list.size();
    }

    @Override
    public GetPlugListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_life_item, null);
        }
        ImageView icon = VHUtil.ViewHolder.get(convertView, R.id.icon);
        TextView name = VHUtil.ViewHolder.get(convertView, R.id.name);
        name.setText(getItem(position).title);
        // The icon is loaded on each bind, so a recycled cell gets the icon of its current item.
        App.getInstance().loader.displayImage(getItem(position).icon, icon, options);
        return convertView;
    }

    public void addData(ArrayList<GetPlugListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
