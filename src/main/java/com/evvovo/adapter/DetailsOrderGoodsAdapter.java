/*
 * Feeds a ListView with the goods lines of one order detail. addData swaps in the server's
 * Ordergoods list and refreshes the view. getView fills one reused row per item with a square
 * picture, the title, spec, quantity and price, an expired label and a read-only message field.
 * Rows are recycled through the VHUtil holder lookup, so every value a row shows is set again on
 * each call.
 */
package com.evvovo.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.responbean.GetOnlineshopMyorderdetail;
import com.evvovo.tools.DisplayUtil;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.ScreenUtil;
import com.evvovo.tools.VHUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * description :
 * <p>
 * 订单详情商品列表 adapter
 */
public class DetailsOrderGoodsAdapter extends BaseAdapter {
    /**
     * Replaced by addData rather than copied, so the adapter shows whatever list object the caller
     * passes; getCount treats null as empty.
     */
    List<GetOnlineshopMyorderdetail.Ordergoods> list = new ArrayList<>();
    /**
     * Always prints two decimals, e.g. 12.5 becomes "12.50".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public GetOnlineshopMyorderdetail.Ordergoods getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_order_goods_list_item, null);
        }
        ImageView img = VHUtil.ViewHolder.get(convertView, R.id.img);
        // The cast holds only while the image's parent in layout_order_goods_list_item is a
        // FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) img.getLayoutParams();
        // Each picture takes a third of the screen width after 30dp is taken off, e.g. a 1080px
        // screen at density 3 gives (1080 - 90) / 3 = 330px.
        int width = (ScreenUtil.getScreenWidth(parent.getContext())
                - DisplayUtil.dp2px(convertView.getContext(), 30)) / 3;
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Width and height get the same value so the picture is square, and CENTER_CROP fills that
        // square.
        params.width = width;
        params.height = width;

        TextView name = VHUtil.ViewHolder.get(convertView, R.id.name);
        TextView salePirce = VHUtil.ViewHolder.get(convertView, R.id.salePirce);
        TextView circleName = VHUtil.ViewHolder.get(convertView, R.id.circleName);
        TextView circleNum = VHUtil.ViewHolder.get(convertView, R.id.circleNum);
        TextView message = VHUtil.ViewHolder.get(convertView, R.id.message);
        EditText edit = VHUtil.ViewHolder.get(convertView, R.id.notes);
        // The message is only shown, not edited, so the field is disabled on every bind.
        edit.setEnabled(false);
        GlideTools.GlideGif(parent.getContext(), getItem(position).goodsimg, img, R.drawable.moren_icon);
        // Only isfailure == 1 shows the label; any other value hides it, which also clears it on a
        // reused row.
        if (getItem(position).isfailure == 1) { //已失效
            message.setText("已失效");
            message.setVisibility(View.VISIBLE);
        } else {
            message.setVisibility(View.GONE);
        }
        name.setText(getItem(position).goodstitle);
        circleName.setText("规格" + getItem(position).buyattrs);
        circleNum.setText("x" + getItem(position).buynumber);
        salePirce.setText("¥" + decimalFormat.format(getItem(position).goodsprices));
        // Html.fromHtml gives the 留言 label and the buyer's message two different grey colors.
        edit.setText(Html.fromHtml("<font color=\"#333\">留言:</font><font color=\"#555\">"
                + getItem(position).usermessage));
        return convertView;
    }

    /**
     * Keeps the given list object itself and redraws every row.
     */
    public void addData(List<GetOnlineshopMyorderdetail.Ordergoods> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
