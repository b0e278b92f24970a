/*
 * Moves one content view and two indicator views with the finger, driven by a small state machine.
 * onInterceptTouchEvent takes the gesture from the child once startPull sees a move the content
 * allows. onTouchEvent then turns finger travel into pullDownY or pullUpY, and changeState updates
 * labels and spinners and requests a layout. onLayout stacks head, content and foot at that
 * offset. release starts the work, and the caller's refreshFinish or loadmoreFinish, followed by
 * hideRunnable, returns everything to INIT.
 */
package com.evvovo.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.pullableview.Pullable;

/**
 * Holds one content view (given in the layout) between a refresh head and a load-more foot that
 * it adds itself. Pulling the content down past the head's height and letting go refreshes,
 * pulling it up past the foot's height loads more; the listener is told, and the screen ends each
 * with refreshFinish / loadmoreFinish (SUCCEED or FAIL), whose result shows for a moment before
 * the head or foot hides. A Pullable content says when it may be pulled; any other content may be
 * pulled while it cannot scroll further that way.
 */
public class PullToRefreshLayout extends RelativeLayout {
    /**
     * Any result other than SUCCEED shows the fail text, not just FAIL.
     */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    /**
     * Only INIT lets a new pull begin, so the user cannot pull while refreshing, while loading or
     * while a result is shown (DONE).
     */
    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;
    /** Finger travel per pixel of pull. */
    private static final float RATIO = 2;
    /** How long the result of a refresh or load stays shown. */
    private static final long RESULT_SHOWN_MS = 800;

    private int state = INIT;
    private OnRefreshListener mListener;
    private StartEndRefreshListener startEndListener;
    /** Offset of the content: positive while pulled down, negative while pulled up. */
    private float pullDownY, pullUpY;
    /**
     * Set on down, then moved to where a pull starts and to each later move, so every move adds
     * only its own step.
     */
    private float lastY;
    /** 1 while a pull down is followed, -1 for a pull up, 0 when none. */
    private int pulling;
    /**
     * Finger travel in pixels below which a move is not a pull, so taps and small jitters still
     * reach the content.
     */
    private final int touchSlop;

    private View refreshView, pullableView, loadmoreView;
    private TextView refreshStateText, loadStateText;
    private ProgressBar refreshingView, loadingView;

    /**
     * Both offsets are zeroed before changeState, whose requestLayout then puts head and foot back
     * off screen.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            pullDownY = 0;
            pullUpY = 0;
            changeState(INIT);
        }
    };

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setStartEndRefreshListener(StartEndRefreshListener listener) {
        startEndListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        pullableView = getChildAt(0);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot is false because the views are added explicitly just below, and onLayout,
        // not RelativeLayout rules, places them.
        refreshView = inflater.inflate(R.layout.layout_pull_refresh_head, this, false);
        loadmoreView = inflater.inflate(R.layout.layout_pull_load_more, this, false);
        addView(refreshView);
        addView(loadmoreView);
        refreshStateText = (TextView) refreshView.findViewById(R.id.state_tv);
        refreshingView = (ProgressBar) refreshView.findViewById(R.id.refreshing_icon);
        loadStateText = (TextView) loadmoreView.findViewById(R.id.loadstate_tv);
        loadingView = (ProgressBar) loadmoreView.findViewById(R.id.loading_icon);
    }

    /**
     * Ends a refresh: shows the result (SUCCEED or FAIL), then hides the head. Does nothing when
     * no refresh is running.
     */
    public void refreshFinish(int refreshResult) {
        if (state != REFRESHING) {
            return;
        }
        refreshingView.setVisibility(GONE);
        refreshStateText.setText(refreshResult == SUCCEED ? R.string.ptr_refresh_succeed : R.string.ptr_refresh_fail);
        // Set directly, so no relayout happens now: the head stays at pullDownY until hideRunnable
        // resets it, and DONE blocks new pulls meanwhile.
        state = DONE;
        if (startEndListener != null) {
            startEndListener.endRefresh(this);
        }
        // onDetachedFromWindow removes this pending callback, so it does not fire after the view
        // leaves the window.
        postDelayed(hideRunnable, RESULT_SHOWN_MS);
    }

    /**
     * Ends a load: shows the result (SUCCEED or FAIL), then hides the foot. Does nothing when no
     * load is running.
     */
    public void loadmoreFinish(int refreshResult) {
        if (state != LOADING) {
            return;
        }
        loadingView.setVisibility(GONE);
        loadStateText.setText(refreshResult == SUCCEED ? R.string.ptr_load_succeed : R.string.ptr_load_fail);
        state = DONE;
        // Unlike refreshFinish, this calls no StartEndRefreshListener method.
        postDelayed(hideRunnable, RESULT_SHOWN_MS);
    }

