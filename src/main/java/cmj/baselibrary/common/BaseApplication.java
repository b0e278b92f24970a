/*
 * Gives the cmj code one access point to the login state. Every call reads or changes the app's
 * session through App.getInstance() at the moment of the call, so nothing is cached here.
 */
package cmj.baselibrary.common;

import com.evvovo.App;
import com.evvovo.responbean.SetMemberLoginRsp;

/**
 * The cmj module's view of the application. It keeps no session of its own: the logged-in user is
 * the one of the app's session (App), so a login or logout on either side is seen by both.
 */
public class BaseApplication {

    private static final BaseApplication INSTANCE = new BaseApplication();

    public static BaseApplication getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return App.getInstance().isLogin();
    }

    /** The logged-in user, or null for a guest. */
    public SetMemberLoginRsp getUser() {
        return App.getInstance().getLoginUser();
    }

    /** The logged-in user's id, or null for a guest. */
    public String getUserId() {
        SetMemberLoginRsp user = getUser();
        // A guest has no user object, so null is returned instead of reading userid.
        return user == null ? null : user.userid;
    }

    /** Logs the user out of the app's session. */
    public void clearUser() {
        App.getInstance().logout();
    }
}
