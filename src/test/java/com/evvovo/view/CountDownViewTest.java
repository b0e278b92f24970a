/*
 * Drives CountDownView through a listener that records every remaining-time value and counts
 * finish calls. The main looper's clock is advanced by hand with idleFor instead of real waiting.
 * The two fields are per test, since JUnit makes a new instance for each test method.
 */
package com.evvovo.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CountDownViewTest {
    /**
     * Every millisUntilFinished value is passed to getText, in call order; the asserts read the
     * first, the last and the ordering.
     */
    private final List<Long> ticks = new ArrayList<>();
    private int finished;

    private CountDownView newView() {
        CountDownView view = new CountDownView(RuntimeEnvironment.getApplication());
        view.setOnTickListener(new CountDownView.OnTickListener() {
            @Override
            public String getText(long millisUntilFinished) {
                ticks.add(millisUntilFinished);
                // Shows whole seconds rounded up: 2900 gives 2 + 1 = 3, and 0 gives 0 + 1 = 1.
                return String.valueOf(millisUntilFinished / 1000 + 1);
            }

            @Override
            public void finish() {
                finished++;
            }
        });
        return view;
    }

    @Test
    public void countsDownToZeroThenFinishesOnce() {
        newView().start(3000);
        // 2000 of the 3000 ms have passed, so finish must not have run yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(0, finished);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, finished);
        // A first value of 2900 means the first tick arrives 100 ms after start; the last is
        // exactly 0, and each value is strictly below the one before.
        assertEquals(2900, (long) ticks.get(0));
        assertEquals(0, (long) ticks.get(ticks.size() - 1));
        for (int i = 1; i < ticks.size(); i++) {
            assertEquals(true, ticks.get(i) < ticks.get(i - 1));
        }
    }

    @Test
    public void stopEndsTheCountWithoutFinishing() {
        CountDownView view = newView();
        view.start(3000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Stopping after 1000 ms and then idling 5 more seconds, well past the 3000 ms total, must
        // still leave finish uncalled.
        view.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, finished);
    }
}
