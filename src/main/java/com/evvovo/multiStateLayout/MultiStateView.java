/*
 * A frame that keeps one view per state in an array indexed by the VIEW_STATE constants, showing
 * only the one matching viewState and hiding the rest with GONE. The constructor first inflates
 * the three non-content views into the frame and then reads the starting state. The content child
 * arrives later, through addView, when the layout's children are inflated. Every addView and
 * setViewState call re-applies visibility, so views added in any order end up in the right state.
 */
package com.evvovo.multiStateLayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evvovo.R;

/**
 * Shows one of four views: the content (the child given in the layout), loading, empty or error.
 * The other three come from the msv_loadingView, msv_emptyView and msv_errorView layouts, or from
 * the defaults; the error view holds a retry button (R.id.retry) and the empty view a text
 * (R.id.no_data).
 */
public class MultiStateView extends FrameLayout {
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    /**
     * The array index is the state constant, so the four constants must stay 0 to 3.
     */
    private final View[] views = new View[4];
    private int viewState;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView);
        // These calls run before viewState is read, so their addView passes see the default 0
        // (content) and hide each state view. The state read from the attributes takes effect at
        // the next addView or setViewState.
        setViewForState(a.getResourceId(R.styleable.MultiStateView_msv_errorView, R.layout.layout_msv_error), VIEW_STATE_ERROR);
        setViewForState(a.getResourceId(R.styleable.MultiStateView_msv_emptyView, R.layout.layout_msv_empty), VIEW_STATE_EMPTY);
        setViewForState(a.getResourceId(R.styleable.MultiStateView_msv_loadingView, R.layout.layout_msv_loading), VIEW_STATE_LOADING);
        viewState = a.getInt(R.styleable.MultiStateView_msv_viewState, VIEW_STATE_CONTENT);
        a.recycle();
    }

    /**
     * A child added from the layout (not one of the state views) is the content.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Checking against the state views keeps setViewForState's own addView from taking the
        // content slot. Any other child becomes the content, so if the layout has several
        // children, the last one added wins.
        if (child != views[VIEW_STATE_ERROR] && child != views[VIEW_STATE_EMPTY] && child != views[VIEW_STATE_LOADING]) {
            views[VIEW_STATE_CONTENT] = child;
        }
        showState();
    }

    /**
     * Inflates layoutRes as the view of the given state, replacing the one it had.
     */
    public void setViewForState(int layoutRes, int state) {
        // Inflating with this frame as root but not attached gives the view the frame's layout
        // params, while addView below does the attaching.
        View view = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        // The old view is taken out of the frame first, so a replaced state view does not stay
        // behind.
        if (views[state] != null) {
            removeView(views[state]);
        }
        views[state] = view;
        addView(view);
    }

    /**
     * Returns null for the content state until a child has been added. A state outside 0 to 3
     * throws ArrayIndexOutOfBoundsException.
     */
    public View getView(int state) {
        return views[state];
    }


    /**
     * Any int is accepted; a value outside 0 to 3 matches no index in showState, so every view is
     * hidden.
     */
    public void setViewState(int state) {
        viewState = state;
        showState();
    }

    private void showState() {
        for (int i = 0; i < views.length; i++) {
            if (views[i] != null) {
                views[i].setVisibility(i == viewState ? VISIBLE : GONE);
            }
        }
    }
}
