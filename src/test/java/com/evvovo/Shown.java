/*
 * Lays a view's whole window out at the display's pixel size so that visibility checks see real
 * bounds. It then asserts that given views are shown, take up some area, and carry text or a hint
 * if they are text views. The id-based onScreen looks each view up in an activity and fails on a
 * missing one. It then hands the views to the view-based onScreen, which calls visible for each.
 */
package com.evvovo;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

/** Test helper: what a screen shows in its window, laid out at the screen's size. */
public final class Shown {
    private Shown() {
    }

    /** Whether the view is drawn inside the window with some size. */
    public static boolean visible(View view) {
        View root = view.getRootView();
        DisplayMetrics screen = view.getResources().getDisplayMetrics();
        // EXACTLY specs force the root to the full display size whatever its layout params ask.
        // Laying it out at 0,0 makes the global rectangles relative to the display.
        root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, screen.widthPixels, screen.heightPixels);
        Rect rect = new Rect();
        // All three must hold: isShown needs the view and every ancestor visible and attached,
        // getGlobalVisibleRect is false when the view is clipped away entirely, and an empty
        // rectangle still counts as not visible.
        return view.isShown() && view.getGlobalVisibleRect(rect) && !rect.isEmpty();
    }

    /** Each of the views is in the window, and a text or box among them has its word. */
    public static void onScreen(Activity screen, int... ids) {
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = screen.findViewById(ids[i]);
            // The failure message uses the id's resource entry name, so it names the missing view.
            assertTrue(screen.getResources().getResourceEntryName(ids[i]) + " is missing", views[i] != null);
        }
        onScreen(views);
    }

    /** Each view is in its window, and a text or box has its word. */
    public static void onScreen(View... views) {
        for (View view : views) {
            // getResourceEntryName throws for a view without a resource id, so every view passed
            // here needs one.
            String name = view.getResources().getResourceEntryName(view.getId());
            assertTrue(name + " is not on screen", visible(view));
            // Views that are not text views pass this check outright; a TextView, EditText or
            // Button passes with non-empty text or with any non-null hint.
            assertTrue(name + " has no word", !(view instanceof TextView) || ((TextView) view).getText().length() > 0
                    || ((TextView) view).getHint() != null);
        }
    }
}
