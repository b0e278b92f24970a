/*
 * Shows GetinstitutionsInfolistRsp items from the inherited mList as rows with a square thumbnail,
 * a title and a formatted creation time. Tapping a row opens a detail screen with the item's
 * infoid through IntentUtils. addData replaces the list and sets ismediaself, and each click reads
 * that value: 3 opens ActivityInfodetail, and anything else opens ActivityInfo.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;
import com.evvovo.R;
import com.evvovo.base.MyBaseRecyclerAdapter;
import com.evvovo.goverment.ActivityInfo;
import com.evvovo.goverment.ActivityInfodetail;
import com.evvovo.responbean.GetinstitutionsInfolistRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.ScreenUtil;
import com.evvovo.tools.TimeType;

import java.util.List;

public class InfoRecyclerAdapter extends MyBaseRecyclerAdapter<GetinstitutionsInfolistRsp> {

	public InfoRecyclerAdapter(Context context) {
		super(context);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_info_item, parent, false));
	}
	
	/**
	 * Set only by addData and 0 before that call, which sends clicks to ActivityInfo.
	 */
	int ismediaself;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
		final ViewHolder holder = (ViewHolder) holder1;
		GetinstitutionsInfolistRsp e = mList.get(position);
		// The thumbnail is a square one sixth of the screen width, for example 180 pixels on a
		// 1080-pixel screen.
		holder.img.getLayoutParams().width = ScreenUtil.getScreenWidth(mContext)/6;
		holder.img.getLayoutParams().height = ScreenUtil.getScreenWidth(mContext)/6;
		// TextUtils.isEmpty treats null and "" alike, so both hide the image; the load call below
		// still runs either way.
		holder.img.setVisibility(TextUtils.isEmpty(e.indeximg) ? View.GONE : View.VISIBLE);
		GlideTools.GlideGif(mContext, e.indeximg, holder.img, R.drawable.channel_pic_moren);
		holder.title.setText(e.title);
		holder.filedname.setText(TimeType.time(e.createtime));
		holder.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ismediaself and mList are read when the click happens, not at bind time, so a
				// later addData changes where an already bound row leads.
				if(ismediaself==3){
					Intent intent = new Intent(mContext, ActivityInfodetail.class);
					intent.putExtra("infoid", mList.get(position).infoid);
					IntentUtils.getInstance().startActivity(v.getContext(), intent);
				}else{
					Intent intent1 = new Intent(mContext, ActivityInfo.class);
					intent1.putExtra("infoid", mList.get(position).infoid);
					IntentUtils.getInstance().startActivity(v.getContext(), intent1);
				}
			}
		});
	}
	
	
	public void addData(List<GetinstitutionsInfolistRsp> mList,int ismediaself){
		// Keeps the caller's list by reference and redraws every row.
		this.mList = mList;
		this.ismediaself=ismediaself;
		notifyDataSetChanged();
	}

	public static class ViewHolder extends RecyclerView.ViewHolder{
		LinearLayout layout;
		ImageView img;
		TextView title,filedname;
		public ViewHolder(View itemView) {
			super(itemView);
			// The autolayout utility adjusts the inflated row's view sizes before the child views
			// are looked up.
			AutoUtils.autoSize(itemView);
			img = (ImageView) itemView.findViewById(R.id.img);
			title = (TextView) itemView.findViewById(R.id.title);
			filedname = (TextView) itemView.findViewById(R.id.filedname);
			layout = (LinearLayout) itemView.findViewById(R.id.layout);
		}
	}
}
