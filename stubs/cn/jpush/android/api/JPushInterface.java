// Stand-in for the JPush SDK (cn.jpush.android.api), an outside push service. It hands out a
// registration id for this install (kept in the app's preferences) and delivers no pushes by itself;
// the action and extra names are what its broadcasts would carry.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.api.REGISTRATION_ID";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.api.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.api.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.api.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.api.RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.api.CONNECTION_CHANGE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.api.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.api.EXTRA";
    public static final String EXTRA_ALERT = "cn.jpush.android.api.ALERT";

    private static final String PREFS = "jpush_standin";

    public static String getRegistrationID(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
        // The alias is only stored in local preferences, and success (code 0) is reported at once
        // on the calling thread; the JPush SDK sets it through its server and calls back later,
        // possibly with an error code.
        if (callback != null) {
            callback.gotResult(0, alias, null);
        }
    }
}
