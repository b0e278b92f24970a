/*
 * Shows a list of reward amounts in which the last entry is a differently styled label, and
 * highlights one selected entry. isclickposition starts at 0 and changes only through refreshdate,
 * which redraws all rows so the old and new selections swap styles.
 */
package com.evvovo.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

public class WelfareAdapter extends BaseAdapter {
    List<String> list=new ArrayList<>();
    int isclickposition=0;
    public WelfareAdapter(List<String> list) {
        this.list=list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Two view types keep the last row from being recycled into an ordinary row, because that
     * row's yuan text, size, padding and hidden num are never reset.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with four items only position 3 is type 1, and positions 0 to 2 are type 0.
        return position==list.size()-1?1:0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_reporter_award_item,null);
        }
        LinearLayout layout= VHUtil.ViewHolder.get(convertView,R.id.layout);
        TextView num= VHUtil.ViewHolder.get(convertView,R.id.num);
        TextView yuan= VHUtil.ViewHolder.get(convertView,R.id.yuan);
        if (position==list.size()-1){
            yuan.setText(getItem(position));
            yuan.setTextSize(16);
            yuan.setPadding(0,0,25,0);
            num.setVisibility(View.INVISIBLE);
        }else {
            num.setText(getItem(position));
        }
        // The selected row gets the green1 background with white text; every other row gets the
        // green2 background with orange text.
        if (isclickposition==position){
            layout.setBackgroundResource(R.drawable.shape_round_green1_bg);
            yuan.setTextColor(Color.parseColor("#FFFFFF"));
            num.setTextColor(Color.parseColor("#FFFFFF"));
        }else {
            layout.setBackgroundResource(R.drawable.shape_round_green2_bg);
            yuan.setTextColor(Color.parseColor("#ff7003"));
            num.setTextColor(Color.parseColor("#ff7003"));
        }
        return convertView;
    }
    public void refreshdate(int position){
        this.isclickposition=position;
       notifyDataSetChanged();
    }
}
