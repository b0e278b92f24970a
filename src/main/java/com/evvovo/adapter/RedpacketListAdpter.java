/*
 * Shows red packets in a RecyclerView using the same item layout as the selectable list. Each row
 * gets the state text, a two-line HTML block of product class and expiry, and the amount.
 * addDisabledData swaps the list and sets isDisable, which gives each bound row a grey background
 * drawable.
 */
package com.evvovo.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.responbean.GetOnlineshopMyredpacketRsp;

import java.util.ArrayList;
import java.util.List;

public class RedpacketListAdpter extends RecyclerView.Adapter<RedpacketListAdpter.Viewholder> {
    private List<GetOnlineshopMyredpacketRsp> list = new ArrayList<>();
    boolean isDisable;

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_red_packet_item, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(Viewholder holder, int position) {
        // Only the disabled case sets a background; otherwise the layout's own background stays in
        // place.
        if (isDisable) {
            holder.bg.setBackgroundResource(R.drawable.hongbao_hui);
        }
        holder.textView1.setText(list.get(position).stateinfo);
        // Html.fromHtml turns the br tag into a line break, so the product class and the expiry
        // label share one TextView on two lines.
        holder.textView3.setText(Html.fromHtml(list.get(position).productclass + "<br>有效期至：" + list.get(position).stoptime));
        // Appending an empty string turns the numeric amount into text.
        holder.textView5.setText(list.get(position).rpmoney + "");
        // The one-argument setTextSize takes scaled pixels, so the amount is drawn at 70sp.
        holder.textView5.setTextSize(70);
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public void addData(List<GetOnlineshopMyredpacketRsp> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addDisabledData(List<GetOnlineshopMyredpacketRsp> list, boolean isDisable) {
        this.list = list;
        this.isDisable = isDisable;
        notifyDataSetChanged();
    }

    class Viewholder extends RecyclerView.ViewHolder {
        private TextView textView1, textView3, textView5;
        private LinearLayout bg;

        public Viewholder(View itemView) {
            super(itemView);
            bg = itemView.findViewById(R.id.bg);
            textView1 = itemView.findViewById(R.id.textView1);
            textView3 = itemView.findViewById(R.id.textView3);
            textView5 = itemView.findViewById(R.id.textView5);
        }
    }
}
