/*
 * Shows the user's saved goods in a RecyclerView. Each row has the group price, the market price
 * struck through, a delivery note, and a status message for entries whose status is not 1. Tapping
 * a row opens GoodsDetailsActivity for its goods id. Calling notifyData(true) switches on delete
 * mode, which shows a delete icon. Both the delete icon and count3 send a
 * SetOnlineshopMycollectionReq through App. On a successful reply the adapter broadcasts
 * "RefreshShopping" and toasts the server message, but it never edits its own list; new rows come
 * only through addData.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.mall.GoodsDetailsActivity;
import com.evvovo.requestbean.SetOnlineshopMycollectionReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOnlineshopMycollectionRsp;
import com.evvovo.responbean.StateSuccessRsp;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.ScreenUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ShoppingCollectAdapter extends RecyclerView.Adapter<ShoppingCollectAdapter.ViewHolder> {
    private View view;

    ArrayList<GetOnlineshopMycollectionRsp> data = new ArrayList<>();

    /**
     * Always gives two decimals: 12.5 shows as 12.50 and 3 as 3.00.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");
    Context context;
    boolean isDelete;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for the GlideTools loads and for the toast and broadcast in the response listener,
        // which runs later, after the request returns.
        context = parent.getContext();
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_collect_goods_item, parent, false);
        return new ShoppingCollectAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        GetOnlineshopMycollectionRsp getOnlineshopMycollectionRsp = getItem(position);
        holder.itemView.setOnClickListener(new itemClick(position));

        // Visibility is set in both branches so a recycled holder never shows the delete icon
        // outside delete mode.
        if (isDelete) {
            holder.delete.setVisibility(View.VISIBLE);
            // The request's collectid is filled from this entry's goodsid.
            holder.delete.setOnClickListener(new deleteListener(getOnlineshopMycollectionRsp.goodsid));
        } else {
            holder.delete.setVisibility(View.GONE);
        }
        holder.ordername.setText(getOnlineshopMycollectionRsp.goodsname);
        GlideTools.GlideGif(context, getOnlineshopMycollectionRsp.imgurl, holder.pic1, R.drawable.channel_pic_moren);
        holder.type.setText(getOnlineshopMycollectionRsp.freedelivery);
        holder.count1.setText("￥" + decimalFormat.format(getOnlineshopMycollectionRsp.groupPrice));
        holder.count2.setText("￥" + decimalFormat.format(getOnlineshopMycollectionRsp.marketPrice));
        holder.count3.setOnClickListener(new deleteListener(getOnlineshopMycollectionRsp.goodsid));

        // Any status other than 1 shows statuinfo in the message view; status 1 hides it.
        if (getOnlineshopMycollectionRsp.status != 1) {
            holder.message.setText(getOnlineshopMycollectionRsp.statuinfo);
            holder.message.setVisibility(View.VISIBLE);
        } else {
            holder.message.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    GetOnlineshopMycollectionRsp getItem(int position) {
        return data.get(position);
    }

    public void addData(ArrayList<GetOnlineshopMycollectionRsp> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void notifyData(boolean isDelete) {
        this.isDelete = isDelete;
        notifyDataSetChanged();
    }

    class itemClick implements View.OnClickListener {
        int position;

        public itemClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(v.getContext(), GoodsDetailsActivity.class);
            intent.putExtra("goodsid", getItem(position).goodsid);
            v.getContext().startActivity(intent);
        }
    }


    class deteleListener implements Response.Listener<BaseBeanRsp<StateSuccessRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<StateSuccessRsp> response) {
            // A reply is used only when the outer state is 1 and data holds at least one entry;
            // anything else is dropped without a toast.
            if (response.state == 1 && response.data != null && response.data.size() > 0) {
                // The broadcast fires only for an inner state of 1, but the server message is
                // shown for either result.
                if (response.data.get(0).state == 1) {
                    context.sendBroadcast(new Intent("RefreshShopping"));
                }
                Toast.makeText(context, response.data.get(0).msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    class deleteListener implements View.OnClickListener {

        int collectid;

        public deleteListener(int collectid) {
            this.collectid = collectid;
        }

        @Override
        public void onClick(View v) {
            SetOnlineshopMycollectionReq req = new SetOnlineshopMycollectionReq();
            req.collectid = collectid;
            // Requires a logged-in user, since the result of getLoginUser is read without a check.
            req.userid = App.getInstance().getLoginUser().userid;
            App.getInstance().requestOnlineShopJsonData(req, new deteleListener(), null);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView count1, count2, count3, ordername, type, message;
        ImageView pic1, delete;

        public ViewHolder(View itemView) {
            super(itemView);
            count1 = itemView.findViewById(R.id.count1);
            count2 = itemView.findViewById(R.id.count2);
            // setFlags replaces all paint flags on count2 with strike-through alone, while count3
            // below keeps anti-aliasing in its flag set.
            count2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            count3 = itemView.findViewById(R.id.count3);

            ordername = itemView.findViewById(R.id.ordername);
            type = itemView.findViewById(R.id.type);
            message = itemView.findViewById(R.id.message);
            pic1 = itemView.findViewById(R.id.pic1);
            delete = itemView.findViewById(R.id.delete);
            // The picture is a square one quarter of the screen wide, for example 270 by 270 on a
            // 1080px screen; the message view gets the same square size.
            pic1.getLayoutParams().width = ScreenUtil.getScreenWidth(itemView.getContext()) / 4;
            pic1.getLayoutParams().height = pic1.getLayoutParams().width;
            message.getLayoutParams().width = ScreenUtil.getScreenWidth(itemView.getContext()) / 4;
            message.getLayoutParams().height = message.getLayoutParams().width;
            count3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }
}
