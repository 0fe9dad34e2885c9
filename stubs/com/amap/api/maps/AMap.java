// Stand-in for AMap's AMap: keeps the camera and the my-location style, feeds the location layer from Android's LocationManager (in GCJ-02), shows info windows in its MapView and calls its listeners; draws nothing.
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

public class AMap {
    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 20;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final LocationManager locationManager;
    private final LocationListener fixListener = this::onFix;
    private CameraPosition camera = new CameraPosition(new LatLng(39.9042, 116.4074), 12);
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private Location myLocation;
    private OnMapClickListener mapClickListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener infoWindowClickListener;
    private Marker infoWindowMarker;
    private View infoWindowView;

    AMap(MapView mapView) {
        this.mapView = mapView;
        locationManager = (LocationManager) mapView.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition next = update.applyTo(camera);
        camera = new CameraPosition(next.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom)));
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
        if (myLocationEnabled) {
            setMyLocationEnabled(true);
        }
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    /** Listens to the GPS and network providers at the style's interval while enabled. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        locationManager.removeUpdates(fixListener);
        if (!enabled) {
            return;
        }
        for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
            try {
                locationManager.requestLocationUpdates(provider, myLocationStyle.getInterval(), 0, fixListener,
                        Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    public Location getMyLocation() {
        return myLocation;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    private void onFix(Location fix) {
        LatLng gcj = new CoordinateConverter(mapView.getContext()).from(CoordinateConverter.CoordType.GPS)
                .coord(new LatLng(fix.getLatitude(), fix.getLongitude())).convert();
        Location location = new Location(fix);
        location.setLatitude(gcj.latitude);
        location.setLongitude(gcj.longitude);
        myLocation = location;
        if (myLocationChangeListener != null) {
            myLocationChangeListener.onMyLocationChange(location);
        }
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /** The point under (x, y) of the view, in Web Mercator around the camera (256 px tiles). */
    void click(float x, float y) {
        if (mapClickListener == null) {
            return;
        }
        double size = 256 * Math.pow(2, camera.zoom);
        double sinLat = Math.sin(Math.toRadians(camera.target.latitude));
        double px = (camera.target.longitude + 180) / 360 * size + x - mapView.getWidth() / 2.0;
        double py = (0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)) * size + y - mapView.getHeight() / 2.0;
        mapClickListener.onMapClick(new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * py / size)))),
                px / size * 360 - 180));
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options.getPosition(), this::infoWindow);
    }

    public Polygon addPolygon(PolygonOptions options) {
        return new Polygon();
    }

    public Polyline addPolyline(PolylineOptions options) {
        return new Polyline();
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    /** One window at a time, from the adapter (getInfoWindow, else getInfoContents), shown at the top of the map; a tap on it calls the click listener. */
    private void infoWindow(Marker marker, boolean show) {
        if (!show && marker != infoWindowMarker) {
            return;
        }
        if (infoWindowView != null) {
            mapView.removeView(infoWindowView);
        }
        infoWindowMarker = null;
        infoWindowView = null;
        if (!show || infoWindowAdapter == null) {
            return;
        }
        View view = infoWindowAdapter.getInfoWindow(marker);
        if (view == null) {
            view = infoWindowAdapter.getInfoContents(marker);
        }
        if (view == null) {
            return;
        }
        view.setOnClickListener(v -> {
            if (infoWindowClickListener != null) {
                infoWindowClickListener.onInfoWindowClick(marker);
            }
        });
        mapView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        infoWindowMarker = marker;
        infoWindowView = view;
    }
}
