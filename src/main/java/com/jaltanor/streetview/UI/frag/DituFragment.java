/*
 * Shows a Baidu map centred on the device's position, with buttons for search, category searches,
 * compass, settings, zoom, map type and AMap route planning. initView wires the buttons and map
 * listeners. When the map finishes loading, onMapLoaded checks or requests location permission,
 * and startLocation then builds a LocationClient whose fixes go through applyLocation. The
 * needLocate and needZoom flags decide which fixes move the camera, and the orientation field
 * carries the latest sensor heading into the location marker. Lifecycle callbacks forward to the
 * MapView and pause or resume the location client and sensor, and zooming past 18 without paid
 * access snaps back to 15 and shows a pay prompt.
 */
package com.jaltanor.streetview.UI.frag;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.jaltanor.net.net.CacheUtils;
import com.jaltanor.net.net.constants.FeatureEnum;
import com.jaltanor.net.net.util.PublicUtil;
import com.jaltanor.net.net.util.SharePreferenceUtils;
import com.jaltanor.streetview.BaseApplication;
import com.jaltanor.streetview.UI.act.CompassActivity;
import com.jaltanor.streetview.UI.act.NavigationActivity;
import com.jaltanor.streetview.UI.act.SearchAddrActivity;
import com.jaltanor.streetview.UI.act.WoDeActivity;
import com.jaltanor.streetview.widget.dialog.ConfirmDialog;
import com.jaltanor.streetview.bean.PoiBean;
import com.jaltanor.streetview.sensor.OrientationSensor;
import com.jaltanor.streetview.databinding.FragmentDituBinding;
import com.jaltanor.streetview.event.AddSelfLogoEvent;
import com.yingyongduoduo.ad.config.AdConfig;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ttxxbddh.ditu.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 地图Fragment
 */
