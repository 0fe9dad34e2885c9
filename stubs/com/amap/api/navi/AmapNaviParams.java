// Stand-in for AMap navigation's AmapNaviParams: the trip handed to the route page; the display and voice options change nothing here.
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;

import java.io.Serializable;
import java.util.List;

public class AmapNaviParams implements Serializable {
    private final Poi start;
    private final Poi end;

    public AmapNaviParams() {
        this(null, null, null, AmapNaviType.DRIVER);
    }

    /**
     * ways and type are dropped; AMap's params keep waypoints and navigation type.
     */
    public AmapNaviParams(Poi start, List<Poi> ways, Poi end, AmapNaviType type) {
        this.start = start;
        this.end = end;
    }

    public Poi getStart() {
        return start;
    }

    public Poi getEnd() {
        return end;
    }

    public void setUseInnerVoice(boolean use) {
    }

    public void setTrafficEnabled(boolean enabled) {
    }

    public void setMultipleRouteNaviMode(boolean multiple) {
    }

    public void setSecondActionVisible(boolean visible) {
    }

    public void setShowCrossImage(boolean show) {
    }

    public void setRouteStrategy(int strategy) {
    }

    public void setShowRouteStrategyPreferenceView(boolean show) {
    }
}
