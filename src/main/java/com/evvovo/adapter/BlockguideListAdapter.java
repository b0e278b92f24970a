/*
 * Lists system agreement entries by title; tapping a row opens ActivityBlockguideDetail with that
 * entry under the GetBlockguideListBean extra. notifyData replaces the backing list and redraws
 * all rows. Each view holder is created non-recyclable, so rows are created fresh rather than
 * rebinding old holders.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;
import com.evvovo.R;
import com.evvovo.mine.ActivityBlockguideDetail;
import com.evvovo.responbean.GetSystemArgementRsp;

import java.util.ArrayList;

public class BlockguideListAdapter extends RecyclerView.Adapter<BlockguideListAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts empty so getItemCount returns 0 before notifyData.
     */
    private ArrayList<GetSystemArgementRsp> list = new ArrayList<>();

    public void notifyData(ArrayList<GetSystemArgementRsp> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Re-read on every holder creation and handed to each click listener to start the detail
        // screen.
        context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_blockguide_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        // Stops RecyclerView from reusing this holder for other positions.
        vh.setIsRecyclable(false);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.title.setText(list.get(position).title);
        // A new listener is built on each bind, holding that row's position.
        holder.layout.setOnClickListener(new itemClick(position, context));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    //点击条目跳转至详情页
    class itemClick implements View.OnClickListener{

        /**
         * Fixed at bind time; the item is looked up in the current list only when the row is
         * clicked.
         */
        int position;
        Context context;

        public itemClick(int position,Context context){
            this.position = position;
            this.context = context;
        }


        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, ActivityBlockguideDetail.class);
            // The cast requires each list element to be Parcelable; any other type throws
            // ClassCastException at click time.
            intent.putExtra("GetBlockguideListBean", (Parcelable) list.get(position));
            context.startActivity(intent);
        }
    }

    /**
     * AutoUtils.autoSize scales the row, then the title and clickable layout views are cached.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView title;
        LinearLayout layout;

        public ViewHolder(View v) {
            super(v);
            AutoUtils.autoSize(v);
            title = (TextView) v.findViewById(R.id.itemTitle);
            layout = (LinearLayout) v.findViewById(R.id.layout);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
