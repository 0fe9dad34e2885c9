// Stand-in for AMap's Poi: a named point.
package com.amap.api.maps.model;

import java.io.Serializable;

public class Poi implements Serializable {
    private final String name;
    private final LatLng coordinate;

    /**
     * poiId is dropped; AMap's Poi keeps it for its id getter.
     */
    public Poi(String name, LatLng coordinate, String poiId) {
        this.name = name;
        this.coordinate = coordinate;
    }

    public String getName() {
        return name;
    }

    public LatLng getCoordinate() {
        return coordinate;
    }
}
