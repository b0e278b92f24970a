/*
 * Feeds headline items to a rolling banner, inflating a fresh page for each position. Each page
 * gets a click listener built from the item's news id, link type, url and veer, the thumbnail with
 * a default banner image, the title, a "n/" counter beside the total, and a type label that is
 * hidden when empty. notifyData swaps in a new list and redraws.
 */
package com.evvovo.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.evvovo.R;
import com.evvovo.responbean.GetHeadLineDataRsp;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.NewsClickListener;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends StaticPagerAdapter {
    private List<GetHeadLineDataRsp> mRsps;

    public BannerAdapter(){
        // Starts empty so the banner has zero pages until data arrives.
        mRsps = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mRsps.size();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_banner, null);
        view.setOnClickListener(new NewsClickListener(mRsps.get(position).newsid,mRsps.get(position).connectid,mRsps.get(position).linktype, mRsps.get(position).connecturl,mRsps.get(position).veer));
        ImageView img = VHUtil.ViewHolder.get(view, R.id.img);
        TextView title = VHUtil.ViewHolder.get(view, R.id.title);
        TextView position_ = VHUtil.ViewHolder.get(view, R.id.position);
        TextView size = VHUtil.ViewHolder.get(view, R.id.size);
        TextView type = VHUtil.ViewHolder.get(view, R.id.type);
        GlideTools.Glide(container.getContext(),mRsps.get(position).breviaryimges, img, R.drawable.banner_default);
        title.setText(mRsps.get(position).title);
        // Counter is 1-based: the first page shows "1/" with the size view holding the total, e.g.
        // "5".
        position_.setText(position+1+"/");
        size.setText(String.valueOf(getCount()));
        type.setText(mRsps.get(position).articletype);
        // Hidden when articletype is empty or null, since a null text reads back as empty.
        type.setVisibility(TextUtils.isEmpty(type.getText())?View.GONE:View.VISIBLE);
        return view;
    }

    /**
     * Keeps the given list without copying it.
     */
    public void notifyData(List<GetHeadLineDataRsp> rsps) {
        this.mRsps = rsps;
        notifyDataSetChanged();
    }
}
