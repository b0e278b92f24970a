/*
 * Binds institution rows (icon, name, count and a toggle button) and handles two clicks per row:
 * the toggle button and the row body. The mode stored by addData in ismediaself chooses both the
 * request the toggle sends and the screen the row opens. A value of 3 takes the media branch, and
 * any other value takes the institution branch. A toggle click needs a logged-in user; without one
 * it opens LoginActivity. On success the response listener flips the row's isorder and calls the
 * RefreshList callback; in every case it shows the server message as a toast.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.zhy.autolayout.utils.AutoUtils;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.MyBaseRecyclerAdapter;
import com.evvovo.goverment.ActivityInfoList;
import com.evvovo.goverment.ActivityInstituDetails;
import com.evvovo.mine.LoginActivity;
import com.evvovo.requestbean.SetInstitutionsMemberorderReq;
import com.evvovo.requestbean.SetMediaUserorderReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInstitutionsListRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.ScreenUtil;

import java.util.List;

public class InstitutionRecyclerAdapter extends MyBaseRecyclerAdapter<GetInstitutionsListRsp> {


    /**
     * The listener is called after each successful toggle response without a null check, so
     * passing null fails on the first success.
     */
    public InstitutionRecyclerAdapter(Context context, RefreshList listener) {
        super(context);
        this.mListener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_institution_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        GetInstitutionsListRsp bean = mList.get(position);
        // The icon is made square, each side 12% of screen width; for example, 1080 px gives (int)
        // 129.6 = 129 px. The params object is changed in place and not set again, so the size
        // applies on the next layout pass.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.icon.getLayoutParams();
        params.width = (int) (ScreenUtil.getScreenWidth(mContext) * 0.12);
        params.height = (int) (ScreenUtil.getScreenWidth(mContext) * 0.12);
        // Both listeners capture the position at bind time, not the holder, so a click reads
        // whatever item sits at that index when it fires.
        viewHolder.isorder.setOnClickListener(new order(position));
        GlideTools.GlideGif(mContext, bean.icon, viewHolder.icon, R.drawable.zhibo_top_pic);
        viewHolder.name.setText(bean.ayname);
        viewHolder.ordernum.setText("订阅量：" + bean.ordernum);
        // isorder 0 selects the first background, and any other value selects the second.
        viewHolder.isorder.setBackgroundResource(bean.isorder == 0 ? R.drawable.zw_dingyue : R.drawable.zw_tuiding);
        viewHolder.layout.setOnClickListener(new viewClick(position));
    }

    RefreshList mListener;

    public interface RefreshList {
        void onClick();
    }

    /**
     * Mode flag read by both click handlers, where 3 selects the media branch; it stays 0 until
     * addData is called.
     */
    int ismediaself;

    /**
     * Only records the mode flag; the list argument is not read.
     */
    public void addData(List<GetInstitutionsListRsp> list, int i) {
        this.ismediaself = i;

    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView name;
        TextView ordernum;
        TextView isorder;
        LinearLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            name = (TextView) itemView.findViewById(R.id.name);
            ordernum = (TextView) itemView.findViewById(R.id.ordernum);
            isorder = (TextView) itemView.findViewById(R.id.isorder);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
        }
    }

    class order implements View.OnClickListener {

        int position;

        public order(int i) {
            this.position = i;
        }

        @Override
        public void onClick(View v) {
            // Without a login no request is built; the user is sent to the login screen and the
            // row stays unchanged.
            if (!App.getInstance().isLogin()) {
                IntentUtils.getInstance().startActivity(mContext, new Intent(mContext, LoginActivity.class));
            } else {
                if (ismediaself == 3) {
                    SetMediaUserorderReq req = new SetMediaUserorderReq();
                    req.userid = App.getInstance().getLoginUser().userid;
                    req.mediaid = mList.get(position).ayid;
                    // type is the inverse of the current state: isorder 0 sends 1, and any other
                    // value sends 0.
                    req.type = mList.get(position).isorder == 0 ? 1 : 0;
                    App.getInstance().requestJsonData(req, new req(position), null);
                } else {
                    // Unlike the media branch, this request sets no type field.
                    SetInstitutionsMemberorderReq req = new SetInstitutionsMemberorderReq();
                    req.userid = App.getInstance().getLoginUser().userid;
                    req.agid = mList.get(position).ayid;
                    // Only this branch logs the request, serialized as JSON.
                    App.getInstance().Log.d(JSON.toJSON(req));
                    App.getInstance().requestJsonData(req, new req(position), null);
                }
            }

        }
    }


    /**
     * Response listener tied to the index of the clicked row.
     */
    class req implements Response.Listener<BaseBeanRsp<String>> {
        int position;

        public req(int position) {
            this.position = position;

        }

        @Override
        public void onResponse(BaseBeanRsp<String> baseBeanRsp) {
            // Only state 1 counts as success; any other value leaves the row as it was but still
            // shows the message.
            if (baseBeanRsp.state == 1) {
                // Maps 1 to 0 and any other value to 1; for example, 0 becomes 1 and 2 also
                // becomes 1.
                mList.get(position).isorder = mList.get(position).isorder == 1 ? 0 : 1;
                // The current ismediaself is passed back, so later clicks keep the same mode.
                addData(mList, ismediaself);
                // The button background is set only in onBindViewHolder, so the new state appears
                // once the host rebinds the row.
                mListener.onClick();
            }
            Toast.makeText(mContext, baseBeanRsp.msg, Toast.LENGTH_LONG).show();
        }
    }

    class viewClick implements View.OnClickListener {

        int position;

        public viewClick(int i) {
            this.position = i;
        }

        @Override
        public void onClick(View v) {
            // Both branches pass the row bean and the mode; only the target screen differs.
            if (ismediaself == 3) {
                Intent intent = new Intent(mContext, ActivityInfoList.class);
                intent.putExtra("Bean", mList.get(position));
                intent.putExtra("ismediaself", ismediaself);
                IntentUtils.getInstance().startActivity(mContext, intent);
            } else {
                Intent intent = new Intent(mContext, ActivityInstituDetails.class);
                intent.putExtra("Bean", mList.get(position));
                intent.putExtra("ismediaself", ismediaself);
                IntentUtils.getInstance().startActivity(mContext, intent);
            }
        }
    }
}
