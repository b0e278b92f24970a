/*
 * Shows a timeline of posts held. Each row splits the bean's starttime into a year label ending in
 * 年 and a month label ending in 月, both through TimeType.getDate, and shows the positions text
 * beside them.
 */
package com.evvovo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;
import com.evvovo.R;
import com.evvovo.base.MyBaseRecyclerAdapter;
import com.evvovo.responbean.GetInstitutionsDetailLvLiRsp;
import com.evvovo.tools.TimeType;

public class PersonnelRecordRecyclerAdapter extends MyBaseRecyclerAdapter<GetInstitutionsDetailLvLiRsp> {


    public PersonnelRecordRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_record_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Lint warns about concatenated text passed to setText, and this suppresses that warning.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        GetInstitutionsDetailLvLiRsp bean = mList.get(position);
        ViewHolder holder = (ViewHolder) holder1;
        // The same starttime is formatted twice, once with the pattern "yyyy" and once with "MM",
        // to fill the two labels.
        holder.year.setText(TimeType.getDate(bean.starttime, "yyyy") + "年");
        holder.month.setText(TimeType.getDate(bean.starttime, "MM") + "月");
        holder.content.setText(bean.positions);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView year, month, content;

        public ViewHolder(final View item) {
            super(item);
            AutoUtils.autoSize(item);
            year = (TextView) item.findViewById(R.id.year);
            month = (TextView) item.findViewById(R.id.month);
            content = (TextView) item.findViewById(R.id.content);
        }
    }
}
