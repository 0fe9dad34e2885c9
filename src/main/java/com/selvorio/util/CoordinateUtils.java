/*
 * A stateless ellipsoidal Mercator: A is the semi-major axis in metres and E the eccentricity used
 * in the formula.
 */
package com.selvorio.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Projects a longitude/latitude onto the plane of the street-view service: Mercator on the
 * WGS-84 ellipsoid, in metres ("x" east, "y" north).
 */
public class CoordinateUtils {
  private static final double A = 6378137.0;
  private static final double E = 0.0818191908426;

  public static Map<String, Double> convert(double lng, double lat) {
    double phi = Math.toRadians(lat);
    double eSin = E * Math.sin(phi);
    Map<String, Double> result = new HashMap<>();
    result.put("x", A * Math.toRadians(lng));
    // Example: lng 0, lat 0 gives x 0 and y 0; lng 180 gives x ≈ 20037508.34.
    result.put("y", A * Math.log(Math.tan(Math.PI / 4 + phi / 2) * Math.pow((1 - eSin) / (1 + eSin), E / 2)));
    return result;
  }
}
