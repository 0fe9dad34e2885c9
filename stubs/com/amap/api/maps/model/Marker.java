// Stand-in for AMap's Marker: a point on the map whose info window the map shows and hides.
package com.amap.api.maps.model;

import java.util.function.BiConsumer;

public final class Marker {
    private final LatLng position;
    private final BiConsumer<Marker, Boolean> infoWindow;

    public Marker(LatLng position, BiConsumer<Marker, Boolean> infoWindow) {
        this.position = position;
        this.infoWindow = infoWindow;
    }

    public LatLng getPosition() {
        return position;
    }

    /**
     * Does nothing here; AMap's marker redraws with the new icon.
     */
    public void setIcon(BitmapDescriptor icon) {
    }

    public void setVisible(boolean visible) {
    }

    public void showInfoWindow() {
        infoWindow.accept(this, true);
    }

    public void hideInfoWindow() {
        infoWindow.accept(this, false);
    }

    /**
     * Only hides the info window; AMap's remove also takes the marker off the map.
     */
    public void remove() {
        hideInfoWindow();
    }

    public void destroy() {
        remove();
    }
}
