/*
 * Shared helpers for the government screen tests: setting a logged-in sample user, starting a
 * screen with an intent, checking which screen a tap opened, and finding and tapping views by
 * their exact text. Text lookups poll. waitForText searches the visible view tree, and between
 * tries settle drains the main looper and lays the window out at a fixed 480 by 1600 size, so
 * replies posted to the main thread can reach the screen. click builds on waitForText, so every
 * tap first waits for its label to appear.
 */
package com.evvovo.goverment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvovo.App;
import com.evvovo.ServerTestBase;
import com.evvovo.responbean.SetMemberLoginRsp;

import org.robolectric.Robolectric;

/** Runs the API stand-in for each test, and finds and taps what a screen shows. */
abstract class GovTestBase extends ServerTestBase {
    /** The sample user 13800000001 (小林). */
    static void login() {
        // Only userid and locke are filled in; every other field of the response keeps its
        // default.
        SetMemberLoginRsp user = new SetMemberLoginRsp();
        user.userid = "1";
        user.locke = "小林";
        App.getInstance().setUser(user);
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // The component is set here, so callers can pass a bare Intent that carries only extras.
        intent.setClass(App.getInstance(), screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The intent of the screen the tap opened. */
    static Intent opened(Class<? extends Activity> screen) {
        // getNextStartedActivity consumes the recorded intent, so a second call for the same tap
        // sees the next started screen or null.
        Intent intent = shadowOf(App.getInstance()).getNextStartedActivity();
        assertNotNull("nothing opened", intent);
        // The check compares class names, so a tap that opened some other screen fails here rather
        // than later.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The screen the tap opened, started with the intent the caller built. */
    static <T extends Activity> T next(Class<T> screen) {
        // The recorded intent is reused as is, so the new screen sees exactly the extras the
        // tapped screen put in.
        return Robolectric.buildActivity(screen, opened(screen)).setup().get();
    }

    /** Lets replies arrive and lays the screen out until it shows the text. */
    static View waitForText(Activity activity, String text) throws InterruptedException {
        // There are up to 300 tries with a 20 ms sleep each, about six seconds plus layout time,
        // before the test fails.
        for (int i = 0; i < 300; i++) {
            View view = find(activity.getWindow().getDecorView(), text);
            if (view != null) {
                return view;
            }
            // Layout matters here: find skips views that are not shown, and adapter-backed lists
            // create their rows during a layout pass.
            settle(activity);
            Thread.sleep(20);
        }
        // fail throws, so the return below only satisfies the compiler.
        fail("not shown: " + text);
        return null;
    }

    static void settle(Activity activity) {
        // Idling before layout runs queued callbacks such as replies posted to the main thread,
        // and idling again runs whatever the layout pass posted.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 1600);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The search is depth-first in child order and the first exact match wins, so with duplicate
     * texts the one earliest in the tree is returned. A hidden subtree is pruned at its root.
     */
    static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        // Only the whole text matches, so a label that merely contains the text does not count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text, or the nearest view around it that takes taps. */
    static void click(Activity activity, String text) throws InterruptedException {
        View view = waitForText(activity, text);
        // The loop climbs parents until one takes taps, so a label inside a list row taps the row.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Settling after the tap runs what the click posted before the caller checks the result.
        settle(activity);
    }
}
