/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), an outside map service that no registry
 * serves. BaiduMapOptions under the shrunk name the app calls (map.d; a(q) = mapStatus).
 */
package com.baidu.mapapi.map;

public class d {

    q status;

    public d a(q mapStatus) {
        status = mapStatus;
        return this;
    }
}
