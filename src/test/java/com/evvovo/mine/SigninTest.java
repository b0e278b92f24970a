package com.evvovo.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.dialog.SignDialog;
import com.evvovo.network.GetData;
import com.evvovo.responbean.SetMemberSiginStateBean;
import com.evvovo.tools.CDUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The daily sign-in: gold for the first sign-in of the day, a refusal for the second, also on a reopened screen. */
@RunWith(RobolectricTestRunner.class)
public class SigninTest extends AccountTestBase {

    /** CDUtil keeps the first test's folder for the whole run, so a sign-in stored by another test is cleared. */
    @Before
    public void forgetStoredSignIn() {
        // An empty list, saved under the same key the sign-in data uses, replaces whatever an
        // earlier test stored.
        CDUtil.saveObject(new ArrayList<SetMemberSiginStateBean>(), GetData.SetMemberSignin);
    }

    @Test
    public void signingInGivesGoldOnceADay() throws Exception {
        login();
        Intent intent = new Intent(App.getInstance(), SigninActivity.class);
        intent.putExtra("SIGN", 0);
        SigninActivity signin = start(SigninActivity.class, intent);
        TextView coin = (TextView) signin.findViewById(R.id.coin);
        // The balance is filled in after a reply, so the test polls for the sample user's 120
        // before tapping.
        waitFor(() -> "当前金币:120".contentEquals(coin.getText()));

        signin.findViewById(R.id.sign).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignDialog);
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) reward.findViewById(R.id.num)).getText().toString().contains("获得5金币"));
        // 120 plus the 5 reported in the dialog gives 125, both on the label and on App's
        // logged-in user.
        assertEquals("当前金币:125", coin.getText().toString());
        assertEquals(125, App.getInstance().getLoginUser().gold);

        signin.findViewById(R.id.sign).performClick();
        assertEquals("您已签到，请明天再来~", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // ShadowToast.reset drops the earlier toast. A refusal on the reopened screen then proves
        // that the new screen also knows about today's sign-in, not that an old toast is still
        // latest.
        SigninActivity again = start(SigninActivity.class, intent);
        TextView reopened = (TextView) again.findViewById(R.id.coin);
        waitFor(() -> "当前金币:125".contentEquals(reopened.getText()));
        again.findViewById(R.id.sign).performClick();
        assertEquals("您已签到，请明天再来~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anotherUserOnThePhoneSignsInTheSameDay() throws Exception {
        login();
        Intent intent = new Intent(App.getInstance(), SigninActivity.class);
        intent.putExtra("SIGN", 0);
        SigninActivity first = start(SigninActivity.class, intent);
        waitFor(() -> "当前金币:120".contentEquals(((TextView) first.findViewById(R.id.coin)).getText()));
        first.findViewById(R.id.sign).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignDialog);

        // The second account is made current by swapping App's user. Its sign-in must still
        // succeed, taking 40 to 45, even though the first account has already signed in that day.
        App.getInstance().setUser(loginReply("13800000002", "654321").data.get(0));
        CoinActivity coins = start(CoinActivity.class);
        View header = coins.getWindow().getDecorView();
        waitFor(() -> withText(header, "签到领金币") != null);
        SigninActivity second = open(coins, withText(header, "签到领金币"), SigninActivity.class);
        TextView coin = (TextView) second.findViewById(R.id.coin);
        waitFor(() -> "当前金币:40".contentEquals(coin.getText()));
        second.findViewById(R.id.sign).performClick();
        waitFor(() -> "当前金币:45".contentEquals(coin.getText()));
        assertEquals(45, App.getInstance().getLoginUser().gold);
    }
}
