/*
 * Lists institution questions using the mList and mContext kept by MyBaseRecyclerAdapter. Each row
 * shows the title, the field and class names joined by a middle dot, the creation time formatted
 * as yyyy-MM-dd HH:mm and a four-step progress indicator driven by the question's state. Tapping a
 * row opens ActivityRequestDetails with the question's qid through IntentUtils.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;
import com.evvovo.R;
import com.evvovo.base.MyBaseRecyclerAdapter;
import com.evvovo.goverment.ActivityRequestDetails;
import com.evvovo.responbean.GetInstitutionsQuestionlistRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.TimeType;

public class AnswerRecyclerAdapter extends MyBaseRecyclerAdapter<GetInstitutionsQuestionlistRsp> {


    public AnswerRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_answer_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder_, int position) {
        ViewHolder holder = (ViewHolder) holder_;
        holder.title.setText(mList.get(position).title);
        holder.filedname.setText(mList.get(position).fieldname+"·"+mList.get(position).classname);
        holder.time.setText(TimeType.getDate(mList.get(position).createtime,"yyyy-MM-dd HH:mm"));
        // All four steps are cleared first because a recycled holder keeps the checks of its last
        // row.
        holder.state[0].setChecked(false);
        holder.state[1].setChecked(false);
        holder.state[2].setChecked(false);
        holder.state[3].setChecked(false);
        // State n checks the first n + 1 steps: state 0 checks only step one and state 3 checks
        // all four; a negative state checks none, and a state above 3 runs past the four-element
        // array and throws.
        for (int i = 0; i < mList.get(position).state+1; i++) {
            holder.state[i].setChecked(true);
        }
        // The position fixed at bind time is used to read mList when the click happens.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivityRequestDetails.class);
                intent.putExtra("questionid", mList.get(position).qid);
                IntentUtils.getInstance().startActivity(v.getContext(), intent);
            }
        });
    }

    /**
     * AutoUtils.autoSize scales the inflated row for the AutoLayout screen adaptation.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Steps one to four map to the state1 to state4 views, in order.
         */
        CheckedTextView[] state = new CheckedTextView[4];
        TextView title,filedname,time;
        LinearLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            filedname = (TextView) itemView.findViewById(R.id.filedname);
            time = (TextView) itemView.findViewById(R.id.time);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
            state[0] = (CheckedTextView) itemView.findViewById(R.id.state1);
            state[1] = (CheckedTextView) itemView.findViewById(R.id.state2);
            state[2] = (CheckedTextView) itemView.findViewById(R.id.state3);
            state[3] = (CheckedTextView) itemView.findViewById(R.id.state4);

        }

    }
}
