/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), an outside map service that no registry
 * serves. The markers of one MapView; the same as the shrunk c.
 */
package com.baidu.mapapi.map;

public class BaiduMap extends c {

    BaiduMap(MapView view) {
        super(view);
    }

    public void addOverlay(OverlayOptions overlay) {
        a(overlay);
    }
}
