/*
 * Lists the user's prize draw results. notifyData either replaces beans with the given list
 * (refreshType 1) or appends to it, then redraws everything. Each bind chooses backgrounds from
 * two flags: winissue 0 with isouttime 0 gives yellow styling and hides guoqi. winissue 0 with any
 * other isouttime gives grey styling with guoqi showing yao_prize_guoqi. A nonzero winissue gives
 * grey styling with guoqi showing yao_prize_lingqu. Tapping a row starts PrizeContentActivity with
 * that entry's winnerid.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.responbean.GetDrawUserlistRsp;
import com.evvovo.square.PrizeContentActivity;
import com.evvovo.tools.TimeType;

import java.util.ArrayList;
import java.util.List;

public class PrizeAdapter extends RecyclerView.Adapter<PrizeAdapter.ViewHolder> {


    List<GetDrawUserlistRsp> beans = new ArrayList<GetDrawUserlistRsp>();
    private View view;
    Context context;
    Drawable d1;
    Drawable d2;


    @Override
    public PrizeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The context is taken from the parent here, so onClickPrize gets a value from the first
        // holder creation onward, which always comes before binding.
        context = parent.getContext();
        d1 = context.getResources().getDrawable(R.drawable.shape_round_shake_yello);
        d2 = context.getResources().getDrawable(R.drawable.shape_round_shake_gray);
        d1.setBounds(0, 0, d1.getMinimumWidth(), d1.getMinimumHeight());
        d2.setBounds(0, 0, d2.getMinimumWidth(), d2.getMinimumHeight());

        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_prize_item, parent, false);
        PrizeAdapter.ViewHolder vh = new PrizeAdapter.ViewHolder(view);
        return vh;
    }

    // 获取数据的数量
    @Override
    public int getItemCount() {
        // beans becomes null after a refresh with a null list, and this check makes the count 0 in
        // that case.
        return beans == null ? 0 : beans.size();
    }

    // 绑定view，一般在这里设置数据
    @Override
    public void onBindViewHolder(final PrizeAdapter.ViewHolder holder, final int position) {


        // The winissue check comes first, so a nonzero winissue shows the yao_prize_lingqu badge
        // whatever isouttime holds.
        if (beans.get(position).winissue == 0) {

            if (beans.get(position).isouttime == 0) {
                holder.prizelayout.setBackgroundResource(R.drawable.yao_prize_yellow);
                holder.dian.setBackgroundResource(R.drawable.shape_round_shake_yello);
                holder.guoqi.setVisibility(View.GONE);
            } else {
                holder.prizelayout.setBackgroundResource(R.drawable.yao_prize_grey);
                // Both grey cases give dian the same grey drawable as the row background.
                holder.dian.setBackgroundResource(R.drawable.yao_prize_grey);

                holder.guoqi.setVisibility(View.VISIBLE);
                holder.guoqi.setBackgroundResource(R.drawable.yao_prize_guoqi);
            }
        } else {
            holder.prizelayout.setBackgroundResource(R.drawable.yao_prize_grey);
            holder.dian.setBackgroundResource(R.drawable.yao_prize_grey);

            holder.guoqi.setVisibility(View.VISIBLE);
            holder.guoqi.setBackgroundResource(R.drawable.yao_prize_lingqu);
        }

        // The listener keeps the bind-time position and reads beans only when clicked, so it uses
        // whatever entry sits at that index at that moment.
        holder.itemView.setOnClickListener(new onClickPrize(position, context));

        holder.winnernumber.setText("消费码：" + beans.get(position).winnernumber);
        holder.winnergoods.setText(beans.get(position).awardname);
        holder.winneraddress.setText("领取地址：" + beans.get(position).awardaddress);
        // validperiod is formatted as date and minutes, e.g. "yyyy-MM-dd HH:mm", after a fixed
        // prefix.
        holder.winningtime.setText("有效期到" + TimeType.getDate(beans.get(position).validperiod, "yyyy-MM-dd HH:mm"));
    }

    // 自定义的ViewHolder，持有每个Item的的所有界面元素
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView guoqi;
        TextView winnergoods;
        TextView winningtime;
        TextView winnernumber;
        TextView winneraddress;
        TextView dian;
        LinearLayout prizelayout;


        public ViewHolder(View view) {
            super(view);
            guoqi = (TextView) view.findViewById(R.id.guoqi);
            winnergoods = (TextView) view.findViewById(R.id.winnergoods);
            winningtime = (TextView) view.findViewById(R.id.winningtime);
            winnernumber = (TextView) view.findViewById(R.id.winnernumber);
            winneraddress = (TextView) view.findViewById(R.id.winneraddress);
            dian = (TextView) view.findViewById(R.id.dian);
            prizelayout = (LinearLayout) view.findViewById(R.id.prizelayout);

        }
    }


    //添加数据
    public void notifyData(List<GetDrawUserlistRsp> data, int refreshType) {
        //如果是刷新,则清空原先的数据
        if (refreshType == 1) {
            // A refresh keeps the caller's list itself, so later appends through addAll modify
            // that same list.
            beans = data;
        } else {
            beans.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * As an inner class it reads the adapter's current beans field when clicked, not a copy taken
     * at bind time.
     */
    class onClickPrize implements View.OnClickListener {
        int position;
        Context context;

        public onClickPrize(int position, Context context) {
            this.position = position;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            context.startActivity(new Intent(context, PrizeContentActivity.class).putExtra("winnerid", beans.get(position).winnerid));
        }
    }

}
