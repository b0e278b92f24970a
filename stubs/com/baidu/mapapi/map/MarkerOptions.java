/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), an outside map service that no registry
 * serves. A marker: a point and its image.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {

    LatLng position;
    BitmapDescriptor icon;
    /**
     * zIndex and draggable are stored only: the stub MapView draws markers in the order they were
     * added and never lets them be dragged.
     */
    int zIndex;
    boolean draggable;

    public MarkerOptions position(LatLng point) {
        position = point;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor image) {
        icon = image;
        return this;
    }

    public MarkerOptions zIndex(int z) {
        zIndex = z;
        return this;
    }

    public MarkerOptions draggable(boolean canDrag) {
        draggable = canDrag;
        return this;
    }
}
