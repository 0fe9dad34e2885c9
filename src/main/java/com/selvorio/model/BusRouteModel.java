/*
 * Holds one transit route's name and its BusType; both setters return this, so a route can be
 * built in one chained expression.
 */
package com.selvorio.model;

/**
 * @描述 公交线路
 */
public class BusRouteModel {
    private String routeName;//线路
    private BusType busType;//路线类型
    public String getRouteName() {
        return routeName;
    }

    public BusRouteModel setRouteName(String routeName) {
        this.routeName = routeName;
        return this;
    }

    public BusType getBusType() {
        return busType;
    }

    public BusRouteModel setBusType(BusType busType) {
        this.busType = busType;
        return this;
    }


}
