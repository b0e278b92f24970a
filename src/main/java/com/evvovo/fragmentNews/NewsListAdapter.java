/*
 * Fills a ListView with news rows from the list given to addNewsListData, which replaces the data
 * rather than appending to it and then redraws. Each row shows the title, the formatted release
 * time, the click count, an optional type label, a video mark and a thumbnail. Its click listener
 * is rebuilt from the row's own fields on every bind.
 */
package com.evvovo.fragmentNews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranex.xydaily.R;
import com.evvovo.responbean.GetNewsListBean;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.NewsClickListener;
import com.evvovo.tools.TimeType;

import java.util.ArrayList;
import java.util.List;

/**
 * News rows of the older list screens (a ListView): title, picture, type, time and reads; a tap
 * opens the item the way every news row does (NewsClickListener).
 */
public class NewsListAdapter extends BaseAdapter {
    private List<GetNewsListBean> list = new ArrayList<>();

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GetNewsListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled one is passed in. Every view below is then
        // reset, so no value from an earlier item stays behind.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_newslist_item2, parent, false);
        }
        GetNewsListBean bean = getItem(position);
        TextView type = (TextView) convertView.findViewById(R.id.type);
        ((TextView) convertView.findViewById(R.id.title)).setText(bean.title);
        ((TextView) convertView.findViewById(R.id.time)).setText(TimeType.time(bean.releasetime));
        ((TextView) convertView.findViewById(R.id.num)).setText(String.valueOf(bean.clicknum));
        type.setText(bean.articletype);
        // An empty or null articletype hides the label instead of leaving a blank box.
        type.setVisibility(bean.articletype == null || bean.articletype.length() == 0 ? View.GONE : View.VISIBLE);
        // Only linktype 5 shows the view with id video; every other value hides it.
        convertView.findViewById(R.id.video).setVisibility(bean.linktype == 5 ? View.VISIBLE : View.GONE);
        GlideTools.Glide(parent.getContext(), bean.breviaryimges, (ImageView) convertView.findViewById(R.id.img), R.drawable.channel_pic_moren);
        // A new listener is made on every bind, so a recycled row opens the item it shows now, not
        // the one it showed before.
        convertView.setOnClickListener(new NewsClickListener(bean.newsid, bean.connectid, bean.linktype, bean.connecturl, bean.veer));
        return convertView;
    }

    public void addNewsListData(List<GetNewsListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
