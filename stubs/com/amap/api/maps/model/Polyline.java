// Stand-in for AMap's Polyline (nothing is drawn).
package com.amap.api.maps.model;

public final class Polyline {
    public Polyline() {
    }

    /**
     * Empty here; AMap removes the line from the map.
     */
    public void remove() {
    }
}
