/*
 * Formats the coordinates to six decimals with Locale.US, so the decimal separator is always a
 * dot.
 */
package com.selvorio.panorama;

import android.text.TextUtils;

import java.util.Locale;

/** The Google Maps street-view page of a place, at the given panorama when its id is known. */
public class PanoramaUrlBuilder {
  public static String build(double lat, double lng, String panoId) {
    String url = String.format(Locale.US,
        "https://www.google.com/maps/@?api=1&map_action=pano&viewpoint=%.6f,%.6f", lat, lng);
    // Example: 1.5, 2.25 with panoId "abc" gives viewpoint=1.500000,2.250000 followed by
    // &pano=abc.
    return TextUtils.isEmpty(panoId) ? url : url + "&pano=" + panoId;
  }
}
