// Stand-in for AMap navigation's route page: shows the trip of the AmapNaviParams extra (names and straight-line distance), starts and leaves navigation and reports both to AmapNaviPage's callback; it asks for needPermissions (needPermissionsForQ from Android 10). No map or route is drawn.
package com.amap.api.navi;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.Poi;

public class AmapRouteActivity extends Activity {
    protected String[] needPermissions = { Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION };
    protected String[] needPermissionsForQ = { Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION };
    private boolean navigating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navi_route_page);
        AmapNaviParams params = (AmapNaviParams) getIntent().getSerializableExtra(AmapNaviPage.EXTRA_PARAMS);
        Poi start = params == null ? null : params.getStart();
        Poi end = params == null ? null : params.getEnd();
        String from = start == null ? getString(R.string.navi_route_my_location) : start.getName();
        String to = end == null ? getString(R.string.navi_route_no_end) : end.getName();
        TextView trip = findViewById(R.id.navi_route_trip);
        if (start != null && end != null && start.getCoordinate() != null && end.getCoordinate() != null) {
            trip.setText(getString(R.string.navi_route_trip_distance, from, to,
                    AMapUtils.calculateLineDistance(start.getCoordinate(), end.getCoordinate()) / 1000));
        } else {
            trip.setText(getString(R.string.navi_route_trip, from, to));
        }
        View startButton = findViewById(R.id.navi_route_start);
        startButton.setEnabled(end != null);
        startButton.setOnClickListener(v -> navigate(true));
        findViewById(R.id.navi_route_exit).setOnClickListener(v -> navigate(false));
    }

    /** Runs after the subclass's onCreate, so its permission lists are the ones asked for. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        requestPermissions(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? needPermissionsForQ : needPermissions, 0);
    }

    private void navigate(boolean start) {
        navigating = start;
        findViewById(R.id.navi_sdk_route_select_top).setVisibility(start ? View.GONE : View.VISIBLE);
        findViewById(R.id.navi_route_exit).setVisibility(start ? View.VISIBLE : View.GONE);
        // Only starting and leaving navigation are reported, unlike AMap's route page, which also
        // reports route calculation, location changes and arrival through this callback.
        INaviInfoCallback callback = AmapNaviPage.getInstance().callback;
        if (callback == null) {
            return;
        }
        if (start) {
            callback.onStartNavi(1);
        } else {
            callback.onExitPage(1);
        }
    }

    @Override
    public void onBackPressed() {
        if (navigating) {
            navigate(false);
        } else {
            super.onBackPressed();
        }
    }
}
