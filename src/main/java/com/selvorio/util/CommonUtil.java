package com.selvorio.util;

import com.jaltanor.streetview.BaseApplication;

/**
 * Places the other version keeps: the last location (the program's current place).
 */
public class CommonUtil {
  public static double getLatitude() {
    return BaseApplication.currentPoi.getLatitude();
  }

  public static double getLongitude() {
    return BaseApplication.currentPoi.getLongitude();
  }
}