public class DituFragment extends BaseFragment<FragmentDituBinding> implements View.OnClickListener,
    OrientationSensor.OrientationListener, BaiduMap.OnMapLoadedCallback {
  /**
   * Null until startLocation first runs; onResume, onPause and the locate button check for null,
   * so before permission leads to a start they do not touch a client.
   */
  private LocationClient locationClient;
  /**
   * Latest heading from the orientation sensor; it stays -1 until the sensor reports, and -1 is
   * then the direction the first location marker gets.
   */
  private float orientation = -1;
  /**
   * When true, the next usable fix recentres the camera; applyLocation clears it and the locate
   * button sets it again, so periodic fixes after the first do not move the map.
   */
  private boolean needLocate = true;
  /**
   * Created in initView and started or stopped in onResume and onPause, so initView must have run
   * before those callbacks.
   */
  private OrientationSensor orientationSensor;
  /**
   * Both permissions are requested together; checkLocationPermission needs both granted, while
   * hasLocationPermission tests only the coarse one.
   */
  private static final String[] locationPermissions =
      new String[] { Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION };
  /**
   * Makes the 8.95 start zoom apply once, on the first usable fix.
   */
  private boolean needZoom = true;

  /**
   * Keeps the compass images turned against the map's rotation, and enforces the zoom limit for
   * unpaid users when a gesture ends.
   */
  BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {
    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    // Counter-rotates both compass images, so a map rotation of 30 degrees gives them 330.
    private void rotateViews(MapStatus mapStatus) {
      binding.ivCompassBg.setRotation(360 - mapStatus.rotate);
      binding.ivCompass.setRotation(360 - mapStatus.rotate);
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
      // Posts the rotation onto the UI thread; requireActivity throws if the fragment is detached
      // when the change arrives.
      requireActivity().runOnUiThread(() -> {
        rotateViews(mapStatus);
      });
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
      try {
        // Above zoom 18, users who must pay and lack MAP_VR access are pulled back to zoom 15 and
        // shown the pay dialog; at 18 or below, or with access, the zoom is left as it is.
        if (mapStatus.zoom > 18) {
          if (CacheUtils.isNeedPay()) {
            if (!CacheUtils.canUse(FeatureEnum.MAP_VR)) {
              baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(15));
              showPayPrompt();
            }
          }
        }
      } catch (NumberFormatException e) {
      }
    }
  };
  private BaiduMap baiduMap;

  /**
   * Handles each fix from the location listener, and acts only while needZoom or needLocate is
   * set. A fix with latitude or longitude 0 or Double.MIN_VALUE counts as no position: it shows a
   * toast and returns with both flags still set, so the next fix, 10 s later, tries again.
   */
  private void applyLocation(BDLocation location) {
    if (location == null) {
      return;
    }
    if (needZoom || needLocate) {
      if (location.getLatitude() == 0 || location.getLongitude() == 0
          || location.getLatitude() == Double.MIN_VALUE
          || location.getLongitude() == Double.MIN_VALUE) {
        Toast.makeText(rootView.getContext(), "无法获取到位置信息，请检查网络或定位是否打开", Toast.LENGTH_SHORT).show();
        return;
      }
      // Stores the fix in the shared currentPoi, which the locate button and startNavigation read
      // as the user's own position.
      BaseApplication.currentPoi.setLongitude(location.getLongitude());
      BaseApplication.currentPoi.setLatitude(location.getLatitude());
      BaseApplication.currentPoi.setName("我的位置");
      BaseApplication.currentPoi.setCity(location.getCity());
      MapStatus.Builder mapStatusBuilder = new MapStatus.Builder();
      mapStatusBuilder.target(new LatLng(location.getLatitude(), location.getLongitude()));
      // Zoom is added only on the first usable fix; later recentres set only the target.
      if (needZoom) {
        mapStatusBuilder.zoom(8.95f);
        needZoom = false;
      }
      // Direction comes from the sensor field rather than from the fix, and accuracy comes from
      // the fix radius.
      MyLocationData myLocationData =
          new MyLocationData.Builder().direction(orientation).latitude(location.getLatitude())
              .longitude(location.getLongitude()).accuracy(location.getRadius()).build();
      baiduMap.setMyLocationData(myLocationData);
      baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatusBuilder.build()));
      // Cleared after the camera move, so later periodic fixes skip this whole block and the
      // marker position is not refreshed until needLocate is set again.
      needLocate = false;
    }
  }

  private void showPayPrompt() {
    showPayDialog(true);
  }

  @Override
  protected void initView() {
    orientationSensor = new OrientationSensor(getActivity());
    orientationSensor.setOnOrientationListener(this);
    binding.fabLine.setOnClickListener(this);
    binding.llGoRoute.setOnClickListener(this);
    binding.ivCompassGo.setOnClickListener(this);
    binding.ivSetting.setOnClickListener(this);
    binding.ivLocation.setOnClickListener(this);
    binding.ivScaleIn.setOnClickListener(this);
    binding.ivScaleOut.setOnClickListener(this);
    binding.ivMapType.setOnClickListener(this);
    binding.ivSearch.setOnClickListener(this);
    binding.tvParking.setOnClickListener(this);
    binding.tvGasStation.setOnClickListener(this);
    binding.tvHospital.setOnClickListener(this);
    binding.tvHotel.setOnClickListener(this);
    binding.mapView.showZoomControls(false);
    baiduMap = binding.mapView.getMap();
    baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
    baiduMap.setOnMapStatusChangeListener(mapStatusListener);
    baiduMap.setOnMapLoadedCallback(this);
    binding.tvAppName.setText(PublicUtil.getAppName(context));
    // With ads off the ad area is INVISIBLE rather than GONE, so it still takes up its layout
    // space.
    binding.llAd.setVisibility(
        AdConfig.isAdEnabled() ? View.VISIBLE : View.INVISIBLE);
    binding.tvMapNo.setText(PublicUtil.metadata(requireActivity(), "MAP_NO"));
  }

  @Override
  public void onClick(View view) {
    // Search, route and compass first need coarse location permission and otherwise show the
    // permission dialog; the four category labels open the address search with their own text as
    // the query.
    switch (view.getId()) {
      case R.id.ivSearch:
        if (hasLocationPermission()) {
          context.startActivity(new Intent(context, SearchAddrActivity.class));
        } else {
          requestLocationPermission();
        }
        break;
      // Both route buttons open the AMap route page with no preset start or end point.
      case R.id.fab_line:
      case R.id.llGoRoute:
        if (hasLocationPermission()) {
          startNavigation(null);
        } else {
          requestLocationPermission();
        }
        break;
      case R.id.tvHotel:
      case R.id.tvHospital:
        SearchAddrActivity.startIntent(context, ((TextView) view).getText().toString());
        break;
      case R.id.tvParking:
      case R.id.tvGasStation:
        SearchAddrActivity.startIntent(context, ((TextView) view).getText().toString());
        break;
      case R.id.ivCompassGo:
        if (hasLocationPermission()) {
          context.startActivity(new Intent(context, CompassActivity.class));
        } else {
          requestLocationPermission();
        }
        break;
      case R.id.ivSetting:
        context.startActivity(new Intent(context, WoDeActivity.class));
        break;
      // Sets needLocate so the next fix recentres. If a client exists, it is started and the
      // camera jumps at once to the last stored position when that latitude is non-zero. Otherwise
      // the permission flow (Android 6 and later) or a direct start begins.
      case R.id.ivLocation:
        needLocate = true;
        if (locationClient != null) {
          locationClient.start();
          if (BaseApplication.currentPoi.getLatitude() != 0) {
            MapStatus.Builder mapStatusBuilder = new MapStatus.Builder();
            mapStatusBuilder.target(
                new LatLng(BaseApplication.currentPoi.getLatitude(), BaseApplication.currentPoi.getLongitude()));
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatusBuilder.build()));
          }
        } else {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestLocationPermission();
          } else {
            startLocation();
          }
        }
        break;
      case R.id.ivScaleIn:
        zoomIn();
        break;
      case R.id.ivScaleOut:
        zoomOut();
        break;
      case R.id.ivMapType:
        // Steps between map types: type 1 gives 0, which becomes 2; type 2 gives 1; type 3 gives
        // 2.
        int mapType = baiduMap.getMapType() - 1;
        setMapType(mapType <= 0 ? 2 : mapType);
        break;
    }
  }

  @Override
  public void onDestroyView() {
    // Forwards destruction to the MapView before the fragment's own teardown, matching the
    // lifecycle forwarding in onPause and onResume.
    binding.mapView.onDestroy();
    super.onDestroyView();
  }

  @Override
  public void onMapLoaded() {
    // Hides the MapView's second child only if it is an ImageView or ZoomControls; a child of any
    // other type there stays visible.
    View secondChild = binding.mapView.getChildAt(1);

    if (secondChild != null && (secondChild instanceof ImageView || secondChild instanceof ZoomControls)) {

      secondChild.setVisibility(View.INVISIBLE);
    }
    // Below Android 6, permissions are granted at install time, so location starts directly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      checkLocationPermission();
    } else {
      startLocation();
    }
  }

  @Override
  public void onOrientationChanged(float	azimuth) {
    orientation = azimuth;
    if (baiduMap != null) {
      if (baiduMap.getLocationData() != null) {
        MyLocationData myLocationData =
                new MyLocationData.Builder().direction(azimuth).latitude(baiduMap.getLocationData().latitude)
                        .longitude(baiduMap.getLocationData().longitude).accuracy(baiduMap.getLocationData().accuracy).build();
        baiduMap.setMyLocationData(myLocationData);
      }
    }
  }

  /**
   * Set after the first denial in the RxPermissions callback; a later denial with no rationale
   * then sends the user to app settings.
   */
  private boolean permissionAsked = false;

  @Override
  public void onPause() {
    // Stops the client and sensor while the fragment is paused; onResume restarts them, and both
    // methods forward to the MapView.
    binding.mapView.onPause();
    if (locationClient != null) {
      if (locationClient.isStarted()) {
        locationClient.stop();
      }
    }
    baiduMap.setMyLocationEnabled(false);
    orientationSensor.stop();
    super.onPause();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    // Handles only request code 101: location starts when PublicUtil.isGranted accepts the
    // returned permissions, and other codes go to the base class.
    if (requestCode == 101) {
      if (PublicUtil.isGranted(getActivity(), permissions)) {
        startLocation();
      }
    } else {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  @Override
  public void onResume() {
    binding.mapView.onResume();
    // Restarts location only if a client was already built; before the first startLocation this
    // does nothing, and onMapLoaded starts it instead.
    if (locationClient != null) {
      if (!locationClient.isStarted()) {
        locationClient.start();
      }
    }
    baiduMap.setMyLocationEnabled(true);
    orientationSensor.start();
    super.onResume();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saves the MapView's state into the same bundle, after the fragment's own state.
    binding.mapView.onSaveInstanceState(outState);
  }

  @Override
  public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return R.layout.fragment_ditu;
  }

  /**
   * With a POI, one reused converter turns both the stored current position and the target from
   * Baidu into AMap coordinates, and they become the start and end of a driving route. If
   * converting the start fails, it is left null. onClick passes null, which opens the route page
   * with default params.
   */
  private void startNavigation(PoiBean poiBean) {
    AmapNaviParams params;
    if (poiBean != null) {
      PoiBean fromPoi = BaseApplication.currentPoi;
      CoordinateConverter converter = new CoordinateConverter(requireActivity());
      converter.from(CoordinateConverter.CoordType.BAIDU);
      converter.coord(new com.amap.api.maps.model.LatLng(fromPoi.getLatitude(), fromPoi.getLongitude()));
      com.amap.api.maps.model.LatLng fromLatLng = null;
      try {
        fromLatLng = converter.convert();
      } catch (Exception e) {
        e.printStackTrace();
      }
      converter.coord(new com.amap.api.maps.model.LatLng(poiBean.getLatitude(), poiBean.getLongitude()));
      com.amap.api.maps.model.LatLng toLatLng = converter.convert();
      params = new AmapNaviParams(new Poi("我的位置", fromLatLng, ""), null, new Poi(poiBean.getName(), toLatLng, ""),
          AmapNaviType.DRIVER);
    } else {
      params = new AmapNaviParams();
    }
    // The same display and routing options apply in both cases, and the page opens in
    // NavigationActivity.
    params.setUseInnerVoice(true);
    params.setTrafficEnabled(true);
    params.setMultipleRouteNaviMode(true);
    params.setSecondActionVisible(true);
    params.setShowCrossImage(true);
    params.setRouteStrategy(10);
    params.setShowRouteStrategyPreferenceView(true);
    AmapNaviPage.getInstance()
        .showRouteActivity(requireActivity(), params, new INaviInfoCallback() {
          @Override
          public void onInitNaviFailure() {
          }

          @Override
          public void onGetNavigationText(String s) {
          }

          @Override
          public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
          }

          @Override
          public void onArriveDestination(boolean b) {
          }

          @Override
          public void onStartNavi(int i) {
            // Starting navigation posts AddSelfLogoEvent(2) on the default bus; leaving the page
            // with exit code 1 posts AddSelfLogoEvent(1).
            EventBus.getDefault().post(new AddSelfLogoEvent(2));
          }

          @Override
          public void onCalculateRouteSuccess(int[] ints) {
          }

          @Override
          public void onCalculateRouteFailure(int i) {
          }

          @Override
          public void onStopSpeaking() {
          }

          @Override
          public void onReCalculateRoute(int i) {
          }

          @Override
          public void onExitPage(int i) {
            if (1 == i) {
              EventBus.getDefault().post(new AddSelfLogoEvent(1));
            }
          }

          @Override
          public void onStrategyChanged(int i) {
          }

          @Override
          public View getCustomNaviBottomView() {
            return null;
          }

          @Override
          public View getCustomNaviView() {
            return null;
          }

          @Override
          public void onArrivedWayPoint(int i) {
          }

          @Override
          public void onMapTypeChanged(int i) {
          }

          @Override
          public View getCustomMiddleView() {
            return null;
          }

          @Override
          public void onNaviDirectionChanged(int i) {
          }

          @Override
          public void onDayAndNightModeChanged(int i) {
          }

          @Override
          public void onBroadcastModeChanged(int i) {
          }

          @Override
          public void onScaleAutoChanged(boolean b) {
          }
        }, NavigationActivity.class);
  }

  /**
   * Only the coarse permission is tested here, so a user with coarse but not fine location passes.
   */
  public boolean hasLocationPermission() {
    return ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) ==
        PackageManager.PERMISSION_GRANTED;
  }

  /**
   * Each call stops the previous LocationClient, then builds and starts a new one. Fixes arrive
   * every 10000 ms (10 s) in bd09ll, the coordinate type the Baidu map uses.
   */
  public void startLocation() {
    if (locationClient != null) {
      locationClient.stop();
    }
    locationClient = new LocationClient(requireContext().getApplicationContext());
    LocationClientOption option = new LocationClientOption();
    option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
    option.setCoorType("bd09ll");
    option.setOpenGps(true);
    option.setScanSpan(10000);
    option.setIsNeedAltitude(true);
    option.setIsNeedAddress(true);
    option.setIsNeedLocationDescribe(true);
    option.setLocationNotify(true);
    option.setNeedDeviceDirect(true);
    MyLocationConfiguration config =
        new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null,
            Integer.MIN_VALUE, Integer.MIN_VALUE);
    baiduMap.setMyLocationConfiguration(config);
    // Every fix, periodic ones included, goes to applyLocation, which decides whether it moves the
    // camera.
    locationClient.registerLocationListener(new BDAbstractLocationListener() {
      @Override
      public void onReceiveLocation (BDLocation location)  {
        if (location == null) {
          return;
        }
        applyLocation(location);
      }
    });
    locationClient.setLocOption(option);
    // start comes after setLocOption, so the first request already uses the 10 s, high-accuracy
    // options.
    locationClient.start();
  }

  public void setMapType(int mapType) {
    baiduMap.setMapType(mapType);
  }

  public void requestLocationPermission() {
    // Shows an explanatory dialog first; the system request for both location permissions happens
    // only if the user confirms it.
    showConfirmDialog("权限申请", "请授予应用获取位置权限，用于地图定位导航功能，否则功能无法正常使用。", "去授权", "暂不",
        new ConfirmDialog.ConfirmListener() {
          @Override
          public void onConfirm() {
          Disposable disposable = new RxPermissions(DituFragment.this).request(locationPermissions)
              .subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) {
                  // RxPermissions emits true only when every requested permission was granted, and
                  // location then starts.
                  if (aBoolean) {
                    startLocation();
                  } else {
                    // The first denial only records permissionAsked. On a later denial, once
                    // Android no longer shows a rationale for coarse location, the app settings
                    // page opens instead.
                    if (permissionAsked && !ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                      openAppSettings(context);
                    }
                    permissionAsked = true;
                  }
                }
              });
              addDisposable(disposable);
            }

          @Override
          public void onCancel() {

          }
        });
  }

  /**
   * Opens this app's details page in system settings. FLAG_ACTIVITY_NEW_TASK lets it start from
   * any Context, and if no activity handles the intent a toast is shown.
   */
  public void openAppSettings(Context context) {
    Intent intent = new Intent();
    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    try {
      context.startActivity(intent);
    } catch (Exception e) {
      Toast.makeText(context, "请前往系统设置页开启存储权限！", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Starts location when both coarse and fine are granted. Otherwise it asks again only if the
   * stored permissionTime is more than 300000 ms old; a request at time T is not repeated until
   * after T + 300000.
   */
  public void checkLocationPermission() {
    if (ContextCompat.checkSelfPermission(rootView.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
        == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(rootView.getContext(),
        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
      startLocation();
    } else {
      long permissionTime = (long) SharePreferenceUtils.get(
          "permissionTime", 0L);
      if (System.currentTimeMillis() - permissionTime > 300000) {//距上次请求超过5分钟才再次请求
        requestLocationPermission();
        // The timestamp is written only when a request is actually made, starting a new wait
        // window; the default of 0 lets the first check pass.
        SharePreferenceUtils.put("permissionTime", System.currentTimeMillis());
      }
    }
  }

  /**
   * Zooms in one level only while below the maximum zoom; zoomOut does the same against the
   * minimum.
   */
  public void zoomIn() {
    if (baiduMap.getMaxZoomLevel() > baiduMap.getMapStatus().zoom) {
      baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());
    }
  }

  public void zoomOut() {
    if (baiduMap.getMinZoomLevel() < baiduMap.getMapStatus().zoom) {
      baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
    }
  }
}
