/*
 * Shows the avatars of users who praised an item in an AdapterView. Tapping an avatar opens that
 * user's dynamic page when someone is logged in, or the login screen otherwise. notifyData
 * replaces the whole list.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.mine.ActivityUserDynamic;
import com.evvovo.mine.LoginActivity;
import com.evvovo.responbean.GetSourcePraiselistRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.GlideTools;

import java.util.ArrayList;
import java.util.List;

public class ShowMoreHeaderAdapter extends BaseAdapter {

    List<GetSourcePraiselistRsp>
            image = new ArrayList<>();

    /**
     * Taken from the parent in every getView call and used by the click listeners to start
     * activities.
     */
    Context context;

    @Override
    public int getCount() {
        return image.size();
    }

    @Override
    public GetSourcePraiselistRsp getItem(int i) {

        return image.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Refreshed on every bind so the listeners use the context of the view currently showing
        // the row.
        context = viewGroup.getContext();
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.layout_interact_picture_item, null);
        }

        // Looked up on each bind, since this adapter keeps no view holder.
        ImageView img = (ImageView) view.findViewById(R.id.img);
        GlideTools.GlideRound(getItem(i).headimg, img, R.drawable.dianzan_touxiang);
        // A new listener per bind carries the current position, which is read back through getItem
        // when tapped.
        view.setOnClickListener(new ClickListener(i));
        return view;
    }

    public void notifyData(List<GetSourcePraiselistRsp> data) {
        image = data;
        notifyDataSetChanged();
    }

    private class ClickListener implements View.OnClickListener {
        int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            // Login is checked at tap time, not at bind time, so logging in later changes what a
            // tap opens.
            if (App.getInstance().isLogin()) {
                Intent intent = new Intent(context, ActivityUserDynamic.class);
                intent.putExtra("userid", getItem(position).userid);
                IntentUtils.getInstance().startActivity(context, intent);
            } else {
                Intent intent = new Intent(context, LoginActivity.class);
                IntentUtils.getInstance().startActivity(context, intent);
            }
        }
    }
}
