// Stand-in for AMap's PolygonOptions (nothing is drawn).
package com.amap.api.maps.model;

public final class PolygonOptions {
    /**
     * Points and styles are ignored; AMap's options keep them.
     */
    public PolygonOptions addAll(Iterable<LatLng> points) {
        return this;
    }

    public PolygonOptions fillColor(int color) {
        return this;
    }

    public PolygonOptions strokeColor(int color) {
        return this;
    }

    public PolygonOptions strokeWidth(float width) {
        return this;
    }
}
