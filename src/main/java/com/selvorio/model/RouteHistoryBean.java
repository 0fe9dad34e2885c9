/*
 * A plain holder that CommonUtil fills from the stored route JSON and writes back to it, one
 * instance per entry.
 */
package com.selvorio.model;

/**
 * A planned route: the names and coordinates of its start and end, and when it was planned.
 */
public class RouteHistoryBean {
    /**
     * Null when the stored entry had no name, since CommonUtil reads names with optString.
     */
    private String nameStart;
    /**
     * Coordinates are compared exactly when routes are matched, so a slightly different value
     * counts as another route.
     */
    private double latStart;
    private double lngStart;
    private String nameEnd;
    private double latEnd;
    private double lngEnd;
    /**
     * Kept with the entry but left out of route matching, so planning the same route again
     * replaces its older entry.
     */
    private long time;

    public String getNameStart() {
        return nameStart;
    }

    public void setNameStart(String nameStart) {
        this.nameStart = nameStart;
    }

    public double getLatStart() {
        return latStart;
    }

    public void setLatStart(double latStart) {
        this.latStart = latStart;
    }

    public double getLngStart() {
        return lngStart;
    }

    public void setLngStart(double lngStart) {
        this.lngStart = lngStart;
    }

    public String getNameEnd() {
        return nameEnd;
    }

    public void setNameEnd(String nameEnd) {
        this.nameEnd = nameEnd;
    }

    public double getLatEnd() {
        return latEnd;
    }

    public void setLatEnd(double latEnd) {
        this.latEnd = latEnd;
    }

    public double getLngEnd() {
        return lngEnd;
    }

    public void setLngEnd(double lngEnd) {
        this.lngEnd = lngEnd;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
