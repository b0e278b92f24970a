/*
 * Lists goods in a RecyclerView whose rows all share one of two layouts at a time. itemType holds
 * the active style, getItemViewType reports it for every position, and onCreateViewHolder inflates
 * the horizontal or vertical item layout to match. Binding fills the name, a two-decimal price and
 * a sold count, sizes the image from the screen width for the active style, and wires a tap that
 * opens the goods detail page. notifyData loads or appends a page and sets the style, while
 * notifyItemStyle changes only the style; both redraw the whole list.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.mall.GoodsDetailsActivity;
import com.evvovo.responbean.GetOnlineGoodsList;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.ScreenUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MallListAdapter extends RecyclerView.Adapter<MallListAdapter.ViewHolder> {

    /**
     * Any itemType other than TYPE_NORMAL (1) selects the vertical layout and the smaller image
     * size, including TYPE_HEADER (0).
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;
    List<GetOnlineGoodsList> datas = new ArrayList<>();
    int itemType = TYPE_NORMAL;
    private Context context;
    /**
     * Forces exactly two decimals, e.g. a groupprice of "12.5" is shown as 12.50.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");

    @Override
    public int getItemViewType(int position) {
        // Every position reports the current style. After a style switch, RecyclerView therefore
        // keeps holders of the old type apart and creates new ones with the other layout.
        return itemType;
    }

    @Override
    public MallListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        if (itemType == TYPE_NORMAL) {
            return new MallListAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_goods_details_item_horizontal, parent, false));
        } else {
            return new MallListAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_goods_details_item_vertical, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        GetOnlineGoodsList bean = datas.get(position);

        holder.name.setText(bean.goodsname);
        // groupprice must be a numeric string; anything else makes Double.valueOf throw during
        // binding.
        holder.price.setText("¥" + decimalFormat.format(Double.valueOf(bean.groupprice)));
        // The sold figure is the sum of two integer strings, e.g. virtualcount "100" and
        // actualbuynum "23" show 123 after the grey label. Either one failing to parse throws.
        holder.sale.setText(Html.fromHtml("<font color='#999999'>已售</font>" + (Integer.parseInt(bean.virtualcount) + Integer.parseInt(bean.actualbuynum))));

        if (itemType == TYPE_NORMAL) {
            // Normal style makes square images, half of (screen width minus 30 px), e.g. a 1080 px
            // screen gives 525 px per side.
            holder.imageView.getLayoutParams().width = (ScreenUtil.getScreenWidth(context) - 30) / 2;
            holder.imageView.getLayoutParams().height = (ScreenUtil.getScreenWidth(context) - 30) / 2;
        } else {
            // Other style scales by 77/271 of (width minus 20 px). For 1080 px this is 1060 / 271
            // * 77 ≈ 301.18, cast down to 301 px square.
            holder.imageView.getLayoutParams().width = (int) ((double) (ScreenUtil.getScreenWidth(context) - 20) / 271 * 77);
            holder.imageView.getLayoutParams().height = (int) ((double) (ScreenUtil.getScreenWidth(context) - 20) / 271 * 77);
        }

        GlideTools.Glide(context, bean.imagesurl, holder.imageView, R.drawable.shop_shangpin_moren);
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time and reads datas when tapped, so it opens
                // whatever item sits at that index then.
                context.startActivity(new Intent(context, GoodsDetailsActivity.class)
                        .putExtra("goodsid", datas.get(position).goodsid));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 if page 1 was loaded with a null list.
        return datas != null ? datas.size() : 0;
    }

    public void notifyData(List<GetOnlineGoodsList> data, int page, int _type) {
        if (page == 1) {
            datas = data;
        } else {
            datas.addAll(data);
        }
        itemType = _type;
        notifyDataSetChanged();
    }

    public void notifyItemStyle(int _type) {
        itemType = _type;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView price;
        private TextView sale;
        private ImageView imageView;
        private View item;

        public ViewHolder(View itemView) {
            super(itemView);
            item = itemView;
            name = (TextView) itemView.findViewById(R.id.name);
            price = (TextView) itemView.findViewById(R.id.price);
            sale = (TextView) itemView.findViewById(R.id.saleNum);
            imageView = (ImageView) itemView.findViewById(R.id.iamgeView);
        }
    }
}
