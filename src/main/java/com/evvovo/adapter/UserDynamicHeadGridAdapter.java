/*
 * Shows one circular avatar per entry of a dynamic-share list. The rows come from MyBaseAdapter's
 * list, filled through setList or addAll; getView loads each entry's headimg into the cell's
 * CircularImage.
 */
package com.evvovo.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.evvovo.R;
import com.evvovo.base.MyBaseAdapter;
import com.evvovo.responbean.GetDynamicShareListBean;
import com.evvovo.tools.GlideTools;
import com.evvovo.view.CircularImage;

/**
 * Grid of the avatars of every entry in a dynamic-share list; the screen handles the taps.
 */
public class UserDynamicHeadGridAdapter extends MyBaseAdapter<GetDynamicShareListBean> {

    public UserDynamicHeadGridAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Uses the base class's inflater and attaches nothing yet, so the grid keeps control
            // of the cell.
            convertView = mInflater.inflate(R.layout.layout_user_dynamic_grid_item, parent, false);
        }
        // dongtai_touxian is passed along with the address to GlideTools for this cell.
        GlideTools.Glide(mContext, getItem(position).headimg, (CircularImage) convertView.findViewById(R.id.img), R.drawable.dongtai_touxian);
        return convertView;
    }
}
