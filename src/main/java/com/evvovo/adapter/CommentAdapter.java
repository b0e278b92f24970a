/*
 * Shows a paged list of comments, each with an avatar, display name, formatted time and body,
 * using a single row layout. notifyData loads the next page: page 1 replaces the list and later
 * pages append. It also stores the isInstituComment flag, which onBindViewHolder uses to hide the
 * hot marker and the ding field. ViewHolder can look up either the group layout's or the child
 * layout's views, chosen by the type passed in, and onCreateViewHolder always passes the group
 * type.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;
import com.evvovo.R;
import com.evvovo.responbean.GetDiscussList1Rsp;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.TimeType;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {
    /**
     * Layout resource ids double as view-type values, so one int both identifies the type and
     * names the layout to inflate.
     */
    private static final int TYPE_GROUP = R.layout.layout_comment_group_zhengwu;

    private static final int TYPE_CHILD = R.layout.layout_comment_child;
    /**
     * A value of 1 hides the hot marker and ding field on bound rows; other values leave them as
     * the layout has them.
     */
    int isInstituComment;

    private List<GetDiscussList1Rsp> list = new ArrayList<>();

    Context mContext;

    public CommentAdapter(Context mContext) {
        this.mContext = mContext;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(TYPE_GROUP, parent, false), TYPE_GROUP);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetDiscussList1Rsp rsp = list.get(position);
        if (isInstituComment == 1) {
            holder.ishot.setVisibility(View.GONE);
        }
        GlideTools.GlideRound(rsp.userhdimg,holder.head,R.drawable.bg_user_icon);
        // A missing or empty userlocke shows a fixed guest name instead.
        holder.username.setText(TextUtils.isEmpty(rsp.userlocke)?"游客":rsp.userlocke);
        holder.discusstime.setText(TimeType.getDate(rsp.addtime,"yyyy-MM-dd HH:mm"));
        holder.comment.setText(rsp.bodys);
        if (isInstituComment == 1) {
            holder.ding.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        View mItemView;
        int mViewType;
        ImageView head;
        TextView username, discusstime, comment, ding, username1, comment1, discusstime1, ding1;
        ImageView ishot;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            // Scales the inflated view's dimensions through AutoUtils before its children are
            // looked up.
            AutoUtils.autoSize(itemView);
            mItemView = itemView;
            mViewType = viewType;
            // Group layouts fill the first set of fields and child layouts fill the suffixed set;
            // the other set stays null.
            if (viewType == TYPE_GROUP) {
                head = (ImageView) itemView.findViewById(R.id.head);
                username = (TextView) itemView.findViewById(R.id.username);
                discusstime = (TextView) itemView.findViewById(R.id.discusstime);
                comment = (TextView) itemView.findViewById(R.id.comment);
                ding = (TextView) itemView.findViewById(R.id.ding);
                ishot = (ImageView) itemView.findViewById(R.id.ishot);
            } else {
                username1 = (TextView) itemView.findViewById(R.id.username);
                comment1 = (TextView) itemView.findViewById(R.id.comment);
                discusstime1 = (TextView) itemView.findViewById(R.id.discusstime);
                ding1 = (TextView) itemView.findViewById(R.id.ding);
            }
        }
    }

    public void notifyData(List<GetDiscussList1Rsp> mList, int pageIndex, int isInstituComment) {
        this.isInstituComment = isInstituComment;
        // An empty page changes nothing, even on page 1. With 10 rows shown, an empty page-1
        // result keeps all 10, while a page 2 of 10 grows the list to 20.
        if (mList.size() != 0) {
            if (pageIndex == 1) {
                // Page 1 keeps the caller's list object rather than a copy, so later pages are
                // appended into that same list.
                list = mList;
            } else {
                list.addAll(mList);
            }
            super.notifyDataSetChanged();
        }
    }


}
