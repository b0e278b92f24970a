/*
 * Drives a RecyclerView of comments on one news item or album. notifyData loads or appends pages,
 * and onBindViewHolder fills each row and wires its click handlers. The inner listener classes
 * open a delete or choice dialog, or send a like request. The activity, newsid and albumid given
 * to the constructor are passed on to the dialogs. The Context captured in onCreateViewHolder is
 * later used by the like response for its toast.
 */
package com.evvovo.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.zhy.autolayout.utils.AutoLayoutHelper;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.dialog.DialogDiscussChoice;
import com.evvovo.dialog.DialogDiscussDel;
import com.evvovo.requestbean.BeanSetDiscussTop;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetDiscussListRsp;
import com.evvovo.responbean.SetDiscussTopBean;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.TimeType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DiscussAdapter extends RecyclerView.Adapter<DiscussAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount works before the first notifyData; a first page then replaces
     * it with the caller's own list object.
     */
    private List<GetDiscussListRsp> list = new ArrayList<>();
    /**
     * Set only in onCreateViewHolder, so it is null until the first row is created; datelistener
     * relies on it for its toast.
     */
    Context context;
    Activity activity;
    String newsid,albumid;
    public DiscussAdapter(Activity activity, String newsid, String albumid) {
        this.activity = activity;
        this.newsid = newsid;
        this.albumid = albumid;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_discuss_list_item_group, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetDiscussListRsp mRsp = list.get(position);
        // Default row click. It is replaced below by childClick when the comment has a reply, and
        // both open the same dialogs for the same commentid.
        holder.itemView.setOnClickListener(new groupClick(mRsp));
        // Only position 0 shows the hot header and hides the separator line; every other row does
        // the reverse.
        holder.isHotLayout.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.linelayout.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        GlideTools.GlideRound(mRsp.headimg, holder.groupHead, R.drawable.pinglun_photo);
        // A null or empty nickname shows as 游客.
        holder.groupName.setText(TextUtils.isEmpty(mRsp.userlocke) ? "游客" : mRsp.userlocke);
        holder.groupTime.setText(TimeType.time(mRsp.addtime));
        holder.groupPinglun.setText(mRsp.bodys);
        holder.groupZan.setText(String.valueOf(mRsp.support));
        // The like handler keeps this row's bean, position and TextView so the response can update
        // them.
        holder.groupZan.setOnClickListener(new zanClick(mRsp, position, holder.groupZan));
        // A null or empty reply body hides the reply block, which also resets a recycled row that
        // showed one.
        if (mRsp.hdbodys != null && !mRsp.hdbodys.equals("")) {
            holder.replayLayout.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new childClick(mRsp));
            // The reply reads "@name:body", e.g. "@游客:hello" when hdlocke is empty.
            holder.childPinglun.setText("@"+(TextUtils.isEmpty(mRsp.hdlocke)?"游客":mRsp.hdlocke)+":"+mRsp.hdbodys);
        } else
            holder.replayLayout.setVisibility(View.GONE);
    }



    /**
     * Looks up each row view once at creation, after AutoLayoutHelper.apply has been run on the
     * inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout isHotLayout;
        View mItemView, linelayout, replayLayout;
        TextView isHot, groupName, groupTime, groupPinglun, groupZan, childPinglun;
        ImageView groupHead;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoLayoutHelper.apply(itemView);
            this.mItemView = itemView;
            isHotLayout = itemView.findViewById(R.id.isHotLayout);
            linelayout = itemView.findViewById(R.id.linelayout);
            isHot = itemView.findViewById(R.id.isHot);
            groupHead = itemView.findViewById(R.id.groupHead);
            groupZan = itemView.findViewById(R.id.groupZan);
            groupName = itemView.findViewById(R.id.groupName);
            groupTime = itemView.findViewById(R.id.groupTime);
            groupPinglun = itemView.findViewById(R.id.groupPinglun);
            replayLayout = itemView.findViewById(R.id.replayLayout);
            childPinglun = itemView.findViewById(R.id.childPinglun);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * An empty first page clears the whole list; an empty later page leaves it as it is. num == 1
     * adopts the caller's list itself; any other num
     * appends to the current list.
     */
    public void notifyData(List<GetDiscussListRsp> mRsp, int num) {
        if (mRsp.size() == 0) {
            if (num == 1)
                list.clear();
            notifyDataSetChanged();
        } else {
            // With num == 1 the caller's own list object is adopted, so later pages are appended
            // into that same object.
            if (num == 1)
                this.list = mRsp;
            else
                this.list.addAll(mRsp);
            super.notifyDataSetChanged();
        }

    }

    /**
     * Compares the comment's author id with the logged-in user's id, or with the fixed string
     * "-10086" when nobody is logged in. A match opens the delete dialog; anything else opens the
     * choice dialog. Both dialogs get the "REFRESHDATA" key.
     */
    private class groupClick implements View.OnClickListener {
        GetDiscussListRsp rsp;

        groupClick(GetDiscussListRsp mRsp) {
            this.rsp = mRsp;
        }

        @Override
        public void onClick(View v) {
            // rsp.userid must be non-null here, since equals is called on it.
            if (rsp.userid.equals(App.getInstance().isLogin()?App.getInstance().getLoginUser().userid:"-10086")) {
                DialogDiscussDel dialog = new DialogDiscussDel(activity, rsp.commentid, "REFRESHDATA");
                dialog.show();
            } else {
                DialogDiscussChoice dialog = new DialogDiscussChoice(activity, newsid, albumid, rsp.commentid, "REFRESHDATA");
                dialog.show();
            }
        }
    }

    /**
     * Makes the same decision as groupClick and is used as the row click when the comment has a
     * reply. It still acts on the outer comment's own commentid.
     */
    private class childClick implements View.OnClickListener {
        GetDiscussListRsp parentcommentBean;

        childClick(GetDiscussListRsp parentcommentBean) {
            this.parentcommentBean = parentcommentBean;
        }

        @Override
        public void onClick(View v) {
            if (parentcommentBean.userid.equals(App.getInstance().isLogin()?App.getInstance().getLoginUser().userid:"-10086")) {
                DialogDiscussDel dialog = new DialogDiscussDel(activity, parentcommentBean.commentid, "REFRESHDATA");
                dialog.show();
            } else {
                DialogDiscussChoice dialog = new DialogDiscussChoice(activity, newsid, albumid, parentcommentBean.commentid, "REFRESHDATA");
                dialog.show();
            }
        }
    }

    /**
     * rsp.isfirst false means the like was already accepted in this session, so only a toast is
     * shown; otherwise a like request is sent for this comment.
     */
    private class zanClick implements View.OnClickListener {
        GetDiscussListRsp rsp;
        int Position;
        TextView zan;

        zanClick(GetDiscussListRsp mRsp, int position, TextView zan) {
            this.rsp = mRsp;
            this.Position = position;
            this.zan = zan;
        }

        @Override
        public void onClick(View v) {
            if (!rsp.isfirst) {
                Toast.makeText(v.getContext(), "您已经点过赞！", Toast.LENGTH_SHORT).show();
            } else {
                BeanSetDiscussTop bean =new BeanSetDiscussTop();
                // The logged-in user's id, or -10000 when no one is logged in.
                bean.userid = App.getInstance().isLogin()?App.getInstance().getLoginUser().userid :Integer.valueOf(-10000);
                bean.commentid= rsp.commentid;
                // The reply goes to datelistener, which gets the same bean, position and TextView.
                App.getInstance().requestJsonData(bean, new datelistener(rsp, Position, zan), null);

            }
        }
    }

    /**
     * On state 1 it sets isfirst to false, which blocks further likes. It also shows support + 1
     * followed by 赞, e.g. support 7 shows "8赞".
     */
    private class datelistener implements Response.Listener<BaseBeanRsp<SetDiscussTopBean>>{
        GetDiscussListRsp rsp;
        int Position;
        TextView zan;

        public datelistener(GetDiscussListRsp mRsp, int position, TextView zan) {
            this.rsp = mRsp;
            this.Position = position;
            this.zan = zan;
        }

        @Override
        public void onResponse(BaseBeanRsp<SetDiscussTopBean>  bean) {
            if (bean.state==1) {
                rsp.isfirst = false;
                zan.setText(String.valueOf(rsp.support + 1) + "赞");
            }
                // Runs on success and failure alike and shows the server's msg using the Context
                // saved in onCreateViewHolder.
                Toast.makeText(context, bean.msg, Toast.LENGTH_SHORT).show();
        }
    }

    private String date(String dates) {
        String format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        String taday = dates;
        try {
            Date date = dateFormat.parse(dates);
            dateFormat = new SimpleDateFormat("MM-dd HH:mm");
            taday = dateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return taday;
    }
}
