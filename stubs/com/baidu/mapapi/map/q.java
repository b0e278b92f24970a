/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), an outside map service that no registry
 * serves. MapStatus under the shrunk name the app calls (map.q): the point the map is centred on; its
 * builder is q.a_2 (a(LatLng) = target, a() = build).
 */
package com.baidu.mapapi.map;

public class q {

    public final com.baidu.mapapi.c.a_2 target;

    q(com.baidu.mapapi.c.a_2 target) {
        this.target = target;
    }

    public static class a_2 {
        com.baidu.mapapi.c.a_2 target;

        public a_2 a(com.baidu.mapapi.c.a_2 point) {
            target = point;
            return this;
        }

        public q a() {
            return new q(target);
        }
    }
}
