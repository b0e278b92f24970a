/*
 * Stand-in for OPlayer (com.nmbb.oplayer), a video player that no registry serves: its toast helper under the shrunk name the app calls (b.j): a() a short toast, b() a long one.
 */
package com.nmbb.oplayer.b;

import android.content.Context;
import android.widget.Toast;

public class j {

    public static void a(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void b(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
