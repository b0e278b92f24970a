/*
 * A TextView subclass with only the two standard constructors, adding no behavior of its own.
 */
package com.evvovo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The title of one column in a row of column tabs.
 */
public class NewsTitleTextView extends TextView {

    public NewsTitleTextView(Context context) {
        super(context);
    }

    public NewsTitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
