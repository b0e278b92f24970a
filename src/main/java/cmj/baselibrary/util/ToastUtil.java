package cmj.baselibrary.util;

/**
 * Short toasts of the cmj screens: the app's toast.
 */
public class ToastUtil {

    /**
     * Passes the message unchanged to the toast helper in com.evvovo.tools.
     */
    public static void show(String msg) {
        com.evvovo.tools.ToastUtil.showToast(msg);
    }
}
