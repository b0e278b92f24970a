/*
 * Supplies pages to a rolling view pager. Each page holds one inner list and shows up to two
 * headlines from it. The first and second items each fill a title, an article-type tag and a click
 * target that opens the news item through NewsClickListener. notifyData swaps in the outer list
 * and refreshes the pager.
 */
package com.evvovo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.evvovo.R;
import com.evvovo.responbean.GetNewsPictureRsp;
import com.evvovo.tools.NewsClickListener;

import java.util.ArrayList;
import java.util.List;

public class SquareToplistAdapter extends StaticPagerAdapter {

    List<ArrayList<GetNewsPictureRsp>> mRsps = new ArrayList<>();

    @Override
    public int getCount() {
        return mRsps.size();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        View layout = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_square_toplist_item, null);
        View layout1 = layout.findViewById(R.id.layout1);
        View layout2 = layout.findViewById(R.id.layout2);
        TextView tv1 = (TextView) layout.findViewById(R.id.name);
        TextView classType1 = (TextView) layout.findViewById(R.id.classtype);
        TextView tv2 = (TextView) layout.findViewById(R.id.nametwo);
        TextView classType2 = (TextView) layout.findViewById(R.id.classtypetwo);


        // An empty inner list leaves the page unfilled and not clickable. The second tag is made
        // INVISIBLE first, so a page with one item still reserves its space.
        if (mRsps.get(position).size() > 0) {

            classType2.setVisibility(View.INVISIBLE);
            tv1.setText(mRsps.get(position).get(0).title);
            classType1.setText(mRsps.get(position).get(0).articletype);

            // articletype must be non-null here, because length() is called on it. An empty type
            // hides the tag.
            classType1.setVisibility(mRsps.get(position).get(0).articletype.length() > 0 ? View.VISIBLE : View.GONE);

            layout1.setOnClickListener(new NewsClickListener(mRsps.get(position).get(0).newsid, mRsps.get(position).get(0).connectid,
                    mRsps.get(position).get(0).linktype, mRsps.get(position).get(0).connecturl, mRsps.get(position).get(0).articletype));
        }


        if (mRsps.get(position).size() > 1) {
            // This VISIBLE setting is overridden two lines later by the emptiness check on
            // articletype.
            classType2.setVisibility(View.VISIBLE);
            tv2.setText(mRsps.get(position).get(1).title);
            classType2.setText(mRsps.get(position).get(1).articletype);
            classType2.setVisibility(mRsps.get(position).get(1).articletype.length() > 0 ? View.VISIBLE : View.GONE);

            layout2.setOnClickListener(new NewsClickListener(mRsps.get(position).get(1).newsid, mRsps.get(position).get(1).connectid,
                    mRsps.get(position).get(1).linktype, mRsps.get(position).get(1).connecturl, mRsps.get(position).get(1).articletype));
        }


        return layout;
    }


    /**
     * As in SquareRollAdapter, clear() first empties the list object passed in by an earlier call,
     * then the new reference is kept.
     */
    public void notifyData(List<ArrayList<GetNewsPictureRsp>> rsp) {

        mRsps.clear();

        mRsps = rsp;

        notifyDataSetChanged();
    }
}
