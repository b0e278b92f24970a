/*
 * Stand-in for SmoothRefreshLayout (me.dkzwm.widget.srl), whose support-library version no
 * registry serves: a container that lets its content be pulled down from the top and then
 * tells its OnRefreshListener to refresh; refreshComplete() puts the content back.
 */
package me.dkzwm.widget.srl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SmoothRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefreshBegin(boolean isRefresh);

        void onRefreshComplete(boolean isSuccessful);
    }

    private final int touchSlop;
    private final int triggerDistance;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;

    public SmoothRefreshLayout(Context context) {
        this(context, null);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        listener = refreshListener;
    }

    public void refreshComplete() {
        if (refreshing) {
            refreshing = false;
            setContentOffset(0);
            if (listener != null) {
                listener.onRefreshComplete(true);
            }
        }
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void setContentOffset(float offset) {
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (refreshing || content == null || content.canScrollVertically(-1)) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        float offset = Math.max(0, (ev.getY() - downY) / 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setContentOffset(offset);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (offset >= triggerDistance && listener != null) {
                    refreshing = true;
                    setContentOffset(triggerDistance);
                    // This is always true here, as there is no pull-up loading; the library passes
                    // false when a load-more from the footer begins.
                    listener.onRefreshBegin(true);
                } else {
                    setContentOffset(0);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
