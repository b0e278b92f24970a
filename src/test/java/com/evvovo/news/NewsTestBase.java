/*
 * Helpers shared by the news tests on top of ServerTestBase. login puts a fixed user on the App
 * singleton, host attaches a tab fragment to a running AppCompatActivity, and pageView finds a
 * column's page by its position argument. clickText taps text the way a finger would, and follow
 * turns the intent that tap started into a running activity. A test usually hosts, waits, taps,
 * then follows; follow consumes the intent, so each follow must come right after its own tap.
 */
package com.evvovo.news;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.evvovo.App;
import com.evvovo.ServerTestBase;
import com.evvovo.responbean.SetMemberLoginRsp;

import org.robolectric.Robolectric;

/** The API stand-in for the news tests, a host for a tab, and waiting for replies. */
public abstract class NewsTestBase extends ServerTestBase {
    /** Sample user 13800000001. */
    protected static void login() {
        // Only userid, account and locke are filled; every other field keeps its default.
        SetMemberLoginRsp user = new SetMemberLoginRsp();
        user.userid = "1";
        user.account = "13800000001";
        user.locke = "小林";
        App.getInstance().setUser(user);
    }

    /** Shows the fragment as the main screen's tab host does, in an AppCompat activity. */
    protected static AppCompatActivity host(Fragment tab) {
        // setup() takes the activity through create, start and resume, so the fragment is added to
        // a live window.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment before host returns, so its views exist as soon as the
        // test holds the activity.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return activity;
    }

    /** Opens the screen that the last tap on from started, as Android would; it must be type. */
    protected static <T extends android.app.Activity> T follow(android.app.Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so a second follow without a
        // new tap finds nothing.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started", next != null);
        // Compares class names, so a tap that opened a different screen fails here rather than
        // later.
        org.junit.Assert.assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    /** Taps the text as a user does: the tap lands on the nearest view that takes clicks. */
    protected static void clickText(View root, String text) {
        // Fails with the searched text as the message when no view shows it.
        View view = withText(root, text);
        assertTrue(text, view != null);
        // Climbs from the text view to the first ancestor with a click listener, because a row's
        // listener takes taps on its child text.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The view of the tab's page at this position (its fragment got "position" in its arguments). */
    protected static View pageView(Fragment tab, int position) {
        // Returns the view of the first child fragment whose arguments hold that position. Pages
        // without arguments or without the key read -1 and never match. The result is null until
        // the page is created, which is why callers wait on it.
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            if (page.getArguments() != null && page.getArguments().getInt("position", -1) == position) {
                return page.getView();
            }
        }
        return null;
    }
}
