/*
 * Lets the user measure a path on an AMap map: each tap drops a marker, markers are joined by a
 * polyline, and the summed segment length appears both in the bottom distance text and in the
 * newest marker's info window. markerList and polylines grow together, and lastLatLng tracks the
 * newest point. Tapping an info window undoes the last point, and the clear button resets
 * everything. Location display is enabled through a permission flow, and the first usable fix
 * recentres the camera once.
 */
package com.selvorio.act;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.selvorio.R;
import com.selvorio.base.BaseActivity;
import com.selvorio.databinding.ActivityLineBinding;
import com.jaltanor.streetview.sensor.OrientationSensor;
import com.selvorio.util.GpsUtils;
import com.selvorio.util.AppInfo;
import com.selvorio.util.ToastUtils;
import com.jaltanor.net.net.CacheUtils;
import com.yingyongduoduo.ad.config.AdConfig;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图测距
 */
public class LineActivity extends BaseActivity<ActivityLineBinding>  implements AMap.OnMapClickListener, OrientationSensor.OrientationListener {
    /**
     * Obtained from the MapView in initMap; every other map call here assumes initMap has already
     * run.
     */
    private AMap aMap = null;
    /**
     * Markers in tap order; index 0 is the start point, and the distance is summed along this
     * order.
     */
    private List<Marker> markerList = new ArrayList<>();
    /**
     * One polyline per marker from the second on, each drawn through all markers present at that
     * time, so with n markers (n at least 2) there are n−1 lines and the last one covers the whole
     * path.
     */
    private List<Polyline> polylines = new ArrayList<>();
    /**
     * Position of the newest marker, read by the info window builder; clearing sets it to null.
     */
    private LatLng lastLatLng;
    private boolean isRequest = true;
    private boolean isFirst = true;
    private int mXDirection = -1;
    private OrientationSensor myOrientationListener;
    /**
     * Both location permissions requested together by requestPermission.
     */
    private static final String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };


    @Override
    public void initView() {
        viewBinding.backButton.setOnClickListener(v -> finish());
        viewBinding.infoLayout.setVisibility(AdConfig.isAdShown() ? View.VISIBLE : View.INVISIBLE);
        if (!TextUtils.isEmpty(AdConfig.getAdTitle())) {
            viewBinding.titleText.setText(AdConfig.getAdTitle());
        }
        myOrientationListener = new OrientationSensor(this);
        myOrientationListener.setOnOrientationListener(this);
        viewBinding.infoLayout.setVisibility(AdConfig.isAdShown() ? View.VISIBLE : View.INVISIBLE);
        viewBinding.titleText.setText(AdConfig.getAdTitle());

        // Recentres at zoom 15 on the current fix; a latitude or longitude of exactly 0 is treated
        // as no fix yet.
        viewBinding.locateButton.setOnClickListener(v -> {
            if (aMap != null && aMap.getMyLocation() != null
                    && aMap.getMyLocation().getLatitude() != 0 && aMap.getMyLocation().getLongitude() != 0) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(aMap.getMyLocation().getLatitude(), aMap.getMyLocation().getLongitude()), 15));
                return;
            }
            // Without a fix, sends the user to GPS settings when GpsUtils says they are needed,
            // otherwise shows a toast saying the location has not been obtained yet.
            if (GpsUtils.needsGpsSettings()) {
                GpsUtils.openGpsSettings(this);
            } else {
                ToastUtils.show(this, "还未获取到定位");
            }
        });
        viewBinding.zoomInButton.setOnClickListener(v -> aMap.moveCamera(CameraUpdateFactory.zoomIn()));
        viewBinding.zoomOutButton.setOnClickListener(v -> aMap.moveCamera(CameraUpdateFactory.zoomOut()));
        // Removes every marker and line from the map, empties both lists and resets lastLatLng and
        // the text, so the next tap becomes a new start point.
        viewBinding.clearButton.setOnClickListener(v -> {
            for (Marker marker : markerList) {
                marker.destroy();
            }
            markerList.clear();
            markerList = new ArrayList<>();
            for (Polyline polyline : polylines) {
                polyline.remove();
            }
            polylines.clear();
            polylines = new ArrayList<>();

            lastLatLng = null;
            viewBinding.distanceText.setText("0.0m");
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initMapSdk dereferences the aMap that initMap fetches, and
        // verifyPermissions may call initMapSdk again once location access is granted.
        initMap(savedInstanceState);
        initMapSdk();
        verifyPermissions();
    }

    private void initMap(Bundle bundle) {
        // The MapView gets onCreate with the saved state here; its other lifecycle callbacks are
        // forwarded from onResume, onPause, onSaveInstanceState and onDestroy below.
        viewBinding.mapView.onCreate(bundle);
        if (aMap == null) {
            aMap = viewBinding.mapView.getMap();
        }
    }

    /**
     * Turns on the my-location layer with a custom icon and routes taps, info-window clicks and
     * location fixes to this activity's handlers.
     */
    private void initMapSdk() {
        aMap.setMyLocationEnabled(true);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setLogoPosition(2);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_marker));
        myLocationStyle.interval(20000);
        myLocationStyle.myLocationType(4);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setInfoWindowAdapter(infoWindowAdapter);
        //添加标点监听
        aMap.setOnMapClickListener(this);
        aMap.setOnInfoWindowClickListener(listener);
        aMap.setOnMyLocationChangeListener(mAMapLocationListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewBinding.mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewBinding.mapView.onResume();
        // The ad is shown again into the layout's ad container on each resume.
        adControl.showAd(viewBinding.adContainer, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewBinding.mapView.onPause();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        viewBinding.mapView.onSaveInstanceState(outState);
    }

    //添加标记点
    private void mapClickProcess(LatLng latLng) {
        // The new point becomes the info-window target before its marker is added and its window
        // shown.
        lastLatLng = latLng;
        //在点击位置添加一个图标
        MarkerOptions markerOption = new MarkerOptions();
        // The first marker gets the start icon; later ones get the current-point icon.
        if (markerList.size() == 0) {
            markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.play_start_focus));
        } else {
            markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.line_current_dot_map));
        }
        markerOption.position(latLng);
        markerOption.setInfoWindowOffset(0, 20);
        Marker marker = aMap.addMarker(markerOption);

        // Checked before the new marker is appended: with two or more existing markers the
        // previous newest one is downgraded to the plain path dot; with exactly one, the start
        // marker keeps its icon and only its window is hidden.
        if (markerList.size() > 1) {
            markerList.get(markerList.size() - 1).setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.line_dot_map));
        } else {
            if (markerList.size() > 0) {
                markerList.get(0).hideInfoWindow();
            }
        }
        markerList.add(marker);
        // markerLine must run after the add so the new polyline includes this point; the bottom
        // text changes only from two markers on, since one point has no length.
        markerLine();
        marker.showInfoWindow();
        if (markerList.size() > 1) {
            viewBinding.distanceText.setText(getInfoWindowsText());
        }
    }

    //绘制标记的线段
    private void markerLine() {
        // A single point has no segment, so no line is drawn and polylines stays one shorter than
        // markerList.
        if (markerList.size() < 2) {
            return;
        }
        List<LatLng> latLngs = new ArrayList<>();
        for (Marker marker : markerList) {
            latLngs.add(marker.getPosition());
        }
        // Example: taps A, B, C produce lines A–B and then A–B–C; undo removes C and the A–B–C
        // line, leaving A–B intact.
        Polyline polyline = aMap.addPolyline(new PolylineOptions().addAll(latLngs).width(10).color(Color.argb(255, 14, 101, 231)));
        polylines.add(polyline);
    }

    /**
     * Both hooks return the same custom view.
     */
    AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {
        @Override
        public View getInfoWindow(Marker marker) {
            return initInfoWindowView(marker);
        }

        @Override
        public View getInfoContents(Marker marker) {
            return initInfoWindowView(marker);
        }
    };

    /**
     * Inflates the bubble and fills it with the running total from getInfoWindowsText.
     */
    private View initInfoWindowView(Marker marker) {
        if (marker.getPosition() != lastLatLng) {
            return null;
        }
        @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.inforwindow_line, null);
        TextView distance = view.findViewById(R.id.tvDistance);
        distance.setText(getInfoWindowsText());
        return view;
    }

    /**
     * Adds straight-line distances between consecutive markers in list order.
     */
    private String getInfoWindowsText() {
        // Zero or one marker yields the text for start point.
        if (markerList.size() <= 1) {
            return "起点";
        }
        Marker lastMarker = null;
        double distance = 0;
        for (int i = 0; i < markerList.size(); i++) {
            if (lastMarker == null) {
                lastMarker = markerList.get(i);
            } else {
                Marker marker = markerList.get(i);
                distance += AMapUtils.calculateLineDistance(lastMarker.getPosition(), marker.getPosition());
                lastMarker = marker;
            }
        }
        // Chooses units by the total: 1300 m gives 1.3, above 1, so it is shown in km; exactly
        // 1000 m gives 1.0, not above 1, so it stays in metres.
        double distanceKm = distance / 1000;
        if (distanceKm > 1) {
            return AppInfo.formatDecimal(distanceKm, 1) + "km";
        } else {
            return AppInfo.formatDecimal(distance, 1) + "m";
        }

    }

    /**
     * Any info-window click undoes the newest point, whichever marker was clicked.
     */
    AMap.OnInfoWindowClickListener listener = new AMap.OnInfoWindowClickListener() {

        @Override
        public void onInfoWindowClick(Marker arg0) {
            try {
                // With an empty list this index is −1 and remove throws; the catch below only
                // prints the stack trace.
                Marker marker = markerList.remove(markerList.size() - 1);
                marker.hideInfoWindow();
                marker.remove();
                // The list can be empty because no line is drawn below two markers.
                if (polylines.size() != 0) {
                    Polyline lastPolyline = polylines.get(polylines.size() - 1);
                    lastPolyline.remove();
                    polylines.remove(lastPolyline);
                }
                // With one or no markers left there is no length, so the text resets to 0.0m.
                viewBinding.distanceText.setText(markerList.size() <= 1 ? "0.0m" : "" + getInfoWindowsText());
                // The previous point becomes the newest again, so its window is re-shown with the
                // shortened total.
                if (markerList.size() != 0) {
                    Marker mark = markerList.get(markerList.size() - 1);
                    lastLatLng = mark.getPosition();
                    mark.showInfoWindow();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Acts only while the style still has the type set in initMapSdk and the fix has non-zero
     * coordinates; switching the type inside means only the first such fix recentres the camera at
     * zoom 15.
     */
    AMap.OnMyLocationChangeListener mAMapLocationListener = location -> {
        if (location != null && viewBinding.mapView.getMap().getMyLocationStyle().getMyLocationType() == 4 && location.getLongitude() != 0 && location.getLatitude() != 0) {
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_marker));
            myLocationStyle.myLocationType(5);
            viewBinding.mapView.getMap().setMyLocationStyle(myLocationStyle);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(location.getLatitude(), location.getLongitude()), 15));
        }
    };

    /**
     * Below Android M the map is enabled at once. Otherwise the explanation dialog appears when
     * CacheUtils flags it or when either location permission is missing.
     */
    public void verifyPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (CacheUtils.isNeedLocPermission()) {
                showPermissionDialog();
            } else {
                int loc_p1 = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
                int loc_p2 = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
                if (loc_p1 != PackageManager.PERMISSION_GRANTED || loc_p2 != PackageManager.PERMISSION_GRANTED) {
                    showPermissionDialog();
                } else {
                    initMapSdk();
                }
            }
        } else {
            initMapSdk();
        }
    }

    private void showPermissionDialog() {
        String message = "感谢使用，为了您更好的使用体验，请授予应用获取位置的权限，否则您可能无法正常使用，谢谢您的支持。";
        // The positive button enables the map directly if CacheUtils still flags the need, or else
        // requests the permissions; the negative button does nothing.
        showAlertDialog("权限申请", message, (dialog, which) -> {
            if (CacheUtils.isNeedLocPermission()) {
                initMapSdk();
            } else {
                requestPermission();
            }
        }, (dialog, which) -> {

        });
    }

    private void requestPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits one boolean, true only when both permissions are granted; on denial
        // nothing happens. The subscription is kept in compositeDisposable.
        Disposable disposable = rxPermissions.request(PERMISSIONS_LOCATION).subscribe(aBoolean -> {
            if (aBoolean) {
                initMapSdk();
            }
        });
        compositeDisposable.add(disposable);
    }


    @Override
    protected int layoutId() {
        return R.layout.activity_line;
    }

    @Override
    public void onOrientationChanged(float x) {
        // Stores the reading truncated to an int, so 123.8 becomes 123.
        mXDirection = (int) x;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Every map tap adds a point to the measured path.
        mapClickProcess(latLng);
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }
}
