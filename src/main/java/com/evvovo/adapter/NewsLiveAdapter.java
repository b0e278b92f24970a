/*
 * Binds live-broadcast items to cards with a cover image, host avatar, start time, title, host
 * name with participant count, class tag and state badge. The list, inflater, context and avatar
 * options are inherited from MyBaseAdapter, while the cover image uses its own options. Each
 * inflated card looks up its child views once and keeps them in a ViewHolder stored as the view's
 * tag. Tapping the card opens the live content screen with that item.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belranex.xydaily.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.evvovo.App;
import com.evvovo.activityNews.ActivityLiveContent_;
import com.evvovo.base.MyBaseAdapter;
import com.evvovo.responbean.GetLiveOnlineBean;
import com.evvovo.view.CircularImage;

import java.io.Serializable;

public class NewsLiveAdapter extends MyBaseAdapter<GetLiveOnlineBean.OnlineBean> {
	/**
	 * Cover images show bg_content while loading, for an empty URI and on failure. They are cached
	 * in memory and on disk and decoded as RGB_565, which uses 2 bytes per pixel and has no alpha.
	 */
	DisplayImageOptions mOptionsBig = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.bg_content)
			.showImageForEmptyUri(R.drawable.bg_content)
			.showImageOnFail(R.drawable.bg_content).cacheInMemory(true)
			.cacheOnDisk(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
	public NewsLiveAdapter(Context context) {
		super(context);
	}

	private class ViewHolder {

		CircularImage img_head;
		ImageView img_bg;
		TextView time1;// 时:分
		TextView time2;// 月-日
		TextView state;
		TextView title;
		TextView name;
		TextView biaoqian;
		LinearLayout layout;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.layout_news_live_item,
					null);
			holder = new ViewHolder();
			holder.img_head = (CircularImage) convertView
					.findViewById(R.id.img_head);
			holder.img_bg = (ImageView) convertView.findViewById(R.id.img_bg);
			holder.time1 = (TextView) convertView.findViewById(R.id.time1);
			holder.time2 = (TextView) convertView.findViewById(R.id.time2);
			holder.state = (TextView) convertView.findViewById(R.id.state);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.biaoqian = (TextView) convertView
					.findViewById(R.id.biaoqian);
			holder.layout = (LinearLayout) convertView
					.findViewById(R.id.layout);
			// This is set only when a card is first inflated. The cover is two fifths of the
			// screen width tall, so 1080 px gives 432.
			holder.img_bg.getLayoutParams().height = App.getScreenWidth() * 2 / 5;;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GetLiveOnlineBean.OnlineBean mLiveOnlineBean = mList.get(position);
		App.getInstance().loader.displayImage(mLiveOnlineBean.liveimage,
				holder.img_bg, mOptionsBig);
		App.getInstance().loader.displayImage(mLiveOnlineBean.HeadImage,
				holder.img_head, mOptions);
		holder.img_bg
				.setBackgroundDrawable(mContext.getResources().getDrawable(
						R.drawable.shape_round_while_bg));
		// LiveStartTime must be non-null. A 19-character value shaped yyyy-MM-dd HH:mm:ss gives
		// HH:mm from characters 11 to 16 and MM-dd from characters 5 to 10. A longer-than-10 value
		// shaped yyyy-MM-dd HH:mm uses its last five characters as the time. Anything else clears
		// both fields.
		if (mLiveOnlineBean.LiveStartTime.length() == 19) {
			holder.time1.setText(mLiveOnlineBean.LiveStartTime.subSequence(mLiveOnlineBean.LiveStartTime.length() - 8,
					mLiveOnlineBean.LiveStartTime.length() - 3));
			holder.time2.setText(mLiveOnlineBean.LiveStartTime.subSequence(5, 10));
		} else if (mLiveOnlineBean.LiveStartTime.length() > 10) {
			holder.time1.setText(mLiveOnlineBean.LiveStartTime.subSequence(mLiveOnlineBean.LiveStartTime.length() - 5,
					mLiveOnlineBean.LiveStartTime.length()));
			holder.time2.setText(mLiveOnlineBean.LiveStartTime.subSequence(5, 10));
		}else{
			holder.time1.setText("");
			holder.time2.setText("");
		}
		
		holder.title.setText(mLiveOnlineBean.LiveName);
		holder.name.setText(mLiveOnlineBean.MGNickName + "【"
				+ mLiveOnlineBean.LiveOnlinePeople + "人参与】");
		holder.biaoqian.setText("#" + mLiveOnlineBean.LiveClassname + "#");
		// States 0, 2 and 4 each pick their own badge background. Any other value keeps the
		// background the reused card already had.
		if (mLiveOnlineBean.LiveState == 0) {
			holder.state.setBackground(mContext.getResources().getDrawable(
					R.drawable.bg_weikaishi));
		} else if (mLiveOnlineBean.LiveState == 2) {
			holder.state.setBackground(mContext.getResources().getDrawable(
					R.drawable.bg_zhibozhong));
		} else if (mLiveOnlineBean.LiveState == 4) {
			holder.state.setBackground(mContext.getResources().getDrawable(
					R.drawable.bg_yijieshu));
		}
		holder.layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The item is cast to Serializable so it can travel as an intent extra, and the
				// cast fails if OnlineBean does not implement it.
				ActivityLiveContent_.intent(mContext)
						.extra("mOnlineBean", (Serializable) mList.get(position)).start();
			}
		});
		// The empty listener makes the tag clickable, so a tap on it is handled here and has no
		// effect.
		holder.biaoqian.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		return convertView;
	}
}
