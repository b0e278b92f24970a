/*
 * Opens the local-deals list for one category, passing the category as a serializable extra as an
 * ad would, and follows one deal from its row to the detail screen, the submit screen and the pay
 * screen. A second test opens another category and checks that the first category's deal is absent
 * from it. login() is called only before the submit screen, so the list and the detail are shown
 * to a guest.
 */
package com.evvovo.mall;

import static com.evvovo.Shown.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evvovo.App;
import com.evvovo.BaseConstant;
import com.evvovo.R;
import com.evvovo.responbean.GetSquareCategoryRsp;
import com.evvovo.square.RecommendCategoryActivity;
import com.evvovo.square.RecommendGoodsDetailsActivity;
import com.evvovo.square.RecommendPayOrderActivity;
import com.evvovo.square.RecommendSubmitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Local deals of one category, as an ad of type goodslist opens them; one deal and buying it. */
@RunWith(RobolectricTestRunner.class)
public class LocalDealsTest extends ShopTestBase {

    /**
     * Builds the category extra that the list screen reads, where categoryid picks which deals
     * load.
     */
    private RecommendCategoryActivity category(int id) {
        GetSquareCategoryRsp category = new GetSquareCategoryRsp();
        category.categoryid = id;
        category.name = "";
        return start(RecommendCategoryActivity.class, new Intent(App.getInstance(), RecommendCategoryActivity.class)
                .putExtra(BaseConstant.SQUARECATEGORY_ID, category));
    }

    @Test
    public void aCategorysDealOpensAndIsBought() throws Exception {
        RecommendCategoryActivity deals = category(1);
        View list = deals.findViewById(R.id.recyclerview);
        waitFor(() -> laidOut(list, "双人套餐") != null);

        View row = laidOut(list, "双人套餐");
        // The match is a text view inside the row. Climbing the parents until one has a click
        // listener reaches the row view that the adapter wired up.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The row click starts the detail screen at once, so the intent is read without waiting.
        Intent next = shadowOf(deals).getNextStartedActivity();
        // The row passes the deal's id 2. The default of 0 would show that the extra was missing.
        assertEquals(2, next.getIntExtra(BaseConstant.SQUAREDETIAL_ID, 0));
        RecommendGoodsDetailsActivity deal = start(RecommendGoodsDetailsActivity.class, next);
        waitFor(() -> "双人套餐".contentEquals(((TextView) deal.findViewById(R.id.name)).getText()));
        assertEquals("¥45", ((TextView) deal.findViewById(R.id.salePirce)).getText().toString());
        // onScreen checks that back, the name and the buy button are all visible on the detail
        // page.
        onScreen(deal.findViewById(R.id.back), deal.findViewById(R.id.name), deal.findViewById(R.id.bug));

        deal.findViewById(R.id.bug).performClick();
        Intent buy = shadowOf(deal).getNextStartedActivity();
        assertEquals(RecommendSubmitActivity.class.getName(), buy.getComponent().getClassName());
        // The submit screen receives the deal as a serializable extra.
        assertNotNull(buy.getSerializableExtra(BaseConstant.SQUARESUBMIT_ID));

        login();
        RecommendSubmitActivity submit = start(RecommendSubmitActivity.class, buy);
        // add raises the quantity before buy submits the order.
        submit.findViewById(R.id.add).performClick();
        submit.findViewById(R.id.buy).performClick();
        waitFor(() -> shadowOf(submit).peekNextStartedActivity() != null);
        Intent pay = shadowOf(submit).getNextStartedActivity();
        assertEquals(RecommendPayOrderActivity.class.getName(), pay.getComponent().getClassName());
        // The product name reaches the pay screen as a plain string extra.
        assertEquals("双人套餐", pay.getStringExtra("ProductName"));
    }

    @Test
    public void anotherCategoryListsOtherDeals() throws Exception {
        RecommendCategoryActivity deals = category(2);
        View list = deals.findViewById(R.id.recyclerview);
        // There is no text that should appear, so the test sleeps and calls waitFor once before
        // asserting absence. This keeps the assertion from running before the list could have
        // loaded.
        Thread.sleep(500);
        waitFor(() -> true);
        assertNull(laidOut(list, "双人套餐"));
    }
}
