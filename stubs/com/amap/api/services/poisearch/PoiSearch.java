// Stand-in for AMap search's PoiSearch: a keyword search in a city, a page at a time (pages from 1), handed on to the
// Baidu stand-in's search of poi-data.json; its BD-09 places come back in AMap's GCJ-02, on the next main-thread message.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;

import java.util.ArrayList;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);
    }

    public static class Query {
        private final String query;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        /**
         * ctgr is ignored in this stub; in AMap it limits the search to those POI types.
         */
        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    private final Context context;
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        com.baidu.mapapi.search.poi.PoiSearch search = com.baidu.mapapi.search.poi.PoiSearch.newInstance();
        search.setOnGetPoiSearchResultListener(result -> {
            search.destroy();
            CoordinateConverter converter = new CoordinateConverter(context).from(CoordinateConverter.CoordType.BAIDU);
            ArrayList<PoiItem> items = new ArrayList<>();
            for (PoiInfo info : result.getAllPoi()) {
                LatLng point = converter.coord(new LatLng(info.location.latitude, info.location.longitude)).convert();
                items.add(new PoiItem(info.name, info.address, info.city, new LatLonPoint(point.latitude, point.longitude)));
            }
            if (listener != null) {
                // The code is always 1000, AMap's success code, even when nothing matched; AMap
                // reports its other codes when a search fails.
                listener.onPoiSearched(new PoiResult(items), 1000);
            }
        });
        search.searchInCity(new PoiCitySearchOption().city(query.city).keyword(query.query)
                .pageNum(query.pageNum - 1).pageCapacity(query.pageSize));
    }
}
