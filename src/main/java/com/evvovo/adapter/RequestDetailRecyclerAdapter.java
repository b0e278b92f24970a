/*
 * Binds question-answer entries into a RecyclerView built on MyBaseRecyclerAdapter, reading each
 * row from the inherited mList. Each row shows a labelled handling department, a reply time
 * formatted to minutes, and the notes text.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;
import com.evvovo.R;
import com.evvovo.base.MyBaseRecyclerAdapter;
import com.evvovo.responbean.GetInstitutionsQuestiondetailRsp;
import com.evvovo.tools.TimeType;

public class RequestDetailRecyclerAdapter extends MyBaseRecyclerAdapter<GetInstitutionsQuestiondetailRsp.AnswerdataBean> {

    public RequestDetailRecyclerAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_request_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        ViewHolder actholder = (ViewHolder) holder;

        actholder.XenDomU.setText("办理部门：" + mList.get(position).xendomu);
        // TimeType.getDate turns the raw createtime into text using the given pattern before the
        // label is prefixed.
        actholder.createtime.setText("回复时间：" + TimeType.getDate(mList.get(position).createtime, "yyyy-MM-dd HH:mm"));
        actholder.notes.setText(mList.get(position).notes);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView XenDomU, notes, createtime;

        public ViewHolder(View itemView) {
            super(itemView);
            // Rescales the row's views through AutoLayout before their child views are looked up.
            AutoUtils.autoSize(itemView);
            XenDomU = itemView.findViewById(R.id.XenDomU);
            createtime = itemView.findViewById(R.id.createtime);
            notes = itemView.findViewById(R.id.notes);
        }
    }
}
