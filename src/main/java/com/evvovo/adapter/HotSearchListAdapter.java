/*
 * Shows hot search entries as a list of titles and reports taps back to the caller through the
 * hotListener given to the constructor. notifyData replaces the entries and redraws. Each bound
 * row gets a listener that holds its position, and a click sends only that position, not the item,
 * to the listener.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.responbean.GetHotSearchListBean;
import com.evvovo.responbean.GetInteractColumnlistRsp;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

public class HotSearchListAdapter extends BaseAdapter {

    public interface hotListener {
        void onClickItem(int position);
    }

    hotListener listener;

    /**
     * Starts empty so the list draws nothing before notifyData. notifyData may set it to null,
     * which getCount reports as zero rows.
     */
    List<GetHotSearchListBean> arrayList = new ArrayList<>();

    GetInteractColumnlistRsp interactColumnListBean;

    public HotSearchListAdapter(GetInteractColumnlistRsp interactColumnListBean, hotListener listener) {
        this.interactColumnListBean = interactColumnListBean;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public GetHotSearchListBean getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_toplist_search_item, null);
        }

        TextView title = (TextView) VHUtil.ViewHolder.get(convertView, R.id.title);
        // A new listener is set on every bind because rows are recycled, so the reported position
        // always matches the entry the row shows now.
        convertView.setOnClickListener(new onClickItem(position, parent.getContext()));

        title.setText(getItem(position).title);
        return convertView;
    }

    public void notifyData(List<GetHotSearchListBean> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }


    class onClickItem implements View.OnClickListener {
        int position;
        Context context;

        public onClickItem(int position, Context context) {
            this.position = position;
            this.context = context;
        }

        @Override
        public void onClick(View view) {
            // A null listener is allowed; the click is then ignored.
            if (listener != null) {
                listener.onClickItem(position);
            }

        }
    }
}
