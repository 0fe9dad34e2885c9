/*
 * A static store over SharePreferenceUtils plus BaseApplication.currentPoi. Home and company
 * places are kept as Gson JSON strings, with an empty string for none, and the route history as a
 * JSON array of flat objects. Every history change reads the whole list, edits it in memory and
 * writes it all back, so callers never hold the stored list. sameRoute decides route identity for
 * both adding and deleting.
 */
package com.selvorio.util;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.jaltanor.net.net.util.SharePreferenceUtils;
import com.jaltanor.streetview.BaseApplication;
import com.jaltanor.streetview.bean.PoiBean;
import com.selvorio.model.RouteHistoryBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedList;

/**
 * Places the other version keeps: the last location (the program's current place), home and
 * company, and the planned routes (newest first, as JSON).
 */
public class CommonUtil {
  private static final String KEY_ROUTE_HISTORY = "routeHistory";

  /**
   * Raw values of currentPoi, without the conversion done in getMyLocation.
   */
  public static double getLatitude() {
    return BaseApplication.currentPoi.getLatitude();
  }

  public static double getLongitude() {
    return BaseApplication.currentPoi.getLongitude();
  }

  /** The program's current place (BD-09) in AMap's GCJ-02, as this version's screens use it. */
  public static PoiBean getMyLocation() {
    // The Gson round trip makes a copy, so the conversion leaves the shared currentPoi untouched.
    PoiBean poi = new Gson().fromJson(new Gson().toJson(BaseApplication.currentPoi), PoiBean.class);
    LatLng latLng = new CoordinateConverter(BaseApplication.getInstance()).from(CoordinateConverter.CoordType.BAIDU)
        .coord(new LatLng(poi.getLatitude(), poi.getLongitude())).convert();
    poi.setLatitude(latLng.latitude);
    poi.setLongitude(latLng.longitude);
    return poi;
  }

  public static PoiBean getHomePoi() {
    return getPoi("homePoi");
  }

  /** Null clears home. */
  public static void setHomePoi(PoiBean poi) {
    putPoi("homePoi", poi);
  }

  public static PoiBean getCompanyPoi() {
    return getPoi("companyPoi");
  }

  public static void setCompanyPoi(PoiBean poi) {
    putPoi("companyPoi", poi);
  }

  private static PoiBean getPoi(String key) {
    String json = (String) SharePreferenceUtils.get(key, "");
    // The empty string that putPoi writes for null reads back as null.
    return json.isEmpty() ? null : new Gson().fromJson(json, PoiBean.class);
  }

  private static void putPoi(String key, PoiBean poi) {
    SharePreferenceUtils.put(key, poi == null ? "" : new Gson().toJson(poi));
  }

  public static LinkedList<RouteHistoryBean> getRouteHistory() throws JSONException {
    // When nothing is stored, this reads as an empty array and gives an empty list.
    JSONArray array = new JSONArray((String) SharePreferenceUtils.get(KEY_ROUTE_HISTORY, "[]"));
    LinkedList<RouteHistoryBean> history = new LinkedList<>();
    for (int i = 0; i < array.length(); i++) {
      JSONObject item = array.getJSONObject(i);
      RouteHistoryBean bean = new RouteHistoryBean();
      // Names are optional and come back as null. The coordinates and time are required, and a
      // missing one throws JSONException for the whole list.
      bean.setNameStart(item.optString("nameStart", null));
      bean.setLatStart(item.getDouble("latStart"));
      bean.setLngStart(item.getDouble("lngStart"));
      bean.setNameEnd(item.optString("nameEnd", null));
      bean.setLatEnd(item.getDouble("latEnd"));
      bean.setLngEnd(item.getDouble("lngEnd"));
      bean.setTime(item.getLong("time"));
      history.add(bean);
    }
    return history;
  }

  /** Stores the routes as given; null clears them. */
  public static void saveRouteHistory(LinkedList<RouteHistoryBean> history) throws JSONException {
    JSONArray array = new JSONArray();
    if (history != null) {
      for (RouteHistoryBean bean : history) {
        array.put(new JSONObject().put("nameStart", bean.getNameStart()).put("latStart", bean.getLatStart())
            .put("lngStart", bean.getLngStart()).put("nameEnd", bean.getNameEnd())
            .put("latEnd", bean.getLatEnd()).put("lngEnd", bean.getLngEnd()).put("time", bean.getTime()));
      }
    }
    SharePreferenceUtils.put(KEY_ROUTE_HISTORY, array.toString());
  }

  /** Puts the route first; an earlier entry of the same route is dropped. */
  public static void addRouteHistory(RouteHistoryBean bean) throws JSONException {
    LinkedList<RouteHistoryBean> history = getRouteHistory();
    // Example: with [B, A] stored, adding a new A removes the old A and saves [new A, B].
    history.removeIf(old -> sameRoute(old, bean));
    history.addFirst(bean);
    saveRouteHistory(history);
  }

  public static void deleteRouteHistory(RouteHistoryBean bean) throws JSONException {
    LinkedList<RouteHistoryBean> history = getRouteHistory();
    // Every matching entry goes, so deleting a route that isn't stored just rewrites the list
    // unchanged.
    history.removeIf(old -> sameRoute(old, bean));
    saveRouteHistory(history);
  }

  private static boolean sameRoute(RouteHistoryBean a, RouteHistoryBean b) {
    // String.valueOf turns null into "null", so two missing names match. Coordinates must be
    // exactly equal, and time is ignored.
    return String.valueOf(a.getNameStart()).equals(String.valueOf(b.getNameStart()))
        && String.valueOf(a.getNameEnd()).equals(String.valueOf(b.getNameEnd()))
        && a.getLatStart() == b.getLatStart() && a.getLngStart() == b.getLngStart()
        && a.getLatEnd() == b.getLatEnd() && a.getLngEnd() == b.getLngEnd();
  }
}
