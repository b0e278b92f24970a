/*
 * Recycler adapter listing prize winners, showing each GetWinnerRsp's avatar, name, prize type,
 * labelled winner number and winning time. addData swaps in the caller's list and redraws
 * everything, and getItemCount treats a null list as empty. Each holder sizes its photo once at
 * creation, so binding only fills in content.
 */
package com.evvovo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.responbean.GetWinnerRsp;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class WinnerAdapter extends RecyclerView.Adapter<WinnerAdapter.Viewholder>{
    List<GetWinnerRsp> list=new ArrayList<>();
    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_winner_item, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(Viewholder viewholder, int position) {
        // Loads the avatar through GlideTools.GlideRound with bg_user_icon as the placeholder.
        GlideTools.GlideRound(list.get(position).userheadimg,viewholder.photo,R.drawable.bg_user_icon);
        viewholder.username.setText(list.get(position).username);
        viewholder.winnertype.setText(String.valueOf(list.get(position).winnertype));
        // The number is shown after a fixed label; for example, winnernumber 1024 appears as that
        // label followed by 1024.
        viewholder.winnernumber.setText("中奖编号："+list.get(position).winnernumber);
        viewholder.winningtime.setText(list.get(position).winningtime);
    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }
    /**
     * Keeps the given reference rather than copying it, so later changes to that list appear on
     * the next redraw; passing null gives an empty list.
     */
    public void addData(List<GetWinnerRsp> rsp){
        this.list=rsp;
        notifyDataSetChanged();
    }
    class  Viewholder extends RecyclerView.ViewHolder {

        ImageView photo;
        TextView username;
        TextView winnertype;
        TextView winnernumber;
        TextView winningtime;

        public Viewholder(View itemView) {
            super(itemView);
            photo = (ImageView) itemView.findViewById(R.id.photo);
            username = (TextView) itemView.findViewById(R.id.username);
            winnertype = (TextView) itemView.findViewById(R.id.winnertype);
            winnernumber = (TextView) itemView.findViewById(R.id.winnernumber);
            winningtime = (TextView) itemView.findViewById(R.id.winningtime);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) photo.getLayoutParams();
            // Makes the photo square with a side of one eighth of the screen width, for example
            // 135 px on a 1080 px wide screen. The cast above requires the photo's layout params
            // to be LinearLayout params.
            layoutParams.width = ScreenUtil.getScreenWidth(itemView.getContext()) / 8;
            layoutParams.height = layoutParams.width;
        }
    }
}
