/*
 * Tests the start flow and the main screens against the test API server under Robolectric: the
 * privacy consent on the splash, the tab switching and exit confirmation in MainActivity, the GPS
 * tab fed by simulated fixes, satellite status and orientation events, the radar screen, and the
 * permission intro. Screens opened through open() are recorded and destroyed in tearDown, and then
 * the main looper is idled. awaitNextScreen advances both real time and the looper clock, because
 * the splash moves on only after a delay. shown checks that exactly one fragment is visible.
 */
package com.jaltanor.streetview.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jaltanor.net.net.TestApiServer;
import com.jaltanor.net.net.util.SharePreferenceUtils;
import com.jaltanor.streetview.UI.act.MainActivity;
import com.jaltanor.streetview.UI.act.SplashActivity;
import com.jaltanor.streetview.UI.frag.GPSFragment;
import com.jaltanor.streetview.UI.frag.JiaXiangFragment;
import com.jaltanor.streetview.UI.frag.VRFragment;
import com.jaltanor.streetview.utils.CompassSatelliteView;
import com.jaltanor.streetview.widget.dialog.PrivacyPolicyDialog;
import com.selvorio.act.RadarActivity;
import com.selvorio.act.UI4SplashPermissionActivity;
import com.ttxxbddh.ditu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // A fresh server is started for every test, and its handle is not kept.
        TestApiServer.start(app);
    }

    /** Screens left alive would keep their EventBus subscriptions into the next test. */
    @After
    public void tearDown() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        // Idling after the destroys runs work they posted before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Runs the main looper, clock included, until the splash has started the next screen. */
    private Intent awaitNextScreen(FragmentActivity activity) throws InterruptedException {
        // Up to 200 rounds, each sleeping 20 ms of real time and advancing the looper clock by 100
        // ms: about 4 seconds of real time and 20 seconds of clock. peek leaves the intent in
        // place, while the final get consumes it, and it returns null if nothing was started.
        for (int i = 0; i < 200 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstStartAsksConsentThenOpensMainOnTheVrTab() throws Exception {
        SplashActivity splash = open(SplashActivity.class, null);
        PrivacyPolicyDialog dialog = (PrivacyPolicyDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Agreeing stores true under isReadPrivacy before the splash moves on.
        assertTrue((Boolean) SharePreferenceUtils.get("isReadPrivacy", false));
        Intent next = awaitNextScreen(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The reset keeps the splash's dialogs out of the check on MainActivity's dialogs.
        ShadowDialog.reset();
        MainActivity main = open(MainActivity.class, next);
        // The class is compared exactly, so only a plain framework AlertDialog counts as the pay
        // warning.
        assertFalse("no pay warning", ShadowDialog.getShownDialogs().stream()
                .anyMatch(shown -> shown.getClass() == android.app.AlertDialog.class));
        assertTrue(shown(main) instanceof VRFragment);

        main.findViewById(R.id.llTabJiaxiang).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof JiaXiangFragment);
        main.findViewById(R.id.tvTabVR).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof VRFragment);

        // The first back press only shows a confirmation, and its positive button finishes the
        // screen.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aRecreatedMainKeepsOneFragmentATab() {
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.llTabJiaxiang).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation the restored fragments are reused instead of duplicated: exactly the VR
        // and hometown fragments exist, and the screen is back on the VR tab.
        main = (MainActivity) screens.get(0).recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof VRFragment);
        assertEquals(2, main.getSupportFragmentManager().getFragments().size());
    }

    /** The one fragment on screen; fails when two are shown at once. */
    private static Fragment shown(FragmentActivity activity) {
        // The assertion fails as soon as a second non-hidden fragment turns up; when every
        // fragment is hidden the result is null.
        Fragment visible = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                assertNull(visible);
                visible = fragment;
            }
        }
        return visible;
    }

    @Test
    public void disagreeFinishesAndASecondStartSkipsTheDialog() throws Exception {
        SplashActivity splash = open(SplashActivity.class, null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Declining finishes the splash and leaves isReadPrivacy false.
        assertTrue(splash.isFinishing());
        assertFalse((Boolean) SharePreferenceUtils.get("isReadPrivacy", false));

        // Writing the flag directly stands for consent given on an earlier start.
        SharePreferenceUtils.put("isReadPrivacy", true);
        ShadowDialog.reset();
        splash = open(SplashActivity.class, null);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), awaitNextScreen(splash).getComponent().getClassName());
    }

    @Test
    public void gpsTabShowsTheFixAndTheHeading() {
        // Granted permissions, an enabled GPS provider and a registered orientation sensor let the
        // GPS tab attach its listeners.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensorManager).addSensor(orientation);

        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.llTabGPS).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof GPSFragment);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setAccuracy(35.6f);
        fix.setTime(System.currentTimeMillis());
        // The fix is delivered through the shadow, and idling runs the UI update it posts.
        shadowOf(locationManager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        // The 0.02 tolerance leaves the number of decimals shown open.
        assertEquals(39.9, Double.parseDouble(text(main, R.id.tvLatitude)), 0.02);
        assertEquals(116.4, Double.parseDouble(text(main, R.id.tvLongitude)), 0.02);
        // An accuracy of 35.6 is shown rounded to whole metres, as 36米.
        assertEquals("36米", text(main, R.id.tvPrecision));

        // 5 satellites visible with 3 used in the fix is shown as used/visible, 3/5.
        shadowOf(locationManager).simulateGnssStatus(gnssStatus(5, 3));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/5", text(main, R.id.tvBottomRadar));
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(orientation).setValues(new float[]{350, 0, 0}).build());
        // A heading of 350 is labelled N, and later 30 is labelled NE.
        assertEquals("350°N", text(main, R.id.tvDirection));
        // The sky view draws one dot per used satellite: 3 here, not the 5 visible.
        assertEquals(3, satelliteDots(main));

        shadowOf(locationManager).simulateGnssStatus(gnssStatus(8, 6));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("6/8", text(main, R.id.tvBottomRadar));
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(orientation).setValues(new float[]{30, 0, 0}).build());
        assertEquals("30°NE", text(main, R.id.tvDirection));
        assertEquals(6, satelliteDots(main));
    }

    private static GnssStatus gnssStatus(int visible, int used) {
        GnssStatus.Builder builder = new GnssStatus.Builder();
        for (int svid = 1; svid <= visible; svid++) {
            // Every satellite has signal 30, elevation 45, ephemeris and almanac, and azimuth
            // svid*40 to spread them around the sky. Only the first used svids are flagged as used
            // in the fix, so gnssStatus(5, 3) marks svids 1 to 3 as used and 4 and 5 as not.
            builder.addSatellite(GnssStatus.CONSTELLATION_GPS, svid, 30, 45, svid * 40,
                    true, true, svid <= used, false, 0, false, 0);
        }
        return builder.build();
    }

    /** The dots the sky view draws besides its three rings. */
    private static int satelliteDots(FragmentActivity activity) {
        View sky = activity.findViewById(R.id.mCompassSatelliteView);
        // Laying the view out at 400x400 gives it a size to draw into; the shadow canvas counts
        // every circle drawn.
        sky.layout(0, 0, 400, 400);
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        sky.draw(canvas);
        return shadowOf(canvas).getCirclePaintHistoryCount() - 3;
    }

    private static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void radarShowsTheSatelliteView() {
        RadarActivity radar = open(RadarActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(radar.findViewById(R.id.mCompassSatelliteView) instanceof CompassSatelliteView);
    }

    @Test
    public void permissionIntroAsksForLocationWhenTickedThenOpensTheSplash() {
        UI4SplashPermissionActivity intro = open(UI4SplashPermissionActivity.class, null);
        // Ticking the second permission row and pressing open requests fine location first.
        intro.findViewById(R.id.rlPermission2).performClick();
        intro.findViewById(R.id.btOpen).performClick();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(intro).getLastRequestedPermission().requestedPermissions[0]);
        // Result 0 is PERMISSION_GRANTED, and the grant sends the intro on to the splash.
        intro.onRequestPermissionsResult(123, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{0});
        assertEquals(SplashActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }
}
