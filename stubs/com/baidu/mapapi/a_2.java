/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), an outside map service that no registry
 * serves. SDKInitializer under the shrunk name the app calls (a_2.a): nothing to set up.
 */
package com.baidu.mapapi;

import android.content.Context;

public class a_2 {

    public static void a(Context context) {
    }
}
