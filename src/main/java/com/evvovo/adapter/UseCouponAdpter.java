/*
 * Shows coupon cards in a RecyclerView. Each card shows the coupon's state, amount, a two-line
 * HTML description built from product class, usage limit and end time, and the coupon code.
 * addData and addDisabledData both replace the list. addDisabledData also sets grey mode for every
 * card until it is called again.
 */
package com.evvovo.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.responbean.GetOnlineshopMycouponRsp;

import java.util.ArrayList;
import java.util.List;

public class UseCouponAdpter extends RecyclerView.Adapter<UseCouponAdpter.Viewholder> {
    private List<GetOnlineshopMycouponRsp> list = new ArrayList<>();
    /**
     * Applies to all rows at once. addData leaves it unchanged, so after a disabled load, addData
     * alone still shows grey cards.
     */
    boolean isDisable = false;

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_coupon_item, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(Viewholder holder, int position) {
        // Disabled mode sets the grey background. Enabled cards get the one from the layout back.
        if (isDisable) {
            holder.bg.setBackgroundResource(R.drawable.youhuiquan_hui);
        } else {
            holder.bg.setBackgroundDrawable(holder.defaultBg);
        }
        holder.state.setText(list.get(position).stateinfo);
        holder.money.setText(String.valueOf(list.get(position).couponprices));
        // Html.fromHtml turns the br tag into a line break, giving two lines. The fields are
        // concatenated as they are, so any markup in them is rendered as well.
        holder.textView1.setText(Html.fromHtml(list.get(position).productclass + "\u6ee1" + String.valueOf(list.get(position).uselimit) + "\u5143使用<br>" + "有效期至：" + list.get(position).endtime + "到期"));
        holder.code.setText("优惠码：" + list.get(position).couponcode);
    }

    @Override
    public int getItemCount() {
        // A null list from addData or addDisabledData is treated as empty.
        return list != null ? list.size() : 0;
    }

    class Viewholder extends RecyclerView.ViewHolder {
        LinearLayout bg;
        Drawable defaultBg;
        TextView state;
        TextView money;
        TextView textView1;
        TextView code;

        public Viewholder(View view) {
            super(view);
            bg= (LinearLayout) view.findViewById(R.id.bg);
            // Captured when the holder is created, before any bind changes it, so a recycled card
            // can get back its layout background after showing grey.
            defaultBg = bg.getBackground();
            textView1 = (TextView) view.findViewById(R.id.textView1);
            code = (TextView) view.findViewById(R.id.code);
            state = (TextView) view.findViewById(R.id.state);
            money = (TextView) view.findViewById(R.id.money);
        }
    }

    public void addData(List<GetOnlineshopMycouponRsp> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addDisabledData(List<GetOnlineshopMycouponRsp> list, boolean isDisable) {
        this.list = list;
        this.isDisable = isDisable;
        notifyDataSetChanged();
    }
}
