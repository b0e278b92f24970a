/*
 * Turns a list of reply beans into one flat list of reviews for a ListView. addData replaces the
 * rows and notifies the view. getView fills a recycled or newly inflated row with the reviewer,
 * the time, the text and the rating of the review at that position.
 */
package com.evvovo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.responbean.GetMerchantreplyListBean;
import com.evvovo.responbean.GetMerchantreplyListRsp;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Reviews of a merchant: who, when, the stars and the text. Each reply item carries its reviews
 * in list; they are shown one after the other.
 */
public class MerchantReplyAdapter extends BaseAdapter {
    List<GetMerchantreplyListRsp.list> list = new ArrayList<>();

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GetMerchantreplyListRsp.list getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row handed back by the ListView already has the inflated layout, so it is only
        // refilled; each field below is set on every call so no old values remain.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_merchant_reply_item, null);
        }
        GetMerchantreplyListRsp.list item = getItem(position);
        TextView name = VHUtil.ViewHolder.get(convertView, R.id.name);
        TextView time = VHUtil.ViewHolder.get(convertView, R.id.time);
        TextView content = VHUtil.ViewHolder.get(convertView, R.id.content);
        RatingBar ratingBar = VHUtil.ViewHolder.get(convertView, R.id.ratingBar);
        name.setText(item.username);
        time.setText(item.commenttime);
        content.setText(item.comment);
        ratingBar.setRating(item.totalfen);
        return convertView;
    }

    public void addData(ArrayList<GetMerchantreplyListBean> data) {
        // A new list on every call, so earlier rows are dropped rather than kept; an empty
        // argument leaves the view with no rows.
        list = new ArrayList<>();
        for (GetMerchantreplyListBean reply : data) {
            // A bean with no reviews adds nothing: beans holding 3, null and 2 reviews give 5
            // rows, in that order.
            if (reply.list != null) {
                list.addAll(reply.list);
            }
        }
        notifyDataSetChanged();
    }
}
