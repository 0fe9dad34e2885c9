// Stand-in for AMap navigation's AmapNaviType.
package com.amap.api.navi;

public enum AmapNaviType {
    /**
     * Only DRIVER exists here; AMap's enum also has walking and riding types.
     */
    DRIVER
}
