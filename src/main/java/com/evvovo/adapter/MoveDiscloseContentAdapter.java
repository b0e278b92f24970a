/*
 * Shows the replies to a disclosure item, each with an avatar, a name, a relative time and the
 * reply text. The first row also shows a hot-section header. notifyData ignores empty pages,
 * clears the list on page 1 and copies new items into the adapter's own list.
 */
package com.evvovo.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;
import com.evvovo.R;
import com.evvovo.responbean.GetSourceReply;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.TimeType;

import java.util.ArrayList;
import java.util.List;

/**
 * 爆料 评论
 */
public class MoveDiscloseContentAdapter extends RecyclerView.Adapter<MoveDiscloseContentAdapter.ViewHolder> {
    /**
     * Only cleared and filled with addAll, so the adapter never keeps a caller's list object.
     */
    private List<GetSourceReply> data = new ArrayList<>();
    Activity activity;
    String newsid;
    Context context;

    public MoveDiscloseContentAdapter(Activity activity, String newsid) {
        this.activity = activity;
        this.newsid = newsid;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_discuss_list_item_group, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        GetSourceReply bean = data.get(position);

        // Set on every bind so a recycled holder moved away from index 0 hides the header again.
        holder.isHotLayout.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        GlideTools.GlideRound(bean.headimg, holder.groupHead, R.drawable.pinglun_photo);
        holder.groupName.setText(bean.userlocke);

        holder.groupTime.setText(TimeType.time(bean.addtime));

        holder.groupPinglun.setText(bean.bodys);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public void notifyData(List<GetSourceReply> list, int page) {
        // An empty page returns without any change, so an empty page 1 leaves the previous rows
        // showing. A null list throws here.
        if (list.size() != 0) {
            if (page == 1) {
                data.clear();
            }
            data.addAll(list);
            super.notifyDataSetChanged();
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout isHotLayout;
        TextView isHot;
        ImageView groupHead;
        TextView groupName;
        TextView groupTime;
        TextView groupPinglun;
        TextView groupZan;

        public ViewHolder(View view) {
            super(view);
            // Lets the AutoLayout library resize the inflated row before its children are looked
            // up.
            AutoUtils.autoSize(view);
            isHotLayout = (LinearLayout) view.findViewById(R.id.isHotLayout);
            isHot = (TextView) view.findViewById(R.id.isHot);
            groupHead = (ImageView) view.findViewById(R.id.groupHead);
            groupZan = (TextView) view.findViewById(R.id.groupZan);
            groupName = (TextView) view.findViewById(R.id.groupName);
            groupTime = (TextView) view.findViewById(R.id.groupTime);
            groupPinglun = (TextView) view.findViewById(R.id.groupPinglun);

        }
    }

}
