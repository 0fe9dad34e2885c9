// Stand-in for AMap's LatLng (GCJ-02 coordinates).
package com.amap.api.maps.model;

import java.io.Serializable;

public class LatLng implements Serializable {
    public final double latitude;
    public final double longitude;

    /**
     * Stored as given; AMap's LatLng clamps latitude and wraps longitude by default.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
