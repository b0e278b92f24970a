/*
 * Keeps the editor's state in two lists, mine and the others, and shows them as one flat list with
 * two header rows. Adapter positions map to list indexes through fixed offsets. Taps and the drag
 * helper change the lists, while edit mode only decides which gestures apply. Finishing an edit
 * copies my list into a broadcast for the news tab and dismisses the popup hosting the editor, so
 * the popup and drag helper passed in must be the ones showing this adapter.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.column.helper.OnItemMoveListener;
import com.evvovo.news.NewsFragment;
import com.evvovo.responbean.GetNextcolumnListRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * Column editor of the news tab: a header, my columns (the tabs, in tab order), a second header
 * and the other columns. Outside edit mode a tap on one of my columns opens its page. In edit
 * mode a tap moves a column between the two groups and a long press drags it within its group;
 * "完成" sends my columns to NewsFragment (broadcast NOTIFTCOLUMN) and closes the editor. A tap on
 * another column adds it to mine in either mode.
 */
public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener {
    /**
     * Row types in display order: first header, my columns, second header, other columns.
     */
    public static final int TYPE_MY_HEADER = 0;
    public static final int TYPE_MY = 1;
    public static final int TYPE_OTHER_HEADER = 2;
    public static final int TYPE_OTHER = 3;

    private Context context;
    private PopupWindow popupWindow;
    private ItemTouchHelper helper;
    /**
     * The caller's list is copied into this one, so adding, removing or reordering here leaves the
     * caller's list unchanged.
     */
    private List<GetNextcolumnListRsp> myChannels = new ArrayList<>();
    /**
     * Starts empty and gains only the columns that taps take out of my list.
     */
    private List<GetNextcolumnListRsp> otherChannels = new ArrayList<>();
    /**
     * Off at start; the first header's button switches it on, and finishEdit switches it off.
     */
    private boolean isEditMode;
    private OnMyChannelItemCliclListener listener;

    /**
     * A null list starts the editor with none of my columns.
     */
    public ChannelAdapter(Context context, PopupWindow popupWindow, ItemTouchHelper helper, List<GetNextcolumnListRsp> list) {
        this.context = context;
        this.popupWindow = popupWindow;
        this.helper = helper;
        if (list != null) {
            myChannels.addAll(list);
        }
    }

    public interface OnMyChannelItemCliclListener {
        void onitemClick(View v, int pos);
    }

    public void setOnMyChannelItemCliclListener(OnMyChannelItemCliclListener listener) {
        this.listener = listener;
    }

    /**
     * With n of my columns, position 0 is the first header, 1 to n are my columns, n+1 is the
     * second header and the rest are the others. With 3 of mine, for example, position 3 is my
     * last column and 4 is the second header.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_MY_HEADER;
        } else if (position <= myChannels.size()) {
            return TYPE_MY;
        } else if (position == myChannels.size() + 1) {
            return TYPE_OTHER_HEADER;
        }
        return TYPE_OTHER;
    }

    @Override
    public int getItemCount() {
        // The two headers add 2, e.g. 3 of mine and 5 others make 10 rows.
        return myChannels.size() + otherChannels.size() + 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Both column types share one item layout; each header has its own layout.
        switch (viewType) {
            case TYPE_MY_HEADER:
                return new HeaderHolder(inflater.inflate(R.layout.layout_channel_my_header, parent, false));
            case TYPE_OTHER_HEADER:
                return new HeaderHolder(inflater.inflate(R.layout.layout_channel_other_header, parent, false));
            default:
                return new ChannelHolder(inflater.inflate(R.layout.layout_channel_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_MY_HEADER:
                TextView edit = ((HeaderHolder) holder).edit;
                // The label follows the mode each time the header is bound, which is why every
                // change of mode calls notifyDataSetChanged.
                edit.setText(isEditMode ? "完成" : "编辑");
                edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isEditMode) {
                            finishEdit();
                        } else {
                            // Entering edit mode redraws every row, so the header label and the
                            // selected state of my columns both change.
                            isEditMode = true;
                            notifyDataSetChanged();
                        }
                    }
                });
                break;
            case TYPE_MY:
                ChannelHolder my = (ChannelHolder) holder;
                // The offset of 1 skips the first header.
                my.name.setText(myChannels.get(position - 1).catename);
                // In edit mode my columns are drawn selected.
                my.name.setSelected(isEditMode);
                my.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index is worked out at tap time from the holder's current position,
                        // not the position it was bound at, so it stays correct after a drag has
                        // moved the row.
                        int pos = holder.getAdapterPosition() - 1;
                        if (isEditMode) {
                            // The removed column goes to the front of the other columns.
                            otherChannels.add(0, myChannels.remove(pos));
                            notifyDataSetChanged();
                        } else if (listener != null) {
                            // Outside edit mode the tap is passed on with the index in my list,
                            // not the adapter position.
                            listener.onitemClick(v, pos);
                        }
                    }
                });
                my.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (isEditMode) {
                            // Dragging starts only in edit mode, and only then is the long press
                            // consumed.
                            helper.startDrag(holder);
                        }
                        return isEditMode;
                    }
                });
                break;
            case TYPE_OTHER:
                ChannelHolder other = (ChannelHolder) holder;
                // The offset is my count plus the two headers; with 3 of mine, position 5 is the
                // first other column.
                other.name.setText(otherChannels.get(position - myChannels.size() - 2).catename);
                // Other columns never show as selected.
                other.name.setSelected(false);
                other.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition() - myChannels.size() - 2;
                        // The added column goes to the end of my list, and this works whether or
                        // not edit mode is on.
                        myChannels.add(otherChannels.remove(pos));
                        notifyDataSetChanged();
                    }
                });
                // Other columns cannot be dragged, so no long press is handled on them.
                other.itemView.setOnLongClickListener(null);
                break;
        }
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Both positions are adapter positions of my columns, hence the minus 1; moving position 1
        // to 3 takes my first column and puts it at index 2. Only notifyItemMoved is sent so that
        // the running drag animation continues.
        myChannels.add(toPosition - 1, myChannels.remove(fromPosition - 1));
        notifyItemMoved(fromPosition, toPosition);
    }

    private void finishEdit() {
        // Leaves edit mode and redraws before the broadcast is sent.
        isEditMode = false;
        notifyDataSetChanged();
        Intent intent = new Intent(NewsFragment.NOTIFTCOLUMN);
        // A new list copy is sent, so the receiver gets the order as it is now and not later edits
        // made here; the other columns are not sent.
        intent.putExtra(NewsFragment.COLUMNDATA, new ArrayList<>(myChannels));
        context.sendBroadcast(intent);
        // Dismissing the host popup closes the editor; ending edit mode has no other way out of
        // this adapter.
        popupWindow.dismiss();
    }

    /**
     * Only the first header's edit view is used when binding; the second header is never bound.
     */
    static class HeaderHolder extends RecyclerView.ViewHolder {
        TextView edit;

        HeaderHolder(View itemView) {
            super(itemView);
            edit = (TextView) itemView.findViewById(R.id.edit);
        }
    }

    static class ChannelHolder extends RecyclerView.ViewHolder {
        TextView name;

        ChannelHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
        }
    }
}
