/*
 * Stand-in for the Umeng share SDK's Weibo callback screen (com.umeng.socialize), an outside
 * service that no registry serves: the base class the app's WBShareActivity extends. With no
 * Weibo client there is nothing to hand back, so it closes at once.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
