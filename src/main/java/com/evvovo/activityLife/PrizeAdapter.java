/*
 * Adapter for the user's prize list. The owner hands it a whole list through addData. getView
 * fills each row's three text fields and makes the row open the prize detail screen.
 */
package com.evvovo.activityLife;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belranex.xydaily.R;
import com.evvovo.responbean.GetDrawUserlistBean;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * My prizes (the 便民 copy of the list): prize, win time and validity; a row opens the prize
 * (ActivityPrizeContent, by its winnerid as "awardid").
 */
public class PrizeAdapter extends BaseAdapter {
    List<GetDrawUserlistBean> list = new ArrayList<GetDrawUserlistBean>();

    @Override
    public int getCount() {
        // addData can set a null list, so a null list counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public GetDrawUserlistBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; every text and the click target are set again below,
        // so nothing from its previous prize stays on it.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_life_prize_item, null);
        }
        final GetDrawUserlistBean bean = getItem(position);
        ((TextView) VHUtil.ViewHolder.get(convertView, R.id.name)).setText(bean.awardname);
        ((TextView) VHUtil.ViewHolder.get(convertView, R.id.time)).setText(bean.awardtime);
        ((TextView) VHUtil.ViewHolder.get(convertView, R.id.date)).setText(bean.validperiod);
        // The listener captures this row's bean, so each rebind replaces it with the prize now at
        // that position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityPrizeContent_.IntentBuilder_ builder = new ActivityPrizeContent_.IntentBuilder_(v.getContext());
                // The detail screen gets the win record's winnerid under the key "awardid".
                builder.get().putExtra("awardid", bean.winnerid);
                builder.start();
            }
        });
        return convertView;
    }

    /**
     * Replaces the list instead of appending to it. The caller's list is kept by reference, so
     * later changes to it appear after the next notify.
     */
    public void addData(List<GetDrawUserlistBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
