/*
 * Shows hot goods as cards with a rounded picture, shop avatar, title, shop name, category tag and
 * a struck-through market price beside the sale price. notifyData replaces the goods list and the
 * category list together and redraws; the category list is used only to turn each good's
 * goodscateid into tag text. Tapping a card opens RecommendGoodsDetailsActivity with that good's
 * goodsid.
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

import com.zhy.autolayout.utils.AutoLayoutHelper;
import com.evvovo.BaseConstant;
import com.evvovo.R;
import com.evvovo.responbean.GetGoodsListRsp;
import com.evvovo.responbean.GetShopclassListRsp;
import com.evvovo.square.RecommendGoodsDetailsActivity;
import com.evvovo.tools.GlideTools;

import java.util.ArrayList;
import java.util.List;

public class RecommendHotPicksAdapter extends RecyclerView.Adapter<RecommendHotPicksAdapter.ViewHolder> {
    /**
     * Must stay non-null, because getItemCount calls size() on it without a check.
     */
    private List<GetGoodsListRsp> listRsps=new ArrayList<>();
    /**
     * Lookup table for category names; when it is null every tag is blank.
     */
    private List<GetShopclassListRsp> shopclassListRsps=new ArrayList<>();
    /**
     * Taken from the parent when a holder is created and used by GlideRounded during binding.
     */
    Context context;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context= parent.getContext();
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_hotpicks_item, parent, false);
        ViewHolder viewHolder=new ViewHolder(view);
        // Holders are marked not recyclable, so RecyclerView does not put them in its pool for
        // reuse at other positions.
        viewHolder.setIsRecyclable(false);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GlideTools.GlideRounded(context,listRsps.get(position).pics,holder.picture,R.drawable.list_moren,10);
        GlideTools.GlideRound(listRsps.get(position).shopimg,holder.shopImg,R.drawable.shop_moren);
        holder.title.setText(listRsps.get(position).goodsname);
        holder.name.setText(listRsps.get(position).mshopname);
        // A good whose category id has no match gets an empty tag rather than the text "null".
        String tagData=setTagData(listRsps.get(position).goodscateid);
        holder.tag.setText(tagData==null? "" : tagData);
        holder.hotpicksLayout.setOnClickListener(new onCliks(position));
        holder.marketPrice.setText("¥"+listRsps.get(position).marketPrice);
        holder.salePirce.setText("¥"+listRsps.get(position).salePirce);
        // Draws a line through the market price so it reads as the crossed-out original price.
        holder.marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public int getItemCount() {
        return listRsps.size();
    }

    public void notifyData(List<GetGoodsListRsp> listRsps, List<GetShopclassListRsp> shopclassListRsps){
        this.listRsps = listRsps;
        this.shopclassListRsps = shopclassListRsps;
        notifyDataSetChanged();
    }

    /**
     * Linear search for the first category whose cid equals the given id: with entries cid 1 "A"
     * and cid 3 "B", id 3 returns "B" and id 5 returns null.
     */
    String setTagData(int parentId){
        if (shopclassListRsps != null) {
			for(int i = 0; i < shopclassListRsps.size(); i++){
				if(shopclassListRsps.get(i).cid==parentId){
                    return shopclassListRsps.get(i).cname;
				}
			}
            return null;
		}
        return null;
    }

    /**
     * Captures the adapter position at bind time and reads the good from the current list only
     * when clicked, so a click after the list is replaced opens whatever good now sits at that
     * index.
     */
    class onCliks implements View.OnClickListener {
        int position;

        public onCliks(int position){
            this.position = position;
        }
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(v.getContext(), RecommendGoodsDetailsActivity.class);
            intent.putExtra(BaseConstant.SQUAREDETIAL_ID, listRsps.get(position).goodsid);
            v.getContext().startActivity(intent);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView picture;
        ImageView shopImg;
        TextView title;
        TextView name;
        TextView tag;
        FrameLayout hotpicksLayout;
        //市场价
        TextView marketPrice;
        //售价
        TextView salePirce;

        public ViewHolder(View itemView) {
            super(itemView);
            // Scales the inflated item with AutoLayout before its child views are looked up.
            AutoLayoutHelper.autoLayout(itemView);
            this.picture = (ImageView) itemView.findViewById(R.id.picture);
            this.shopImg = (ImageView) itemView.findViewById(R.id.shopImg);
            this.title = (TextView) itemView.findViewById(R.id.title);
            this.name = (TextView) itemView.findViewById(R.id.name);
            this.tag = (TextView) itemView.findViewById(R.id.tag);
            this.hotpicksLayout = (FrameLayout) itemView.findViewById(R.id.hotpicksLayout);
            this.marketPrice = (TextView) itemView.findViewById(R.id.marketPrice);
            this.salePirce = (TextView) itemView.findViewById(R.id.salePirce);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
