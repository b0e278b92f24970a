/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), an outside map service that no registry
 * serves. A marker image; the same as the shrunk e.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor extends e {

    BitmapDescriptor(int resId) {
        super(resId);
    }
}
