/*
 * Shows a merchant's deals from a list set whole by addData. Each row gets the picture, name,
 * group price and a crossed-out market price. A tap opens RecommendGoodsDetailsActivity with the
 * deal's goodsid.
 */
package com.evvovo.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvovo.BaseConstant;
import com.evvovo.R;
import com.evvovo.responbean.GetMerchantTuanListBean;
import com.evvovo.square.RecommendGoodsDetailsActivity;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A merchant's deals (团购): picture, name and prices; a tap opens the deal.
 */
public class MerchantForTuanListAdapter extends BaseAdapter {
    List<GetMerchantTuanListBean> list = new ArrayList<>();

    @Override
    public int getCount() {
        // addData may store null; the count then reads 0.
        return list == null ? 0 : list.size();
    }

    @Override
    public GetMerchantTuanListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_merchant_tuan_item, null);
        }
        // Declared final so the click listener can capture this row's deal.
        final GetMerchantTuanListBean item = getItem(position);
        ImageView img = VHUtil.ViewHolder.get(convertView, R.id.img);
        TextView name = VHUtil.ViewHolder.get(convertView, R.id.name);
        TextView salePirce = VHUtil.ViewHolder.get(convertView, R.id.salePirce);
        TextView marketPrice = VHUtil.ViewHolder.get(convertView, R.id.marketPrice);
        GlideTools.GlideNofit(item.img, img, R.drawable.moren_icon);
        name.setText(item.name);
        // Both prices get the yuan sign in front of the value as given; for example, GroupPrice
        // 9.9 shows "¥9.9".
        salePirce.setText("¥" + item.GroupPrice);
        marketPrice.setText("¥" + item.MarketPrice);
        // Set on every bind: it sets the paint's flags to strike-through, so the market price
        // reads as crossed out beside the group price.
        marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Replaced on each bind, so a recycled row opens its current deal.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), RecommendGoodsDetailsActivity.class);
                // The goods id is passed under BaseConstant.SQUAREDETIAL_ID.
                intent.putExtra(BaseConstant.SQUAREDETIAL_ID, item.goodsid);
                v.getContext().startActivity(intent);
            }
        });
        return convertView;
    }

    public void addData(List<GetMerchantTuanListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
