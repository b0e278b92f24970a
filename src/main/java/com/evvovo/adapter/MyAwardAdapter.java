/*
 * Lists the user's reward records in a RecyclerView. Each row shows the reporter's round avatar, a
 * line naming the rewarded reporter, the news title, and the amount with a minus sign and currency
 * symbol. notifyData takes the given list on page 1 and appends to that same list object on later
 * pages, then redraws everything.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.responbean.GetReporterRewardlogRsp;
import com.evvovo.tools.GlideTools;

import java.util.ArrayList;
import java.util.List;

public class MyAwardAdapter extends RecyclerView.Adapter<MyAwardAdapter.ViewHolder> {

    Context context;
    private List<GetReporterRewardlogRsp> listRsps = new ArrayList<>();

    @Override
    public MyAwardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reassigned on each holder creation; binding reaches images through
        // GlideTools.GlideRound, which takes no context.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_myaward_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyAwardAdapter.ViewHolder holder, final int position) {
        GlideTools.GlideRound(listRsps.get(position).reporterportrait, holder.head, R.drawable.pinglun_photo);
        holder.name.setText("您赞赏了" + listRsps.get(position).reportername);
        holder.content.setText(listRsps.get(position).newsname);
        // reward is appended as it arrives, with no number formatting, e.g. "5" shows as -￥5.
        holder.money.setText("-￥" + listRsps.get(position).reward);
    }

    @Override
    public int getItemCount() {
        return listRsps.size();
    }


    /**
     * Page 1 keeps the caller's list object, so later pages are added into it directly.
     */
    public void notifyData(List<GetReporterRewardlogRsp> data, int page) {
        if (page == 1) {
            listRsps = data;
        } else {
            listRsps.addAll(data);
        }
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView head;
        TextView name;
        TextView content;
        TextView money;

        public ViewHolder(View itemView) {
            super(itemView);
            head = (ImageView) itemView.findViewById(R.id.head);
            name = (TextView) itemView.findViewById(R.id.name);
            content = (TextView) itemView.findViewById(R.id.content);
            money = (TextView) itemView.findViewById(R.id.money);
        }
    }

}
