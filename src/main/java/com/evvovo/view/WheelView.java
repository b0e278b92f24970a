/*
 * A vertical ScrollView over a column of fixed-height TextViews, with offset blank rows padding
 * each end so the first and last names can reach the middle. Row i sits at scrollY i * itemHeight,
 * which ties setSeletion, onScrollChanged and the settle check together. Scrolling recolours the
 * middle row and calls onSelectionChanged; lifting the finger starts settleCheck, which polls
 * until scrollY stops changing, snaps to the nearest row and calls onSelectionEnd. setItems fills
 * both items and labels, setLabels only labels, and the listener hears only rows that have an
 * item.
 */
package com.evvovo.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evvovo.responbean.GetClueClassidRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling wheel of names: offset rows show above and below the chosen one, which sits in the
 * middle. When a scroll comes to rest the wheel settles on the row in the middle and tells the
 * listener.
 */
public class WheelView extends ScrollView {
    private static final int ITEM_HEIGHT_DP = 40;
    private static final long SETTLE_CHECK_MS = 50;

    private final LinearLayout rows;
    private final int itemHeight;
    private List<GetClueClassidRsp> items = new ArrayList<>();
    private final List<String> labels = new ArrayList<>();
    private int offset = 1;
    private int selected;
    /**
     * -1 means no poll has sampled the position yet, so the first poll always takes a sample and
     * waits once more.
     */
    private int lastScrollY = -1;
    private OnWheelViewListener listener;

    private final Runnable settleCheck = new Runnable() {
        @Override
        public void run() {
            if (getScrollY() != lastScrollY) {
                lastScrollY = getScrollY();
                postDelayed(this, SETTLE_CHECK_MS);
                return;
            }
            lastScrollY = -1;
            // Nearest row to the resting position; e.g. with itemHeight 120 and scrollY 190,
            // 190/120 = 1.58 rounds to row 2, and the wheel slides 50 px on to 240.
            int index = Math.round(getScrollY() / (float) itemHeight);
            if (index * itemHeight != getScrollY()) {
                smoothScrollTo(0, index * itemHeight);
            }
            // The row is reported while the snapping scroll may still be moving; that snap runs
            // onScrollChanged but not settleCheck again.
            if (index < labels.size()) {
                onSelectionEnd(index);
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ITEM_HEIGHT_DP in pixels; e.g. at density 3 a row is 120 px.
        itemHeight = (int) (ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
        setVerticalScrollBarEnabled(false);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    /** Rows shown above and below the chosen one. */
    public void setOffset(int offset) {
        this.offset = offset;
        // Copies labels first, because setLabels clears the list it would fill from.
        setLabels(new ArrayList<>(labels));
    }

    public void setItems(List<GetClueClassidRsp> items) {
        this.items = items;
        List<String> names = new ArrayList<>();
        for (GetClueClassidRsp item : items) {
            names.add(item.name);
        }
        setLabels(names);
    }

    /** Moves the wheel to the row at position of the items it has now. */
    public void setSeletion(final int position) {
        if (position < 0 || position >= labels.size()) {
            return;
        }
        select(position);
        // Posted so the scroll runs after the pending layout has made the rows tall enough to
        // scroll that far; select sets the colours at once.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, position * itemHeight);
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    /** Shows the names from the first one on. */
    void setLabels(List<String> names) {
        labels.clear();
        labels.addAll(names);
        rows.removeAllViews();
        // offset blank rows lead and trail; e.g. 3 names with offset 2 give 7 rows, the names in
        // rows 2 to 4.
        for (int i = 0; i < names.size() + 2 * offset; i++) {
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER);
            row.setTextSize(16);
            row.setSingleLine(true);
            int index = i - offset;
            row.setText(index >= 0 && index < names.size() ? names.get(index) : "");
            rows.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            // The wheel shows exactly 2 * offset + 1 rows; with no layout params yet, as before
            // the view has a parent, its height is left alone.
            params.height = itemHeight * (2 * offset + 1);
            setLayoutParams(params);
        }
        scrollTo(0, 0);
        select(0);
    }

    private void select(int index) {
        selected = index;
        for (int i = 0; i < rows.getChildCount(); i++) {
            ((TextView) rows.getChildAt(i)).setTextColor(i - offset == index ? Color.BLACK : Color.LTGRAY);
        }
    }

    /** Called while scrolling whenever another row comes to the middle. */
    void onSelectionChanged(int index) {
    }

    /** Called when a scroll has come to rest on the row at index. */
    void onSelectionEnd(int index) {
        if (listener != null && index < items.size()) {
            listener.onSelected(index, items.get(index));
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Clamped to valid name indices; with no labels the min gives -1, which the check below
        // skips.
        int index = Math.min(labels.size() - 1, Math.max(0, Math.round(t / (float) itemHeight)));
        if (index != selected && index >= 0) {
            select(index);
            onSelectionChanged(index);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Flings keep scrolling after the finger lifts, so settling is polled from here rather
        // than decided at once; each touch-up restarts the poll.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(settleCheck);
            lastScrollY = -1;
            postDelayed(settleCheck, SETTLE_CHECK_MS);
        }
        return super.onTouchEvent(ev);
    }

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, GetClueClassidRsp item);
    }
}
