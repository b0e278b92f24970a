/*
 * Lists the caller's entries as rows of a name with an icon and a remove button, backed by an
 * ArrayList that the adapter edits in place. Tapping remove deletes that entry, clears
 * ZhuchiActivity.audio_Url and redraws the list. setListViewHeightBasedOnChildren sizes a ListView
 * to the full height of all its rows.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.square.ZhuchiActivity;
import com.evvovo.tools.OpenActivityBean;

import java.util.ArrayList;

public class OpenAcitivityAdapter extends BaseAdapter
{

	private ArrayList<OpenActivityBean> arr = null;
	private ListView listView;

	public OpenAcitivityAdapter(Context context,
			ArrayList<OpenActivityBean> arr, ListView listView)
	{
		this.arr = arr;
		this.listView = listView;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount()
	{
		return arr.size();
	}

	@Override
	public OpenActivityBean getItem(int position)
	{
		return arr.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	private LayoutInflater inflater;

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Viewholder holder = null;
		if (convertView == null)
		{
			holder = new Viewholder();
			convertView = inflater.inflate(R.layout.open_activity_list_item,
					null);
			holder.tv = (TextView) convertView.findViewById(R.id.left_text);
			holder.btn = (TextView) convertView.findViewById(R.id.right_button);
			// One listener is created per row view. It learns which item to remove from the tag
			// that getView sets on the button.
			holder.btn.setOnClickListener(new OnClickListener());
			convertView.setTag(holder);
		} else
		{
			holder = (Viewholder) convertView.getTag();
		}
		// Tagged on each bind, so a reused row removes the item it now shows.
		holder.btn.setTag(position);
		OpenActivityBean activityBean = arr.get(position);
		holder.tv.setText(activityBean.getFileName());
		holder.tv.setCompoundDrawablesWithIntrinsicBounds(
				activityBean.getDrawAble(), 0, 0, 0);
		return convertView;
	}

	private class OnClickListener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			// The Integer tag is unboxed to int, so remove(int) removes by index rather than by
			// object. The removal edits the caller's own list.
			int i = (Integer) v.getTag();
			arr.remove(i);
			ZhuchiActivity.audio_Url = "";
			notifyDataSetChanged();
		}

	}

	private class Viewholder
	{
		TextView tv;
		TextView btn;
	}

	/**
	 * Measures every row with unspecified width and height, which measure(0, 0) requests, and adds
	 * one divider between each pair of rows. For example, 3 rows of 100 px with 2 px dividers give
	 * 300 + 2 × 2 = 304 px.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView)
	{
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null)
		{
			// pre-condition
			return;
		}

		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++)
		{
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

}
