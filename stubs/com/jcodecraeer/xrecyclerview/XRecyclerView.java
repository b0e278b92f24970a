/*
 * Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview), which no registry serves: a
 * RecyclerView with a pull-to-refresh header and a load-more footer, written on the support
 * library.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_REFRESH_HEADER = -10001;
    private static final int TYPE_FOOTER = -10002;
    private static final int TYPE_HEADER_BASE = -10100;

    private static final int STATE_NORMAL = 0;
    private static final int STATE_RELEASE_TO_REFRESH = 1;
    private static final int STATE_REFRESHING = 2;

    private final List<View> headerViews = new ArrayList<>();
    private LinearLayout refreshHeader;
    private LinearLayout refreshContent;
    private ImageView arrowView;
    private ProgressBar refreshProgress;
    private TextView refreshText;
    private int refreshState = STATE_NORMAL;
    private int refreshContentHeight;

    private LinearLayout defaultFooter;
    private ProgressBar footerProgress;
    private TextView footerText;
    private View footView;

    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;
    private View emptyView;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean loadingMore;
    private boolean noMore;
    private float lastY = -1;

    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapAdapter.notifyDataSetChanged();
            checkEmpty();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeChanged(positionStart + wrapAdapter.headerCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapAdapter.notifyItemRangeChanged(positionStart + wrapAdapter.headerCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeInserted(positionStart + wrapAdapter.headerCount(), itemCount);
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart + wrapAdapter.headerCount(), itemCount);
            checkEmpty();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapAdapter.notifyItemMoved(fromPosition + wrapAdapter.headerCount(), toPosition + wrapAdapter.headerCount());
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        refreshContentHeight = (int) (56 * density);

        refreshContent = new LinearLayout(context);
        refreshContent.setGravity(Gravity.CENTER);
        arrowView = new ImageView(context);
        refreshProgress = new ProgressBar(context);
        refreshProgress.setVisibility(GONE);
        refreshText = new TextView(context);
        refreshText.setPadding((int) (8 * density), 0, 0, 0);
        refreshContent.addView(arrowView, new LinearLayout.LayoutParams((int) (24 * density), (int) (24 * density)));
        refreshContent.addView(refreshProgress, new LinearLayout.LayoutParams((int) (24 * density), (int) (24 * density)));
        refreshContent.addView(refreshText);
        refreshHeader = new LinearLayout(context);
        refreshHeader.setGravity(Gravity.BOTTOM);
        refreshHeader.addView(refreshContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, refreshContentHeight));
        refreshHeader.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        setRefreshState(STATE_NORMAL);

        defaultFooter = new LinearLayout(context);
        defaultFooter.setGravity(Gravity.CENTER);
        defaultFooter.setMinimumHeight((int) (48 * density));
        footerProgress = new ProgressBar(context);
        footerText = new TextView(context);
        footerText.setPadding((int) (8 * density), 0, 0, 0);
        defaultFooter.addView(footerProgress, new LinearLayout.LayoutParams((int) (20 * density), (int) (20 * density)));
        defaultFooter.addView(footerText);
        defaultFooter.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        updateFooter();
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    /** Kept for the callers; this stand-in shows a plain progress spinner in every style. */
    public void setRefreshProgressStyle(int style) {
    }

    /** Kept for the callers; this stand-in shows a plain progress spinner in every style. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
        arrowView.setImageResource(resId);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            loadingMore = false;
        }
        updateFooter();
    }

    public void setIsnomore(boolean isNoMore) {
        loadingMore = false;
        noMore = isNoMore;
        updateFooter();
    }

    public void setEmptyView(View view) {
        emptyView = view;
        checkEmpty();
    }

    /** Shows the header as refreshing and asks the listener for page one (false ends it). */
    public void setRefreshing(boolean refreshing) {
        if (refreshing && pullRefreshEnabled && loadingListener != null) {
            setRefreshState(STATE_REFRESHING);
            setHeaderHeight(refreshContentHeight);
            loadingListener.onRefresh();
        } else if (!refreshing) {
            refreshComplete();
        }
    }

    public void refreshComplete() {
        setRefreshState(STATE_NORMAL);
        setHeaderHeight(0);
        // a fresh first page may have more pages again
        setIsnomore(false);
    }

    public void loadMoreComplete() {
        loadingMore = false;
        updateFooter();
    }

    public void noMoreLoading() {
        setIsnomore(true);
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** Puts the caller's own view in place of the loading footer; it shows as the last row. */
    public void setFootView(View view) {
        footView = view;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapAdapter != null) {
            wrapAdapter.inner.unregisterAdapterDataObserver(dataObserver);
        }
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        checkEmpty();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY == -1) {
                    lastY = ev.getRawY();
                }
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (pullRefreshEnabled && isOnTop() && refreshState != STATE_REFRESHING) {
                    int height = Math.max(0, getHeaderHeight() + (int) (dy / 2));
                    setHeaderHeight(height);
                    setRefreshState(height > refreshContentHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
                    if (height > 0) {
                        return false;
                    }
                }
                break;
            default:
                lastY = -1;
                if (refreshState == STATE_RELEASE_TO_REFRESH) {
                    setRefreshState(STATE_REFRESHING);
                    // The header jumps straight to its refreshing height here, whereas
                    // XRecyclerView's refresh header animates the change of height.
                    setHeaderHeight(refreshContentHeight);
                    if (loadingListener != null) {
                        loadingListener.onRefresh();
                    }
                } else if (refreshState == STATE_NORMAL) {
                    setHeaderHeight(0);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || loadingMore || noMore
                || !loadingMoreEnabled || refreshState == STATE_REFRESHING || wrapAdapter == null) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        int lastVisible;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            lastVisible = -1;
            for (int p : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                lastVisible = Math.max(lastVisible, p);
            }
        } else {
            return;
        }
        // Load-more starts here as soon as the last row is visible, even when every row fits on
        // screen. XRecyclerView also requires more items than visible children before it calls
        // onLoadMore.
        if (layoutManager.getChildCount() > 0 && lastVisible >= layoutManager.getItemCount() - 1) {
            loadingMore = true;
            updateFooter();
            loadingListener.onLoadMore();
        }
    }

    private boolean isOnTop() {
        return refreshHeader.getParent() != null;
    }

    private int getHeaderHeight() {
        return refreshHeader.getLayoutParams().height;
    }

    /** An idle header (height 0) takes no room, in a horizontal list either. */
    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = refreshHeader.getLayoutParams();
        lp.height = height;
        lp.width = height == 0 ? 0 : ViewGroup.LayoutParams.MATCH_PARENT;
        refreshHeader.setLayoutParams(lp);
    }

    private void setRefreshState(int state) {
        refreshState = state;
        boolean refreshing = state == STATE_REFRESHING;
        arrowView.setVisibility(refreshing ? GONE : VISIBLE);
        arrowView.setRotation(state == STATE_RELEASE_TO_REFRESH ? 180 : 0);
        refreshProgress.setVisibility(refreshing ? VISIBLE : GONE);
        refreshText.setText(refreshing ? "正在刷新..." : state == STATE_RELEASE_TO_REFRESH ? "释放立即刷新" : "下拉刷新");
    }

    private void updateFooter() {
        footerProgress.setVisibility(loadingMore ? VISIBLE : GONE);
        footerText.setText(noMore ? "没有更多了" : "正在加载...");
        defaultFooter.setVisibility(loadingMoreEnabled && (loadingMore || noMore) ? VISIBLE : GONE);
    }

    private void checkEmpty() {
        if (emptyView != null && wrapAdapter != null) {
            emptyView.setVisibility(wrapAdapter.inner.getItemCount() == 0 ? VISIBLE : GONE);
        }
    }

    /** Puts the refresh header, the added headers and the footer around the app's adapter. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
        }

        int headerCount() {
            return 1 + headerViews.size();
        }

        private boolean hasFooter() {
            return footView != null || loadingMoreEnabled;
        }

        boolean isSpecial(int position) {
            return position < headerCount() || position >= headerCount() + inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return headerCount() + inner.getItemCount() + (hasFooter() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < headerCount()) {
                return TYPE_HEADER_BASE - (position - 1);
            }
            int inside = position - headerCount();
            if (inside < inner.getItemCount()) {
                return inner.getItemViewType(inside);
            }
            return TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_REFRESH_HEADER) {
                view = refreshHeader;
            } else if (viewType == TYPE_FOOTER) {
                view = footView != null ? footView : defaultFooter;
            } else if (viewType <= TYPE_HEADER_BASE && viewType > TYPE_HEADER_BASE - headerViews.size()) {
                view = headerViews.get(TYPE_HEADER_BASE - viewType);
            } else {
                return inner.onCreateViewHolder(parent, viewType);
            }
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return new ViewHolder(view) {
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!isSpecial(position)) {
                inner.onBindViewHolder(holder, position - headerCount());
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) manager;
                final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return isSpecial(position) ? grid.getSpanCount() : old.getSpanSize(position - headerCount());
                    }
                });
            }
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams && isSpecial(holder.getLayoutPosition())) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }
}
