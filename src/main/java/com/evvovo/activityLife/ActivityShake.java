/*
 * Builds the draw object the shake screen needs when the caller sent only a bare draw id.
 */
package com.evvovo.activityLife;

import android.os.Bundle;

import com.evvovo.responbean.GetDrawListRsp;
import com.evvovo.square.ShakeActivity;

import org.androidannotations.annotations.EActivity;

/**
 * The shake screen under the name the older screens start (ActivityShake_, extra "drawid"): the
 * same screen as ShakeActivity, which reads the draw from its DRAWLISTBEAN extra.
 */
@EActivity
public class ActivityShake extends ShakeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A caller that already supplied the full draw keeps it. Otherwise a draw holding only the
        // drawid, which may be null, is put in before super.onCreate reads it.
        if (!getIntent().hasExtra(DRAWLISTBEAN)) {
            GetDrawListRsp draw = new GetDrawListRsp();
            draw.drawid = getIntent().getStringExtra("drawid");
            getIntent().putExtra(DRAWLISTBEAN, draw);
        }
        super.onCreate(savedInstanceState);
    }
}
