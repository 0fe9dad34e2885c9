// Stand-in for the Baidu map SDK's MyLocationConfiguration: how the location layer would be drawn (nothing is drawn).
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode {
        NORMAL
    }

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, Object customMarker,
            int accuracyCircleFillColor, int accuracyCircleStrokeColor) {
    }
}
