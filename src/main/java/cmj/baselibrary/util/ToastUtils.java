/*
 * Shows any prepared view as a short toast built on the application context, so it still works
 * after the calling activity has gone. A colour set once through setBgColor is applied to every
 * later view.
 */
package cmj.baselibrary.util;

import android.view.View;
import android.widget.Toast;

import com.evvovo.App;

/**
 * Toasts with a view of their own.
 */
public class ToastUtils {

    /**
     * Null until setBgColor is first called. After that it stays for every later toast, because
     * nothing here resets it.
     */
    private static Integer bgColor;

    /** Background colour of the next custom toasts. */
    public static void setBgColor(int color) {
        bgColor = color;
    }

    /** Shows the view as a short toast, on the background colour if one was set. */
    public static void showCustom(View view) {
        if (bgColor != null) {
            view.setBackgroundColor(bgColor);
        }
        // Built on App's instance, so App.onCreate must already have run.
        Toast toast = new Toast(App.getInstance());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
