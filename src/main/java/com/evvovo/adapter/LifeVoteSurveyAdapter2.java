/*
 * Shows surveys from a list set whole by addData, using the same row layout as the vote list. Each
 * row gets themename and themedate, and a tap starts the survey content screen with the survey's
 * themeid.
 */
package com.evvovo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranex.xydaily.R;
import com.evvovo.activityLife.ActivityVoteContent2_;
import com.evvovo.responbean.GetSurveyListBean;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 调查 list: name and dates of each survey; a row opens the survey page (its theme id goes as
 * "voteid").
 */
public class LifeVoteSurveyAdapter2 extends BaseAdapter {
    List<GetSurveyListBean> list = new ArrayList<GetSurveyListBean>();

    @Override
    public int getCount() {
        // addData may store null; the count then reads 0.
        return list == null ? 0 : list.size();
    }

    @Override
    public GetSurveyListBean getItem(int position) {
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
        final GetSurveyListBean bean = getItem(position);
        // Hidden on every bind, since this list never fills the layout's picture slot.
        img.setVisibility(View.GONE);
        name.setText(bean.themename);
        date.setText(bean.themedate);
        // Replaced on each bind, so a recycled row opens its current survey.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityVoteContent2_.IntentBuilder_ builder = new ActivityVoteContent2_.IntentBuilder_(v.getContext());
                // The extra key is "voteid", but the value is the survey's themeid.
                builder.get().putExtra("voteid", bean.themeid);
                builder.start();
            }
        });
        return convertView;
    }

    public void addData(List<GetSurveyListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
