// Stand-in for AMap navigation's AMapNaviRouteNotifyData; the stand-in engine never reports one.
package com.amap.api.navi.model;

public class AMapNaviRouteNotifyData {
}
