/*
 * Clears the login by delegating to App.logout, which drops both the cached user and its stored
 * preference.
 */
package cmj.baselibrary.util;

import com.evvovo.App;

/**
 * The stored login of the app's session.
 */
public class UserUtil {

    /** Forgets the stored login, so the next start is a guest's. */
    public static void clearLoginInfo() {
        App.getInstance().logout();
    }
}
