/*
 * Shows gold records with source, signed amount and time. addData and setList replace the list,
 * and addAll appends to it for later pages.
 */
package com.evvovo.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.responbean.GetMemberScorelogBean;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 金币明细 adapter: where each gold came from or went to, the amount and the time.
 */
public class MemberScorelogAdapter extends BaseAdapter {
    List<GetMemberScorelogBean> list = new ArrayList<>();

    public MemberScorelogAdapter() {
    }

    public MemberScorelogAdapter(Activity activity) {
    }

    @Override
    public int getCount() {
        // addData may store null; the count then reads 0.
        return list == null ? 0 : list.size();
    }

    @Override
    public GetMemberScorelogBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_gold_details_item, null);
        }
        TextView source = VHUtil.ViewHolder.get(convertView, R.id.source);
        TextView num = VHUtil.ViewHolder.get(convertView, R.id.num);
        TextView time = VHUtil.ViewHolder.get(convertView, R.id.time);
        GetMemberScorelogBean bean = getItem(position);
        source.setText(bean.source);
        // Only positive amounts get a plus sign, and negatives already carry a minus. For example,
        // 5 shows "+5", -3 shows "-3" and 0 shows "0".
        num.setText(bean.dogold > 0 ? "+" + bean.dogold : "" + bean.dogold);
        time.setText(bean.dotime);
        return convertView;
    }

    public void addData(List<GetMemberScorelogBean> list) {
        // The caller's list is stored as is, and later addAll calls append into it.
        this.list = list;
        notifyDataSetChanged();
    }

    public void setList(ArrayList<GetMemberScorelogBean> list) {
        // Same as addData: the list is replaced, not appended to.
        addData(list);
    }

    public void addAll(ArrayList<GetMemberScorelogBean> list) {
        // Appends into the list that addData last stored.
        this.list.addAll(list);
        notifyDataSetChanged();
    }
}
