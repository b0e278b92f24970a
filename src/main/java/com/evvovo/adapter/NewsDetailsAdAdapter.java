/*
 * Supplies the pages of a rolling ad pager from a list of ad responses: each page inflates the
 * roll-ad layout, loads the ad image with a banner placeholder and shows the ad's name. Tapping a
 * page hands that ad's id, url and header flag to AdListener.clickAd. notifyData swaps in a new
 * list and asks the pager to rebuild its pages.
 */
package com.evvovo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.evvovo.R;
import com.evvovo.responbean.GetAdListRsp;
import com.evvovo.tools.AdListener;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailsAdAdapter extends StaticPagerAdapter {
    /**
     * Starts empty, so getCount is 0 and no pages exist until notifyData is called.
     */
    List<GetAdListRsp> adListRsps = new ArrayList<>();
    @Override
    public int getCount() {
        return adListRsps.size();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_newslist_item_ad_roll,null);
        view.setOnClickListener(new itemClick(position));



        ImageView img = (ImageView) VHUtil.ViewHolder.get(view, R.id.imgAd);
        TextView title = (TextView) VHUtil.ViewHolder.get(view, R.id.titleAd);

        GlideTools.GlideGif(container.getContext(),adListRsps.get(position).imgurl,img, R.drawable.banner_default);
        title.setText(adListRsps.get(position).pname);
        return view;
    }

    /**
     * Keeps only the page index, so the ad is looked up in whatever adListRsps holds at the moment
     * of the tap.
     */
    class itemClick implements View.OnClickListener {

        int position;
        itemClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            AdListener.clickAd(adListRsps.get(position).pid,adListRsps.get(position).url,v.getContext(),adListRsps.get(position).isshowhead,false);

        }
    }


    public void notifyData(List<GetAdListRsp> adListRsps){
        this.adListRsps = adListRsps;
        notifyDataSetChanged();
    }


}
