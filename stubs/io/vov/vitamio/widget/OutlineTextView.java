/*
 * Stand-in for Vitamio's OutlineTextView (io.vov.vitamio), which no registry serves: subtitle
 * text with a dark edge (a shadow around the letters) so it reads on any picture.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

public class OutlineTextView extends TextView {

    public OutlineTextView(Context context) {
        this(context, null);
    }

    public OutlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShadowLayer(2f, 0f, 0f, Color.BLACK);
    }
}
