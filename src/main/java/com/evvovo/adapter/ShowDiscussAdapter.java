/*
 * Shows the comments on one show in a RecyclerView, each row holding a comment and an optional
 * reply block. notifyData loads or appends pages. Binding fills the avatar, the name (with a guest
 * fallback), the shortened time and the text. Tapping a row compares the logged-in user's id with
 * the comment author. It then opens the self dialog or the other-user dialog, passing the comment
 * id parsed as an int and, for others' comments, the show id given to the constructor.
 */
package com.evvovo.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.dialog.DialogShowDetailDiscusItemChoice;
import com.evvovo.dialog.DialogShowDetailDiscusItemChoiceSelf;
import com.evvovo.responbean.GetDiscussListRsp1;
import com.evvovo.square.ShowDetailActivity;
import com.evvovo.tools.GlideTools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShowDiscussAdapter extends RecyclerView.Adapter<ShowDiscussAdapter.ViewHolder> {

    /**
     * After a state 1 refresh this is the caller's own list object, so later appends go into that
     * same list.
     */
    private List<GetDiscussListRsp1> list = new ArrayList<>();

    /**
     * Used only when opening the dialog for another user's comment.
     */
    private String showid;

    public ShowDiscussAdapter(String showid) {
        this.showid = showid;
    }

    @Override
    public ShowDiscussAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShowDiscussAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_discuss_list_item_group, parent, false));
    }

    @Override
    public void onBindViewHolder(ShowDiscussAdapter.ViewHolder holder, int position) {
        GetDiscussListRsp1 bean = list.get(position);

        // This listener is replaced by childClick below when a reply exists; both run the same
        // login check and open the same dialogs.
        holder.itemView.setOnClickListener(new groupClick(bean));
        // Hides the divider above the first row only.
        holder.linelayout.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        GlideTools.GlideRound(bean.headimg, holder.groupHead, R.drawable.pinglun_photo);
        // A null or empty author name shows the guest label.
        holder.groupName.setText(TextUtils.isEmpty(bean.userlocke) ? "游客" : bean.userlocke);
        holder.groupTime.setText(date(bean.addtime));
        holder.groupPinglun.setText(bean.bodys);

        // The reply block shows only for a non-null, non-empty hdbodys. Its text views are set
        // only in that case, so a hidden recycled block may still hold an older row's text.
        holder.replayLayout.setVisibility(bean.hdbodys != null && !bean.hdbodys.equals("")
                ? View.VISIBLE : View.GONE);
        if (bean.hdbodys != null && !bean.hdbodys.equals("")) {
            holder.itemView.setOnClickListener(new childClick(bean));
            holder.childUser.setText(TextUtils.isEmpty(bean.hdlocke) ? "游客 回复 ： "
                    : bean.hdlocke + " 回复:");
            holder.headname.setText(TextUtils.isEmpty(bean.hdlocke) ? "游客"
                    : bean.hdlocke);
            holder.childPinglun.setText(bean.hdbodys);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void notifyData(List<GetDiscussListRsp1> list, int state) {
        // An empty page clears every row whatever the state, so an empty second page with state 2
        // also empties the adapter.
        if (list.size() == 0) {// 空数据
            this.list.clear();
            super.notifyDataSetChanged();
        } else {
            // state 1 replaces the data, any other value appends
            if (state == 1) {
                // Adopts the caller's list instead of copying it.
                this.list = list;
            } else {
                this.list.addAll(list);
            }
            super.notifyDataSetChanged();
        }
    }

    /**
     * Finds each child view once per inflated row and scales the row with AutoUtils, so rebinding
     * only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        View mItemView;

        LinearLayout isHotLayout;

        View linelayout;

        TextView isHot;

        ImageView groupHead;

        TextView groupZan;

        TextView groupName;

        TextView groupTime;

        TextView groupPinglun;

        View replayLayout;

        TextView childUser;

        TextView headname;

        TextView childPinglun;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            mItemView = itemView;

            isHotLayout = (LinearLayout) itemView.findViewById(R.id.isHotLayout);
            linelayout = itemView.findViewById(R.id.linelayout);
            isHot = (TextView) itemView.findViewById(R.id.isHot);
            groupHead = (ImageView) itemView.findViewById(R.id.groupHead);
            groupZan = (TextView) itemView.findViewById(R.id.groupZan);
            groupName = (TextView) itemView.findViewById(R.id.groupName);
            groupTime = (TextView) itemView.findViewById(R.id.groupTime);
            groupPinglun = (TextView) itemView.findViewById(R.id.groupPinglun);
            replayLayout = itemView.findViewById(R.id.replayLayout);
            childUser = (TextView) itemView.findViewById(R.id.childUser);
            headname = (TextView) itemView.findViewById(R.id.headname);
            childPinglun = (TextView) itemView.findViewById(R.id.childPinglun);
        }
    }

    private class childClick implements View.OnClickListener {

        GetDiscussListRsp1 parentcommentBean;

        childClick(GetDiscussListRsp1 parentcommentBean) {
            this.parentcommentBean = parentcommentBean;
        }

        @Override
        public void onClick(View v) {
            // Logged-out users compare as "-1", so they get the other-user dialog unless an author
            // id is also "-1".
            String userid = App.getInstance().isLogin() ? App.getInstance().getUser_2().userid
                    : "-1";
            if (userid.equals(parentcommentBean.userid)) {
                // commentid must be a decimal integer string; otherwise Integer.parseInt throws
                // when the row is tapped.
                new DialogShowDetailDiscusItemChoiceSelf(v.getContext(), Integer.parseInt(
                        parentcommentBean.commentid), ShowDetailActivity.REFRESH).show();
            } else {
                new DialogShowDetailDiscusItemChoice(v.getContext(), showid,
                        Integer.parseInt(parentcommentBean.commentid), ShowDetailActivity.REFRESH)
                        .show();
            }
        }
    }

    private class groupClick implements View.OnClickListener {

        GetDiscussListRsp1 rsp;

        groupClick(
                GetDiscussListRsp1 rsp) {
            this.rsp = rsp;
        }

        @Override
        public void onClick(View v) {
            String userid = App.getInstance().isLogin() ? App.getInstance().getUser_2().userid
                    : "-1";
            if (userid.equals(rsp.userid)) {
                new DialogShowDetailDiscusItemChoiceSelf(v.getContext(), Integer.parseInt(
                        rsp.commentid), ShowDetailActivity.REFRESH).show();
            } else {
                new DialogShowDetailDiscusItemChoice(v.getContext(), showid,
                        Integer.parseInt(rsp.commentid), ShowDetailActivity.REFRESH)
                        .show();
            }
        }
    }

    /**
     * Drops the year and seconds by parsing "yyyy-MM-dd HH:mm:ss" and printing "MM-dd HH:mm"; text
     * that does not match this pattern is returned as given.
     */
    private String date(String date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date1 = df.parse(date);
            SimpleDateFormat df1 = new SimpleDateFormat("MM-dd HH:mm");
            return df1.format(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }
}
