/*
 * Shows the user's shipping addresses in a RecyclerView and lets the user edit one or pick one.
 * The row whose address ends the name string passed in is shown checked. The edit icon opens
 * ActivityNewAddressChange with the whole bean, and a tap on the row returns its addressid as the
 * host Activity's result and closes that Activity. The list stays empty until notifyData supplies
 * data.
 */
package com.evvovo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.mall.ActivityNewAddressChange;
import com.evvovo.responbean.GetOnlineshopMyaddresslist;

import java.util.List;

public class AddressNewListAdapter extends RecyclerView.Adapter<AddressNewListAdapter.ViewHolder> {
    /**
     * Null until notifyData is called; getItemCount treats null as zero rows.
     */
    List<GetOnlineshopMyaddresslist> datas;
    /**
     * Taken from the first parent seen and later cast to Activity, so the adapter must sit inside
     * an Activity.
     */
    private Context context;
    /**
     * Full address text of the current choice; null leaves every row unchecked.
     */
    private String name;

    public AddressNewListAdapter(String name) {
        this.name = name;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null)
            context = parent.getContext();

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_address_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GetOnlineshopMyaddresslist bean = datas.get(position);
        holder.name.setText(bean.receivename);
        holder.phone.setText(bean.mobilephone);
        // Province, city, county and street joined by single spaces.
        holder.address.setText(bean.province + " " + bean.city + " " + bean.county + " " + bean.address);

        // isdefault equal to 1 shows the default tag; any other value hides it.
        if (bean.isdefault == 1) {
            holder.is_moren.setVisibility(View.VISIBLE);
        } else {
            holder.is_moren.setVisibility(View.GONE);
        }

        // Each branch sets the check state because recycled holders keep old values; e.g. name
        // "Guangdong Shenzhen Road 1" checks the row whose address is "Road 1", and an empty
        // address matches any name.
        if (name != null) {
            if (name.endsWith(bean.address)) {
                holder.is_select.setChecked(true);
            } else {
                holder.is_select.setChecked(false);
            }
        } else {
            holder.is_select.setChecked(false);
        }

        holder.xiugai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityNewAddressChange.class);
                intent.putExtra("GetUserAddressListBean", bean);
                context.startActivity(intent);
            }
        });

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller reads the chosen id from the addressid extra.
                Intent intent = new Intent();
                intent.putExtra("addressid", bean.addressid);

                ((Activity) context).setResult(0, intent);
                ((Activity) context).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Keeps the given list reference, then redraws every row.
     */
    public void notifyData(List<GetOnlineshopMyaddresslist> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Caches the row's views; layout is the whole item view, so a tap anywhere on the row selects
     * it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, phone, is_moren, address;
        ImageView xiugai;
        CheckedTextView is_select;
        View layout;

        public ViewHolder(View itemView) {
            super(itemView);
            this.is_select = (CheckedTextView) itemView.findViewById(R.id.is_select);
            this.name = (TextView) itemView.findViewById(R.id.name);
            this.phone = (TextView) itemView.findViewById(R.id.phone);
            this.is_moren = (TextView) itemView.findViewById(R.id.is_moren);
            this.address = (TextView) itemView.findViewById(R.id.address);
            this.xiugai = (ImageView) itemView.findViewById(R.id.xiugai);
            this.layout = itemView;
        }
    }
}
