/*
 * Switches between unlimited lines and a set line count with an end ellipsis, recording which
 * state it is in.
 */
package com.evvovo.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

/**
 * A text that can be folded to a few lines ending in an ellipsis and unfolded to show all.
 */
public class EllipsizeTextView extends TextView {
    private boolean showAll = true;

    public EllipsizeTextView(Context context) {
        super(context);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Once laid out, a text longer than lines is folded to lines and the button shown; a shorter
     * one is shown whole and the button hidden.
     */
    public void setEllipsizeVisibility(final int lines, final Button button) {
        // Unfolding first makes the line count cover the whole text; post waits until layout has
        // counted the lines, so the test sees them.
        showAll();
        post(new Runnable() {
            @Override
            public void run() {
                if (getLineCount() > lines) {
                    showEllipsis(lines);
                    button.setVisibility(VISIBLE);
                } else {
                    button.setVisibility(GONE);
                }
            }
        });
    }

    public boolean isShowAll() {
        return showAll;
    }

    public void showAll() {
        showAll = true;
        setEllipsize(null);
        // Integer.MAX_VALUE removes the line limit.
        setMaxLines(Integer.MAX_VALUE);
    }

    public void showEllipsis(int lines) {
        showAll = false;
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(lines);
    }
}
