/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), an outside map service that no registry
 * serves. BaiduMap under the shrunk name the app calls (map.c; a(x) = addOverlay): the markers of one
 * MapView, which draws them.
 */
package com.baidu.mapapi.map;

public class c {

    final MapView view;

    c(MapView view) {
        this.view = view;
    }

    public void a(x overlay) {
        if (overlay instanceof u) {
            view.addMarker((u) overlay);
        }
    }
}
