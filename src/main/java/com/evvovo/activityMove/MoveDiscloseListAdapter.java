/*
 * Adapter for the 互动 tip list. addData swaps in the whole list. getView fills a row's title, type
 * and time and shows the first of the tip's comma-separated picture URLs, hiding the picture when
 * there is none. Each row opens its tip.
 */
package com.evvovo.activityMove;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.responbean.GetSourceListBean;
import com.evvovo.tools.DIOUtil;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * News tips (爆料) of the 互动 column: title, type, time and the first picture; a row opens the
 * tip (ActivityMoveDiscloseContent, by "sourid").
 */
public class MoveDiscloseListAdapter extends BaseAdapter {
    List<GetSourceListBean> list = new ArrayList<GetSourceListBean>();

    @Override
    public int getCount() {
        // A null list from addData shows as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public GetSourceListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_move_list_item, null);
        }
        // Captured as final so the click listener opens the tip now bound to this row, even after
        // the row is recycled.
        final GetSourceListBean bean = getItem(position);
        ImageView img = VHUtil.ViewHolder.get(convertView, R.id.img);
        ((TextView) VHUtil.ViewHolder.get(convertView, R.id.title)).setText(bean.title);
        ((TextView) VHUtil.ViewHolder.get(convertView, R.id.type)).setText(bean.cluetype);
        ((TextView) VHUtil.ViewHolder.get(convertView, R.id.time)).setText(bean.addtime);
        // listimg holds comma-separated URLs and only the first is shown, e.g. "a.jpg,b.jpg" gives
        // "a.jpg". A null listimg gives an empty string.
        String first = bean.listimg == null ? "" : bean.listimg.split(",")[0];
        // An empty first entry hides the picture; this happens with null, with an empty string, or
        // with a string that starts with a comma such as ",b.jpg".
        img.setVisibility(first.length() > 0 ? View.VISIBLE : View.GONE);
        // The load runs even for an empty URL, so every rebind of a recycled row asks for the
        // current tip's image.
        App.getInstance().loader.displayImage(first, img, DIOUtil.options(R.drawable.moren_icon));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityMoveDiscloseContent_.IntentBuilder_ builder = new ActivityMoveDiscloseContent_.IntentBuilder_(v.getContext());
                // The tip's clueid is sent under the key "sourid".
                builder.get().putExtra("sourid", bean.clueid);
                builder.start();
            }
        });
        return convertView;
    }

    /**
     * Replaces the list instead of appending to it.
     */
    public void addData(List<GetSourceListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
