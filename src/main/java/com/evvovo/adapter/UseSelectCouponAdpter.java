/*
 * Shows coupons in a RecyclerView and lets the user pick at most one. addData swaps in the coupon
 * list and redraws everything. Each bind fills one row and checks its box only when the row's
 * position equals checkedPosition. Tapping a row that is not yet checked stores its position and
 * redraws all rows, so the earlier pick unchecks. checkedPosition is public and stays -1 until a
 * row is tapped.
 */
package com.evvovo.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.responbean.GetOnlineshopMycoupon;

import java.util.ArrayList;
import java.util.List;

public class UseSelectCouponAdpter extends RecyclerView.Adapter<UseSelectCouponAdpter.ViewHolder> {
    private List<GetOnlineshopMycoupon> list = new ArrayList<>();
    /**
     * -1 means no coupon is picked; any other value is an index into list.
     */
    public int checkedPosition = -1;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_coupon_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GetOnlineshopMycoupon getOnlineshopMycoupon = list.get(position);
        holder.state.setText("点击使用");

        holder.code.setText("优惠码:" + getOnlineshopMycoupon.couponcode);
        holder.money.setText(String.valueOf(getOnlineshopMycoupon.couponprices));
        // Html.fromHtml turns the <br> into a line break, so the expiry date sits on a second
        // line; with uselimit 100 the first line ends in 满100元使用.
        holder.textView1.setText(Html.fromHtml(getOnlineshopMycoupon.productclass + "满" + String.valueOf(getOnlineshopMycoupon.uselimit) +"元使用<br>有效期至："+getOnlineshopMycoupon.endtime+"到期"));
        // The box is set on every bind because a recycled row still shows the check from the item
        // it held before.
        if (checkedPosition == position) {
            holder.checked.setChecked(true);
        } else {
            holder.checked.setChecked(false);
        }
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a row that is already checked does nothing, so the pick cannot be
                // cleared by tapping it again.
                if (!holder.checked.isChecked()) {
                    checkedPosition = position;
                    // A full refresh is needed so the row that was checked before is bound again
                    // and unchecks.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // The null check covers a null list passed to addData.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private View bg;
        private TextView textView1;
        private TextView code;
        private TextView state;
        private TextView money;
        private CheckBox checked;
        private View layout;

        public ViewHolder(View itemView) {
            super(itemView);
            bg = itemView.findViewById(R.id.bg);
            textView1 = (TextView) itemView.findViewById(R.id.textView1);
            code = (TextView) itemView.findViewById(R.id.code);
            state = (TextView) itemView.findViewById(R.id.state);
            money = (TextView) itemView.findViewById(R.id.money);
            checked = (CheckBox) itemView.findViewById(R.id.checked);
            layout = itemView;
        }
    }

    //刷新数据
    public void addData(List<GetOnlineshopMycoupon> getOnlineshopMyCoupon) {
        // The list passed in is stored as is, not copied.
        this.list = getOnlineshopMyCoupon;
        notifyDataSetChanged();
    }
}
