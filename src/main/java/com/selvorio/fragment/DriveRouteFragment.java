/*
 * Reads two PoiBean values and a NavigationType from the fragment's arguments and draws them on a
 * MapView. It shows two markers, a straight blue line, and a text with the straight-line distance
 * and an estimated time. Arguments can arrive before or after the view exists: setRouteArguments
 * redraws immediately only when the map already exists, and otherwise onCreateView draws.
 * Lifecycle calls are forwarded to the MapView, and release destroys it.
 */
package com.selvorio.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.jaltanor.streetview.bean.PoiBean;
import com.selvorio.model.NavigationType;
import com.selvorio.R;

import java.util.Arrays;
import java.util.Locale;

/**
 * The route between the "start" and "end" places of its arguments, for the "type" of travel:
 * both places on the map, the line between them, its length and the time at that type's speed.
 */
public class DriveRouteFragment extends Fragment {
  private MapView mapView;
  private TextView tvRouteInfo;

  public static DriveRouteFragment newInstance() {
    return new DriveRouteFragment();
  }

  /** Replaces the arguments and shows the new route at once if the view is already there. */
  public void setRouteArguments(Bundle bundle) {
    if (getArguments() == null) {
      // setArguments is refused once the fragment's state has been saved, so an existing bundle is
      // updated in place instead. Keys missing from the new bundle keep their old values.
      setArguments(bundle);
    } else {
      getArguments().putAll(bundle);
    }
    if (mapView != null) {
      showRoute();
    }
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_drive_route, container, false);
    mapView = root.findViewById(R.id.routeMapView);
    tvRouteInfo = root.findViewById(R.id.tvRouteInfo);
    mapView.onCreate(savedInstanceState);
    showRoute();
    return root;
  }

  private void showRoute() {
    Bundle args = getArguments();
    PoiBean start = args == null ? null : args.getParcelable("start");
    PoiBean end = args == null ? null : args.getParcelable("end");
    // If either place is missing, only the prompt text is set and the map is left unchanged.
    if (start == null || end == null) {
      tvRouteInfo.setText("请选择起点和终点");
      return;
    }
    // A missing type is null, which kmPerHour and label both treat as driving.
    NavigationType type = (NavigationType) args.getSerializable("type");
    LatLng from = new LatLng(start.getLatitude(), start.getLongitude());
    LatLng to = new LatLng(end.getLatitude(), end.getLongitude());
    AMap map = mapView.getMap();
    map.addMarker(new MarkerOptions().position(from));
    map.addMarker(new MarkerOptions().position(to));
    // The line is a straight segment between the two points, not a road route.
    map.addPolyline(new PolylineOptions().addAll(Arrays.asList(from, to)).width(12).color(Color.BLUE));
    map.moveCamera(CameraUpdateFactory.newLatLngZoom(from, 12));
    float meters = AMapUtils.calculateLineDistance(from, to);
    // Minutes are kilometres divided by speed, times 60. For example, 10,000 m by bus is 10 km /
    // 20 km/h = 0.5 h = 30 minutes, and walking the same distance takes 120 minutes.
    long minutes = Math.round(meters / 1000 / kmPerHour(type) * 60);
    tvRouteInfo.setText(String.format(Locale.CHINA, "%s → %s\n%s  约%.1f公里  约%d分钟",
        start.getName(), end.getName(), label(type), meters / 1000, minutes));
  }

  /**
   * Assumed average speeds in km/h. Any other type, including null, gets 40.
   */
  private static float kmPerHour(NavigationType type) {
    if (type == NavigationType.WALK) {
      return 5;
    } else if (type == NavigationType.BIKE) {
      return 15;
    } else if (type == NavigationType.BUS) {
      return 20;
    }
    return 40;
  }

  private static String label(NavigationType type) {
    if (type == NavigationType.WALK) {
      return "步行";
    } else if (type == NavigationType.BIKE) {
      return "骑行";
    } else if (type == NavigationType.BUS) {
      return "公交";
    }
    return "驾车";
  }

  @Override public void onResume() {
    super.onResume();
    mapView.onResume();
  }

  @Override public void onPause() {
    mapView.onPause();
    super.onPause();
  }

  /** Frees the map; the base activity calls it when it goes away. */
  public void release() {
    // The null check and reset make a second call do nothing. After release, setRouteArguments no
    // longer redraws.
    if (mapView != null) {
      mapView.onDestroy();
      mapView = null;
    }
  }
}
