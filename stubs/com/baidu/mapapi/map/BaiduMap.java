/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), an outside map service that no registry
 * serves. The markers of one MapView, which draws them.
 */
package com.baidu.mapapi.map;

public class BaiduMap {

    final MapView view;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void addOverlay(OverlayOptions overlay) {
        // Only markers are kept and other overlays are dropped, unlike the Baidu SDK, which draws
        // them too.
        if (overlay instanceof MarkerOptions) {
            view.addMarker((MarkerOptions) overlay);
        }
    }
}
