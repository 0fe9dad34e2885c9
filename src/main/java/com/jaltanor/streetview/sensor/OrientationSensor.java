/*
 * Registers itself with SensorManager for the orientation sensor on start and unregisters on stop.
 * Each event is split: the azimuth in values[0] goes to the orientation listener, and pitch and
 * roll in values[1] and values[2] go to the tilt listener.
 */
package com.jaltanor.streetview.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Hands the compass azimuth (degrees, 0 = north), and the tilt to a tilt listener, from the
 * orientation sensor between start and stop.
 */
public class OrientationSensor implements SensorEventListener {
    private final SensorManager sensorManager;
    private OrientationListener listener;
    private TiltListener tiltListener;

    public interface OrientationListener {
        void onOrientationChanged(float azimuth);
    }

    /** pitch is the tilt front to back, roll side to side, both in degrees. */
    public interface TiltListener {
        void onTiltChanged(float pitch, float roll);
    }

    public OrientationSensor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnOrientationListener(OrientationListener listener) {
        this.listener = listener;
    }

    public void setOnTiltListener(TiltListener tiltListener) {
        this.tiltListener = tiltListener;
    }

    public void start() {
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        // A device without this sensor is skipped quietly, so start returns normally but no
        // listener is ever called.
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        // Removes this listener from every sensor it was registered on.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Listeners are read on each event, so either can be set or replaced while running; a null
        // one is skipped.
        if (listener != null) {
            listener.onOrientationChanged(event.values[0]);
        }
        if (tiltListener != null) {
            tiltListener.onTiltChanged(event.values[1], event.values[2]);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
