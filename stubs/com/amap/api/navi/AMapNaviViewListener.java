// Stand-in for AMap navigation's view listener; every event has an empty default.
package com.amap.api.navi;

/**
 * Defaults are added here; AMap's interface leaves these methods abstract.
 */
public interface AMapNaviViewListener {
    default boolean onNaviBackClick() {
        return false;
    }

    default void onNaviSetting() {}

    default void onNaviCancel() {}

    default void onNaviMapMode(int mode) {}

    default void onNaviTurnClick() {}

    default void onNextRoadClick() {}

    default void onScanViewButtonClick() {}

    default void onLockMap(boolean locked) {}

    default void onNaviViewLoaded() {}

    default void onMapTypeChanged(int mapType) {}

    default void onNaviViewShowMode(int mode) {}
}
