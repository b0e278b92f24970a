/*
 * Drives an expandable list of discussion comments in which each GetDiscussListRsp1 is a group
 * row. When the bean carries a positive hdcommentid, it also gets a single child row showing the
 * reply author. Group and child both read the same bean from discussList, which addAll replaces
 * wholesale. Group rows load the avatar with Glide, fall back to a fixed guest label for an empty
 * userlocke, and open the commenter's dynamic page on an avatar tap. The like button is hidden,
 * but its listener still routes through setDiscussTop, which posts a support request whose
 * response shows the server message.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.mine.ActivityUserDynamic;
import com.evvovo.requestbean.BeanSetInteractCommentSupport;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetDiscussListRsp1;
import com.evvovo.responbean.GetInteractDetialBean;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.VHUtil;
import com.evvovo.view.CircularImage;

import java.util.ArrayList;
import java.util.List;

public class UserDynamicIshowAdapter extends BaseExpandableListAdapter
{

	Context context;
	/**
	 * addAll replaces this list rather than appending to it; getGroupCount treats null as empty,
	 * but the other methods index it directly.
	 */
	List<GetDiscussListRsp1> discussList = new ArrayList<GetDiscussListRsp1>();

	public UserDynamicIshowAdapter(Context context)
	{
		super();
		this.context = context;
	}

	@Override
	public int getGroupCount()
	{
		return discussList == null ? 0 : discussList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{
		GetDiscussListRsp1 getDiscussListRsp1 = discussList.get(groupPosition);
		// The child count is 0 or 1: hdcommentid "5" gives one child, while "0" or null gives
		// none; a non-numeric value makes Integer.valueOf throw NumberFormatException.
		if(getDiscussListRsp1.hdcommentid != null && Integer.valueOf(getDiscussListRsp1.hdcommentid) > 0)
		{
			return 1;
		}
		else
		{
			return 0;
		}

	}

	@Override
	public GetDiscussListRsp1 getGroup(int groupPosition)
	{
		return discussList.get(groupPosition);
	}

	/**
	 * Children have no list of their own, so the child at any position is the group's bean itself,
	 * whose hd* fields hold the reply data.
	 */
	@Override
	public GetDiscussListRsp1 getChild(int groupPosition, int childPosition)
	{
		return discussList.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition)
	{
		return groupPosition;
	}

	/**
	 * Ids are plain positions and hasStableIds is false, so an id only identifies a row within the
	 * current list.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		return childPosition;
	}

	@Override
	public boolean hasStableIds()
	{
		return false;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	{
		if(convertView == null)
		{
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_comment_group_dynamic_ishow, parent, false);
		}

		CircularImage head = VHUtil.ViewHolder.get(convertView, R.id.head);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) head.getLayoutParams();
		// Sizes the avatar to the intrinsic width of the photo drawable, the same drawable used as
		// the Glide placeholder, and keeps it square by copying the width into the height.
		layoutParams.width = parent.getContext().getResources().getDrawable(R.drawable.photo).getIntrinsicWidth();
		layoutParams.height = layoutParams.width;
		TextView username = VHUtil.ViewHolder.get(convertView, R.id.username);
		TextView time = VHUtil.ViewHolder.get(convertView, R.id.discusstime);
		final TextView ding = VHUtil.ViewHolder.get(convertView, R.id.ding);
		TextView comment = VHUtil.ViewHolder.get(convertView, R.id.comment);
		// 头像
		Glide.with(parent.getContext()).load(getGroup(groupPosition).headimg)
		.diskCacheStrategy(DiskCacheStrategy.ALL)
		.placeholder(R.drawable.photo)
		.into(head);
		// 用户名
		username.setText(TextUtils.isEmpty(getGroup(groupPosition).userlocke) ? "游客" : getGroup(groupPosition).userlocke);
		// 时间
		time.setText(getGroup(groupPosition).addtime);
		// 内容
		comment.setText(getGroup(groupPosition).bodys);
		//我的动态中不需要显示这个
		ding.setVisibility(View.INVISIBLE);
		ding.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//悦动通知的点赞
				setDiscussTop(false, groupPosition, ding);
			}
		});

		head.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ActivityUserDynamic.class);
				// Reads the bean by groupPosition at tap time, so the userid comes from whatever
				// discussList holds at that moment.
				intent.putExtra("userid", getGroup(groupPosition).userid);
				IntentUtils.getInstance().startActivity(context, intent);
			}
		});

		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
	{
		if(convertView == null)
		{
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_comment_child_dynamic_ishow, parent, false);
		}
		TextView username = VHUtil.ViewHolder.get(convertView, R.id.username);
		TextView time = VHUtil.ViewHolder.get(convertView, R.id.discusstime);
		TextView comment = VHUtil.ViewHolder.get(convertView, R.id.comment);
		TextView ding = VHUtil.ViewHolder.get(convertView, R.id.ding);
		View line = VHUtil.ViewHolder.get(convertView, R.id.view);

		// 用户名
		username.setText(TextUtils.isEmpty(getChild(groupPosition, childPosition).hdlocke) ? "游客  " : getChild(groupPosition, childPosition).hdlocke + "  ");

		// 内容
		comment.setText(getChild(groupPosition, childPosition).bodys);
		ding.setVisibility(View.INVISIBLE);
		// The divider shows only under the last child of a group.
		line.setVisibility(isLastChild ? View.VISIBLE : View.GONE);

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return true;
	}

	/**
	 * Replaces the adapter's list with the given reference and redraws; passing null makes
	 * getGroupCount return 0.
	 */
	public void addAll(List<GetDiscussListRsp1> data)
	{

		discussList = data;
		notifyDataSetChanged();
	}

	/**
	 * Builds a support request from the group's commentid and the current user's id and sends it
	 * through App.requestJsonData. The listener keeps the position and the like view.
	 */
	public void setDiscussTop(boolean isTop, final int position, final TextView dingView) {
		BeanSetInteractCommentSupport setInteractCommentSupport = new BeanSetInteractCommentSupport();
		setInteractCommentSupport.commentid = getGroup(position).commentid;
		setInteractCommentSupport.userid = App.getInstance().getUser_2().userid;
		App.getInstance().requestJsonData(setInteractCommentSupport, new setIshowCommentZanListener(position,dingView),null);
	}

	//悦动点赞
	class setIshowCommentZanListener implements Response.Listener<BaseBeanRsp<GetInteractDetialBean>>
	{
		int Position;
		TextView ding;
		public setIshowCommentZanListener(int position,TextView textView) {
			Position=position;
			ding=textView;
		}
		@Override
		public void onResponse(BaseBeanRsp<GetInteractDetialBean> bean) {
			// Only state 1 shows a toast with the response message; other states produce no
			// feedback.
			if (bean.state==1){
				if (bean.data.get(0).msg.contains("取消")){

				}
				Toast.makeText(context, bean.msg, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
