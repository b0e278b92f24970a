/*
 * Feeds a list or grid of goods rows from a GetGoodsListRsp list that addData swaps in whole.
 * getView reuses or inflates layout_goods_list_item, sizes its image from the screen width, and
 * fills the texts from the item at that position. It also attaches a click listener that opens
 * GoodsDetailsActivity for the same item.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.mall.GoodsDetailsActivity;
import com.evvovo.responbean.GetGoodsListRsp;
import com.evvovo.tools.DisplayUtil;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.ScreenUtil;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表适配器
 */
public class GoodsAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount returns 0 before the first addData. addData replaces the
     * reference, so the caller's own list is the one shown.
     */
    List<GetGoodsListRsp> list = new ArrayList<>();

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public GetGoodsListRsp getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_goods_list_item, null);
        // A new listener is attached on every bind, so a recycled row opens the item it shows now,
        // not the one it was created for.
        convertView.setOnClickListener(new onClickItem(position, parent.getContext()));
        ImageView imageView = VHUtil.ViewHolder.get(convertView, R.id.img);
        // The cast requires the image's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // Width is a third of the screen width less dp2px(30), and height is then cut to 0.75 of
        // that. If the screen is 1080 and dp2px returns 90, width is 330 and height 247.
        params.width = params.height = (ScreenUtil.getScreenWidth(parent.getContext()) - DisplayUtil.dp2px(convertView.getContext(), 30)) / 3;
        params.height = (int) (params.height * 0.75);
        TextView name = VHUtil.ViewHolder.get(convertView, R.id.name);
        TextView salePirce = VHUtil.ViewHolder.get(convertView, R.id.salePirce);
        TextView marketPrice = VHUtil.ViewHolder.get(convertView, R.id.marketPrice);
        TextView circleName = VHUtil.ViewHolder.get(convertView, R.id.circleName);
        marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        TextView saleNumber = VHUtil.ViewHolder.get(convertView, R.id.saleNumber);
        TextView distance = VHUtil.ViewHolder.get(convertView, R.id.distance);
        GlideTools.GlideGif(parent.getContext(), getItem(position).pics, imageView, R.drawable.moren_icon);
        // Falls back to mshopname when brandname is null or empty.
        if (getItem(position).brandname != null && !getItem(position).brandname.equals("")) {
            name.setText(getItem(position).brandname);
        } else {
            name.setText(getItem(position).mshopname);
        }
        // A single-store item shows its circle name in brackets when one is present. Otherwise the
        // shop count is bracketed in front of the goods name.
        if (getItem(position).shopCount == 1) {
            if (!TextUtils.isEmpty(getItem(position).bsCircleName))
                circleName.setText("【" + getItem(position).bsCircleName + "】" + getItem(position).goodsname);
            else
                circleName.setText(getItem(position).goodsname);
        } else
            circleName.setText("【" + getItem(position).shopCount + "店通用】 " + getItem(position).goodsname);
        salePirce.setText("¥" + getItem(position).salePirce);
        marketPrice.setText("¥" + getItem(position).marketPrice);
        // Shows nothing for zero or fewer buyers. From 10000 on, the count is divided by 10000.0
        // and given the 万 suffix, so 12500 shows 1.25万.
        saleNumber.setText(getItem(position).buypeople > 0 ? "已售" + (getItem(position).buypeople >= 10000 ? getItem(position).buypeople / 10000.0 + "万" : getItem(position).buypeople) : "");
        // A distance of 1000000 or more hides the label.
        if (getItem(position).distance >= 1000000)
            distance.setVisibility(View.GONE);
        else {
            distance.setVisibility(View.VISIBLE);
            // From 500 up, the value is shown in km by dividing by 100 and then by 10.0. For an
            // integral distance, 1234 gives 12 and then 1.2km. Smaller values show as metres.
            distance.setText(getItem(position).distance >= 500 ? (getItem(position).distance / 100 / 10.0) + "km" : getItem(position).distance + "m");
        }
        return convertView;
    }

    public void addData(List<GetGoodsListRsp> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class onClickItem implements View.OnClickListener {

        int position;
        Context context;

        public onClickItem(int position, Context context) {
            this.position = position;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            // Launches the details screen from the clicked view's context; both extras carry the
            // item's goodsid.
            Intent intent = new Intent(v.getContext(), GoodsDetailsActivity.class);
            intent.putExtra("goodsid", getItem(position).goodsid);
            intent.putExtra("coulmntype", getItem(position).goodsid);
            v.getContext().startActivity(intent);
        }
    }
}
