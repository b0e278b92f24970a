/*
 * Mounts SquareFragment in a bare FragmentActivity and checks one view tree for several things. It
 * shows the feed, banner and news texts, a service grid of exactly three entries and a non-empty
 * columns list. Tapping the shake entry and a show post then starts ShakeListActivity and
 * ShowDetailActivity.
 */
package com.evvovo.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.evvovo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 发现 tab: banner, columns, services, live entry and the show feed, and where they lead. */
@RunWith(RobolectricTestRunner.class)
public class SquareHomeTest extends ApiTestBase {

    @Test
    public void theTabShowsItsPartsAndOpensThem() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist before the first
        // lookup; a plain commit would leave them pending and the lookups would find nothing.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new SquareFragment()).commitNow();

        assertShows(activity, "#晒晒家乡美食# 周末回家吃到的红烧肉");
        assertShows(activity, "春季农产品展销");
        assertShows(activity, "新版公交线路图发布");
        GridView services = activity.findViewById(R.id.serviceGridView);
        // The count of three comes from the data behind the tab, so changing the service entries
        // there changes this number.
        assertEquals(3, services.getAdapter().getCount());
        RecyclerView columns = activity.findViewById(R.id.rollcolumnRecyclerView);
        assertTrue(columns.getAdapter().getItemCount() > 0);

        clickText(activity, "摇一摇");
        // getNextStartedActivity removes the intent it returns, so the later call sees only the
        // intent from the show click.
        Intent shake = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShakeListActivity.class.getName(), shake.getComponent().getClassName());
        clickText(activity, "#晒晒家乡美食# 周末回家吃到的红烧肉");
        Intent show = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowDetailActivity.class.getName(), show.getComponent().getClassName());
    }
}
