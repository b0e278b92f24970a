/*
 * Shows votes from a list set whole by addData. Each row gets the picture, votename and voteDate,
 * and a tap starts the vote web screen with the vote's jumpurl under "url". Pictures load through
 * the app-wide image loader, using options built once for the adapter.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranex.xydaily.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.evvovo.App;
import com.evvovo.activityLife.ActivityVoteWeb_;
import com.evvovo.responbean.GetVoteListBean;
import com.evvovo.tools.DIOUtil;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 投票 list: picture, name and dates of each vote; a row opens the vote's web page.
 */
public class LifeVoteSurveyAdapter extends BaseAdapter {
    List<GetVoteListBean> list = new ArrayList<GetVoteListBean>();
    /**
     * Built once from bg_banner and reused for every row's picture.
     */
    DisplayImageOptions options = DIOUtil.options(R.drawable.bg_banner);

    @Override
    public int getCount() {
        // addData may store null; the count then reads 0.
        return list == null ? 0 : list.size();
    }

    @Override
    public GetVoteListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_life_vote_item, null);
        }
        ImageView img = VHUtil.ViewHolder.get(convertView, R.id.img);
        TextView name = VHUtil.ViewHolder.get(convertView, R.id.name);
        TextView date = VHUtil.ViewHolder.get(convertView, R.id.date);
        // Declared final so the click listener can capture this row's vote.
        final GetVoteListBean bean = getItem(position);
        name.setText(bean.votename);
        date.setText(bean.voteDate);
        App.getInstance().loader.displayImage(bean.voteimg, img, options);
        // Replaced on each bind, so a recycled row opens the vote it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                ActivityVoteWeb_.IntentBuilder_ builder = new ActivityVoteWeb_.IntentBuilder_(context);
                // The page address goes as the "url" extra on the builder's Intent before start()
                // is called.
                builder.get().putExtra("url", bean.jumpurl);
                builder.start();
            }
        });
        return convertView;
    }

    public void addData(List<GetVoteListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
