/*
 * Feeds a category grid from pages of GetGoodsClassify items that notifyData merges into one list,
 * and binds each item's name and icon. A tap on a cell starts MallSearchActivity marked as coming
 * from the category grid rather than from search, with the item's classid as the category.
 */
package com.evvovo.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.mall.MallListFragment;
import com.evvovo.mall.MallSearchActivity;
import com.evvovo.responbean.GetGoodsClassify;
import com.evvovo.tools.GlideTools;

import java.util.ArrayList;

/**
 * Sub-categories of the mall's category tab; a tap lists the goods of that category.
 */
public class GoodsClassifyAdapter extends RecyclerView.Adapter<GoodsClassifyAdapter.ViewHolder> {
    ArrayList<GetGoodsClassify> list = new ArrayList<>();

    /**
     * Page 1 replaces the items, later pages are appended.
     */
    public void notifyData(ArrayList<GetGoodsClassify> data, int pageIndex) {
        if (pageIndex == 1) {
            // The given list becomes the adapter's list itself, so later pages are appended into
            // that same object.
            list = data;
        } else {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_goods_classify_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Declared final so the click listener below can capture this row's item.
        final GetGoodsClassify item = list.get(position);
        holder.name.setText(item.name);
        GlideTools.GlideNofit(item.icon, holder.icon, R.drawable.shop_shangpin_moren);
        // The listener is set on every bind and replaces the one on the recycled row, so a reused
        // cell opens its current category.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), MallSearchActivity.class);
                // IsFromSearch false and FromeWhere FromClassify mark the start as coming from the
                // category grid; ClassifyType carries the item's classid.
                intent.putExtra(MallSearchActivity.IsFromSearch, false);
                intent.putExtra(MallListFragment.FromeWhere, MallListFragment.FromClassify);
                intent.putExtra(MallListFragment.ClassifyType, item.classid);
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            name = (TextView) itemView.findViewById(R.id.name);
        }
    }
}
