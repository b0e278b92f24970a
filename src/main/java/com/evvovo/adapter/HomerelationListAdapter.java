/*
 * Lists a home's family relations, showing each member's avatar, role name, account and invitation
 * status. notifyData replaces the rows and sets whether the current user is the owner. Only for an
 * owner does each row show its detail marker and open an edit screen when tapped. That screen
 * receives the tapped relation, the whole relation list and the home id given to the constructor.
 * Avatar and badge sizes come from the screen width and are set again each time a row is bound.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.mine.ActivityUpdateHomerelationAdd;
import com.evvovo.responbean.GetHomerelationListRsp;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.ScreenUtil;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;

public class HomerelationListAdapter extends BaseAdapter {

    /**
     * notifyData replaces this list with the caller's reference, which may be null; getCount
     * treats null as an empty list.
     */
    ArrayList<GetHomerelationListRsp> list = new ArrayList<>();
    /**
     * Set only by notifyData and read on every bind, so a change of owner takes effect on the next
     * notifyData.
     */
    boolean isowner;
    int homeid;

    public HomerelationListAdapter(int homeid){
        this.homeid = homeid;
    }

    @Override
    public int getCount() {
        return list != null ? list.size():0;
    }

    @Override
    public GetHomerelationListRsp getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_homerelation_item, parent, false);
        }
        TextView myfamilyName = (TextView) VHUtil.ViewHolder.get(convertView, R.id.myfamilyName);
        TextView myfamilyTel = (TextView) VHUtil.ViewHolder.get(convertView, R.id.myfamilyTel);
        TextView myfamilyState = (TextView) VHUtil.ViewHolder.get(convertView, R.id.myfamilyState);
        TextView myfamilySource = (TextView) VHUtil.ViewHolder.get(convertView, R.id.myfamilySource);
        FrameLayout headLayout = (FrameLayout) VHUtil.ViewHolder.get(convertView, R.id.headLayout);
        ImageView headImg = (ImageView) VHUtil.ViewHolder.get(convertView, R.id.headImg);
        ImageView headImg_home = (ImageView) VHUtil.ViewHolder.get(convertView, R.id.headImg_home);
        TextView myfamilyDetail = (TextView) VHUtil.ViewHolder.get(convertView, R.id.myfamilyDetail);

        LinearLayout.LayoutParams headp = (LinearLayout.LayoutParams) headLayout.getLayoutParams();
        // Integer arithmetic makes the avatar frame square at one fifth of the screen width: on a
        // 1080 px wide screen, 1080 / 10 * 2 gives 216 px.
        headp.width = ScreenUtil.getScreenWidth(parent.getContext()) / 10 * 2;
        headp.height = headp.width;
        FrameLayout.LayoutParams homep = (FrameLayout.LayoutParams) headImg_home.getLayoutParams();
        // The home badge is one nineteenth of the width, rounded down by integer division: 1080 /
        // 19 gives 56 px.
        homep.width = ScreenUtil.getScreenWidth(parent.getContext()) / 19;
        homep.height = homep.width;
        GlideTools.GlideNofit(getItem(position).headimg, headImg, R.drawable.photo);
        myfamilyName.setText(getItem(position).rolename);
        myfamilyTel.setText(getItem(position).account);
        myfamilyState.setText(getState(getItem(position).ustate));
        // color is a fixed field, so every status label uses the same colour whatever the state.
        myfamilyState.setTextColor(parent.getContext().getResources().getColor(color));

        myfamilyDetail.setVisibility(isowner ? View.VISIBLE: View.GONE);
        if (isowner){
            // A new listener is made for each bind so that it holds this row's current position.
            // Non-owners get null, which removes a listener left on a recycled row.
            convertView.setOnClickListener(new itemClick(position,parent.getContext()));
        } else {
            convertView.setOnClickListener(null);
        }
        return convertView;
    }

    public void notifyData(ArrayList<GetHomerelationListRsp> list,boolean isowner) {
        this.list = list;
        this.isowner = isowner;
        notifyDataSetChanged();
    }
    int color = R.color.familyBlueColor;
    /**
     * Turns status codes 0 to 4 into their Chinese status labels; any other code gives an empty
     * string.
     */
    String getState(int state){
        String ustate = "";
        switch (state){
            case 0:
                ustate = "等待同意";
                break;
            case 1:
                ustate = "对方已同意";
                break;
            case 2:
                ustate = "已取消邀请";
                break;
            case 3:
                ustate = "对方已拒绝";
                break;
            case 4:
                ustate = "对方已退出";
                break;
        }
        return ustate;
    }

    /**
     * Opens the relation editor with isRelieve set to false, the tapped relation, the full list
     * and the adapter's homeid. The item is looked up again at click time by its stored position.
     */
    class itemClick implements View.OnClickListener{
        int position;
        Context context;

        public itemClick(int position,Context context){
            this.position = position;
            this.context = context;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, ActivityUpdateHomerelationAdd.class);
            intent.putExtra("relationlist",getItem(position));
            intent.putExtra("isRelieve",false);
            intent.putExtra("arrayRelationlist",list);
            intent.putExtra("homeid",homeid);
            context.startActivity(intent);
        }
    }
}
