/*
 * Backs a grid of picked media paths that ends with an add tile: the constructor seeds one entry,
 * addData inserts each path just before it, and getView draws the last position as the add icon
 * without a delete button. Other cells load their path through Glide, as a GIF when the path
 * contains ".gif". Delete removes that index from this list and from ZhuchiActivity.path alike, so
 * the two lists must stay index-aligned.
 */
package com.evvovo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.square.ZhuchiActivity;
import com.evvovo.tools.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class ZhuchiAdapter extends BaseAdapter {

	private List<String > arr;

	public ZhuchiAdapter() {
        arr = new ArrayList<String>();
        // The seeded entry is never loaded as an image; it only keeps a last position for the add
        // tile.
        arr.add("aaaa");
    }

	@Override
	public int getCount() {
		return arr == null ? 0 : arr.size();
	}

	@Override
	public String getItem(int position) {
	    return arr.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_source_add_item, null);
		}
		TextView delete = (TextView) convertView.findViewById(R.id.delete);
		ImageView img = (ImageView) convertView.findViewById(R.id.img);
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) img.getLayoutParams();
		// Square cells one fifth of the screen width plus 5, e.g. 221 pixels on a 1080-pixel-wide
		// screen.
		lp.width = lp.height = ScreenUtil.getScreenWidth(parent.getContext()) / 5 + 5;
		delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The position was captured when the view was bound, and the same index is removed
				// from both lists.
				arr.remove(position);
				ZhuchiActivity.path.remove(position);
				notifyDataSetChanged();
			}
		});
		if(position == arr.size() - 1){
			delete.setVisibility(View.GONE);
			Glide.with(App.getInstance().getApplicationContext()).load(R.drawable.woxiu_add_pic).diskCacheStrategy(DiskCacheStrategy.ALL).into(img);
		}else{
			delete.setVisibility(View.VISIBLE);
			if(getItem(position).contains(".gif")){
				Glide.with(App.getInstance().getApplicationContext()).load(getItem(position))
							.asGif()
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.override(800,800)
							.centerCrop()
							.placeholder(R.drawable.moren_icon)
							.into(img);
			}else{
				Glide.with(App.getInstance().getApplicationContext()).load(getItem(position))
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.override(800,800)
							.centerCrop()
							.placeholder(R.drawable.moren_icon)
							.into(img);
			}
		}
		return convertView;
	}
	
	public void addData(String path){
		// Inserting at size()-1 keeps the add entry last; with only the seeded entry, the first
		// path goes to index 0.
		this.arr.add(arr.size() - 1, path);
		notifyDataSetChanged();
	}

}
