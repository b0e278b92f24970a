/*
 * These tests exercise the collection screen's news and goods tabs for user 3, who is set directly
 * in App. Each test waits for a known item to load in its tab's RecyclerView, taps it and checks
 * which detail activity is requested. It then switches the screen into edit mode and deletes that
 * item. rowWithText returns null while a row is absent, so the waits use it both for an item
 * arriving and for it being removed.
 */
package com.evvovo.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.mall.GoodsDetailsActivity;
import com.evvovo.news.NewsDetailsActivity;
import com.evvovo.responbean.SetMemberLoginRsp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My collections: collected news and goods, opening one and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest extends AccountTestBase {

    private CollectActivity collections() {
        // The user has only an id, an account and a locke. Whatever the screen lists comes from
        // the server's data for userid 3.
        SetMemberLoginRsp user = new SetMemberLoginRsp();
        user.userid = "3";
        user.account = "13800000003";
        user.locke = "小张";
        App.getInstance().setUser(user);
        return start(CollectActivity.class, new Intent(App.getInstance(), CollectActivity.class));
    }

    /**
     * The tab is found by class among the attached fragments. A tab the pager has not created yet
     * fails with an AssertionError naming it.
     */
    private static RecyclerView list(CollectActivity screen, Class<? extends Fragment> tab) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return (RecyclerView) f.getView().findViewById(R.id.recyclerview);
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    @Test
    public void aCollectedArticleOpensAndIsDeletedInEditMode() throws Exception {
        CollectActivity screen = collections();
        RecyclerView news = list(screen, NewsCollectFragment.class);
        waitFor(() -> rowWithText(news, "城区道路改造今日完工") != null);
        // For a news row the tap goes to item2 inside the row, not to the row itself.
        rowWithText(news, "城区道路改造今日完工").findViewById(R.id.item2).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), opened.getComponent().getClassName());

        screen.findViewById(R.id.edit).performClick();
        // The test waits until edit mode has made this row's delete button visible before tapping
        // it.
        waitFor(() -> rowWithText(news, "城区道路改造今日完工").findViewById(R.id.delete).getVisibility() == View.VISIBLE);
        rowWithText(news, "城区道路改造今日完工").findViewById(R.id.delete).performClick();
        waitFor(() -> rowWithText(news, "城区道路改造今日完工") == null);
    }

    @Test
    public void aCollectedGoodOpensAndIsDeletedFromTheServer() throws Exception {
        CollectActivity screen = collections();
        ((android.support.v4.view.ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(1);
        RecyclerView goods = list(screen, GoodsCollectFragment.class);
        waitFor(() -> rowWithText(goods, "东北大米5kg") != null);
        rowWithText(goods, "东北大米5kg").performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The goods id must reach the detail screen as an int extra. The default of 0 would show
        // it was missing.
        assertEquals(2, opened.getIntExtra("goodsid", 0));

        screen.findViewById(R.id.edit).performClick();
        waitFor(() -> rowWithText(goods, "东北大米5kg").findViewById(R.id.delete).getVisibility() == View.VISIBLE);
        rowWithText(goods, "东北大米5kg").findViewById(R.id.delete).performClick();
        waitFor(() -> rowWithText(goods, "东北大米5kg") == null);
        // settle lets pending work run. The second check shows that nothing arriving later puts
        // the deleted good back.
        settle();
        assertEquals(null, rowWithText(goods, "东北大米5kg"));
    }
}
