/*
 * Adapter for a draw's winner list. addData swaps in a whole list, and getView writes each
 * winner's name, win number and win time into the three text fields of the prize row layout.
 */
package com.evvovo.activityLife;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belranex.xydaily.R;
import com.evvovo.responbean.GetWinner;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Winners of a draw (the 便民 copy of the list): who won, the win number and when.
 */
public class WinnerAdapter extends BaseAdapter {
    List<GetWinner.awardlist> list = new ArrayList<GetWinner.awardlist>();

    @Override
    public int getCount() {
        // A null list from addData shows as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public GetWinner.awardlist getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Reuses the prize list's row layout; its name, time and date fields hold the user
            // name, the win number and the win time.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_life_prize_item, null);
        }
        GetWinner.awardlist bean = getItem(position);
        ((TextView) VHUtil.ViewHolder.get(convertView, R.id.name)).setText(bean.username);
        ((TextView) VHUtil.ViewHolder.get(convertView, R.id.time)).setText(bean.winnernumber);
        ((TextView) VHUtil.ViewHolder.get(convertView, R.id.date)).setText(bean.winningtime);
        return convertView;
    }

    /**
     * Replaces the list whole, with no merging; these rows have no click action.
     */
    public void addData(List<GetWinner.awardlist> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
