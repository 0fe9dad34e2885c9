/*
 * Reports whether the GPS provider is switched on, treating a missing LocationManager as off.
 */
package com.jaltanor.streetview.utils;

import android.content.Context;
import android.location.LocationManager;

public class LocationUtils {
    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
