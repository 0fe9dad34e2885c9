/*
 * Lets the user measure a region on an AMap map. Each map tap drops a pin, and once three or more
 * points exist they are drawn as a filled polygon, with its perimeter and area shown in meters,
 * kilometers and mu. onCreate prepares the MapView and configures location display, then checks
 * location permissions, which can run initMapSdk again after a dialog or a runtime grant. The tap
 * handler, drawArea and the clear button share the tapped points, their markers and the current
 * polygon. MapView lifecycle calls are forwarded from the activity, and location and the
 * orientation sensor run only between onResume and onPause.
 */
package com.selvorio.act;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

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
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.selvorio.R;
import com.selvorio.base.BaseActivity;
import com.selvorio.databinding.AreaActivityBinding;
import com.jaltanor.streetview.sensor.OrientationSensor;
import com.selvorio.util.AppInfo;
import com.selvorio.util.GpsUtils;
import com.selvorio.util.ToastUtils;
import com.jaltanor.net.net.CacheUtils;
import com.yingyongduoduo.ad.config.AdConfig;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class AreaActivity extends BaseActivity<AreaActivityBinding> implements AMap.OnMapClickListener,
        OrientationSensor.OrientationListener {
    private static final String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    private AMap aMap = null;
    /**
     * Tapped vertices in tap order; both the polygon outline and the perimeter sum follow this
     * order.
     */
    private List<LatLng> latLngs = new ArrayList<>();
    /**
     * Every marker added by drawMarker, kept so the clear button can take them off the map.
     */
    private List<Marker> markerList = new ArrayList<>();
    private boolean isRequest = true;
    private boolean isFirst = true;
    private OrientationSensor myOrientationListener;
    /**
     * Last heading reported by the orientation sensor, truncated to an int; -1 until the first
     * reading.
     */
    private int mXDirection = -1;
    /**
     * The polygon currently on the map, or null before the first one is drawn; it is replaced on
     * each tap from the third point on.
     */
    private Polygon polygon;

    @Override
    protected int layoutId() {
        return R.layout.activity_area;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initMap must run first, because it assigns aMap from the MapView and initMapSdk uses
        // aMap at once.
        initMap(savedInstanceState);
        initMapSdk();
        verifyPermissions();
    }

    @Override
    public void initView() {
        viewBinding.ivBack.setOnClickListener(v -> finish());
        // INVISIBLE rather than GONE keeps the tip's space in the layout when no ad is shown.
        viewBinding.tipLayout.setVisibility(AdConfig.isAdShown() ? View.VISIBLE : View.INVISIBLE);
        if (!TextUtils.isEmpty(AdConfig.getAdTitle())) {
            viewBinding.tvTip.setText(AdConfig.getAdTitle());
        }
        myOrientationListener = new OrientationSensor(this);
        myOrientationListener.setOnOrientationListener(this);
        viewBinding.ivLocation.setOnClickListener(v -> {
            isRequest = true;
            // Both a null location and one at exactly 0,0 latitude and longitude count as having
            // no fix yet.
            if (aMap != null
                    && aMap.getMyLocation() != null
                    && aMap.getMyLocation().getLatitude() != 0.00
                    && aMap.getMyLocation().getLongitude() != 0.00) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(aMap.getMyLocation().getLatitude(),
                        aMap.getMyLocation().getLongitude()), 15));
            } else {
                // Without a fix, the user is sent to the GPS settings if GpsUtils says they are
                // needed; otherwise a toast reports that no location has been obtained yet.
                if (GpsUtils.needsGpsSettings()) {
                    GpsUtils.openGpsSettings(this);
                } else {
                    ToastUtils.show(this, "还未获取到定位");
                }
            }
        });
        // moveCamera applies the zoom step at once, one level per tap.
        viewBinding.ivZoomIn.setOnClickListener(v -> {
            aMap.moveCamera(CameraUpdateFactory.zoomIn());
        });
        viewBinding.ivZoomOut.setOnClickListener(v -> {
            aMap.moveCamera(CameraUpdateFactory.zoomOut());
        });
        viewBinding.btnClear.setOnClickListener(v -> {
            if (polygon != null) {
                polygon.remove();
            }
            latLngs.clear();
            latLngs = new ArrayList<>();
            // Resets both readouts to zero text. The polygon, vertex list and markers are removed
            // around it, so the next tap starts a new shape.
            viewBinding.tvPerimeter.setText("0.0m      0.0km");
            viewBinding.tvArea.setText("0.00m²  0.00亩");
            for (Marker marker : markerList) {
                marker.remove();
            }

        });
    }

    /**
     * Runs on each location update from the map. Only while the style type is 4, as initMapSdk
     * sets it, does it switch the style to type 5 and center the camera on the fix at zoom 15. The
     * first fix therefore centers the view, and later fixes skip this branch until initMapSdk sets
     * type 4 again.
     */
    AMap.OnMyLocationChangeListener mAMapLocationListener = location -> {
        if (location != null) {
            if (viewBinding.mapView.getMap().getMyLocationStyle().getMyLocationType() == 4) {
                MyLocationStyle myLocationStyle = new MyLocationStyle();
                myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_marker));
                myLocationStyle.myLocationType(5);
                viewBinding.mapView.getMap().setMyLocationStyle(myLocationStyle);
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15));
            }
        }
    };

    @Override
    public boolean isUserADControl() {
        return true;
    }

    //绘制区域
    private void drawArea() {
        // A polygon needs at least three vertices. With one or two points only the markers show,
        // and the readouts keep their previous text.
        if (latLngs.size() < 3) {
            return;
        }
        PolygonOptions polygonOptions = new PolygonOptions();
        polygonOptions.addAll(latLngs);
        polygonOptions.fillColor(Color.argb(35, 3, 169, 244));
        polygonOptions.strokeWidth(4)
                .strokeColor(Color.argb(255, 3, 169, 244))
                .fillColor(Color.argb(35, 3, 169, 244));
        polygon = aMap.addPolygon(polygonOptions);
        // getPerimeterMeter sums the sides of the closed polygon. For points A, B, C it returns
        // AB + BC + CA.
        double perimeterMeter = getPerimeterMeter();
        double area = AMapUtils.calculateArea(latLngs);
        viewBinding.tvPerimeter.setText(AppInfo.formatDecimal(perimeterMeter, 1) + "m" + "    " + AppInfo.formatDecimal(perimeterMeter / 1000, 1) + "km");
        String areaText = "";
        double areaKm2 = area / 1000000;
        // Above one square kilometer the area is shown in km², otherwise in m². For example,
        // 2,500,000 m² gives areaKm2 2.5 and the km² form, while 800,000 m² gives 0.8 and stays in
        // m².
        if (areaKm2 > 1) {
            areaText = AppInfo.formatDecimal(areaKm2, 2) + "km²";
        } else {
            areaText = AppInfo.formatDecimal(area, 2) + "m²";
        }
        // The mu figure always multiplies square meters by 0.0015, whichever unit the first part
        // used, so 10,000 m² is shown as 15 mu.
        viewBinding.tvArea.setText(areaText + "  " + AppInfo.formatDecimal(area * 0.0015, 2) + "亩");
    }

    //绘制图钉
    private void drawMarker(LatLng latLng) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.area_dot_icon));
        markerOptions.position(latLng);
        markerOptions.setInfoWindowOffset(0, 20);
        Marker marker = aMap.addMarker(markerOptions);
        markerList.add(marker);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        drawMarker(latLng);
        // From the third stored point on, a polygon is already on the map, so it is removed before
        // drawArea adds a new one with the extra vertex. On the third tap only two points are
        // stored, so nothing is removed and drawArea draws the first polygon.
        if (latLngs.size() >= 3) {
            if (polygon != null) {
                polygon.remove();
            }
        }
        latLngs.add(latLng);
        drawArea();
    }

    private double getPerimeterMeter() {
        double result = 0;
        // With zero or one point there is no side to measure, so 0 is returned. With exactly two
        // points the closing leg doubles the single side, so A and B 100 m apart give 200, though
        // drawArea only calls this with three or more points.
        if (latLngs.size() <= 1) {
            return result;
        }
        LatLng startLatLng = null;
        // Walks consecutive pairs, carrying the previous point in startLatLng. After the loop
        // startLatLng holds the last point, which the return joins back to the first.
        for (int i = 0; i < latLngs.size(); i++) {
            if (startLatLng == null) {
                startLatLng =latLngs.get(i);
            } else {
                result += AMapUtils.calculateLineDistance(startLatLng, latLngs.get(i));
                startLatLng = latLngs.get(i);
            }
        }
        return result + AMapUtils.calculateLineDistance(startLatLng, latLngs.get(0));
    }

    /**
     * 初始化AMap对象
     */
    private void initMap(Bundle savedInstanceState) {
        viewBinding.mapView.onCreate(savedInstanceState);
        // An existing aMap is kept; only the first call fetches it, after the MapView has received
        // onCreate.
        if (aMap == null) {
            aMap = viewBinding.mapView.getMap();
        }
    }

    private void initMapSdk() {
        // Location display is enabled here and toggled again in onResume and onPause.
        aMap.setMyLocationEnabled(true);//显示我的当前位置
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);//不显示缩放按钮
        uiSettings.setScaleControlsEnabled(false);//不显示比例尺
        uiSettings.setLogoPosition(2);
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_marker));//设置定位蓝点的Style
        // Location updates are requested every 20000 ms.
        myLocationStyle.interval(20000);
        // Type 4 is the state mAMapLocationListener looks for to center the camera on the next
        // fix.
        myLocationStyle.myLocationType(4);
        aMap.setMyLocationStyle(myLocationStyle);
        // Every later call of initMapSdk registers these listeners again and resets the style to
        // type 4.
        aMap.setOnMapClickListener(this);
        aMap.setOnMyLocationChangeListener(mAMapLocationListener);
    }

    public void verifyPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Check if we have location permission
            boolean requestCoarseLock = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED;
            boolean requestFineLock = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED;
            // The dialog is shown if either permission is missing or CacheUtils reports
            // isNeedLocPermission; otherwise the map setup simply runs again.
            if (requestCoarseLock || requestFineLock || CacheUtils.isNeedLocPermission()) {
                showPermissionDialog();
            } else {
                initMapSdk();
            }
        } else {
            initMapSdk();
        }
    }


    private void showPermissionDialog() {
        showAlertDialog("权限申请", "感谢使用，为了您更好的使用体验，" +
                "请授予应用获取位置的权限，否则您可能无法正常使用，谢谢您的支持。", (dialog, which) -> {
            // If isNeedLocPermission is set, setup reruns without asking the system; otherwise the
            // runtime request starts. The negative button does nothing, leaving the map as
            // onCreate configured it.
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
        // Both location permissions are requested together. Setup reruns only when they are
        // granted, and a refusal leaves the map as it was.
        Disposable disposable = rxPermissions.request(PERMISSIONS_LOCATION).subscribe(granted -> {
            if (granted) {
                initMapSdk();
            }
        });
        // The subscription goes into the base class's compositeDisposable rather than being held
        // here.
        compositeDisposable.add(disposable);
    }

    @Override
    public void onOrientationChanged(float x) {
        mXDirection = (int) x;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView gets the activity's onResume. Location and the orientation sensor are
        // switched back on and the ad is shown in adContainer each time the screen returns.
        viewBinding.mapView.onResume();
        aMap.setMyLocationEnabled(true);
        myOrientationListener.start();
        adControl.showAd(viewBinding.adContainer, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Location and the orientation sensor are stopped while the activity is paused, before the
        // MapView itself is paused.
        aMap.setMyLocationEnabled(false);
        myOrientationListener.stop();
        viewBinding.mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView writes its own state into the same bundle that initMap later passes to
        // mapView.onCreate.
        viewBinding.mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewBinding.mapView.onDestroy();
    }

}
