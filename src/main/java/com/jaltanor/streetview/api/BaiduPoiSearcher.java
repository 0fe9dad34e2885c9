/*
 * Wraps one Baidu PoiSearch whose result listener is this object. searchInCity and searchNearby
 * record the keyword and callback through start, announce the search, then send the query.
 * onGetPoiResult converts the answer and reports it once to the stored callback. destroy cancels
 * any pending search before releasing the PoiSearch.
 */
package com.jaltanor.streetview.api;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.jaltanor.streetview.bean.PoiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Place search through Baidu's POI search, PAGE_SIZE places a page (pages from 0); the places come
 * back as PoiBeans in Baidu coordinates.
 */
public class BaiduPoiSearcher implements OnGetPoiSearchResultListener {
    private static final int PAGE_SIZE = 20;
    private static final int NEARBY_RADIUS = 5000;
    private final PoiSearch poiSearch = PoiSearch.newInstance();
    /**
     * Holds only the pending search's callback; a new search replaces it, and it is cleared once a
     * result is delivered.
     */
    private PoiSearchCallback callback;
    private String keyword;

    public BaiduPoiSearcher() {
        poiSearch.setOnGetPoiSearchResultListener(this);
    }

    public void searchInCity(String keyword, String city, int page, PoiSearchCallback callback) {
        start(keyword, callback);
        poiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(keyword).pageNum(page)
                .pageCapacity(PAGE_SIZE));
    }

    public void searchNearby(PoiBean center, String keyword, int page, PoiSearchCallback callback) {
        start(keyword, callback);
        poiSearch.searchNearby(new PoiNearbySearchOption()
                .location(new LatLng(center.getLatitude(), center.getLongitude())).keyword(keyword)
                .radius(NEARBY_RADIUS).pageNum(page).pageCapacity(PAGE_SIZE));
    }

    private void start(String keyword, PoiSearchCallback callback) {
        this.keyword = keyword;
        this.callback = callback;
        callback.onSearchStart(keyword);
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // Taking and clearing the callback first means each search reports at most once, and any
        // result that arrives after destroy or after an earlier result is ignored.
        PoiSearchCallback done = callback;
        callback = null;
        if (done == null) {
            return;
        }
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            // The name of the error enum constant becomes the failure message.
            done.onFailure(result.error.name());
            return;
        }
        List<PoiBean> poiBeans = new ArrayList<>();
        // Each PoiInfo's name, address, city and location are copied into a new PoiBean, with the
        // location values unchanged.
        for (PoiInfo info : result.getAllPoi()) {
            PoiBean poiBean = new PoiBean();
            poiBean.setName(info.name);
            poiBean.setAddress(info.address);
            poiBean.setCity(info.city);
            poiBean.setLatitude(info.location.latitude);
            poiBean.setLongitude(info.location.longitude);
            poiBeans.add(poiBean);
        }
        done.onSuccess(poiBeans);
    }

    public void destroy() {
        if (callback != null) {
            // A search still pending when destroy is called is reported as cancelled with its
            // keyword. No result follows, since the callback is cleared.
            callback.onSearchCancel(keyword);
            callback = null;
        }
        poiSearch.destroy();
    }
}
