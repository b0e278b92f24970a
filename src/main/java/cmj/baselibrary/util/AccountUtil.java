/*
 * Guards actions that need a user: callers go on only when checkLogin answers true.
 */
package cmj.baselibrary.util;

import android.content.Context;
import android.content.Intent;

import com.evvovo.mine.LoginActivity;

import cmj.baselibrary.common.BaseApplication;

/**
 * Login checks of the cmj screens.
 */
public class AccountUtil {

    /** True when a user is logged in; otherwise opens the login screen and answers false. */
    public static boolean checkLogin(Context context) {
        if (BaseApplication.getInstance().isLogin()) {
            return true;
        }
        // The caller is not told when the login finishes, so it has to ask again.
        context.startActivity(new Intent(context, LoginActivity.class));
        return false;
    }
}
