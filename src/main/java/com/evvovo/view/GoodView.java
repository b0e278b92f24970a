/*
 * Builds a fresh image view inside a frame for every show, sizes a transparent popup window that
 * ignores touches above the anchor, and animates the image upward while fading it; the animation's
 * end dismisses the window. The image is state shared by setImage, show and reset, and show does
 * nothing while it is null.
 */
package com.evvovo.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * A "+1" effect: show(anchor) floats the image set by setImage up from the anchor while it fades,
 * then closes. reset() drops the image, so the next show needs a new one.
 */
public class GoodView extends PopupWindow {
    private static final long DURATION_MS = 800;
    private final Context context;
    private Drawable image;

    public GoodView(Context context) {
        super(context);
        this.context = context;
        // A transparent background leaves only the image visible.
        setBackgroundDrawable(new ColorDrawable(0));
        setTouchable(false);
    }

    public void setImage(Drawable image) {
        this.image = image;
    }

    public void reset() {
        image = null;
    }

    public void show(View anchor) {
        if (image == null) {
            return;
        }
        ImageView content = new ImageView(context);
        content.setImageDrawable(image);
        FrameLayout root = new FrameLayout(context);
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        // The window runs from the anchor's bottom up to a height above it that the image rises
        // through.
        int rise = anchor.getHeight() + image.getIntrinsicHeight();
        // Width is the wider of anchor and image. With a 40 px anchor and a 30 px image, rise is
        // 70 and height 100, so the image, starting at the bottom, ends with its top at the
        // window's top.
        setWidth(Math.max(anchor.getWidth(), image.getIntrinsicWidth()));
        setHeight(rise + image.getIntrinsicHeight());
        // showAsDropDown places the window's top at the anchor's bottom; shifting up by the whole
        // height puts the window's bottom there instead.
        showAsDropDown(anchor, 0, -getHeight());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(content, "translationY", 0, -rise),
                ObjectAnimator.ofFloat(content, "alpha", 1, 0));
        set.setDuration(DURATION_MS);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }
        });
        set.start();
    }
}
