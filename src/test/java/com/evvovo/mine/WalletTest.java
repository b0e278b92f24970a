package com.evvovo.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evvovo.App;
import com.evvovo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The wallet: the balance, the payment records and a withdrawal of the balance. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends AccountTestBase {

    @Test
    public void theWalletShowsTheBalanceAndRecordsAndSubmitsAWithdrawal() throws Exception {
        login();
        MyWalletActivity wallet = start(MyWalletActivity.class, new Intent(App.getInstance(), MyWalletActivity.class));
        TextView money = (TextView) wallet.findViewById(R.id.money);
        waitFor(() -> "￥35".contentEquals(money.getText()));

        PaymentDetailsActivity records = open(wallet, wallet.findViewById(R.id.other), PaymentDetailsActivity.class);
        RecyclerView list = (RecyclerView) records.findViewById(R.id.recyclerview);
        // Waits until a record row has been bound, before checking for the record's timestamp.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && withText(list, "打赏记者") != null
                || list.getChildCount() > 0 && withText(list, "5.00") != null);
        waitFor(() -> withText(list, "2024-05-03 10:20:30") != null);

        wallet.findViewById(R.id.tixian).performClick();
        // The withdrawal button only opens a confirm dialog; nothing is submitted until its sure
        // button is clicked.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.sure).performClick();
        TextView tixian = (TextView) wallet.findViewById(R.id.tixian);
        waitFor(() -> "已提交".contentEquals(tixian.getText()));
        // After submitting, the button reads 已提交 and is disabled, so a second withdrawal cannot be
        // started from it.
        assertFalse(tixian.isEnabled());
    }
}
