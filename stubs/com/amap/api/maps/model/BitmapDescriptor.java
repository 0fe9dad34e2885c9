// Stand-in for AMap's BitmapDescriptor: the image a marker would be drawn with (nothing is drawn).
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
