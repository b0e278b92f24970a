/*
 * Shows one recommendation title per row. addData swaps in the whole list and notifies the view;
 * getView reuses or inflates a text row and sets its title from the item at that position.
 */
package com.evvovo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.responbean.GetMerchantRecommendListBean;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;

/**
 * Users' recommendations of a merchant, one title a row.
 */
public class MerchantUserRecommendAdapter extends BaseAdapter {
    ArrayList<GetMerchantRecommendListBean> list = new ArrayList<>();

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GetMerchantRecommendListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its inflated layout, so only the title is set again.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_text_item, null);
        }
        TextView title = VHUtil.ViewHolder.get(convertView, R.id.text_title);
        title.setText(getItem(position).title);
        return convertView;
    }

    public void addData(ArrayList<GetMerchantRecommendListBean> list) {
        // Keeps the caller's list itself, not a copy. It must not be null, because getCount reads
        // its size.
        this.list = list;
        notifyDataSetChanged();
    }
}