    /**
     * Only REFRESHING and LOADING show a spinner. INIT resets both labels, and DONE changes no
     * text. requestLayout makes onLayout apply the current offsets.
     */
    private void changeState(int to) {
        state = to;
        refreshingView.setVisibility(to == REFRESHING ? VISIBLE : GONE);
        loadingView.setVisibility(to == LOADING ? VISIBLE : GONE);
        switch (to) {
            case INIT:
                refreshStateText.setText(R.string.ptr_pull_to_refresh);
                loadStateText.setText(R.string.ptr_pullup_to_load);
                break;
            case RELEASE_TO_REFRESH:
                refreshStateText.setText(R.string.ptr_release_to_refresh);
                break;
            case REFRESHING:
                refreshStateText.setText(R.string.ptr_refreshing);
                break;
            case RELEASE_TO_LOAD:
                loadStateText.setText(R.string.ptr_release_to_load);
                break;
            case LOADING:
                loadStateText.setText(R.string.ptr_loading);
                break;
        }
        requestLayout();
    }

    private boolean canPullDown() {
        // Non-Pullable content is pullable down once canScrollVertically(-1) is false, that is,
        // when it is already scrolled to its top.
        return pullableView instanceof Pullable ? ((Pullable) pullableView).canPullDown() : !pullableView.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return pullableView instanceof Pullable ? ((Pullable) pullableView).canPullUp() : !pullableView.canScrollVertically(1);
    }

    /**
     * Starts following a pull when the finger has moved past the touch slop in a direction the
     * content allows and no refresh or load is under way.
     */
    private boolean startPull(float y) {
        // dy is measured from the ACTION_DOWN point, so slow moves add up; with a slop of 8, a
        // finger 10 px below its start begins a pull down if the content allows.
        float dy = y - lastY;
        if (state != INIT || Math.abs(dy) <= touchSlop) {
            return false;
        }
        if (dy > 0 && canPullDown()) {
            pulling = 1;
        } else if (dy < 0 && canPullUp()) {
            pulling = -1;
        } else {
            return false;
        }
        lastY = y;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // Down is never intercepted, so the child keeps the gesture until startPull accepts a
            // pull. Returning true from then on routes later events to onTouchEvent and cancels
            // the child's touch.
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                pulling = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return pulling != 0 || startPull(ev.getY());
            default:
                return pulling != 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                pulling = 0;
                // Returning true keeps this view as the target when no child took the down, so
                // later moves still arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pulling == 0 && !startPull(ev.getY())) {
                    return true;
                }
                // Dividing by RATIO damps the pull: a 60 px finger move shifts the content 30 px.
                float dy = (ev.getY() - lastY) / RATIO;
                lastY = ev.getY();
                if (pulling > 0) {
                    // Clamped at 0, so pushing back past the start rests there instead of becoming
                    // a pull up; pullUpY is clamped the other way below.
                    pullDownY = Math.max(0, pullDownY + dy);
                    // With a 150 px head, for example, 300 px of finger travel is needed to reach
                    // RELEASE_TO_REFRESH.
                    changeState(pullDownY >= refreshView.getMeasuredHeight() ? RELEASE_TO_REFRESH : INIT);
                } else {
                    pullUpY = Math.min(0, pullUpY + dy);
                    changeState(-pullUpY >= loadmoreView.getMeasuredHeight() ? RELEASE_TO_LOAD : INIT);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = 0;
                release();
                return true;
        }
        return true;
    }

    /**
     * On letting go: a pull past the head or foot starts the refresh or load and keeps the head or
     * foot shown; a shorter pull springs back.
     */
    private void release() {
        if (state == RELEASE_TO_REFRESH) {
            // Snaps the content to exactly the head's height, so the head stays fully shown while
            // refreshing.
            pullDownY = refreshView.getMeasuredHeight();
            changeState(REFRESHING);
            if (startEndListener != null) {
                startEndListener.startRefresh(this);
            }
            if (mListener != null) {
                mListener.onRefresh(this);
            }
        } else if (state == RELEASE_TO_LOAD) {
            pullUpY = -loadmoreView.getMeasuredHeight();
            changeState(LOADING);
            if (mListener != null) {
                mListener.onLoadMore(this);
            }
        } else if (state == INIT) {
            pullDownY = 0;
            pullUpY = 0;
            requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (pullableView == null) {
            super.onLayout(changed, l, t, r, b);
            return;
        }
        // The head sits just above the content's top and the foot just below its bottom, so both
        // are off screen at offset 0. With pullDownY 40 and a 100 px head, the head spans -60..40
        // and the content starts at 40.
        int offset = (int) (pullDownY + pullUpY);
        int width = r - l;
        int height = pullableView.getMeasuredHeight();
        refreshView.layout(0, offset - refreshView.getMeasuredHeight(), width, offset);
        pullableView.layout(0, offset, width, offset + height);
        loadmoreView.layout(0, offset + height, width, offset + height + loadmoreView.getMeasuredHeight());
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(hideRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * Called on the UI thread from release. The callee must later call refreshFinish or
     * loadmoreFinish; until then the state stays REFRESHING or LOADING and new pulls are refused.
     */
    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    /**
     * Told when a refresh starts (the finger let go past the head) and when it ends.
     */
    public interface StartEndRefreshListener {
        void startRefresh(PullToRefreshLayout pullToRefreshLayout);

        void endRefresh(PullToRefreshLayout pullToRefreshLayout);
    }
}
