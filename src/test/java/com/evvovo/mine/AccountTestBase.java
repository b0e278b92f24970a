/*
 * Account tests share these helpers. login puts a user straight into App. loginReply sends a login
 * request outside any screen and waits for the server's reply. panel mounts MineFragment in a bare
 * AppCompat activity so its entries can be tapped. fromPanel needs a panel that is already
 * attached, because it reads the fragment's activity and view.
 */
package com.evvovo.mine;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import com.evvovo.App;
import com.evvovo.ServerTestBase;
import com.evvovo.requestbean.SetMemberLoginReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetMemberLoginRsp;

import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicReference;

/** The API stand-in for the account tests, the user panel as the drawer shows it, and waiting. */
public abstract class AccountTestBase extends ServerTestBase {
    /** Sample user 13800000001 (小林), as the login stores it. */
    protected static void login() {
        // No request is sent here. The user exists only in App, until another setUser call
        // replaces it.
        SetMemberLoginRsp user = new SetMemberLoginRsp();
        user.userid = "1";
        user.account = "13800000001";
        user.locke = "小林";
        user.sex = 1;
        user.homeid = 1;
        user.glevel = 2;
        user.gold = 120;
        user.headimg = "http://127.0.0.1/img/head1.png";
        App.getInstance().setUser(user);
    }

    /** The server's answer to a login with these credentials, sent apart from any screen. */
    protected static BaseBeanRsp<SetMemberLoginRsp> loginReply(String account, String password) throws InterruptedException {
        SetMemberLoginReq req = new SetMemberLoginReq();
        req.username = account;
        req.password = password;
        AtomicReference<BaseBeanRsp<SetMemberLoginRsp>> reply = new AtomicReference<>();
        // The reply arrives through the callback, which stores it in an AtomicReference so the
        // waiting test thread sees it. If the server never calls back, the wait below never
        // succeeds.
        App.getInstance().requestJsonData(req, reply::set, null);
        waitFor(() -> reply.get() != null);
        return reply.get();
    }

    /** The user panel, shown in an AppCompat activity as the main screen's right drawer shows it. */
    protected static MineFragment panel() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineFragment panel = new MineFragment();
        // commitNow attaches the fragment synchronously, so getView and getActivity already return
        // the attached view and host when panel returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        return panel;
    }

    /** Taps an entry of the panel and starts the screen it opened. */
    protected static <T extends Activity> T fromPanel(MineFragment panel, int entry, Class<T> expected) {
        // The fragment's host activity is the screen from which the tapped entry starts the next
        // one.
        return open(panel.getActivity(), panel.getView().findViewById(entry), expected);
    }

}
