/*
 * Stand-in for the ytcore share/sign-in SDK (cn.bidaround.ytcore), an outside service that no
 * registry serves: nothing to set up.
 */
package cn.bidaround.ytcore;

import android.app.Activity;

public class YtCore {

    public static void init(Activity activity) {
    }
}
