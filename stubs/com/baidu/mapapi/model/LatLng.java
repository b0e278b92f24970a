/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), an outside map service that no registry
 * serves. A point in degrees; the same as the shrunk c.a_2.
 */
package com.baidu.mapapi.model;

public class LatLng extends com.baidu.mapapi.c.a_2 {

    public LatLng(double latitude, double longitude) {
        super(latitude, longitude);
    }
}
