// Stand-in for AMap's PolylineOptions (nothing is drawn).
package com.amap.api.maps.model;

public final class PolylineOptions {
    /**
     * Points and styles are ignored; AMap's options keep them.
     */
    public PolylineOptions addAll(Iterable<LatLng> points) {
        return this;
    }

    public PolylineOptions width(float width) {
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }
}
