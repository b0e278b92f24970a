/*
 * Fills a list of group-deal items, each with a picture, name, group price, struck-through market
 * price and category tag. notifyData swaps in the deal list and the category list together;
 * getView then looks up each deal's classid in the category list to get its tag text. Tapping an
 * item opens RecommendGoodsDetailsActivity with the deal's goodsid.
 */
package com.evvovo.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvovo.BaseConstant;
import com.evvovo.R;
import com.evvovo.responbean.GetMerchanttuanListRsp;
import com.evvovo.responbean.GetShopclassListRsp;
import com.evvovo.square.RecommendGoodsDetailsActivity;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

public class RecommendMerchanttuanAdapter extends BaseAdapter {

    /**
     * May be set to null through notifyData, in which case getCount reports no rows.
     */
    private List<GetMerchanttuanListRsp> listRsps = new ArrayList<>();
    List<GetShopclassListRsp> shopclassListRsps = new ArrayList<>();

    @Override
    public int getCount() {
        return (listRsps != null ? listRsps.size() : 0);
    }

    @Override
    public GetMerchanttuanListRsp getItem(int position) {
        return listRsps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All items share id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when there is no view to recycle; the row's child views are then
            // fetched through VHUtil on every call.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recommend_item, null);
        }
        ImageView picture = (ImageView) VHUtil.ViewHolder.get(convertView, R.id.picture);
        TextView title = (TextView) VHUtil.ViewHolder.get(convertView, R.id.title);
        TextView salePirce = (TextView) VHUtil.ViewHolder.get(convertView, R.id.salePirce);
        TextView tag = (TextView) VHUtil.ViewHolder.get(convertView, R.id.tag);
        TextView marketPrice = (TextView) VHUtil.ViewHolder.get(convertView, R.id.marketPrice);
        FrameLayout recommendItemLayout = (FrameLayout) VHUtil.ViewHolder.get(convertView, R.id.recommendItemLayout);
        GlideTools.GlideNofit(listRsps.get(position).img, picture, R.drawable.list_moren);
        title.setText(listRsps.get(position).name);
        // Prices are shown as the raw strings from the response, with no currency sign added.
        salePirce.setText(listRsps.get(position).GroupPrice);
        marketPrice.setText(listRsps.get(position).MarketPrice);
        marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        recommendItemLayout.setOnClickListener(new onCliks(position));
        String tagData = setTagData(listRsps.get(position).classid);
        // A deal whose category is missing gets an empty tag.
        tag.setText(tagData == null ? "" : tagData);
        return convertView;
    }

    public void notifyData(List<GetMerchanttuanListRsp> listRsps, List<GetShopclassListRsp> shopclassListRsps) {
        this.listRsps = listRsps;
        this.shopclassListRsps = shopclassListRsps;
        notifyDataSetChanged();
    }

    /**
     * Returns the name of the first category whose cid equals classid, or null when none matches
     * or the category list is null; for example, classid 2 checked against cids 1 and 2 returns
     * the second entry's cname.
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
     * Remembers the row position and resolves the deal from listRsps only when the item is tapped.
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
}
