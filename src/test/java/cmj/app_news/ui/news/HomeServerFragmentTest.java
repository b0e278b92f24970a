/*
 * Places a HomeServerFragment with two channels into a bare FragmentActivity and taps the second
 * channel. It then checks that the screen started is the one the manifest maps to that channel's
 * route.
 */
package cmj.app_news.ui.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import cmj.app_news.R;
import cmj.baselibrary.data.result.GetChannelResult;

/** Opening a home service from the grid of channels. */
@RunWith(RobolectricTestRunner.class)
public class HomeServerFragmentTest {

    private static GetChannelResult channel(String title, String jumpurl) {
        GetChannelResult channel = new GetChannelResult();
        channel.title = title;
        channel.jumpurl = jumpurl;
        return channel;
    }

    @Test
    public void aChannelOpensTheScreenOfItsRoute() {
        ArrayList<GetChannelResult> list = new ArrayList<>();
        // Each channel's jumpurl is a JSON object whose type field names the target; the showlist
        // type is expected to become the square showlist route.
        list.add(channel("直播", "{\"type\":\"livelist\"}"));
        list.add(channel("晒一晒", "{\"type\":\"showlist\"}"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, HomeServerFragment.newInstance(list, 4)).commitNow();
        // Lets the grid lay out its rows; without this, findViewHolderForAdapterPosition finds no
        // holder to click.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView grid = activity.findViewById(R.id.mRecyclerView);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("xyrb://square/showlist", opened.getDataString());
        // Resolving the started intent through the package manager proves that the manifest maps
        // the route to the show list screen, not just that some intent was sent.
        assertEquals("cmj.app_square.ui.ShowListActivity",
                activity.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
    }
}
