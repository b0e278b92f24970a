/*
 * Lists other shops, each row showing name and address, with a button to call the shop and a
 * tappable area that opens a map. notifyData replaces the list and redraws. Both click targets in
 * a row share one listener class that captures the row index and switches on the clicked view's
 * id.
 */
package com.evvovo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.dialog.CallPhoneDialog;
import com.evvovo.responbean.GetGoodsDetialRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.square.RecommendMapActivity;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 智推 其他门店列表
 */

public class RecommendOtherShopAdapter extends BaseAdapter {
    /**
     * Replaced wholesale by notifyData; getCount tolerates a null list, but getItem would throw on
     * one.
     */
    private List<GetGoodsDetialRsp.OtherShop> listRsps = new ArrayList<>();
    CallPhoneDialog dialog;

    @Override
    public int getCount() {
        return listRsps != null ? listRsps.size() : 0;
    }

    @Override
    public GetGoodsDetialRsp.OtherShop getItem(int i) {
        return listRsps.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // New rows are inflated without a parent; a reused view keeps its layout and only its
            // text and listeners are reset below.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_othershop_item, null);
        }
        TextView shopname = (TextView) VHUtil.ViewHolder.get(view, R.id.shopname);
        TextView address = (TextView) VHUtil.ViewHolder.get(view, R.id.address);
        ImageView details = (ImageView) VHUtil.ViewHolder.get(view, R.id.details);
        LinearLayout mapLayout = (LinearLayout) VHUtil.ViewHolder.get(view, R.id.mapLayout);
        shopname.setText(getItem(i).sname);
        address.setText(getItem(i).address);
        // Two separate listener objects capture the same index; onClick tells them apart by the
        // clicked view's id.
        details.setOnClickListener(new itemClick(i, viewGroup.getContext()));
        mapLayout.setOnClickListener(new itemClick(i, viewGroup.getContext()));
        return view;
    }

    public void notifyData(List<GetGoodsDetialRsp.OtherShop> listRsps) {
        this.listRsps = listRsps;
        notifyDataSetChanged();
    }

    /**
     * 点击拨打电话 地址
     */
    class itemClick implements View.OnClickListener {

        int position;
        Context context;

        public itemClick(int position, Context context) {
            this.position = position;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.details:
                    String tel = getItem(position).tel;
                    // Numbers that are null or shorter than 5 characters do nothing, so no dialog
                    // appears for such a shop.
                    if (tel != null && tel.length() >= 5) {
                        // each shop has its own number, so the dialog is built for this one
                        dialog = new CallPhoneDialog((Activity) context, tel);
                        dialog.show();
                    }
                    break;
                case R.id.mapLayout:
                    Intent intent = new Intent(context, RecommendMapActivity.class);
                    // lon and lat are passed unchanged as extras for the map screen.
                    intent.putExtra("lon", getItem(position).lon);
                    intent.putExtra("lat", getItem(position).lat);
                    IntentUtils.getInstance().startActivity(context, intent);
                    break;
            }
        }
    }

}
