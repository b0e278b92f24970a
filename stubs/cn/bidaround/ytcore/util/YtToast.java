/*
 * Stand-in for the ytcore SDK's toast helper (cn.bidaround.ytcore), which no registry serves: a
 * short toast.
 */
package cn.bidaround.ytcore.util;

import android.content.Context;
import android.widget.Toast;

public class YtToast {

    public static void showS(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
