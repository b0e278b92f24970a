/*
 * Starts an activity from the application context, so no activity is needed to call it.
 */
package cmj.baselibrary.util;

import android.content.Intent;
import android.os.Bundle;

import com.evvovo.App;

/**
 * Opens screens from anywhere.
 */
public class ActivityUtil {

    /** Opens the screen of the given class with the bundle as its extras. */
    public static void startActivity(Bundle extras, Class<?> cls) {
        Intent intent = new Intent(App.getInstance(), cls);
        intent.putExtras(extras);
        // Needed because the intent is started from the application context, not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getInstance().startActivity(intent);
    }
}
