// Stand-in for the Baidu map SDK's MapStatusUpdate: a change to apply to the current MapStatus.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    private final MapStatus status;
    private final float zoomBy;

    MapStatusUpdate(MapStatus status, float zoomBy) {
        this.status = status;
        this.zoomBy = zoomBy;
    }

    MapStatus applyTo(MapStatus current) {
        return new MapStatus(status.target != null ? status.target : current.target,
                Float.isNaN(status.zoom) ? current.zoom + zoomBy : status.zoom,
                Float.isNaN(status.rotate) ? current.rotate : status.rotate);
    }
}
