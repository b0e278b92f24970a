/*
 * Shows a single-type list of governor beans held in the base adapter's mList, with each row
 * displaying the bean's intro text. Tapping the text opens NewsDetailsActivity, using the bean's
 * governorid as the news id.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;
import com.evvovo.BaseConstant;
import com.evvovo.R;
import com.evvovo.base.MyBaseRecyclerAdapter;
import com.evvovo.news.NewsDetailsActivity;
import com.evvovo.responbean.GetInstitutionsGovernorListRsp;
import com.evvovo.slidingback.IntentUtils;

public class PersonnelListViewRecyclerAdapter extends MyBaseRecyclerAdapter<GetInstitutionsGovernorListRsp> {
    public PersonnelListViewRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_personnel_listview_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        ViewHolder holder = (ViewHolder) holder1;
        GetInstitutionsGovernorListRsp bean = mList.get(position);
        holder.title.setText(bean.intro);
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(mContext, NewsDetailsActivity.class);
                // The bean is read from mList again at click time using the position captured at
                // bind, so it reflects whatever the list holds at that index when the user taps.
                mIntent.putExtra(BaseConstant.NEWS_ID, mList.get(position).governorid);
                // The activity is started from the clicked view's context rather than a stored
                // one.
                IntentUtils.getInstance().startActivity(v.getContext(), mIntent);
            }
        });
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public ViewHolder(final View item) {
            super(item);
            AutoUtils.autoSize(item);
            title = (TextView) item.findViewById(R.id.title);
        }
    }
}
