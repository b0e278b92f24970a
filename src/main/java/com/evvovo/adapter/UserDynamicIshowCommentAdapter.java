/*
 * Lists comment replies from the inherited list of GetDiscussListRsp1, each row showing the
 * commenter, a reply marker, the target user and then the comment body. Tapping a row hands its
 * position to the ItemListener given at construction, leaving the action to the caller.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.base.MyBaseAdapter;
import com.evvovo.responbean.GetDiscussListRsp1;

public class UserDynamicIshowCommentAdapter extends MyBaseAdapter<GetDiscussListRsp1>
{

	/**
	 * Callback that receives the adapter position of a tapped row; a null listener makes taps do
	 * nothing.
	 */
	public interface ItemListener
	{
		void OnClick(int position);
	}

	ItemListener itemListener;

	public UserDynamicIshowCommentAdapter(Context ct, ItemListener itemListener)
	{
		super(ct);
		this.itemListener = itemListener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		if(convertView == null)
		{
			convertView = mInflater.inflate(R.layout.layout_user_dynamic_news_item, null);
			holder = new ViewHolder();
			holder.name1 = (TextView) convertView.findViewById(R.id.name1);
			holder.name2 = (TextView) convertView.findViewById(R.id.name2);
			holder.comment = (TextView) convertView.findViewById(R.id.comment);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		// name1 shows userlocke plus a reply marker and name2 shows hdlocke; a null userlocke is
		// concatenated as the text "null".
		final GetDiscussListRsp1 bean = mList.get(position);

		// 评论者用户名
		holder.name1.setText(bean.userlocke + " 回复 : ");
		// 被评论者用户名
		holder.name2.setText(bean.hdlocke);
		// 评论内容
		holder.comment.setText(bean.bodys);
		// 点击响应
		convertView.setOnClickListener(new onClicks(position));
		return convertView;
	}

	private class ViewHolder
	{
		TextView name1;
		TextView name2;
		TextView comment;
		LinearLayout layout;

	}
	
	/**
	 * A new onClicks is created on each bind, so a recycled row always reports the position it was
	 * last bound to.
	 */
	class onClicks implements View.OnClickListener{

		int position;
		public onClicks(int position) {
			this.position=position;
		}
		@Override
		public void onClick(View v) {
			if (itemListener!=null) {
				itemListener.OnClick(position);
			}
		}
		
	}
}
