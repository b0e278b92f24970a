/*
 * Binds question records to RecyclerView rows, showing a title, the field and class names, a
 * formatted creation time and a coloured state label. A tapped row opens a details screen for its
 * question. The list and context come from MyBaseRecyclerAdapter through mList and mContext, which
 * this class reads but never sets. onCreateViewHolder inflates a row and wraps it in ViewHolder,
 * which finds the child views once, and onBindViewHolder then fills them for each position.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;
import com.evvovo.R;
import com.evvovo.base.MyBaseRecyclerAdapter;
import com.evvovo.goverment.ActivityRequestDetails;
import com.evvovo.responbean.GetInstitutionsQuestionlistRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.TimeType;

public class HallRecyclerAdapter extends MyBaseRecyclerAdapter<GetInstitutionsQuestionlistRsp> {

    public HallRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_hall_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder holder1 = (ViewHolder) holder;
        final GetInstitutionsQuestionlistRsp bean = mList.get(position);

        holder1.title.setText(bean.title);
        // The two names are joined with a middle dot, so field "A" and class "B" show as "A·B".
        holder1.filedname.setText(bean.fieldname + "·" + bean.classname);
        // TimeType.getDate turns createtime into text using the given pattern, day and minute
        // precision.
        holder1.time.setText(TimeType.getDate(bean.createtime, "yyyy-MM-dd HH:mm"));
        holder1.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ActivityRequestDetails.class);
                // The question id is read from mList when the click happens, using the position
                // captured when the row was bound.
                intent.putExtra("questionid", mList.get(position).qid);
                IntentUtils.getInstance().startActivity(view.getContext(), intent);
            }
        });
        // States 1, 2 and 3 each pick a blue, red or green rounded background and show the
        // server's stateinfo text. Any other value leaves the label with whatever text and
        // background the recycled holder already had.
        switch (bean.state) {
            case 1:
                holder1.state.setText(bean.stateinfo);
                holder1.state.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_blue_bg));
                break;
            case 2:
                holder1.state.setText(bean.stateinfo);
                holder1.state.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_red_bg));
                break;
            case 3:
                holder1.state.setText(bean.stateinfo);
                holder1.state.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_green_bg));
                break;
        }
    }

    /**
     * Maps states 1, 2 and 3 to fixed ARGB colour values and returns 0 for any other state.
     */
    int color(int state) {
        int color = 0;
        switch (state) {
            case 1:
                color = 0xffac2b2f;
                break;
            case 2:
                color = 0xff00a0e6;
                break;
            case 3:
                color = 0xff8bc322;
                break;
        }
        return color;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title, filedname, time, state;
        LinearLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
            // AutoUtils scales the inflated row before its child views are looked up, once per
            // holder rather than once per bind.
            AutoUtils.autoSize(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            filedname = (TextView) itemView.findViewById(R.id.filedname);
            time = (TextView) itemView.findViewById(R.id.time);
            state = (TextView) itemView.findViewById(R.id.state);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
        }
    }

}
