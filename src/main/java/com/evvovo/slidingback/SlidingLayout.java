/*
 * A ViewDragHelper takes only drags that start at the left edge. onInterceptTouchEvent lets downs
 * beyond edgeSize go to the children, and onEdgeDragStarted captures the topmost child. The
 * callbacks keep that child between 0 and the width and report left / width to the listener. On
 * release it settles fully out or back, and computeScroll drives the frames of that move. While
 * the content is moved, a shadow is painted just to its left.
 */
package com.evvovo.slidingback;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds one content view that can be dragged to the right from the left edge; the listener hears
 * how far (0 to 1) it has slid. A drag past a third of the width slides it out, else it goes back.
 */
public class SlidingLayout extends FrameLayout {

    /**
     * Called on every move; slideOffset is left / width, so 0 is in place and 1 is fully out.
     */
    public interface SlidingListener {
        void onPanelSlide(View panel, float slideOffset);
    }

    private final ViewDragHelper dragHelper;
    private SlidingListener listener;
    private Drawable shadow;
    /**
     * Width in px of the strip where a touch down may start a drag; while it is 0, only a down at
     * x 0 gets through.
     */
    private int edgeSize;
    /**
     * The dragged child; null until the first edge drag, so no shadow is drawn before one.
     */
    private View content;

    public SlidingLayout(Context context) {
        this(context, null);
    }

    public SlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The callback is an inner class that reads this layout's width, listener and dragHelper.
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        // Only left-edge drags lead to onEdgeDragStarted, the one place a view is captured.
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public void setEdgeSize(int edgeSize) {
        this.edgeSize = edgeSize;
    }

    public void setShadowResource(int resId) {
        shadow = getResources().getDrawable(resId);
        // Redraws so the new shadow shows at once.
        invalidate();
    }

    public void setSlidingListener(SlidingListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A down beyond the edge strip is left to the children, so the helper never starts on that
        // gesture.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && ev.getX() > edgeSize) {
            return false;
        }
        // Returns true once the helper is dragging, which takes the rest of the gesture from the
        // children.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Always consumes, so the later moves of a gesture keep reaching the helper.
        return true;
    }

    @Override
    public void computeScroll() {
        // Advances the settle started in onViewReleased and asks for another frame until it ends.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        // Drawn only while the content is moved right; the shadow is its intrinsic width wide and
        // ends at the content's left edge. E.g. left 300 and width 20 draw it from 280 to 300.
        if (child == content && shadow != null && child.getLeft() > 0) {
            shadow.setBounds(child.getLeft() - shadow.getIntrinsicWidth(), child.getTop(), child.getLeft(), child.getBottom());
            shadow.draw(canvas);
        }
        return result;
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Touches on a child never capture it; only an edge drag does, through
            // onEdgeDragStarted.
            return false;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            // The last child is drawn on top and is taken as the content.
            content = getChildAt(getChildCount() - 1);
            dragHelper.captureChildView(content, pointerId);
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps left in 0..width, so the view never goes left of its place or more than one
            // width right.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A nonzero range lets the helper treat horizontal moves as drags; it also sets how
            // long a settle takes.
            return getWidth();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Redraws so the shadow follows the content.
            invalidate();
            // A width of 0 is skipped so the offset never divides by zero.
            if (listener != null && getWidth() > 0) {
                listener.onPanelSlide(changedView, (float) left / getWidth());
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // It goes out when past a third of the width, or when moving right at all while off
            // its place. E.g. with width 900: left 301 goes out, left 200 with xvel 0 comes back,
            // and left 200 with xvel 50 goes out.
            int left = releasedChild.getLeft() > getWidth() / 3 || xvel > 0 && releasedChild.getLeft() > 0 ? getWidth() : 0;
            // Starts the move that computeScroll carries on frame by frame.
            dragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }
    }
}
