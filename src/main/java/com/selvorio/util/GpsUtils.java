/*
 * Checks the GPS provider through LocationUtils and opens the system location settings.
 */
package com.selvorio.util;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.jaltanor.streetview.BaseApplication;
import com.jaltanor.streetview.utils.LocationUtils;

public class GpsUtils {
  /** True while the GPS provider is switched off, so the user must turn it on in the settings. */
  public static boolean needsGpsSettings() {
    return !LocationUtils.isGpsEnabled(BaseApplication.getInstance());
  }

  public static void openGpsSettings(Activity activity) {
    // Nothing reports back from the settings screen; needsGpsSettings must be asked again
    // afterwards.
    activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
  }
}
