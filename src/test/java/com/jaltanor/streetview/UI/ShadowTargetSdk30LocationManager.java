package com.jaltanor.streetview.UI;

import android.location.GpsStatus;
import android.location.LocationManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * Android blocks the GpsStatus listener only for apps that target above SDK 30; this app targets
 * 30, but Robolectric blocks it on every device above 30, so the GPS screen's tests let it through.
 */
@Implements(LocationManager.class)
public class ShadowTargetSdk30LocationManager extends ShadowLocationManager {
    @Implementation
    protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
        return true;
    }

    @Implementation
    protected void removeGpsStatusListener(GpsStatus.Listener listener) {
    }
}
