package com.selvorio.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.selvorio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class SensorToolsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void gpsFixWithSpeedShowsItInKmPerHour() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        GPSSpeedActivity activity = Robolectric.buildActivity(GPSSpeedActivity.class).setup().get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setSpeed(12.5f);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("45.0", ((TextView) activity.findViewById(R.id.tvSpeed)).getText().toString());
    }

    @Test
    public void magnetometerReadingShowsFieldStrength() {
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        sensors.addSensor(magnetometer);
        MagneticActivity activity = Robolectric.buildActivity(MagneticActivity.class).setup().get();
        sensors.sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(magnetometer, new float[] { 30f, -40f, 0f }).build());
        assertEquals("50.0 μT", ((TextView) activity.findViewById(R.id.tvMagnetic)).getText().toString());
    }

    @Test
    public void levelShowsEachHeadingAndBothTiltsAndTheBubbleLeavesTheCentreWhenTilted() {
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        sensors.addSensor(orientation);
        LevelActivity activity = Robolectric.buildActivity(LevelActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View frame = activity.findViewById(R.id.levelFrame);
        View bubble = activity.findViewById(R.id.bubble);

        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[] { 90f, 0f, 0f }).build());
        assertEquals("90°", text(activity, R.id.tvHeading));
        assertEquals("前后 0°  左右 0°", text(activity, R.id.tvTilt));
        assertEquals(0f, bubble.getTranslationX(), 0.01f);
        assertEquals(0f, bubble.getTranslationY(), 0.01f);

        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[] { 200f, 30f, -30f }).build());
        assertEquals("200°", text(activity, R.id.tvHeading));
        assertEquals("前后 30°  左右 -30°", text(activity, R.id.tvTilt));
        float halfReach = (frame.getWidth() - bubble.getWidth()) / 4f;
        assertTrue(halfReach > 0);
        assertEquals(halfReach, bubble.getTranslationY(), 0.5f);
        assertEquals(-halfReach, bubble.getTranslationX(), 0.5f);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
