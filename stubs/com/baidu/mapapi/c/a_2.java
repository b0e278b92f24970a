/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), an outside map service that no registry
 * serves. LatLng under the shrunk name the app calls (c.a_2): a point in degrees.
 */
package com.baidu.mapapi.c;

public class a_2 {

    public final double latitude;
    public final double longitude;

    public a_2(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
