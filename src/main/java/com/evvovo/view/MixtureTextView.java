/*
 * Keeps an inner TextView at child index 0 of a relative layout and, after each layout, measures
 * how far right and down the other visible children reach. That area becomes a leading-margin span
 * on the whole text, indenting by the children's right edge as many lines as cover their height.
 * setText stores the plain text and requests layout so the span is worked out again.
 */
package com.evvovo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A text that flows around the views its layout puts at its top left: the lines beside them start
 * after their right edge, the lines below use the whole width.
 */
public class MixtureTextView extends RelativeLayout {
    private final TextView textView;
    private CharSequence text = "";

    public MixtureTextView(Context context) {
        this(context, null);
    }

    public MixtureTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        // Index 0 keeps the text beneath children added later, such as those from XML.
        addView(textView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        this.text = text == null ? "" : text;
        textView.setText(this.text);
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int right = 0, bottom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != textView && child.getVisibility() != GONE) {
                right = Math.max(right, child.getRight());
                bottom = Math.max(bottom, child.getBottom());
            }
        }
        int lineHeight = textView.getLineHeight();
        // Rounded up: children reaching 100 px with 30 px lines indent (100 + 29) / 30 = 4 lines;
        // no children, or no line height, means no indent.
        int lines = right == 0 || lineHeight == 0 ? 0 : (bottom + lineHeight - 1) / lineHeight;
        SpannableString spanned = new SpannableString(text);
        spanned.setSpan(new Margin(lines, right), 0, spanned.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Setting text inside onLayout requests another layout, so an unchanged margin is skipped
        // to end the loop; empty text is skipped too.
        if (!spanned.toString().isEmpty() && !sameMargin(lines, right)) {
            textView.setText(spanned);
        }
    }

    private boolean sameMargin(int lines, int margin) {
        if (!(textView.getText() instanceof Spanned)) {
            return false;
        }
        Spanned current = (Spanned) textView.getText();
        Margin[] spans = current.getSpans(0, current.length(), Margin.class);
        // Exactly one Margin with equal values counts as unchanged.
        return spans.length == 1 && spans[0].lines == lines && spans[0].margin == margin;
    }

    /** Indents the first lines by margin px. */
    private static class Margin implements LeadingMarginSpan.LeadingMarginSpan2 {
        final int lines, margin;

        Margin(int lines, int margin) {
            this.lines = lines;
            this.margin = margin;
        }

        @Override
        public int getLeadingMarginLineCount() {
            return lines;
        }

        @Override
        public int getLeadingMargin(boolean first) {
            // For a LeadingMarginSpan2, first is true on the lines counted by
            // getLeadingMarginLineCount, which get the margin; later lines get none.
            return first ? margin : 0;
        }

        @Override
        public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                      CharSequence text, int start, int end, boolean first, Layout layout) {
        }
    }
}
