/*
 * Route modes plus HISTORY; getInt is the ordinal, running from DRIVE 0 to HISTORY 4.
 */
package com.selvorio.model;

public enum NavigationType {
    DRIVE, BUS, WALK, BIKE, HISTORY;

    public int getInt() {
        return ordinal();
    }
}
