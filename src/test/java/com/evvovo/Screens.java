/*
 * Static helpers for tests that drive the app as a user would. launcher and start turn an intent
 * into a running screen the way the system resolves it. next and run advance the main looper's
 * clock in 50 ms steps, with short real sleeps so that replies from network threads get in. swipe
 * plays a horizontal drag, and texts lists what is visible.
 */
package com.evvovo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: starts screens the way Android does (the manifest resolves the intent), lets the
 * app's clock and its network replies run, and reads what a screen shows.
 */
final class Screens {
    private Screens() {
    }

    /** The launcher intent that the manifest declares. */
    static Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** Starts the screen that the manifest picks for the intent and brings it to the front. */
    static Activity start(Intent intent) throws ClassNotFoundException {
        // Resolution goes through the manifest's intent filters, so an intent that no screen takes
        // fails here instead of starting nothing.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            throw new AssertionError("no screen takes " + intent);
        }
        // A resolved class that is not an Activity fails with ClassCastException.
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the app for up to ms (its clock and replies) until it starts a screen; null if none. */
    static Intent next(long ms) throws InterruptedException {
        // Checks before each step, at waited 0, 50, and so on up to ms, and runs 50 ms after every
        // failed check. For ms = 100 that is three checks and up to 150 ms run before returning
        // null.
        for (long waited = 0; waited <= ms; waited += 50) {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            run(50);
        }
        return null;
    }

    /** Runs the app's main thread for ms, in steps, giving network replies time to arrive. */
    static void run(long ms) throws InterruptedException {
        for (long step = 0; step < ms; step += 50) {
            // idleFor advances the looper clock 50 ms and runs what falls due, and the 10 ms real
            // sleep lets network threads post their replies. ms is rounded up to a multiple of 50:
            // 120 gives three steps, or 150 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** A finger moving over the view from (x1, y) to (x2, y). */
    static void swipe(View view, int x1, int x2, int y) throws InterruptedException {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x1, y, 0));
        // Ten moves, 16 ms apart on the looper clock, at evenly spaced x computed with integer
        // division. From 0 to 300 they land at 30, 60, and so on up to 300.
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x1 + (x2 - x1) * i / 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x2, y, 0));
        // Robolectric draws no frames by itself; drawing them lets the views finish their animations.
        View root = view.getRootView();
        // The bitmap matches the root's size; a root that is not laid out yet has zero width or
        // height, and createBitmap throws.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Sixty frames of 16 ms each, close to a second of animation.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    /** The texts that are on screen, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or fully clipped view drops its whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Texts are trimmed and blank ones skipped. The order is depth-first, each parent before
        // its children.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
