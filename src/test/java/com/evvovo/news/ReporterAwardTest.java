/*
 * Tests tipping a reporter. From an article, it picks an amount, confirms, and checks the
 * failed-result screen and toast after an unpaid order. The typed-amount option must refuse "0",
 * "201" and "05" with a toast and start nothing. tipScreen builds the extras the tip screen reads,
 * so it can be started without an article.
 */
package com.evvovo.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.GridView;

import com.evvovo.BaseConstant;
import com.evvovo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Tipping an article's reporter. */
@RunWith(RobolectricTestRunner.class)
public class ReporterAwardTest extends NewsTestBase {

    /** The tip screen as the article's tip button opens it. */
    private ReporterAwardActivity tipScreen() {
        Intent intent = new Intent();
        // Ids are put as ints; the head image is an empty string.
        intent.putExtra("reporterid", 3);
        intent.putExtra("reportername", "张记者");
        intent.putExtra("reporterhead", "");
        intent.putExtra("newsid", 1);
        return start(ReporterAwardActivity.class, intent);
    }

    @Test
    public void aTipFromTheArticleIsLeftUnpaidAndTheResultSaysSo() throws Exception {
        login();
        NewsDetailsActivity article = start(NewsDetailsActivity.class, new Intent().putExtra(BaseConstant.NEWS_ID, "1"));
        View tip = article.findViewById(R.id.reward);
        // Tapping before the button is visible would not reach the tip screen, so the test waits
        // first.
        waitFor(() -> tip.getVisibility() == View.VISIBLE);
        tip.performClick();
        ReporterAwardActivity award = follow(article, ReporterAwardActivity.class);
        assertEquals("张记者", ((TextView) award.findViewById(R.id.name)).getText().toString());
        // Grid position 1 picks the second preset amount.
        shadowOf((GridView) award.findViewById(R.id.gridView)).performItemClick(1);
        award.findViewById(R.id.sure).performClick();
        // the payment stand-in answers "not paid" (4000)
        waitFor(() -> shadowOf(award).peekNextStartedActivity() != null);
        ReporterAwardResoultActivity result = follow(award, ReporterAwardResoultActivity.class);
        assertEquals("赞赏失败", ((TextView) result.findViewById(R.id.resout)).getText().toString());
        assertEquals("订单支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOtherAmountOutside1To200OrWithALeadingZeroIsRefused() throws Exception {
        login();
        ReporterAwardActivity award = tipScreen();
        GridView amounts = (GridView) award.findViewById(R.id.gridView);
        // Position 5, the sixth cell, switches to the typed amount field.
        shadowOf(amounts).performItemClick(5);
        EditText money = (EditText) award.findViewById(R.id.money);
        // "0" and "201" fall outside 1..200, and "05" has a leading zero; each must get the same
        // toast.
        for (String wrong : new String[] {"0", "201", "05"}) {
            // Clears the last toast, so one left from an earlier entry cannot pass the check.
            ShadowToast.reset();
            money.setText(wrong);
            award.findViewById(R.id.sure).performClick();
            assertEquals(wrong, "输入金额有误！", ShadowToast.getTextOfLatestToast());
        }
        // No refused entry may start the payment or result screen.
        assertNull(shadowOf(award).getNextStartedActivity());
    }
}
