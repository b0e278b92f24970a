/*
 * Gives the shop tests a shared sample login and a text lookup that forces layout first.
 */
package com.evvovo.mall;

import android.view.View;

import com.evvovo.App;
import com.evvovo.ServerTestBase;
import com.evvovo.responbean.SetMemberLoginRsp;

/** The API stand-in for the shop tests, a logged-in sample user and waiting for replies. */
public abstract class ShopTestBase extends ServerTestBase {
    /** Sample user 13800000001 (小林), as the login stores it. */
    protected static void login() {
        // Stores the user directly in App so tests skip the login screen. The gold of 120 is the
        // balance the coin tests start from.
        SetMemberLoginRsp user = new SetMemberLoginRsp();
        user.userid = "1";
        user.account = "13800000001";
        user.locke = "小林";
        user.homeid = 1;
        user.gold = 120;
        App.getInstance().setUser(user);
    }

    /** Lays the screen out (lists bind their rows in layout) and finds the view showing the text. */
    protected static View laidOut(View root, String text) {
        // A frame 480 wide and up to 8000 tall lets lists bind many rows. Rows below 8000 would
        // stay unbound and not be found.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 480, 8000);
        return withText(root, text);
    }

}
