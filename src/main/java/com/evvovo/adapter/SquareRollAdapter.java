/*
 * Supplies pages to a rolling view pager. Each page shows an image, a title, an article-type tag
 * and an "n/total" counter. A tap is handed to a NewsClickListener built from the item's link
 * fields. notifyData swaps in a new list and refreshes the pager.
 */
package com.evvovo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.evvovo.R;
import com.evvovo.responbean.GetNewsPictureRsp;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.NewsClickListener;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

public class SquareRollAdapter extends StaticPagerAdapter {

    List<GetNewsPictureRsp> mRsps = new ArrayList<>();

    @Override
    public int getCount() {
        return mRsps.size();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // Inflated without a parent, so layout params from the root of the XML are not applied.
        View layout = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_squareroll, null);

        // Built fresh for every page view from the item at this position.
        layout.setOnClickListener(new NewsClickListener(mRsps.get(position).newsid, mRsps.get(position).connectid,
                mRsps.get(position).linktype, mRsps.get(position).connecturl, mRsps.get(position).veer));
        TextView size = (TextView) layout.findViewById(R.id.size);
        TextView mPosition = (TextView) layout.findViewById(R.id.position);
        ImageView img = VHUtil.ViewHolder.get(layout, R.id.img);
        TextView tv = VHUtil.ViewHolder.get(layout, R.id.title);
        TextView classType = VHUtil.ViewHolder.get(layout, R.id.classtype);

        if (mRsps.get(position).breviaryimges != null)
            GlideTools.GlideNofit(mRsps.get(position).breviaryimges, img, R.drawable.banner_default);


        if (mRsps.get(position).title != null)
            tv.setText(mRsps.get(position).title);

        // For example, position 0 out of 5 items shows "1/" followed by "5".
        mPosition.setText((position + 1) + "/");
        size.setText(String.valueOf(getCount()));

        classType.setText(mRsps.get(position).articletype);

        // The tag is hidden whenever the article type leaves the text empty, so it takes no space
        // on the page.
        classType.setVisibility(classType.getText().toString().equals("") ? View.GONE : View.VISIBLE);


        return layout;
    }


    /**
     * clear() empties the old list object before the reference is replaced. After a previous call,
     * that old object is the list the caller passed in, so the caller's list is emptied too.
     */
    public void notifyData(List<GetNewsPictureRsp> rsp) {

        mRsps.clear();

        mRsps = rsp;

        notifyDataSetChanged();
    }
}
