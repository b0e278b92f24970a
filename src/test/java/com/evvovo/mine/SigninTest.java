package com.evvovo.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.dialog.SignDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The daily sign-in: gold for the first sign-in of the day, a refusal for the second, also on a reopened screen. */
@RunWith(RobolectricTestRunner.class)
public class SigninTest extends AccountTestBase {

    @Test
    public void signingInGivesGoldOnceADay() throws Exception {
        login();
        Intent intent = new Intent(App.getInstance(), SigninActivity.class);
        intent.putExtra("SIGN", 0);
        SigninActivity signin = start(SigninActivity.class, intent);
        TextView coin = (TextView) signin.findViewById(R.id.coin);
        waitFor(() -> "当前金币:120".contentEquals(coin.getText()));

        signin.findViewById(R.id.sign).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignDialog);
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) reward.findViewById(R.id.num)).getText().toString().contains("获得5金币"));
        assertEquals("当前金币:125", coin.getText().toString());
        assertEquals(125, App.getInstance().getLoginUser().gold);

        signin.findViewById(R.id.sign).performClick();
        assertEquals("您已签到，请明天再来~", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        SigninActivity again = start(SigninActivity.class, intent);
        TextView reopened = (TextView) again.findViewById(R.id.coin);
        waitFor(() -> "当前金币:125".contentEquals(reopened.getText()));
        again.findViewById(R.id.sign).performClick();
        assertEquals("您已签到，请明天再来~", ShadowToast.getTextOfLatestToast());
    }
}
