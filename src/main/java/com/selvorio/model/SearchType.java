package com.selvorio.model;

/**
 * @描述 搜索类型
 */
public enum SearchType {
    /**
     * name() and valueOf use these identifiers, so renaming a constant changes their strings.
     */
    CITY,//城市
    NEARBY,//附近
    LATLNG//当前位置经纬度
}
