/*
 * Lists comment replies on a dynamic and turns a tap on a row into a choice dialog whose options
 * depend on whether the current user wrote the comment. The author's dialog sends a delete
 * request; once it answers, discussListener calls the UpData callback and toasts the server
 * message. Other users can open a report screen or a DialogDiscuss reply tied to mBean.listid and
 * the comment id. The UpData callback lets the owner reload the list after these actions.
 */
package com.evvovo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.MyBaseAdapter;
import com.evvovo.dialog.DialogDiscuss;
import com.evvovo.dialog.DialogUserDynamicChoice;
import com.evvovo.mine.DiscussReportActivity;
import com.evvovo.requestbean.BeanSetDiscussDel;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetActivestatesListBean;
import com.evvovo.responbean.GetDiscussListRsp;
import com.evvovo.responbean.SetDiscussListBean;

public class UserDynamicNewsAdapter extends MyBaseAdapter<GetDiscussListRsp> {

	public interface UpData {
		void execute();
	}

	UpData mListener;
	/**
	 * Supplies the listid for replies started from this adapter.
	 */
	GetActivestatesListBean mBean;

	public UserDynamicNewsAdapter(Context ct, GetActivestatesListBean Bean, UpData listener) {
		super(ct);
		mListener = listener;
		mBean = Bean;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.layout_user_dynamic_news_item, null);
			holder = new ViewHolder();
			holder.name1 = (TextView) convertView.findViewById(R.id.name1);
			holder.name2 = (TextView) convertView.findViewById(R.id.name2);
			holder.comment = (TextView) convertView.findViewById(R.id.comment);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final GetDiscussListRsp bean = mList.get(position);

		// 评论者用户名
		holder.name1.setText(bean.userlocke + " 回复 : ");
		holder.name2.setText(bean.hdlocke);
		// 评论内容
		holder.comment.setText(bean.bodys);

		holder.layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Compares the row's userid with the logged-in user's. mContext must be an
				// Activity for the dialog casts below; otherwise a ClassCastException is thrown.
				if (bean.userid.equals(App.getInstance().getUser_2().userid)) {
					new DialogUserDynamicChoice((Activity) mContext, 13, new DialogUserDynamicChoice.DialogUserDynamicListener() {

						@Override
						public void execute(int state, int choice) {
							// The state and choice arguments are not consulted, so any
							// confirmation from this dialog sends the delete.
							BeanSetDiscussDel bean1 = new BeanSetDiscussDel();
							bean1.commentid = bean.commentid;
							bean1.userid = bean.userid;
							App.getInstance().requestJsonData(bean1, new discussListener(), null);
						}
					}).show();
				} else {
					new DialogUserDynamicChoice((Activity) mContext, 12, new DialogUserDynamicChoice.DialogUserDynamicListener() {

						@Override
						public void execute(int state, int choice) {
							if (choice == 2) {
								//打开投诉界面
								mContext.startActivity(new Intent(mContext, DiscussReportActivity.class));
							} else if (choice == 1) {
								//评论用户中心悦娱圈动态
								new DialogDiscuss((Activity) mContext, mBean.listid, "", String.valueOf(bean.commentid), "DYNAMICNEWSDATA").show();
								// Runs right after the reply dialog is shown, not after the reply
								// is submitted.
								mListener.execute();
							}
						}
					}).show();
				}
			}
		});
		return convertView;
	}

	//删除回调监听
	class discussListener implements Response.Listener<BaseBeanRsp<SetDiscussListBean>>
	{

		@Override
		public void onResponse(BaseBeanRsp<SetDiscussListBean> bean)
		{
			
			// Runs for every response regardless of its state, then shows the server's msg.
			mListener.execute();
			Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
		}
		
	}
	private class ViewHolder {
		TextView name1;
		TextView name2;
		TextView comment;
		LinearLayout layout;

	}
}
