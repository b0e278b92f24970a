/*
 * A ScrollView subclass with only the two standard constructors, behaving exactly like ScrollView.
 */
package com.evvovo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The ScrollView of the coin details page.
 */
public class MScrollView extends ScrollView {

    public MScrollView(Context context) {
        super(context);
    }

    public MScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
