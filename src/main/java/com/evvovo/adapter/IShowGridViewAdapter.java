/*
 * Shows up to nine image URLs from mList in a grid. Each cell is a third of the screen width less
 * a 40dp margin, with height at 0.75 of width, and its image loads through GlideTools with a
 * placeholder. addAll appends to the list and redraws. getView reuses cells through a holder
 * stored under a keyed tag. ImageCrop is a separate static helper that cuts the centered square
 * out of a bitmap.
 */
package com.evvovo.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evvovo.R;
import com.evvovo.tools.DisplayUtil;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class IShowGridViewAdapter extends BaseAdapter {
	ArrayList<String> array = new ArrayList<String>();
	List<String> mList = new ArrayList<String>();

	@Override
	public int getCount() {
		if(mList == null) return 0;
		// Caps the count at nine, so a list of 12 URLs still shows only 9 cells.
		return mList.size() <= 9 ? mList.size() : 9;
	}

	@Override
	public String getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	
	public void addAll(List<String> mList){
		// A null list is replaced by the caller's list itself; otherwise the new entries are
		// appended.
		if(this.mList == null) this.mList = mList;
		else this.mList.addAll(mList);
		notifyDataSetChanged();
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ishow_gridview_item, null);
			holder = new ViewHolder();
			holder.img = (ImageView) convertView.findViewById(R.id.img);
			
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.img.getLayoutParams();
			// If dp2px turns 40dp into 120 pixels, a 1080-pixel screen gives (1080 - 120) / 3 =
			// 320 pixels wide and 240 tall.
			int width = (ScreenUtil.getScreenWidth(parent.getContext()) - DisplayUtil.dp2px(convertView.getContext(), 20 * 2)) / 3;
			layoutParams.width = width;
			layoutParams.height = (int)(width * 0.75);
			
			// The holder is stored under the R.id.glide_tag key, and the image view's plain tag
			// carries the URL at bind time.
			convertView.setTag(R.id.glide_tag, holder);
		} else {
			holder = (ViewHolder) convertView.getTag(R.id.glide_tag);
		}
		
		String imgUrl = mList.get(position);

		holder.position = position;
		holder.img.setTag(imgUrl);
		holder.img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				array = (ArrayList<String>) mList;

			}
		});
		
	    GlideTools.Glide(parent.getContext(), imgUrl, holder.img, R.drawable.moren_icon);
		
		return convertView;
	}

	private static class ViewHolder {  
        private ImageView img;
        int position;
	} 
	
    public static Bitmap ImageCrop(Bitmap bitmap) {  
            int w = bitmap.getWidth();  
            int h = bitmap.getHeight();  
            // The square's side is the shorter dimension, and the offset centers it on the longer
            // one: a 400x300 bitmap gives a 300-pixel square starting at x=50, y=0.
            int wh = w > h ? h : w;// 裁切后所取的正方形区域边长
            int retX = w > h ? (w - h) / 2 : 0;//基于原图，取正方形左上角x坐标
            int retY = w > h ? 0 : (h - w) / 2; 
            Bitmap bmp = Bitmap.createBitmap(bitmap, retX, retY, wh, wh, null, false);  
            return bmp;  
    }

}
