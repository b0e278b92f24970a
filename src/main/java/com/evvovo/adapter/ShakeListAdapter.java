/*
 * Lists draw events in a RecyclerView page by page: notifyData replaces the list for page 1 and
 * appends for later pages. Each row shows the title, start time and totals, a banner image loaded
 * through GlideTools, and a progress bar of used against total. It also shows a state badge and a
 * button image chosen from the event state 0, 1 or 2. Tapping a running event (state 1) opens
 * ShakeActivity when logged in, or LoginActivity otherwise; any other state opens
 * DrawDetailActivity with the draw id and state. Holders are marked non-recyclable, so no holder
 * is ever rebound to another position.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.mine.LoginActivity;
import com.evvovo.responbean.GetDrawListRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.square.DrawDetailActivity;
import com.evvovo.square.ShakeActivity;
import com.evvovo.tools.DisplayUtil;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class ShakeListAdapter extends RecyclerView.Adapter<ShakeListAdapter.ViewHolder> {

    List<GetDrawListRsp> drawList = new ArrayList<>();
    Context context;
    private View view;
    //活动状态0未开始1进行中2已结束
    private final int STATE0 = 0, STATE1 = 1, STATE2 = 2;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captured again on each creation and shared with the Glide loads and the click listeners
        // made in onBindViewHolder.
        context = parent.getContext();
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_shake_list_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Opting out of recycling means a new view is inflated for each row that scrolls into view
        // instead of reusing old ones.
        holder.setIsRecyclable(false);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.drawname.setText(drawList.get(position).title);
        holder.createTime.setText(drawList.get(position).begintime);
        holder.price.setText("¥" + drawList.get(position).totalcount);
        holder.count.setText("共" + drawList.get(position).totalcount + "份");
        GlideTools.GlideGif(context, drawList.get(position).listimg, holder.picture, R.drawable.banner_default);

        holder.state.setImageResource(getState(drawList.get(position).state));
        holder.shake.setImageResource(getShake(drawList.get(position).state));

        if (drawList.get(position).totalcount > 0) {
            // Progress is an integer percentage: 30 used of 120 gives 30*100/120 = 25. The
            // totalcount check avoids dividing by zero; when the total is zero the bar keeps its
            // current value.
            holder.progressBar.setProgress(drawList.get(position).usecount * 100 / drawList.get(position).totalcount);
        }
        // A new listener per bind captures this row's position and the shared context.
        holder.itemView.setOnClickListener(new onClickLis(position, context));
    }

    @Override
    public int getItemCount() {
        return drawList == null ? 0 : drawList.size();
    }

    /**
     * Any state other than 0, 1 or 2 matches no case and returns 0 as the resource id.
     */
    private int getState(int state) {
        int drawableRes = 0;
        switch (state) {
            case STATE0:
                drawableRes = R.drawable.sign_to_start;
                break;
            case STATE1:
                drawableRes = R.drawable.sign_doing;
                break;
            case STATE2:
                drawableRes = R.drawable.sign_finished;
                break;
        }
        return drawableRes;
    }

    /**
     * Uses the same state codes as getState but maps them to the action button image, so the two
     * switches must stay in step.
     */
    private int getShake(int state) {
        int drawableRes = 0;
        switch (state) {
            case STATE0:
                drawableRes = R.drawable.btn_to_start;
                break;
            case STATE1:
                drawableRes = R.drawable.btn_shake_now;
                break;
            case STATE2:
                drawableRes = R.drawable.btn_finished;
                break;
        }
        return drawableRes;
    }

    public void notifyData(List<GetDrawListRsp> drawList, int pageindex) {
        // Page 1 keeps the caller's list object itself, so later pages are appended into that same
        // object.
        if (pageindex == 1) {
            this.drawList = drawList;
        } else {
            this.drawList.addAll(drawList);
        }
        notifyDataSetChanged();
    }

    class onClickLis implements View.OnClickListener {
        int position;
        Context context;

        public onClickLis(int position, Context context) {
            this.position = position;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            // Only state 1 needs a login. ShakeActivity receives the whole bean as an extra, which
            // putExtra accepts only for a Serializable or Parcelable type.
            if (drawList.get(position).state == 1) {
                if (App.getInstance().isLogin()) {
                    Intent intent = new Intent(context, ShakeActivity.class);
                    intent.putExtra(ShakeActivity.DRAWLISTBEAN, drawList.get(position));
                    context.startActivity(intent);
                } else {
                    // The login screen is launched through IntentUtils, while the other two
                    // launches call context.startActivity directly.
                    IntentUtils.getInstance().startActivity(context, new Intent(context, LoginActivity.class));
                }

            } else {
                Intent intent = new Intent(context, DrawDetailActivity.class);
                intent.putExtra(DrawDetailActivity.DRAWID, drawList.get(position).drawid);
                intent.putExtra(DrawDetailActivity.STATE, drawList.get(position).state);
                context.startActivity(intent);
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView price, count, drawname, createTime;
        FrameLayout pictureLayout;
        ImageView shake, picture, state;
        ProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            pictureLayout = itemView.findViewById(R.id.pictureLayout);

            // The cast assumes pictureLayout's parent is a LinearLayout. The banner width is the
            // screen width minus 20dp, and its height is 40% of that; on a 1080px screen at
            // density 3 that is 1080 - 60 = 1020 wide and 408 high.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pictureLayout.getLayoutParams();
            layoutParams.width = ScreenUtil.getScreenWidth(itemView.getContext()) - DisplayUtil.dp2px(itemView.getContext(), 20);
            layoutParams.height = (int) (layoutParams.width * 0.4);
            price = itemView.findViewById(R.id.price);
            count = itemView.findViewById(R.id.count);
            drawname = itemView.findViewById(R.id.drawname);
            createTime = itemView.findViewById(R.id.createTime);
            state = itemView.findViewById(R.id.state);
            picture = itemView.findViewById(R.id.picture);
            shake = itemView.findViewById(R.id.shake);
            progressBar = itemView.findViewById(R.id.ProgressBar);
        }
    }
}
