/*
 * Feeds the carousel shown on the first news row, with one page per carousel entry. Each page
 * shows the entry's image, with a banner placeholder while it loads, and its name. notifyData
 * replaces the entries and rebuilds the pages, and tapping a page passes that entry's id, url and
 * header flag to AdListener.clickAd.
 */
package com.evvovo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.evvovo.R;
import com.evvovo.responbean.GetNewsadListRsp;
import com.evvovo.tools.AdListener;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

public class NewsListRollAdapter extends StaticPagerAdapter {

    /**
     * Empty until notifyData, so a freshly created pager shows no pages.
     */
    List<GetNewsadListRsp.LunbolistBean> lunbolist = new ArrayList<>();

    @Override
    public int getCount() {
        return lunbolist.size();
    }

    @Override
    public View getView(ViewGroup container, int position) {

        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_newslist_item_ad_roll,null);
        view.setOnClickListener(new itemClick(position));
        ImageView img = (ImageView) VHUtil.ViewHolder.get(view, R.id.imgAd);
        TextView title = (TextView) VHUtil.ViewHolder.get(view,R.id.titleAd);

        GlideTools.GlideGif(container.getContext(),lunbolist.get(position).imgurl,img,R.drawable.banner_default );
        title.setText(lunbolist.get(position).pname);
        return view;
    }

    /**
     * Adopts the caller's list rather than copying it.
     */
    public void notifyData(List<GetNewsadListRsp.LunbolistBean> lunbolist){
        this.lunbolist = lunbolist;
        notifyDataSetChanged();
    }
    /**
     * Holds the page index, not the entry, so onClick reads whichever list is current when the
     * page is tapped.
     */
    class itemClick implements View.OnClickListener {

        int position;
        itemClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            AdListener.clickAd(lunbolist.get(position).pid,lunbolist.get(position).url,v.getContext(),lunbolist.get(position).isshowhead,false);
        }
    }
}
