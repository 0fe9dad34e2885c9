package com.selvorio.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.jaltanor.streetview.BaseApplication;

public class GpsUtils {
  /** True while the GPS provider is switched off, so the user must turn it on in the settings. */
  public static boolean needsGpsSettings() {
    LocationManager manager = (LocationManager) BaseApplication.getInstance()
        .getSystemService(Context.LOCATION_SERVICE);
    return !manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
  }

  public static void openGpsSettings(Activity activity) {
    activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
  }
}
