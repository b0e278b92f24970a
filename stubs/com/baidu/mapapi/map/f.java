/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), an outside map service that no registry
 * serves. BitmapDescriptorFactory under the shrunk name the app calls (map.f; a(int) = fromResource).
 */
package com.baidu.mapapi.map;

public class f {

    public static e a(int resId) {
        return new e(resId);
    }
}
