/*
 * A grid adapter that shows each institution's icon and ayname from a list that addData replaces
 * whole.
 */
package com.evvovo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.responbean.GetInstitutionsListRsp;
import com.evvovo.tools.DisplayUtil;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.ScreenUtil;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 大厅的适配器
 */
public class HallGridAdapter extends BaseAdapter{

    /**
     * Starts empty; addData swaps in the caller's list by reference.
     */
    private List<GetInstitutionsListRsp> list = new ArrayList<>();

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GetInstitutionsListRsp getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null)
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_hall_grid_item,parent,false);
        ImageView icon = VHUtil.ViewHolder.get(convertView,R.id.icon);
        // The cast requires the icon's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) icon.getLayoutParams();
        // The icon is a square whose side is a sixth of the screen width less dp2px(40). If those
        // are 1080 and 120, the side is 160.
        params.width = params.height = (ScreenUtil.getScreenWidth(parent.getContext())- DisplayUtil.dp2px(convertView.getContext(),40))/6;
        TextView name = VHUtil.ViewHolder.get(convertView,R.id.name);
        GlideTools.GlideGif(parent.getContext(), getItem(position).icon, icon,R.drawable.zw_pic);
        name.setText(getItem(position).ayname);
        return convertView;
    }

    public void addData(List<GetInstitutionsListRsp> list){
        this.list = list;
        notifyDataSetChanged();
    }
}
