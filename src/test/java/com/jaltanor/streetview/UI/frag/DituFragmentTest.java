/*
 * Robolectric tests that host DituFragment in a bare AppCompatActivity and drive it as a user
 * would. They cover the location-permission prompt and its five-minute quiet period, centring the
 * map on a simulated fix, the zoom limit without VIP, the map-type toggle, compass rotation and
 * the parking quick search. Every test calls showMap first, because it assigns the activity field
 * that the shadow calls read. The tests share static state through BaseApplication.currentPoi and
 * the stored permission time.
 */
package com.jaltanor.streetview.UI.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.jaltanor.net.net.util.SharePreferenceUtils;
import com.jaltanor.streetview.BaseApplication;
import com.jaltanor.streetview.UI.act.SearchAddrActivity;
import com.selvorio.dialog.VipDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DituFragmentTest {
    /**
     * The application's shadow grants permissions, and its LocationManager is the one whose shadow
     * feeds location fixes.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Null until showMap runs, so shadowOf(activity) works only after that call.
     */
    private AppCompatActivity activity;

    /**
     * Builds a fully set-up host activity, adds the fragment under the content root and returns it
     * with its view and binding ready.
     */
    private DituFragment showMap() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DituFragment fragment = new DituFragment();
        // commitNow adds the fragment synchronously, so fragment.binding exists as soon as this
        // method returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Draining the main looper runs work the fragment posted while starting, such as showing
        // the permission dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void grantedPermissionThenFixCentresMapAndFillsCurrentPoi() {
        DituFragment fragment = showMap();

        // Nothing was granted beforehand, so the latest dialog is the fragment's own permission
        // prompt; the cast fails if any other dialog came last.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Permissions are granted in the shadow before the result is delivered, so later
        // permission checks agree with the callback.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // requested permission is reported as granted.
        int[] granted = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        shadowOf(Looper.getMainLooper()).idle();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAccuracy(20);
        fix.setTime(System.currentTimeMillis());
        // The fix goes through the shadowed system LocationManager, the same path a real GPS
        // update would take.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        MapStatus status = fragment.binding.mapView.getMap().getMapStatus();
        assertEquals("我的位置", BaseApplication.currentPoi.getName());
        // The stored point need only be within 0.01 degrees of the raw fix, but the map centre
        // must equal the stored point to 1e-9.
        assertEquals(39.9087, BaseApplication.currentPoi.getLatitude(), 0.01);
        assertEquals(BaseApplication.currentPoi.getLatitude(), status.target.latitude, 1e-9);
        assertEquals(BaseApplication.currentPoi.getLongitude(), status.target.longitude, 1e-9);
        assertEquals(8.95f, status.zoom, 1e-3);
    }

    @Test
    public void permissionIsNotAskedAgainWithinFiveMinutes() {
        // A request time 60,000 ms old falls inside the five-minute window of 300,000 ms, so the
        // fragment must not ask again.
        SharePreferenceUtils.put("permissionTime", System.currentTimeMillis() - 60_000);
        showMap();
        // Robolectric clears the dialog record between tests, so null here means no dialog was
        // shown at all while the map started.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void zoomPast18WithoutVipPullsBackTo15AndAsksToPay() {
        // Both location permissions are granted up front, so the test starts past the permission
        // flow.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        DituFragment fragment = showMap();
        BaiduMap map = fragment.binding.mapView.getMap();
        // The loop stops once the VipDialog appears. Without that check it would never end,
        // because the fragment resets the zoom to 15 and the zoom therefore never exceeds 18.
        while (map.getMapStatus().zoom <= 18 && !(ShadowDialog.getLatestDialog() instanceof VipDialog)) {
            fragment.binding.ivScaleIn.performClick();
        }
        assertEquals(15f, map.getMapStatus().zoom, 1e-3);
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void mapTypeCompassAndQuickSearch() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        DituFragment fragment = showMap();
        BaiduMap map = fragment.binding.mapView.getMap();
        fragment.binding.ivMapType.performClick();
        // Each tap on the map-type button switches the type, and a second tap returns it to the
        // first value.
        assertEquals(2, map.getMapType());
        fragment.binding.ivMapType.performClick();
        assertEquals(1, map.getMapType());

        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().rotate(30).build()));
        // A map rotated by 30 degrees turns the compass icon to 360 - 30 = 330, against the map's
        // turn.
        assertEquals(330f, fragment.binding.ivCompass.getRotation(), 1e-3);

        fragment.binding.tvParking.performClick();
        // The parking shortcut starts SearchAddrActivity and passes its keyword in the nearKeyword
        // extra.
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchAddrActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("停车场", search.getStringExtra("nearKeyword"));
    }
}
