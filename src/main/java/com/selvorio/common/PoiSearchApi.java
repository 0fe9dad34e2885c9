/*
 * Runs an asynchronous AMap POI search per call and turns each result page into PoiBean objects
 * for the callback. Each searchPoi builds its own query and PoiSearch, so calls share no state,
 * and the outcome arrives later on the search listener.
 */
package com.selvorio.common;

import android.content.Context;

import com.amap.api.services.poisearch.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;
import com.jaltanor.streetview.bean.PoiBean;
import com.selvorio.callback.PoiSearchCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Place search by keyword in a city through AMap's POI search, PAGE_SIZE places a page (pages
 * from 1). The places (GCJ-02) go to setSearchResult; an empty page gives onNoData("search").
 */
public class PoiSearchApi {
    private static final int PAGE_SIZE = 20;
    private final Context context;

    public PoiSearchApi(Context context) {
        this.context = context;
    }

    public void searchPoi(String keyword, String city, int page, PoiSearchCallback callback) {
        // The second argument is left empty, so only the keyword and the city narrow the query.
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", city);
        query.setPageSize(PAGE_SIZE);
        // With pages from 1 and 20 places a page, page 2 asks for places 21 to 40.
        query.setPageNum(page);
        PoiSearch search = new PoiSearch(context, query);
        // rCode is not read: any result without places ends in onNoData.
        search.setOnPoiSearchListener((result, rCode) -> {
            List<PoiBean> poiList = new ArrayList<>();
            for (PoiItem item : result.getPois()) {
                PoiBean poi = new PoiBean();
                poi.setName(item.getTitle());
                // The snippet becomes the address the lists show.
                poi.setAddress(item.getSnippet());
                poi.setCity(item.getCityName());
                poi.setLatitude(item.getLatLonPoint().getLatitude());
                poi.setLongitude(item.getLatLonPoint().getLongitude());
                poiList.add(poi);
            }
            if (poiList.isEmpty()) {
                callback.onNoData("search");
            } else {
                callback.setSearchResult(poiList);
            }
        });
        search.searchPOIAsyn();
    }
}
