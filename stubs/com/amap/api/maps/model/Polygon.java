// Stand-in for AMap's Polygon (nothing is drawn).
package com.amap.api.maps.model;

public final class Polygon {
    public Polygon() {
    }

    /**
     * Empty here; AMap removes the polygon from the map.
     */
    public void remove() {
    }
}
