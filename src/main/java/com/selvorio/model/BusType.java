package com.selvorio.model;

/**
 * @描述 公交类型
 */
public enum BusType {
    /**
     * name() returns these identifiers, so renaming a constant changes its string form.
     */
    subway,//地铁
    busway,//公交
    railway //火车
}
