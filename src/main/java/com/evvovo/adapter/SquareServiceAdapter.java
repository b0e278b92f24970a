/*
 * Fills a grid of service icons, four per row. When isShowAll is false, at most eight cells show,
 * and the eighth becomes a "more" tile that opens SquareServiceActivity with the whole list. Every
 * other cell opens a web view at its item's jumpurl. Cells in the divider range draw a thin line
 * with margins set by their column.
 */
package com.evvovo.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zhy.autolayout.AutoLinearLayout;
import com.evvovo.BaseConstant;
import com.evvovo.R;
import com.evvovo.responbean.GetPlugListRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.square.ReaderWebviewActivity;
import com.evvovo.square.SquareServiceActivity;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;

public class SquareServiceAdapter extends BaseAdapter {

    ArrayList<GetPlugListRsp> listBean = new ArrayList<>();
    /**
     * Fixed at construction; it decides both the cell cap and the divider range.
     */
    private boolean isShowAll;

    public SquareServiceAdapter(boolean isShowAll) {

        this.isShowAll = isShowAll;
    }

    @Override
    public int getCount() {
        // For example, compact mode with 12 items gives 8 and with 5 items gives 5. A null list
        // gives 0.
        int size = listBean != null ? listBean.size() : 0;

        if (!isShowAll && size > 7)
            return 8;
        return size;
    }

    @Override
    public Object getItem(int i) {
        return listBean.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_square_service_item, null);
        }

        ImageView logoImage = VHUtil.ViewHolder.get(view, R.id.logo);
        View logoLine = VHUtil.ViewHolder.get(view, R.id.logo_line);
        // Decides which cells show a divider line. Full mode rounds down to whole rows; for
        // example, 10 items give 8, so the partial last row has none. Compact mode always covers
        // only the first row of 4.
        int showListSize = isShowAll ? (listBean.size() / 4 * 4) : 4;
        if (i < showListSize) {
            logoLine.setVisibility(View.VISIBLE);
            AutoLinearLayout.LayoutParams lp = new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.MATCH_PARENT, 2);
            // The column comes from i % 4. The first column gets a 24 left margin, the last column
            // a 24 right margin, and middle columns none. Margins and the 2 height are raw pixel
            // values.
            if (i % 4 == 0) {
                lp.setMargins(24, 16, 0, 16);
                logoLine.setLayoutParams(lp);
            } else if (i % 4 == 3) {
                lp.setMargins(0, 16, 24, 16);
                logoLine.setLayoutParams(lp);
            } else {
                lp.setMargins(0, 16, 0, 16);
                logoLine.setLayoutParams(lp);
            }
        } else {
            logoLine.setVisibility(View.GONE);
        }
        if (listBean != null && listBean.size() > 0) {
            // i reaches 7 in compact mode only when getCount returned 8, meaning the list has at
            // least 8 items. That cell shows the "more" icon instead of item 7's icon.
            if (!isShowAll && i == 7)
                logoImage.setImageResource(R.drawable.square_server_more);
            else
                GlideTools.GlideNofit(listBean.get(i).icon != null ? listBean.get(i).icon : "", logoImage, R.drawable.moren_icon);
        }

        // A new listener is attached on every getView, so recycled views always carry the current
        // position.
        view.setOnClickListener(new itemClick(i));
        return view;
    }

    /**
     * The caller's list is kept by reference. Passing null leaves the grid empty, because getCount
     * returns 0.
     */
    public void notifyData(ArrayList<GetPlugListRsp> listBean) {

        this.listBean = listBean;

        notifyDataSetChanged();
    }

    class itemClick implements View.OnClickListener {

        int position;

        itemClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            // A null or empty list makes clicks do nothing. Cell 7 in compact mode opens the full
            // list instead of item 7.
            if (listBean != null && listBean.size() > 0)
                if (!isShowAll && position == 7) {
                    Intent intent = new Intent(v.getContext(), SquareServiceActivity.class);

                    intent.putExtra("data_key", listBean);
                    IntentUtils.getInstance().startActivity(v.getContext(), intent);
                } else {
                    Intent intent = new Intent(v.getContext(), ReaderWebviewActivity.class);

                    // Item 7 is reachable here only in full mode; in compact mode its cell opens
                    // the full list.
                    intent.putExtra(BaseConstant.WEBURL, listBean.get(position).jumpurl);
                    intent.putExtra("isshowhead", listBean.get(position).isshowhead);
                    intent.putExtra("isService", true);
                    v.getContext().startActivity(intent);
                }
        }
    }
}
