/*
 * ItemTouchHelper callback that allows dragging only, since long-press start and swipe are both
 * off, so a drag must be started through the helper's startDrag. Movement directions depend on the
 * layout manager. A move is accepted only between items of the same view type, and its adapter
 * positions go to the adapter if it implements OnItemMoveListener. View holders implementing
 * OnDragVHListener are told when picked up and when released.
 */
package com.evvovo.column.helper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    @Override
    public boolean isLongPressDragEnabled() {//不启用长按拖拽
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * 设置拖拽的方向
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager || manager instanceof StaggeredGridLayoutManager) {
            // UP 1, DOWN 2, LEFT 4 and RIGHT 8 combine to 15, so grid items move in all four
            // directions.
            dragFlags = 15; // UP | DOWN | LEFT | RIGHT
        } else {
            // Lists allow vertical moves only; swipe flags are 0 below.
            dragFlags = 3; // UP | DOWN
        }
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
        // Refusing a move across view types keeps items of one type from swapping places with
        // another.
        if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) {
            return false;
        }
        if (recyclerView.getAdapter() instanceof OnItemMoveListener) {
            OnItemMoveListener moveListener = (OnItemMoveListener) recyclerView.getAdapter();
            moveListener.onItemMove(srcHolder.getAdapterPosition(), targetHolder.getAdapterPosition());
        }
        // Returns true even when the adapter is no listener, so the helper counts the move as done
        // while no data changes.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // 不在闲置状态
        if (actionState != 0) {
            // A non-zero state means a drag has begun; when the state goes back to idle the holder
            // is passed as null and the type check fails.
            if (viewHolder instanceof OnDragVHListener) {
                OnDragVHListener itemViewHolder = (OnDragVHListener) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Runs when the interaction ends, pairing with onItemSelected.
        if (viewHolder instanceof OnDragVHListener) {
            OnDragVHListener itemViewHolder = (OnDragVHListener) viewHolder;
            itemViewHolder.onItemFinish();
        }
        super.clearView(recyclerView, viewHolder);
    }

}
