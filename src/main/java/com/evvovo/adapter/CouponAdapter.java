/*
 * Shows shop coupons in a RecyclerView, each with an amount, condition and expiry text, and
 * reports taps on claimable ones to a listener. notifyData loads pages: index 1 replaces the list
 * and other indexes append. onBindViewHolder greys out and disables coupons whose issenover is 1.
 * Otherwise it restores the background saved in the ViewHolder and forwards clicks with the row
 * position to the ItemClickListener set through setOnItemClickListener.
 */
package com.evvovo.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.responbean.GetOnlineshopCoupon;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ViewHolder> {

    List<GetOnlineshopCoupon> datas;
    /**
     * The click handler calls this listener directly, so it has to be set before any claimable
     * coupon can be tapped.
     */
    private ItemClickListener mItemClickListener;

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }


    @Override
    public CouponAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_coupon_item, parent, false);
        return new CouponAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        GetOnlineshopCoupon mCoupon = datas.get(position);
        if (mCoupon.issenover == 1) {

            holder.bg.setBackgroundResource(R.drawable.youhuiquan_hui);
            // Disabling also stops a click listener left on a recycled row from firing.
            holder.bg.setEnabled(false);
        } else {
            // Restores the background captured when the holder was built, undoing a grey
            // background from a previously bound exhausted coupon.
            holder.bg.setBackgroundDrawable(holder.defaultBg);
            holder.bg.setEnabled(true);
            holder.bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mItemClickListener.onItemClick(view, position);
                }
            });
        }
        holder.state.setText("点击领取");
        holder.money.setText(String.valueOf(mCoupon.couponprices));
        // Html.fromHtml turns the <br> into a line break, so the condition and the expiry sit on
        // two lines. A uselimit of 100 puts 100 between the two fixed phrases of the condition.
        holder.textView1.setText(Html.fromHtml(mCoupon.productclass + "满" + String.valueOf(mCoupon.uselimit) + "元使用" + "<br>" + "有效期至：" + mCoupon.endtime + "到期"));
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public void notifyData(List<GetOnlineshopCoupon> mList, int index) {
        // Index 1 starts over with the caller's list object; other indexes append to the current
        // one.
        if (index == 1) {
            datas = mList;
        } else {
            datas.addAll(mList);
        }
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private View bg;
        private Drawable defaultBg;
        private TextView textView1;
        private TextView code;
        private TextView state;
        private TextView money;

        public ViewHolder(View itemView) {
            super(itemView);
            bg = itemView.findViewById(R.id.bg);
            // Saved once, from the freshly inflated layout, so it is the layout's own background
            // and not a grey one from an earlier bind.
            defaultBg = bg.getBackground();
            textView1 = (TextView) itemView.findViewById(R.id.textView1);
            code = (TextView) itemView.findViewById(R.id.code);
            state = (TextView) itemView.findViewById(R.id.state);
            money = (TextView) itemView.findViewById(R.id.money);
        }
    }

}
