// Stand-in for the Baidu map SDK's POI search: searches the places of poi-data.json (GCJ-02, handed out as BD-09) whose name, address or a tag holds the keyword, in a city or within a radius (nearest first), a page at a time; the page reaches the listener on the next main-thread message.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.CoordinateConverter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Needs no network, unlike Baidu's PoiSearch, whose searches go to Baidu's servers and can come
 * back with a network error.
 */
public class PoiSearch {
    private static List<Place> places;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private static class Place {
        final PoiInfo info = new PoiInfo();
        final List<String> tags = new ArrayList<>();

        boolean matches(String keyword) {
            if (info.name.contains(keyword) || info.address.contains(keyword)) {
                return true;
            }
            for (String tag : tags) {
                if (tag.contains(keyword)) {
                    return true;
                }
            }
            return false;
        }
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        String city = cityName(option.city);
        List<Place> found = new ArrayList<>();
        for (Place place : places()) {
            if (place.matches(option.keyword) && cityName(place.info.city).equals(city)) {
                found.add(place);
            }
        }
        deliver(found, option.pageNum, option.pageCapacity);
        return true;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        List<Place> found = new ArrayList<>();
        for (Place place : places()) {
            if (place.matches(option.keyword) && distance(option.location, place.info.location) <= option.radius) {
                found.add(place);
            }
        }
        found.sort(Comparator.comparingDouble(place -> distance(option.location, place.info.location)));
        deliver(found, option.pageNum, option.pageCapacity);
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    private void deliver(List<Place> found, int pageNum, int pageCapacity) {
        List<PoiInfo> page = new ArrayList<>();
        for (int i = pageNum * pageCapacity; i < Math.min(found.size(), (pageNum + 1) * pageCapacity); i++) {
            page.add(found.get(i).info);
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onGetPoiResult(new PoiResult(page));
            }
        });
    }

    private static String cityName(String city) {
        return city == null ? "" : city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    private static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(Math.toRadians(b.longitude - a.longitude) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static synchronized List<Place> places() {
        if (places != null) {
            return places;
        }
        places = new ArrayList<>();
        try (InputStream in = PoiSearch.class.getClassLoader().getResourceAsStream("poi-data.json")) {
            JSONArray array = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            CoordinateConverter converter = new CoordinateConverter().from(CoordinateConverter.CoordType.COMMON);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                Place place = new Place();
                place.info.name = item.getString("name");
                place.info.address = item.getString("address");
                place.info.city = item.getString("city");
                place.info.location = converter.coord(new LatLng(item.getDouble("lat"), item.getDouble("lng"))).convert();
                JSONArray tags = item.getJSONArray("tags");
                for (int t = 0; t < tags.length(); t++) {
                    place.tags.add(tags.getString(t));
                }
                places.add(place);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("poi-data.json", e);
        }
        return places;
    }
}
