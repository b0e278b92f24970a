/*
 * Moves the window's content into the right pane of a SlidingPaneLayout during onCreate, after
 * super.onCreate. Opening the pane ends the activity at once with no animation.
 */
package com.evvovo.swipeback;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SlidingPaneLayout;
import android.view.View;
import android.view.ViewGroup;

/**
 * Swipe-back: the window's content sits in the right pane of a SlidingPaneLayout whose left pane is
 * empty, so swiping the content to the right opens that pane, and an open pane closes the activity.
 */
public class ParallaxSwipeBackActivity extends FragmentActivity implements SlidingPaneLayout.PanelSlideListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SlidingPaneLayout slidingPane = new SlidingPaneLayout(this);
        slidingPane.setPanelSlideListener(this);
        // Transparent, so the area uncovered while sliding is not tinted.
        slidingPane.setSliderFadeColor(Color.TRANSPARENT);
        View leftPane = new View(this);
        leftPane.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Index 0 is the left pane, hidden under the content; an empty full-size view fills it.
        slidingPane.addView(leftPane, 0);

        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        // The decor's first child holds the window's content; it is detached and becomes the
        // sliding pane.
        View content = decor.getChildAt(0);
        // White, so the empty pane behind does not show through the content.
        content.setBackgroundColor(Color.WHITE);
        decor.removeView(content);
        slidingPane.addView(content, 1);
        // The pane now fills the decor in place of the content.
        decor.addView(slidingPane);
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public void onPanelOpened(View panel) {
        // Fully open means the content was swiped all the way, so the activity ends with no exit
        // animation.
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onPanelClosed(View panel) {
    }
}
