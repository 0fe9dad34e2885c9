/*
 * Lets code register GpsStatus listeners under Robolectric by bridging each listener to a
 * GnssStatus callback registered on the shadow location manager. Each callback turns the started,
 * stopped, first-fix and satellite events into the matching GpsStatus event, and records the last
 * satellite status and the time to first fix. getGpsStatus builds its answer from those two
 * values. The listener-to-callback map is what lets removal find and unregister the right bridge.
 */
package com.jaltanor.streetview.UI;

import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Android serves the GpsStatus listener to apps that target SDK 30, as this app does, fed from the
 * GNSS status; Robolectric refuses it on every device above 30. The host (robolectric.properties)
 * serves it as Android does: each listener rides on a GNSS status callback, and getGpsStatus
 * answers from the last GNSS status.
 */
@Implements(LocationManager.class)
public class ShadowTargetSdk30LocationManager extends ShadowLocationManager {
    private final Map<GpsStatus.Listener, GnssStatus.Callback> callbacks = new HashMap<>();
    /**
     * lastStatus and timeToFirstFix are shared by all bridged listeners, so the latest event from
     * any callback wins.
     */
    private GnssStatus lastStatus;
    private int timeToFirstFix;

    @Implementation
    protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
        GnssStatus.Callback callback = new GnssStatus.Callback() {
            @Override
            public void onStarted() {
                listener.onGpsStatusChanged(GpsStatus.GPS_EVENT_STARTED);
            }

            @Override
            public void onStopped() {
                listener.onGpsStatusChanged(GpsStatus.GPS_EVENT_STOPPED);
            }

            @Override
            public void onFirstFix(int ttffMillis) {
                timeToFirstFix = ttffMillis;
                listener.onGpsStatusChanged(GpsStatus.GPS_EVENT_FIRST_FIX);
            }

            @Override
            public void onSatelliteStatusChanged(GnssStatus status) {
                lastStatus = status;
                listener.onGpsStatusChanged(GpsStatus.GPS_EVENT_SATELLITE_STATUS);
            }
        };
        callbacks.put(listener, callback);
        // The executor posts onto a main-looper handler, so listeners hear events only when the
        // test idles the main looper.
        return registerGnssStatusCallback(new Handler(Looper.getMainLooper())::post, callback);
    }

    @Implementation
    protected void removeGpsStatusListener(GpsStatus.Listener listener) {
        // Removing a listener that was never added finds no callback and does nothing.
        GnssStatus.Callback callback = callbacks.remove(listener);
        if (callback != null) {
            unregisterGnssStatusCallback(callback);
        }
    }

    @Implementation
    protected GpsStatus getGpsStatus(GpsStatus status) {
        // Until a satellite status has arrived, the caller's own object comes back unchanged,
        // which may be null.
        return lastStatus == null ? status : GpsStatus.create(lastStatus, timeToFirstFix);
    }
}
