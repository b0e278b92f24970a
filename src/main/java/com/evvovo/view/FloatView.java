/*
 * A FrameLayout whose only child, added in the constructor, is an ImageView filling it;
 * setImgResource changes that child's picture.
 */
package com.evvovo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A floating ball: an image that its screen lets the user drag around.
 */
public class FloatView extends FrameLayout {
    private final ImageView img;

    public FloatView(Context context) {
        this(context, null);
    }

    public FloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        img = new ImageView(context);
        // Both XML and code construction run this, so the image child always exists.
        addView(img, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImgResource(int resId) {
        img.setImageResource(resId);
    }
}
