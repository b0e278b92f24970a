/*
 * Shows up to six user avatars in a grid, each loaded from a bean's headimg with a default
 * placeholder, and opens that user's dynamic page when tapped. getCount caps the row count, so
 * getView only ever indexes the first six entries of the inherited list. Taps on guest entries
 * show a toast instead.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evvovo.R;
import com.evvovo.base.MyBaseAdapter;
import com.evvovo.mine.ActivityUserDynamic;
import com.evvovo.responbean.GetDynamicShareListBean;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.GlideTools;
import com.evvovo.view.CircularImage;

public class UserDynamicGridAdapter extends MyBaseAdapter<GetDynamicShareListBean>
{

	public UserDynamicGridAdapter(Context ct)
	{
		super(ct);
	}

	/**
	 * Returns 0 for a null list and never more than 6; for example, nine beans give six cells.
	 */
	@Override
	public int getCount()
	{
		if(mList == null)
		{
			return 0;
		}
		else if(mList.size() > 6)
		{
			return 6;
		}
		else
		{
			return mList.size();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		if(convertView == null)
		{
			convertView = mInflater.inflate(R.layout.layout_user_dynamic_grid_item, null);
			holder = new ViewHolder();
			holder.img = (CircularImage) convertView.findViewById(R.id.img);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		final GetDynamicShareListBean bean = mList.get(position);

		GlideTools.Glide(mContext, bean.headimg, holder.img, R.drawable.dongtai_touxian);
		holder.img.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// A userid counts as a real user only when it is non-null, non-empty and not "0";
				// anything else is treated as a guest.
				if(bean.userid != null && bean.userid.length()>=1 && !bean.userid.equals("0"))
				{
					 Intent intent=new Intent(mContext, ActivityUserDynamic.class);
					 intent.putExtra("userid",bean.userid);
					IntentUtils.getInstance().startActivity(v.getContext(), intent);
				}
				else
				{
					Toast.makeText(mContext, "暂无法查看游客个人动态", Toast.LENGTH_SHORT).show();
				}
			}
		});
		return convertView;
	}

	private class ViewHolder
	{
		CircularImage img;
	}
}
