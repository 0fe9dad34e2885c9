// Stand-in for AMap's MyLocationStyle: the location layer's type and update interval (nothing is drawn).
package com.amap.api.maps.model;

public class MyLocationStyle {
    private int type;
    private long interval = 2000;

    /**
     * The icon is dropped; AMap's style draws the location with it.
     */
    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }

    public int getMyLocationType() {
        return type;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
