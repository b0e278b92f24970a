/*
 * Shows the live-room updates fragment once as a viewer and once as a host, with the audience-talk
 * fragment shown in between, and checks which views are on screen. The helper updates builds a
 * ZhiboFragment for room "1" with the speak flag it is given. The host pass needs login before it,
 * and its composer button leads to ZhuchiActivity, whose input views must all be visible.
 */
package com.evvovo.square;

import static com.evvovo.Shown.onScreen;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.evvovo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A live room's updates and its audience's talk: a viewer reads them; a host also gets the button that opens the composer. */
@RunWith(RobolectricTestRunner.class)
public class LiveUpdatesTest extends ApiTestBase {

    /**
     * Builds the updates fragment for room "1" with its third argument as the can-speak flag: 0
     * for the viewer and 1 for the host, as the test uses them.
     */
    private static FragmentActivity updates(int iscanspeak) {
        ZhiboFragment updates = new ZhiboFragment();
        updates.setLiveId("1", 2, iscanspeak);
        return show(updates);
    }

    @Test
    public void aViewerReadsTheUpdatesAndAHostOpensTheComposer() throws Exception {
        FragmentActivity viewer = updates(0);
        View row = rowWith(viewer, "展销会现在开始");
        assertFalse("a text-only update has no picture boxes", row.findViewById(R.id.zhibo_item2).isShown());
        // A viewer (flag 0) must not see the zhuchi button that opens the composer.
        assertFalse(viewer.findViewById(R.id.zhuchi).isShown());
        HudongFragment talk = new HudongFragment();
        talk.setLiveId("1", 0);
        FragmentActivity audience = show(talk);
        assertShows(audience, "草莓多少钱一斤？");
        onScreen(findText(audience.getWindow().getDecorView(), "草莓多少钱一斤？"));

        // Login comes only here, after the viewer checks, so the host screen is shown to a
        // signed-in user.
        login("1");
        FragmentActivity host = updates(1);
        onScreen(host.findViewById(R.id.zhuchi));
        host.findViewById(R.id.zhuchi).performClick();
        ZhuchiActivity composer = openNext(host);
        // The composer is settled first, so the content, picture and send views are checked only
        // after its pending work has run.
        settle();
        onScreen(composer.findViewById(R.id.content), composer.findViewById(R.id.img), composer.findViewById(R.id.img1),
                composer.findViewById(R.id.other));
    }
}
