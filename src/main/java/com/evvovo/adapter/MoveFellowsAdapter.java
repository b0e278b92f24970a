/*
 * A ListView adapter that shows one acceptance-reply card per entry. Each card has a fixed title,
 * the department name, the time formatted as year-month-day hour:minute, and the body rendered
 * from HTML. Row views are reused through convertView, and child lookups go through
 * VHUtil.ViewHolder.get. addData swaps in the given list as a whole and redraws; a null list shows
 * no rows.
 */
package com.evvovo.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.responbean.GetSourceFellowsBean;
import com.evvovo.tools.TimeType;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

public class MoveFellowsAdapter extends BaseAdapter {
    List<GetSourceFellowsBean> list = new ArrayList<>();

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public GetSourceFellowsBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @SuppressLint("ResourceAsColor")
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with a null parent means the layout params declared on the XML root are
            // not applied to the row.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tracke, null);
        }
        TextView tracke_title = (TextView) VHUtil.ViewHolder.get(convertView, R.id.tracke_title);
        TextView tracke_start_department = (TextView) VHUtil.ViewHolder.get(convertView, R.id.tracke_start_department);
        TextView tracke_start_time = (TextView) VHUtil.ViewHolder.get(convertView, R.id.tracke_start_time);
        TextView tracke_start_message = (TextView) VHUtil.ViewHolder.get(convertView, R.id.tracke_start_message);

        tracke_title.setText("受理回复");
        tracke_start_department.setText("受理部门：" + getItem(position).reportername);
        tracke_start_time.setText("受理时间：" + TimeType.getDate(getItem(position).addtime, "yyyy-MM-dd HH:mm"));
        // bodys is parsed as HTML, so its tags are rendered as formatting rather than shown as
        // text.
        tracke_start_message.setText(Html.fromHtml(getItem(position).bodys));
        tracke_start_message.setBackgroundColor(android.R.color.transparent);
        return convertView;
    }

    /**
     * Replaces the list rather than appending, so each call shows only the entries passed in.
     */
    public void addData(List<GetSourceFellowsBean> data) {
        list = data;
        notifyDataSetChanged();
    }
}
