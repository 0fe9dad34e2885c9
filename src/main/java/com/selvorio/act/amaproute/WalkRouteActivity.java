/*
 * Opens a walking navigation screen. startIntent passes the two points as extras, which
 * MapBaseActivity reads into st and et. Once the navigator reports it is ready, a walking route
 * between the points is calculated, and navigation starts when that succeeds.
 */
package com.selvorio.act.amaproute;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.amap.api.navi.model.NaviLatLng;
import com.selvorio.base.MapBaseActivity;

public class WalkRouteActivity extends MapBaseActivity {
  public static void startIntent(Activity mActivity, NaviLatLng start, NaviLatLng end){
    Intent intent = new Intent(mActivity, WalkRouteActivity.class);
    intent.putExtra(EXTRA_START, start);
    intent.putExtra(EXTRA_END, end);
    mActivity.startActivity(intent);
  }
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The navi view's own onCreate must follow super.onCreate, because viewBinding is inflated and
    // bound there.
    viewBinding.naviView.onCreate(savedInstanceState);
    viewBinding.naviView.setAMapNaviViewListener(this);
  }
  @Override public void onInitNaviSuccess() {
    super.onInitNaviSuccess();
    // This runs only after the navigator has initialised, so st and et are already set from the
    // extras.
    mapNavi.calculateWalkRoute(st, et);
  }

  @Override public void onCalculateRouteSuccess(int[] ids) {
    super.onCalculateRouteSuccess(ids);
    mapNavi.startNavi(1);
  }
}
