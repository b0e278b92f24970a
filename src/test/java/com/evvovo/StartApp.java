package com.evvovo;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.api.ApiServer;

/**
 * The start command (README, "Start"): runs the launcher under Robolectric with the API stand-in
 * on its data file, follows the screens it opens to the main screen (tapping through the guide
 * on a first run) and prints the texts the main screen shows. It is no test: its name is outside
 * Surefire's patterns, so Maven runs it only when it is named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        ApiServer server = new ApiServer();
        server.start(0, System.getProperty("standin.api.data", "stubs/standin/api/sample-data.json"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        try {
            Activity screen = Screens.start(Screens.launcher());
            System.out.println("Started " + screen.getClass().getSimpleName());
            while (!(screen instanceof MainActivity)) {
                if (screen instanceof GuideActivity) {
                    ViewPager pager = (ViewPager) screen.findViewById(R.id.guidePager);
                    // The enter button is used from the guide's last page, so the pager jumps to
                    // index count - 1 before the tap.
                    pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                    screen.findViewById(R.id.guideEnter).performClick();
                }
                // Waits up to ten seconds for the next started screen; a null result would
                // otherwise loop forever on the same screen, hence the error.
                Intent next = Screens.next(10000);
                if (next == null) {
                    throw new AssertionError(screen.getClass().getSimpleName() + " opened no screen");
                }
                screen = Screens.start(next);
                System.out.println("  then " + screen.getClass().getSimpleName());
            }
            // Gives the main screen three seconds of run time to fill in its texts before they are
            // printed.
            Screens.run(3000);
            System.out.println("The main screen shows:");
            for (String text : Screens.texts(screen.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            server.stop();
        }
    }
}
