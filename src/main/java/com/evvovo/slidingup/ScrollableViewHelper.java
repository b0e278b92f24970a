/*
 * Estimates, in pixels, how far a ScrollView, ListView or RecyclerView is scrolled from its top,
 * or how far it still is from its bottom. A ScrollView uses its exact scroll offset and child
 * size. The two list types assume every row is as tall as one visible child and extrapolate from
 * that child's adapter position. A null view, any other view type, an empty list or a list without
 * an adapter yields 0.
 */
package com.evvovo.slidingup;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

public class ScrollableViewHelper {
    /**
     * 获取滚动页面的距离
     *
     * @param scrollableView 页面滚动组建
     * @param verticalFirst true代表距顶部的距离，false代表距底部的距离
     * @return 滑动的距离
     */
    public int getScrollableViewScrollPosition(View scrollableView, boolean verticalFirst) {
        int scrollPosition = 0;
        if (scrollableView == null) {
            scrollPosition = 0;
        } else if (scrollableView instanceof ScrollView) {
            if (verticalFirst) {
                scrollPosition = scrollableView.getScrollY();
            } else {
                ScrollView scrollView = (ScrollView) scrollableView;
                View view = scrollView.getChildAt(0);
                // Remaining distance below the visible area; for example, a child bottom of 2000
                // with height 800 and scrollY 900 gives 2000 - 1700 = 300.
                scrollPosition = view.getBottom()
                        - (scrollView.getHeight() + scrollView.getScrollY());

            }
        } else if (scrollableView instanceof ListView
                && ((ListView) scrollableView).getChildCount() > 0) {
            ListView listView = (ListView) scrollableView;
            if (listView.getAdapter() == null) {
                scrollPosition = 0;
            } else if (verticalFirst) {
                View itemView = listView.getChildAt(0);
                int itemHeight = itemView.getHeight();
                // Rows above the first visible one times its height, plus how far that child is
                // pushed above the top; for example, rows of 100, first position 5 and child top
                // -30 give 500 + 30 = 530.
                scrollPosition = itemHeight * listView.getFirstVisiblePosition()
                        - itemView.getTop();
            } else {
                View itemView = listView.getChildAt(listView.getChildCount() - 1);
                // Rows not yet shown below the last visible child, times that child's height; for
                // example, 50 items, last visible position 39 and height 100 give 10 * 100 = 1000.
                int itemHeight = itemView.getHeight()
                        * (listView.getAdapter().getCount() - listView
                        .getLastVisiblePosition() - 1);
                scrollPosition = itemView.getBottom() + itemHeight
                        - listView.getBottom();
            }
        } else if (scrollableView instanceof RecyclerView
                && ((RecyclerView) scrollableView).getChildCount() > 0) {
            RecyclerView recyclerView = (RecyclerView) scrollableView;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (recyclerView.getAdapter() == null) {
                scrollPosition = 0;
            } else if (verticalFirst) {// 按第一个子view计算
                View itemView = recyclerView.getChildAt(0);
                // Decorated sizes include item-decoration insets, so spacing between rows counts
                // toward each row's height.
                int itemHeight = layoutManager.getDecoratedMeasuredHeight(itemView);
                scrollPosition = itemHeight * recyclerView.getChildLayoutPosition(itemView)
                        - layoutManager.getDecoratedTop(itemView);
            } else {// 按最后一个子view计算
                View itemView = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                // Same extrapolation as the ListView branch, using the adapter's item count and
                // the last child's layout position.
                int itemHeight = layoutManager.getDecoratedMeasuredHeight(itemView) * (recyclerView.getAdapter().getItemCount()
                        - recyclerView.getChildLayoutPosition(itemView) - 1);
                scrollPosition = itemHeight + layoutManager.getDecoratedBottom(itemView)
                        - recyclerView.getBottom();
            }
        }
        return scrollPosition;
    }

}
