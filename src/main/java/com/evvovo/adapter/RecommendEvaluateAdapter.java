/*
 * Shows reviews in a RecyclerView. Each row shows the reviewer's name, masked when showname is
 * non-zero, along with the time, comment text, star rating, avatar and an optional grid of comment
 * images. Tapping an image opens ShowPicDetailActivity with all of that review's images.
 * isMerchant is fixed at construction and decides whether each row shows the goodsname. notifyData
 * replaces the review list.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;
import com.evvovo.R;
import com.evvovo.responbean.GetMerchantreplyListRsp;
import com.evvovo.square.ShowPicDetailActivity;
import com.evvovo.tools.GlideTools;
import com.evvovo.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class RecommendEvaluateAdapter extends RecyclerView.Adapter<RecommendEvaluateAdapter.ViewHolder> {
    Context context;
    List<GetMerchantreplyListRsp.list> listBean = new ArrayList<>();  //评论列表
    /**
     * Rebuilt on every bind, so it holds only the URLs of the most recently bound row.
     */
    ArrayList<String> imgListArray = new ArrayList<>();
    boolean isMerchant;

    public RecommendEvaluateAdapter(boolean isMerchant) {  //是否为商户
        this.isMerchant = isMerchant;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for starting the picture activity from image taps.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recommend_evaluate, parent, false);
        ViewHolder vh = new ViewHolder(view);
        // Holders are marked non-recyclable, so each row keeps its own holder and image grid.
        vh.setIsRecyclable(false);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String name = listBean.get(position).username;
        // A showname of 0 shows the full username.
        if (listBean.get(position).showname == 0)
            holder.name.setText(listBean.get(position).username);
        else {//显示1个或2个
            try {
                // Masks the name by its length: "abcd" becomes "a***d", "ab" becomes "a***", and
                // "a" becomes "a***". A null username throws inside the try, the exception is
                // printed, and the name text is left unchanged.
                if (name.length() > 2) {
                    holder.name.setText(name.substring(0, 1) + "***" + name.substring(name.length() - 1));
                } else if (name.length() > 1) {
                    holder.name.setText(name.substring(0, 1) + "***");
                } else {
                    holder.name.setText(name + "***");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        holder.time.setText(listBean.get(position).commenttime);
        holder.details.setText(listBean.get(position).comment);
        holder.startCount.setRating(listBean.get(position).totalfen);
        GlideTools.GlideRound(listBean.get(position).portrait, holder.headImg, R.drawable.dianzan_touxiang);
        imgListArray = new ArrayList<>();
        // The grid adapter is refreshed only when imglist is non-empty; otherwise the grid is
        // hidden further down.
        if (!TextUtils.isEmpty(listBean.get(position).imglist)) {
            String[] imgArray = listBean.get(position).imglist.split(",");
            for (String str : imgArray) {
                imgListArray.add(str);
            }
            holder.gridViewAdapter.notifyData(imgListArray);
        }
        // The handler splits imglist again from the bound position when the tap happens, because
        // the shared imgListArray field is overwritten by later binds.
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
                ArrayList<String> imgListArray = new ArrayList<>();
                if (!TextUtils.isEmpty(listBean.get(position).imglist)) {
                    String[] imgArray = listBean.get(position).imglist.split(",");
                    for (String str : imgArray) {
                        imgListArray.add(str);
                    }
                }
                Intent intent = new Intent(context, ShowPicDetailActivity.class);
                // The full list of URLs goes under the "showpics" key, whichever image was tapped.
                intent.putStringArrayListExtra("showpics", imgListArray);
                context.startActivity(intent);
            }
        });
        //是否有评论图片
        holder.gridView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(listBean.get(position).imglist)) {
            holder.gridView.setVisibility(View.GONE);
        }
        // Merchants see the goods name of each review; for everyone else that view is hidden.
        if (isMerchant) { //商户显示套餐名
            holder.taocan.setVisibility(View.VISIBLE);
            holder.taocan.setText(listBean.get(position).goodsname);
        } else
            holder.taocan.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return listBean.size();
    }

    public void notifyData(List<GetMerchantreplyListRsp.list> listBean) {
        this.listBean = listBean;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView headImg;
        TextView details;
        TextView time;
        TextView name;
        TextView taocan;
        RatingBar startCount;
        NoScrollGridView gridView;
        EvaluateGridViewAdapter gridViewAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            headImg = (ImageView) itemView.findViewById(R.id.headImg);
            details = (TextView) itemView.findViewById(R.id.details);
            time = (TextView) itemView.findViewById(R.id.time);
            name = (TextView) itemView.findViewById(R.id.name);
            startCount = (RatingBar) itemView.findViewById(R.id.startCount);
            gridView = (NoScrollGridView) itemView.findViewById(R.id.gridView);
            // Each holder creates its own grid adapter, so the image grids of different rows never
            // share data.
            gridViewAdapter = new EvaluateGridViewAdapter();
            gridView.setAdapter(gridViewAdapter);
            taocan = (TextView) itemView.findViewById(R.id.taocan);
        }

        @Override
        public void onClick(View v) {

        }
    }

}
