/*
 * Inflates the drawer layout, publishes its DrawerLayout in a static field for the tab screens
 * and, when started from a tapped push, hands the push to NewsClickListener so its item opens over
 * this screen.
 */
package com.evvovo;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;

import com.evvovo.base.BaseAppcompatActivity;
import com.evvovo.jpush.JPushMsg;
import com.evvovo.tools.NewsClickListener;

import org.androidannotations.annotations.EActivity;

/**
 * Main screen: FragmentMain's tabs, with the user panel (MineFragment) in the right drawer; its
 * layout holds both. A tapped push starts it with the push in the "data" extra, and the pushed
 * item opens on top. The screen sets up its own views, so it works both when started by class and
 * as the generated MainActivity_ that the older screens start.
 */
@EActivity
public class MainActivity extends BaseAppcompatActivity {
    /** The drawer of the running main screen; the tabs lock and open it. */
    public static DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView. Each new main screen overwrites the static, so it points to
        // the latest screen's drawer and keeps that reference after the screen is gone.
        drawer = (DrawerLayout) findViewById(R.id.drawer);
        // Null when the screen was not started from a push, for example from the guide, and then
        // the branch is skipped.
        JPushMsg push = (JPushMsg) getIntent().getSerializableExtra("data");
        if (push != null) {
            // A tapped push opens its item the way the push list does.
            new NewsClickListener(push.connid, push.connid, push.connecttype, "").goWhere(this);
        }
    }
}
