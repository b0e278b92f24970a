/*
 * Lists shop entries, each showing a name and an address, and gives every row two tap actions. The
 * details icon opens a CallPhoneDialog for the entry's phone number. The map area starts
 * RecommendMapActivity with the entry's longitude and latitude. Rows come from the list passed to
 * notifyData, which replaces the backing list and redraws. One dialog is cached across all rows
 * along with the number it was built for, so tapping the same number again reuses it.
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
import com.evvovo.responbean.GetSquareShopbrandnameRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.square.RecommendMapActivity;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

public class RecommendShopbrandnameAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount returns 0 before notifyData is called; notifyData may also store
     * null, which getCount treats as zero rows.
     */
    private List<GetSquareShopbrandnameRsp> listRsps = new ArrayList<>();

    @Override
    public int getCount() {
        return listRsps != null ? listRsps.size() : 0;
    }

    @Override
    public GetSquareShopbrandnameRsp getItem(int itemID) {
        return listRsps.get(itemID);
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 for every position, so ids are not used to tell rows apart here.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when the list offers no recycled row; the ViewHolder lookups below
            // then reuse the same child views on later calls.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_othershop_item, null);
        }

        TextView shopname = VHUtil.ViewHolder.get(convertView, R.id.shopname);
        TextView address = VHUtil.ViewHolder.get(convertView, R.id.address);
        ImageView details = VHUtil.ViewHolder.get(convertView, R.id.details);
        LinearLayout mapLayout = VHUtil.ViewHolder.get(convertView, R.id.mapLayout);

        shopname.setText(getItem(position).name);
        address.setText(getItem(position).address);
        // New listeners are set on every bind so that a recycled row reports its current position,
        // not the one it was first built for.
        details.setOnClickListener(new itemClick(position, parent.getContext()));
        mapLayout.setOnClickListener(new itemClick(position, parent.getContext()));
        return convertView;
    }

    public void notifyData(List<GetSquareShopbrandnameRsp> listRsps) {
        this.listRsps = listRsps;
        notifyDataSetChanged();
    }

    /**
     * Shared by all rows; dialogTel records which number the cached dialog was built with.
     */
    CallPhoneDialog dialog;
    private String dialogTel;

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
                    // A number that is null or shorter than five characters makes the tap do
                    // nothing; for example "1234" is skipped and "12345" opens the dialog.
                    if (tel != null && tel.length() >= 5) {
                        // Rebuilds the dialog only when none exists yet or the tapped number
                        // differs from the cached one; the context is cast to Activity, so the
                        // list must sit in an Activity.
                        if (dialog == null || !tel.equals(dialogTel)) {
                            dialog = new CallPhoneDialog((Activity) context, tel);
                            dialogTel = tel;
                        }
                        dialog.show();
                    }
                    break;
                case R.id.mapLayout:
                    Intent intent = new Intent(context, RecommendMapActivity.class);
                    intent.putExtra("lon", getItem(position).lon);
                    intent.putExtra("lat", getItem(position).lat);
                    IntentUtils.getInstance().startActivity(context, intent);
                    break;
            }
        }
    }
}
