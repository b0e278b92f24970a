/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), an outside map service that no registry
 * serves. The options a MapView starts with: the map status.
 */
package com.baidu.mapapi.map;

public class BaiduMapOptions {

    MapStatus status;

    public BaiduMapOptions mapStatus(MapStatus mapStatus) {
        status = mapStatus;
        return this;
    }
}
