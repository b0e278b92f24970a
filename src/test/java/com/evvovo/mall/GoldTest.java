/*
 * Drives the gold-coin screens under Robolectric, with the sample user logged in through login()
 * before each screen starts. The first test checks the coin mall's balance and item row, then goes
 * to the earning screen, its details fragment and the rules page. The second exchanges an item,
 * following the item page, then the confirm dialog, then the pay screen. It then reopens the mall
 * to see the lower balance and the exchange in the log. Each step waits on laidOut, which lays the
 * window out again so list rows bind before their text is searched.
 */
package com.evvovo.mall;

import static com.evvovo.Shown.onScreen;
import static com.evvovo.Shown.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.mine.CoinActivity;
import com.evvovo.mine.CoinDetailsActivity;
import com.evvovo.mine.CoinPayActivity;
import com.evvovo.mine.GainGoldActivity;
import com.evvovo.mine.GoldRuleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Gold coins from the user panel's 金币: balance and coin mall, earning rules and log, exchanging an item. */
@RunWith(RobolectricTestRunner.class)
public class GoldTest extends ShopTestBase {

    @Test
    public void theCoinMallShowsTheGoldAndLeadsToTheRulesAndTheLog() throws Exception {
        login();
        CoinActivity coins = start(CoinActivity.class);
        View content = coins.getWindow().getDecorView();
        // The 120 is the gold set in login(). The balance text must show it before the item rows
        // are checked.
        waitFor(() -> laidOut(content, "当前金币:120") != null);
        waitFor(() -> laidOut(content, "金币兑换：面馆代金券") != null);
        // The text view's parent is taken as the row, so the size check below looks at the whole
        // row and not just its title.
        View item = (View) withText(content, "金币兑换：面馆代金券").getParent();
        onScreen(coins, R.id.tabLayout);
        // The row's container must be at least as tall as the row, so the row is not squeezed
        // inside the tab layout.
        assertTrue(visible(item) && ((View) item.getParent()).getHeight() >= item.getHeight());

        GainGoldActivity gain = open(coins, coins.findViewById(R.id.other), GainGoldActivity.class);
        waitFor(() -> laidOut(gain.getWindow().getDecorView(), "每日签到") != null);

        gain.findViewById(R.id.details).performClick();
        // Clicking details swaps what sits in R.id.fragment, so the check is on the fragment's
        // type rather than on any text.
        waitFor(() -> gain.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof com.evvovo.mine.FragmentGoldDetails);

        // The rules page is started directly, not through a click from the earning screen.
        GoldRuleActivity rules = start(GoldRuleActivity.class);
        waitFor(() -> laidOut(rules.getWindow().getDecorView(), "违规获得的金币将被扣除。") != null);
    }

    @Test
    public void anItemIsExchangedForGold() throws Exception {
        login();
        // as a row of the coin mall opens it
        CoinDetailsActivity item = start(CoinDetailsActivity.class,
                new Intent(App.getInstance(), CoinDetailsActivity.class).putExtra("goodid", "3").putExtra("isFamily", false));
        TextView exchange = (TextView) item.findViewById(R.id.bug);
        // The button text is filled in once the item's detail has loaded, so clicking earlier
        // would act on an item that has not loaded yet.
        waitFor(() -> "立即兑换".contentEquals(exchange.getText()));

        exchange.performClick();
        // getLatestAlertDialog returns the dialog that the click just showed, and its positive
        // button confirms the exchange.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(confirm);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The pay screen starts only after the exchange request answers, so the test waits until
        // an activity has been started before taking it.
        waitFor(() -> shadowOf(item).peekNextStartedActivity() != null);
        Intent result = shadowOf(item).getNextStartedActivity();
        assertEquals(CoinPayActivity.class.getName(), result.getComponent().getClassName());
        CoinPayActivity pay = start(CoinPayActivity.class, result);
        // A non-empty code shows that the exchange produced a code for the item.
        assertTrue(((TextView) pay.findViewById(R.id.code)).getText().length() > 0);

        View mall = start(CoinActivity.class).getWindow().getDecorView();
        // The 120 from login less the exchange leaves 20, read back on a freshly started mall.
        waitFor(() -> laidOut(mall, "当前金币:20") != null);
        GainGoldActivity records = start(GainGoldActivity.class);
        // R.id.exchange switches the records screen to the exchange log, where the item just
        // bought must now appear.
        records.findViewById(R.id.exchange).performClick();
        waitFor(() -> laidOut(records.getWindow().getDecorView(), "金币兑换：面馆代金券") != null);
    }
}
