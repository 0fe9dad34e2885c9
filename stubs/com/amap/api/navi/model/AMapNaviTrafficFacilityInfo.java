// Stand-in for AMap navigation's AMapNaviTrafficFacilityInfo; the stand-in engine never reports one.
package com.amap.api.navi.model;

public class AMapNaviTrafficFacilityInfo {
}
