/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), an outside map service that no registry
 * serves. MarkerOptions under the shrunk name the app calls (map.u; a(LatLng) = position, a(e) = icon,
 * c(int) = zIndex, b(boolean) = draggable).
 */
package com.baidu.mapapi.map;

public class u extends OverlayOptions {

    com.baidu.mapapi.c.a_2 position;
    e icon;
    int zIndex;
    boolean draggable;

    public u a(com.baidu.mapapi.c.a_2 point) {
        position = point;
        return this;
    }

    public u a(e image) {
        icon = image;
        return this;
    }

    public u c(int z) {
        zIndex = z;
        return this;
    }

    public u b(boolean canDrag) {
        draggable = canDrag;
        return this;
    }
}
