/*
 * Renders a fixed list of strings as selectable tiles. The last entry uses a second view type: its
 * text goes into the yuan field and num is hidden, while every other entry shows its text in num.
 * isclickposition marks the highlighted tile, and refreshdate moves the highlight and redraws.
 */
package com.evvovo.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

public class ReporterAwardAdapter extends BaseAdapter {

    List<String> list = new ArrayList<>();

    public ReporterAwardAdapter(List<String> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position gets type 1 and every other position type 0, so a recycled last-tile
        // view with num hidden is only handed back for the last position. For a list of 4 items,
        // position 3 is type 1.
        return position == list.size() - 1 ? 1 : 0;
    }

    /**
     * Defaults to 0, so the first tile starts highlighted.
     */
    int isclickposition = 0;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_reporter_award_item, null);
        }
        LinearLayout layout = VHUtil.ViewHolder.get(convertView, R.id.layout);

        TextView num = VHUtil.ViewHolder.get(convertView, R.id.num);
        TextView yuan = VHUtil.ViewHolder.get(convertView, R.id.yuan);

        // Same test as getItemViewType, so these layout changes only land on views of type 1.
        if (position == list.size() - 1) {
            yuan.setText(getItem(position));
            yuan.setTextSize(16);
            yuan.setPadding(0, 0, 25, 0);
            num.setVisibility(View.INVISIBLE);
        } else {
            num.setText(getItem(position));
        }

        // Both branches set the background and both text colors, so a reused view never keeps the
        // previous tile's highlight.
        if (isclickposition == position) {
            layout.setBackgroundResource(R.drawable.shape_red_line_red);
            yuan.setTextColor(Color.parseColor("#FFFFFF"));
            num.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            layout.setBackgroundResource(R.drawable.shape_while_line_red);
            yuan.setTextColor(Color.parseColor("#ee0c00"));
            num.setTextColor(Color.parseColor("#ee0c00"));
        }
        return convertView;
    }

    public void refreshdate(int isclickposition) {
        this.isclickposition = isclickposition;
        notifyDataSetChanged();
    }
}
