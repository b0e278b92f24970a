/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), an outside map service that no registry
 * serves. BitmapDescriptor under the shrunk name the app calls (map.e): a marker image by drawable
 * resource.
 */
package com.baidu.mapapi.map;

public class e {

    final int resId;

    e(int resId) {
        this.resId = resId;
    }
}
