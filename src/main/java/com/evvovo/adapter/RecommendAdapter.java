/*
 * Lists recommended goods in a RecyclerView. Each row shows a picture, the name, the sale price, a
 * struck-through market price, and a category tag looked up by goodscateid in the shop-class list.
 * notifyData supplies both lists together. A tap opens RecommendGoodsDetailsActivity with the
 * goods id, using the context captured in onCreateViewHolder, so that context exists only after
 * the first row has been created.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;
import com.evvovo.BaseConstant;
import com.evvovo.R;
import com.evvovo.responbean.GetGoodsListRsp;
import com.evvovo.responbean.GetShopclassListRsp;
import com.evvovo.square.RecommendGoodsDetailsActivity;
import com.evvovo.tools.GlideTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐列表adapter
 */

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ViewHolder> {
    Context context;
    /**
     * The goods shown as rows; its size is the item count.
     */
    private List<GetGoodsListRsp> listRsps = new ArrayList<>();
    /**
     * The category table that setTagData searches; it may be null, and setTagData checks for that.
     */
    List<GetShopclassListRsp> shopclassListRsps = new ArrayList<>();

    public RecommendAdapter() {
    }

    @Override
    public RecommendAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept so that onCliks can start the details activity later.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recommend_item, parent, false);
        RecommendAdapter.ViewHolder vh = new RecommendAdapter.ViewHolder(view);
        // Holders are marked non-recyclable, so a bound row keeps its own holder rather than being
        // rebound.
        vh.setIsRecyclable(false);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecommendAdapter.ViewHolder holder, final int position) {
        GlideTools.GlideNofit(listRsps.get(position).pics, holder.picture, R.drawable.list_moren);
        holder.title.setText(listRsps.get(position).goodsname);
        holder.salePirce.setText("¥" + listRsps.get(position).salePirce);
        holder.marketPrice.setText("¥" + listRsps.get(position).marketPrice);
        // Draws the market price with a strike-through.
        holder.marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        String catename = setTagData(listRsps.get(position).goodscateid);
        // A goodscateid with no matching category shows an empty tag instead of null.
        holder.tag.setText(catename == null ? "" : catename);

        holder.recommendItemLayout.setOnClickListener(new onCliks(position));
    }

    @Override
    public int getItemCount() {
        return listRsps.size();
    }

    /**
     * The parameter names are crossed over: listBean holds the goods, and listRsps holds the
     * categories.
     */
    public void notifyData(List<GetGoodsListRsp> listBean, List<GetShopclassListRsp> listRsps) {
        this.listRsps = listBean;
        this.shopclassListRsps = listRsps;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        FrameLayout recommendItemLayout;
        ImageView picture; //图片
        TextView title;//标题
        TextView salePirce; //价格
        TextView marketPrice;//价格
        TextView tag; //标签

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            picture = (ImageView) itemView.findViewById(R.id.picture);
            title = (TextView) itemView.findViewById(R.id.title);
            salePirce = (TextView) itemView.findViewById(R.id.salePirce);
            marketPrice = (TextView) itemView.findViewById(R.id.marketPrice);
            tag = (TextView) itemView.findViewById(R.id.tag);
            recommendItemLayout = (FrameLayout) itemView.findViewById(R.id.recommendItemLayout);
        }

        @Override
        public void onClick(View v) {

        }


    }

    /**
     * Searches the category list in order and returns the cname of the first entry whose cid
     * equals id. It returns null when the list is null or nothing matches; for example, id 3
     * against cids 1 and 2 gives null.
     */
    String setTagData(int id) {//设置底部类目名字
        if (shopclassListRsps != null) {
            for (int i = 0; i < shopclassListRsps.size(); i++) {
                if (shopclassListRsps.get(i).cid == id) {
                    return shopclassListRsps.get(i).cname;
                }
            }
        } else {
            return null;
        }
        return null;
    }

    /**
     * Keeps the position fixed at bind time, and reads goodsid from whatever listRsps holds when
     * the tap happens.
     */
    class onCliks implements View.OnClickListener {
        int position;

        public onCliks(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, RecommendGoodsDetailsActivity.class);
            intent.putExtra(BaseConstant.SQUAREDETIAL_ID,listRsps.get(position).goodsid);
            context.startActivity(intent);

        }
    }


}
