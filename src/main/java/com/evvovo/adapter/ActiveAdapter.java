/*
 * Adapter for the activity list. The owner replaces its list through addData. getView fills each
 * recycled row with the activity's name and loads its picture using one shared set of display
 * options.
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
import com.evvovo.responbean.GetActiveListBean;
import com.evvovo.tools.DIOUtil;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动 list: each row shows an activity's picture and name.
 */
public class ActiveAdapter extends BaseAdapter {
    List<GetActiveListBean> list = new ArrayList<GetActiveListBean>();
    /**
     * Created once per adapter rather than once per row; every row loads with the same options,
     * built around bg_banner.
     */
    DisplayImageOptions options = DIOUtil.options(R.drawable.bg_banner);

    @Override
    public int getCount() {
        // A null list passed to addData counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public GetActiveListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_life_active_item, null);
        }
        ImageView img = VHUtil.ViewHolder.get(convertView, R.id.img);
        TextView name = VHUtil.ViewHolder.get(convertView, R.id.name);
        name.setText(getItem(position).name);
        // Each bind starts a load for the item now at this position, so a reused row's image view
        // is handed the new activity's picture.
        App.getInstance().loader.displayImage(getItem(position).img, img, options);
        return convertView;
    }

    /**
     * Replaces the list rather than appending to it; these rows have no click handling here.
     */
    public void addData(List<GetActiveListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
