/*
 * Robolectric tests for the AMap-based AreaActivity and LineActivity. Each point is placed by
 * moving the camera onto it and then tapping the middle of the map, so the screen records the
 * point under the tap. Points are built as metre offsets from a base, converted to degrees on a
 * sphere. The assertions check the exact text formats and the measured values within tolerances
 * that allow for the screens' own distance formula.
 */
package com.selvorio.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.selvorio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Area and distance measuring: the user centres the map on a point and taps it. */
@RunWith(RobolectricTestRunner.class)
public class MeasureMapTest {
    /**
     * Mean Earth radius in metres, used to turn metre offsets into degrees of latitude and
     * longitude.
     */
    private static final double EARTH_RADIUS = 6371000;

    @Before
    public void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void threeTapsMeasureTheTriangleAndClearResets() {
        Activity activity = Robolectric.buildActivity(AreaActivity.class).setup().get();
        // A right triangle with its corner at 39.9, 116.4: 150 m east gives about 0.00176 degrees
        // of longitude, because a degree shrinks by cos(39.9°) ≈ 0.767, and 200 m north gives
        // about 0.00180 degrees of latitude.
        double lat = 39.9;
        double north = 200;
        double east = 150;
        tap(activity, lat, 116.4);
        tap(activity, lat, 116.4 + Math.toDegrees(east / (EARTH_RADIUS * Math.cos(Math.toRadians(lat)))));
        tap(activity, lat + Math.toDegrees(north / EARTH_RADIUS), 116.4);

        String perimeter = text(activity, R.id.tvPerimeter);
        String area = text(activity, R.id.tvArea);
        // 200 * 150 / 2 = 15,000 m² for the right triangle.
        double expectedArea = north * east / 2;
        // The perimeter shows metres with one decimal, four spaces, then kilometres with one
        // decimal; the area shows two decimals in m², two spaces, then two decimals in 亩.
        assertTrue(perimeter, perimeter.matches("\\d+\\.\\dm    \\d+\\.\\dkm"));
        assertTrue(area, area.matches("\\d+\\.\\d\\dm²  \\d+\\.\\d\\d亩"));
        // The perimeter is 200 + 150 + 250 = 600 m, since hypot(200, 150) is 250, allowing 1 m of
        // error.
        assertEquals(north + east + Math.hypot(north, east), number(perimeter, "m"), 1);
        // The allowed error is 0.5% of the area, 75 m² here.
        assertEquals(expectedArea, number(area, "m²"), expectedArea * 0.005);
        // 15,000 * 0.0015 = 22.5 亩. The substring starts at the first space so number reads the
        // second figure; its leading spaces are trimmed.
        assertEquals(expectedArea * 0.0015, number(area.substring(area.indexOf(' ')), "亩"), 0.1);

        activity.findViewById(R.id.btnClear).performClick();
        // After clearing, both labels must show these zero strings exactly, spacing included.
        assertEquals("0.0m      0.0km", text(activity, R.id.tvPerimeter));
        assertEquals("0.00m²  0.00亩", text(activity, R.id.tvArea));
    }

    @Test
    public void threeTapsShowTheLineLength() {
        Activity activity = Robolectric.buildActivity(LineActivity.class).setup().get();
        tap(activity, 39.9, 116.4);
        tap(activity, 39.9045, 116.4);
        String distance = text(activity, R.id.distanceText);
        assertTrue(distance, distance.matches("\\d+\\.\\dm"));
        // 0.0045 degrees north is 6,371,000 * 0.0045 * π/180 ≈ 500.4 m, allowing 1 m of error.
        assertEquals(EARTH_RADIUS * Math.toRadians(0.0045), number(distance, "m"), 1);
        // A third point 700 m east brings the line to about 1,200 m, which the label must show as
        // 1.2km instead of metres.
        tap(activity, 39.9045, 116.4 + Math.toDegrees(700 / (EARTH_RADIUS * Math.cos(Math.toRadians(39.9045)))));
        assertEquals("1.2km", text(activity, R.id.distanceText));
    }

    @Test
    public void locateWithoutFixAsksToSwitchOnGpsOnlyWhileItIsOff() {
        Activity activity = Robolectric.buildActivity(LineActivity.class).setup().get();
        // Before any fix arrives and while GPS is still enabled, the locate button only shows the
        // toast.
        activity.findViewById(R.id.locateButton).performClick();
        assertEquals("还未获取到定位", ShadowToast.getTextOfLatestToast());
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // With the GPS provider turned off, the same click opens the system location settings
        // instead.
        activity.findViewById(R.id.locateButton).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    /**
     * Centres the camera on the point at zoom 17, then sends a tap there.
     */
    private static void tap(Activity activity, double lat, double lng) {
        MapView mapView = activity.findViewById(R.id.mapView);
        mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 17));
        // The tap goes to the window at the centre of the map as it is laid out.
        int[] origin = new int[2];
        mapView.getLocationInWindow(origin);
        float x = origin[0] + mapView.getWidth() / 2f;
        float y = origin[1] + mapView.getHeight() / 2f;
        View root = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // The down and up events share one time and one position, so the map sees a tap with no
        // movement; they enter through the decor view and travel down the view tree.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Parses the text before the first occurrence of unit, trimmed. For "600.0m    0.6km" with "m"
     * it reads 600.0; the call throws if the unit is absent.
     */
    private static double number(String text, String unit) {
        return Double.parseDouble(text.substring(0, text.indexOf(unit)).trim());
    }
}
