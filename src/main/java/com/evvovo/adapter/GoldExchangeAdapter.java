/*
 * Lists gold coin exchange orders. addData swaps in the order list, and getView fills each reused
 * row with the order time, the goods name, the price shown as a deduction and an icon chosen by
 * order type.
 */
package com.evvovo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.responbean.GetOrderListRspp;
import com.evvovo.tools.TimeType;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 金币兑换列表 adapter
 */
public class GoldExchangeAdapter extends BaseAdapter {
    /**
     * Replaced by addData; getCount treats null as empty.
     */
    List<GetOrderListRspp> list = new ArrayList<>();

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public GetOrderListRspp getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_gold_details_item, null);
        }
        TextView scorestime = VHUtil.ViewHolder.get(convertView, R.id.usetime);
        TextView scorefrom = VHUtil.ViewHolder.get(convertView, R.id.Source);
        TextView score = VHUtil.ViewHolder.get(convertView, R.id.Score);
        TextView iconHomeGoldChange = VHUtil.ViewHolder.get(convertView, R.id.iconHomeGoldChange);
        scorestime.setText(TimeType.getDate(getItem(position).ordertime,"yyyy-MM-dd HH:mm"));
        scorefrom.setText(getItem(position).goodsname);
        // Each price is shown as a negative amount, e.g. 200 becomes "-200".
        score.setText("-"+getItem(position).goodsprices);
        // ordertype 1 gets wo_icon04; any other type gets family_jinbi.
        iconHomeGoldChange.setBackgroundResource(getItem(position).ordertype==1? R.drawable.wo_icon04:R.drawable.family_jinbi);
        return convertView;
    }

    /**
     * Keeps the given list object itself and redraws.
     */
    public void addData(List<GetOrderListRspp> lis) {
        this.list = lis;
        notifyDataSetChanged();
    }
}
