/*
 * Shows a list of coin-priced goods, each row with an image, name, price and a coin icon, and
 * opens CoinDetailsActivity for a tapped row. notifyData swaps in the whole list and refreshes the
 * view. getView reads rows from that list by position and attaches a click handler that carries
 * the position and the isFamily flag into the detail screen's extras. The same isFamily value
 * picks the coin icon and is forwarded, so both follow the constructor argument.
 */
package com.evvovo.adapter;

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
import com.evvovo.mine.CoinDetailsActivity;
import com.evvovo.responbean.GetGoodsListRspp;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.ScreenUtil;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

public class CoinGoodsAdapter extends BaseAdapter {
    List<GetGoodsListRspp> arrayList = new ArrayList<>();
    /**
     * Fixed at construction; it chooses between the two coin icons and is passed on to
     * CoinDetailsActivity.
     */
    boolean isFamily;

    public CoinGoodsAdapter(boolean isFamily) {
        this.isFamily = isFamily;
    }

    @Override
    public int getCount() {
        // notifyData may store null, so a null list counts as empty.
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public GetGoodsListRspp getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; every field below is rebound, so no value from a
        // previous position remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_coingoods_item, null);
        }
        TextView title = (TextView) VHUtil.ViewHolder.get(convertView, R.id.title);
        TextView coin = (TextView) VHUtil.ViewHolder.get(convertView, R.id.coin);
        ImageView img = (ImageView) VHUtil.ViewHolder.get(convertView, R.id.img);
        ImageView coinImg = (ImageView) VHUtil.ViewHolder.get(convertView, R.id.coinImg);
        // A new listener is set on every bind, so a reused row opens the goods now at this
        // position rather than the one it showed before.
        convertView.setOnClickListener(new onClickItem(position, parent.getContext()));


        // The image is sized for two per screen row. On a 1080-pixel screen the width is 1080 / 2
        // - 20 = 520 and the height is 520 * 0.75 = 390, a 4:3 box.
        int width = ScreenUtil.getScreenWidth(parent.getContext()) / 2 - 20;
        int height = (int) (width * 0.75);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img.getLayoutParams();
        params.width = width;
        params.height = height;
        GlideTools.GlideGif(parent.getContext(), getItem(position).listimg, img, R.drawable.gallery_list_default);

        title.setText(getItem(position).goodsname);
        // The price is converted to float and then to int, which drops the fraction: 12.9 is shown
        // as 12.
        coin.setText((int) (float) getItem(position).groupprice + "");

        coinImg.setBackgroundResource(isFamily ? R.drawable.family_jinbi : R.drawable.wo_icon04);
        coinImg.setVisibility(View.VISIBLE);

        return convertView;
    }

    public void notifyData(List<GetGoodsListRspp> t) {
        this.arrayList = t;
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
        public void onClick(View view) {
            Intent intent = new Intent(context, CoinDetailsActivity.class);
            intent.putExtra("goodid", String.valueOf(getItem(position).goodsid));
            intent.putExtra("isFamily", isFamily);
            context.startActivity(intent);
        }
    }

}
