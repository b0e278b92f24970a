/*
 * Shows a paged list of member trade records, each row with a round portrait, three texts and a
 * time. notifyData either replaces the list for page 1 or appends later pages to it, then rebinds
 * every row.
 */
package com.evvovo.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.evvovo.R;
import com.evvovo.responbean.GetMemberTradrecordsRsq;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class PaymentDetailsAdapter extends RecyclerView.Adapter<PaymentDetailsAdapter.ViewHolder> {
    private List<GetMemberTradrecordsRsq> listRsps=new ArrayList<GetMemberTradrecordsRsq>();

    @Override
    public PaymentDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_payment_details_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PaymentDetailsAdapter.ViewHolder holder, int position) {
        // Loads the portrait rounded, with a default avatar drawable as the placeholder.
        GlideTools.GlideRound(listRsps.get(position).portrait, holder.imageView, R.drawable.dongtai_touxiang);
        holder.tv1.setText(listRsps.get(position).Locke);
        // source is shown as given, and pagetitle follows it in gray through an HTML font tag.
        holder.tv2.setText(Html.fromHtml(listRsps.get(position).source + "<font color='#A0A0A0'>" + listRsps.get(position).pagetitle));
        holder.tv3.setText(listRsps.get(position).reward);
        holder.time.setText(listRsps.get(position).dt);

        // Both branches set the padding because holders are reused. Only the first row gets 30 px
        // top padding; every other row gets 20 on all sides.
        if(position==0){
            holder.layout.setPadding(20,30,20,20);
        }else {
            holder.layout.setPadding(20,20,20,20);
        }

    }

    @Override
    public int getItemCount() {
        return listRsps != null ? listRsps.size() : 0;
    }


    public void notifyData(List<GetMemberTradrecordsRsq> listRsps,int showPage){
        if(showPage==1){
            // Page 1 stores the caller's list itself, so later pages appended with addAll also
            // grow that caller's list.
            this.listRsps=listRsps;
        }else {
            this.listRsps.addAll(listRsps);
        }
        this.notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView time;
        TextView tv1;
        TextView tv2;
        ImageView imageView;
        TextView tv3;
        AutoLinearLayout layout;

        public ViewHolder(View view) {
            super(view);
            layout=(AutoLinearLayout)view.findViewById(R.id.layout);
            imageView=(ImageView)view.findViewById(R.id.iamgeView);
            // The portrait is a square a tenth of the screen wide; for example, 1080 px gives 108
            // by 108.
            imageView.getLayoutParams().width= (int) (ScreenUtil.getScreenWidth(view.getContext())/10);
            imageView.getLayoutParams().height=imageView.getLayoutParams().width;
            tv1=(TextView)view.findViewById(R.id.textView1);
            tv2=(TextView)view.findViewById(R.id.textView2);
            tv3=(TextView)view.findViewById(R.id.textView3);
            time=(TextView)view.findViewById(R.id.time);
        }
    }

}
