/*
 * Shows institution rows as a picker: the button on each row hands the chosen row back to the
 * calling screen instead of toggling a subscription. The button sets result code 111 with the bean
 * and the stored cid, then finishes the hosting Activity. Tapping the row body instead opens the
 * institution detail screen with the bean only. cid comes from addData and is shared by every row.
 */
package com.evvovo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;
import com.evvovo.R;
import com.evvovo.base.MyBaseRecyclerAdapter;
import com.evvovo.goverment.ActivityInstituDetails;
import com.evvovo.goverment.ActivityQuestion;
import com.evvovo.responbean.GetInstitutionsListRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.ScreenUtil;

import java.util.List;

public class InstitutionRecyclerAdapter2 extends MyBaseRecyclerAdapter<GetInstitutionsListRsp> {


    public InstitutionRecyclerAdapter2(Context context) {
        super(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_institution_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Id set by addData and copied into every returned result; it is 0 until set.
     */
    int cid;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final GetInstitutionsListRsp bean = mList.get(position);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.icon.getLayoutParams();
        // Square icon, each side 12% of screen width; for example, 1080 px gives 129 px.
        params.width = (int) (ScreenUtil.getScreenWidth(mContext) * 0.12);
        params.height = (int) (ScreenUtil.getScreenWidth(mContext) * 0.12);

        viewHolder.isorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ActivityQuestion component is never launched from here; the intent only
                // carries the result data.
                Intent intent = new Intent(mContext, ActivityQuestion.class);
                intent.putExtra("Bean", mList.get(position));
                // The cid is read when the click happens, not at bind time, so a later addData
                // changes what earlier-bound rows return.
                intent.putExtra("cid", cid);
                ((Activity) mContext).setResult(111, intent);
                ((Activity) mContext).finish();

            }
        });
        GlideTools.GlideGif(mContext, bean.icon, viewHolder.icon, R.drawable.zhibo_top_pic);
        viewHolder.name.setText(bean.ayname);
        viewHolder.ordernum.setText("订阅量：" + bean.ordernum);
        // This background is fixed and does not depend on isorder.
        viewHolder.isorder.setBackgroundResource(R.drawable.zw_tiwen);
        viewHolder.layout.setOnClickListener(new viewClick(position));
    }

    /**
     * Stores the id and redraws all rows; the list argument is not read.
     */
    public void addData(List<GetInstitutionsListRsp> list, int id) {
        this.cid = id;
        notifyDataSetChanged();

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

    class viewClick implements View.OnClickListener {

        int position;

        public viewClick(int i) {
            this.position = i;
        }

        @Override
        public void onClick(View v) {
            // Unlike the subscription adapter, no mode extra is sent here.
            Intent intent = new Intent(mContext, ActivityInstituDetails.class);
            intent.putExtra("Bean", mList.get(position));
            IntentUtils.getInstance().startActivity(mContext, intent);

        }
    }
}
