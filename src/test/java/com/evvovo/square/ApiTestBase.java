/*
 * Helpers for the square tests on top of ServerTestBase. Every wait goes through idleUntil, which
 * runs the main looper in 20ms steps with real sleeps between them until a condition holds. The
 * assert and click helpers lay out the tree at 1080x1920 on each try, then search it with
 * findText, which matches only shown views with that exact text. rowWith climbs to a list row, and
 * assertFirstResult compares that row's screen position with the results area.
 */
package com.evvovo.square;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.ServerTestBase;
import com.evvovo.Shown;
import com.evvovo.responbean.SetMemberLoginRsp;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Runs the API stand-in on 127.0.0.1 for a test, with the JVM proxy pointed at it. */
public abstract class ApiTestBase extends ServerTestBase {
    /** Logs in the sample user with this id. */
    protected static void login(String userid) {
        // Only userid is set; every other field of the user keeps its default.
        SetMemberLoginRsp user = new SetMemberLoginRsp();
        user.userid = userid;
        App.getInstance().setUser(user);
    }

    /** Runs the main looper until the condition holds (replies arrive on it). */
    protected static void idleUntil(Callable<Boolean> condition) throws Exception {
        // 1200 rounds of 20ms looper time plus a 20ms sleep give about 24 seconds of looper time
        // before giving up. The sleeps give real time to work off the main thread whose replies
        // are posted to the looper.
        for (int i = 0; i < 1200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        // Reached only when the condition never held.
        throw new AssertionError("timed out");
    }

    /** Opens the screen that from started last, as the program would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T openNext(Activity from) throws Exception {
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
        // The class comes from the intent's component; the cast is unchecked, so a mismatched T
        // fails only where the caller uses it.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return org.robolectric.Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The shown view under root whose text is exactly text, or null. */
    protected static TextView findText(View root, String text) {
        // Needs the whole text to match and isShown, so hidden or detached views are skipped.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        // Depth first in child order; the first match wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the activity shows text, then taps it (or the row holding it). */
    protected static void clickText(final Activity activity, final String text) throws Exception {
        final View root = activity.getWindow().getDecorView();
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Layout on every try makes list views create rows for newly arrived data; without
                // it those rows would not exist to search.
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1080, 1920);
                return findText(root, text) != null;
            }
        });
        View view = findText(root, text);
        // Climbs to the first ancestor with a click listener, stopping at the top of the tree, and
        // taps whatever it reached.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The list row (a child of a RecyclerView or ListView) that shows text. */
    protected static View rowWith(Activity activity, String text) throws Exception {
        // Waits for the text first, so findText below never returns null here.
        assertShows(activity, text);
        View view = findText(activity.getWindow().getDecorView(), text);
        // Climbs until the parent is a RecyclerView or AbsListView, giving that list's direct
        // child, the row.
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView
                || view.getParent() instanceof android.widget.AbsListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The row showing text is the first thing in the search screen's results area, as the screen lays out. */
    protected static void assertFirstResult(Activity search, String text) throws Exception {
        View row = rowWith(search, text);
        Assert.assertTrue(Shown.visible(row));
        int[] at = new int[2];
        int[] area = new int[2];
        // Both positions are on screen, so the row and the results area are compared in the same
        // coordinates.
        row.getLocationOnScreen(at);
        search.findViewById(R.id.viewLayout).getLocationOnScreen(area);
        // The row's top must be within 2px of the results area's top.
        Assert.assertEquals(area[1], at[1], 2);
    }

    /** Shows the fragment in a plain activity, as a tab or page does. */
    protected static FragmentActivity show(Fragment page) {
        // A plain FragmentActivity with no theme requirements, taken through setup before the
        // fragment is added.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return host;
    }

    /** Waits until the activity shows text. */
    protected static void assertShows(Activity activity, String text) throws Exception {
        assertShows(activity.getWindow().getDecorView(), text);
    }

    /** Waits until the latest dialog shows text. */
    protected static void assertDialogShows(String text) throws Exception {
        // The dialog must exist and be showing before its tree is searched.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertShows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Waits until the view tree under root shows text. */
    protected static void assertShows(final View root, final String text) throws Exception {
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Same fixed size as clickText, so matching works the same for activities and
                // dialogs.
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1080, 1920);
                return findText(root, text) != null;
            }
        });
    }
}
