/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), an outside map service that no registry
 * serves. The point the map is centred on; the same as the shrunk q.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus extends q {

    MapStatus(com.baidu.mapapi.c.a_2 target) {
        super(target);
    }

    public static class Builder {
        private LatLng target;

        public Builder target(LatLng point) {
            target = point;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target);
        }
    }
}
