/*
 * Lists photo sets, each row showing its title, creation time and cover image. getView reuses or
 * inflates a row, fills it from the bean at that position and sets a click handler. The handler
 * starts NewsPictureDetailsActivity with the set's id. addPictureListData swaps in the rows and
 * notifies the view.
 */
package com.evvovo.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvovo.BaseConstant;
import com.evvovo.R;
import com.evvovo.news.NewsPictureDetailsActivity;
import com.evvovo.responbean.GetAtlasListBean;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.GlideTools;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo sets of the older picture column (a ListView); a tap opens the set, as the newer list does.
 */
public class PictureListAdapter extends BaseAdapter {
    private List<GetAtlasListBean> list = new ArrayList<>();

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GetAtlasListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against the parent with attach set to false gives the row the parent's
            // layout params without adding it to the list.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_news_picture_list_item, parent, false);
        }
        // Final so the click handler below can capture this row's bean.
        final GetAtlasListBean bean = getItem(position);
        ((TextView) convertView.findViewById(R.id.title)).setText(bean.title);
        ((TextView) convertView.findViewById(R.id.date)).setText(bean.createtime);
        // The cover is loaded from listimg, with banner_default passed along as the drawable for
        // the call.
        GlideTools.Glide(parent.getContext(), bean.listimg, (ImageView) convertView.findViewById(R.id.img), R.drawable.banner_default);
        // The handler is replaced on every bind, so a recycled row opens the set it shows now, not
        // the set it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), NewsPictureDetailsActivity.class);
                // The detail screen gets the set's atlasid under BaseConstant.CONNECT_ID.
                intent.putExtra(BaseConstant.CONNECT_ID, bean.atlasid);
                IntentUtils.getInstance().startActivity(v.getContext(), intent);
            }
        });
        return convertView;
    }

    public void addPictureListData(List<GetAtlasListBean> list) {
        // Keeps the caller's list itself. It must not be null, because getCount reads its size.
        this.list = list;
        notifyDataSetChanged();
    }
}
