// Stand-in for AMap search's PoiItem: one place found by a POI search.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.LatLonPoint;

/**
 * Holds four values, while AMap's PoiItem also has an id, a distance and more.
 */
public class PoiItem {
    private final String title;
    private final String snippet;
    private final String cityName;
    private final LatLonPoint latLonPoint;

    PoiItem(String title, String snippet, String cityName, LatLonPoint latLonPoint) {
        this.title = title;
        this.snippet = snippet;
        this.cityName = cityName;
        this.latLonPoint = latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getCityName() {
        return cityName;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
