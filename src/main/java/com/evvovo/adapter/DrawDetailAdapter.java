/*
 * Lists the prizes of a lucky draw in a ListView. addData swaps in the award list, and getView
 * fills each reused row with the prize name and a line built from the grade label and the
 * remaining count.
 */
package com.evvovo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.responbean.GetDrawDetailRsp;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽奖奖项列表 adapter
 */
public class DrawDetailAdapter extends BaseAdapter {
    /**
     * Replaced by addData; getCount treats null as empty.
     */
    List<GetDrawDetailRsp.AwardlistBean> list = new ArrayList<>();

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public GetDrawDetailRsp.AwardlistBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_drawawardlist_item, null);
        }
        TextView conditionView = VHUtil.ViewHolder.get(convertView, R.id.awardName);
        TextView conditionQuantityView = VHUtil.ViewHolder.get(convertView, R.id.quantity);
        conditionView.setText(getItem(position).awardName);
        // Joins the grade text, the surplus count and 份:, e.g. grade 2 with surplus 3 gives
        // "二等奖3份:".
        conditionQuantityView.setText(grade(getItem(position).grade)+getItem(position).surplus+"份:");
        return convertView;
    }

    /**
     * 1:一等奖
     * 2：二等奖
     * 3：三等奖
     * 4：四等奖
     * 5：五等奖
     * 6：六等奖
     */
    String grade(int num) {
        // Grades outside 1 to 6 match no case and return the empty string, so that line starts
        // directly with the count.
        String numGrade = "";
        switch (num) {
            case 1:
                numGrade = "一等奖";
                break;
            case 2:
                numGrade = "二等奖";
                break;
            case 3:
                numGrade = "三等奖";
                break;
            case 4 :
                numGrade = "四等奖";
                break;
            case 5:
                numGrade = "五等奖";
                break;
            case 6:
                numGrade = "六等奖";
                break;
        }
        return numGrade;
    }

    /**
     * Keeps the given list object itself and redraws.
     */
    public void addData(List<GetDrawDetailRsp.AwardlistBean> lis) {
        this.list = lis;
        notifyDataSetChanged();
    }
}
