/*
 * Adds only its own newInstance. Everything else, including speed and label, comes from
 * DriveRouteFragment and the "type" argument the caller supplies.
 */
package com.selvorio.fragment;

/**
 * The bus route of RouteActivity2: the drive route's view at the bus speed and label, which
 * DriveRouteFragment gives the BUS type.
 */
public class BusRouteFragment extends DriveRouteFragment {
    public static BusRouteFragment newInstance() {
        return new BusRouteFragment();
    }
}
