// Stand-in for Baidu's LocationClient: fixes come from Android's LocationManager (GPS and network providers) at the option's scan span and the city from Geocoder; each reaches the listeners as a BDLocation in the option's coordinate type.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final LocationListener fixListener = this::deliver;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    /** Listens to the providers; the last known fix, or a failed fix when no provider can be used, follows on the next message. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        boolean listening = false;
        Location last = null;
        String[] providers = option.openGps ? new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }
                : new String[] { LocationManager.NETWORK_PROVIDER };
        for (String provider : providers) {
            try {
                // scanSpan goes straight in as the minimum update time, so a span of 0 keeps fixes
                // coming as often as the provider sends them; Baidu's client locates only once
                // when the span is 0.
                manager.requestLocationUpdates(provider, option.scanSpan, 0, fixListener, Looper.getMainLooper());
                listening = true;
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        Location first = last;
        if (first != null || !listening) {
            handler.post(() -> {
                if (started) {
                    deliver(first);
                }
            });
        }
    }

    public void stop() {
        started = false;
        manager.removeUpdates(fixListener);
    }

    private void deliver(Location fix) {
        BDLocation location;
        if (fix == null) {
            location = new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, 0, null);
        } else {
            double lat = fix.getLatitude();
            double lng = fix.getLongitude();
            // Any type other than wgs84 and bd09ll, bd09 among them, is delivered as GCJ-02 here,
            // whereas Baidu's client gives bd09 as Mercator coordinates.
            if (!"wgs84".equals(option.coorType)) {
                com.amap.api.maps.model.LatLng gcj = new com.amap.api.maps.CoordinateConverter(context)
                        .from(com.amap.api.maps.CoordinateConverter.CoordType.GPS)
                        .coord(new com.amap.api.maps.model.LatLng(lat, lng)).convert();
                lat = gcj.latitude;
                lng = gcj.longitude;
                if ("bd09ll".equals(option.coorType)) {
                    LatLng bd = new CoordinateConverter().from(CoordinateConverter.CoordType.COMMON)
                            .coord(new LatLng(lat, lng)).convert();
                    lat = bd.latitude;
                    lng = bd.longitude;
                }
            }
            location = new BDLocation(lat, lng, fix.getAccuracy(), option.needAddress ? city(fix) : null);
        }
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    private String city(Location fix) {
        try {
            List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            return found == null || found.isEmpty() ? null : found.get(0).getLocality();
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
