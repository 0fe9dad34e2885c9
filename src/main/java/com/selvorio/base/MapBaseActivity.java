/*
 * Hosts turn-by-turn navigation on the activity_basic_navi layout. Before the base onCreate runs,
 * it reads start and end points from the intent into st and et and obtains the AMapNavi instance,
 * registering both itself and the TTS manager as navigation listeners. Every listener method here
 * is empty, so subclasses forward the view's onCreate and override only onInitNaviSuccess and
 * onCalculateRouteSuccess. Lifecycle calls are forwarded to the navi view, a logo tip is
 * repositioned for each orientation, and onDestroy stops navigation, destroys the navigator and
 * releases speech.
 */
package com.selvorio.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.yingyongduoduo.ad.config.AdConfig;
import com.selvorio.R;
import com.selvorio.databinding.ActivityBasicNaviBinding;
import com.selvorio.util.AppInfo;
import com.selvorio.util.ToastUtils;
import com.selvorio.util.tts.TtsManager;

public class MapBaseActivity extends BaseActivity<ActivityBasicNaviBinding>
    implements AMapNaviListener, AMapNaviViewListener {

  protected AMapNavi mapNavi;
  protected TtsManager mTtsManager;
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Both calls run before super.onCreate, so st, et, mapNavi and mTtsManager are set before
    // BaseActivity calls initView. Neither may touch viewBinding, which does not exist yet.
    initAction();
    initAMap();
    super.onCreate(savedInstanceState);
  }

  private void initAMap() {
    // The TTS manager is created outside the try block, so it is non-null for onPause and
    // onDestroy even when AMapNavi fails.
    mTtsManager = TtsManager.getInstance(getApplicationContext());
    mTtsManager.init();
    try {
      // If getInstance throws, mapNavi stays null and no listener is registered, so no navigation
      // callbacks reach this activity; onDestroy guards stopNavi for that case.
      mapNavi = AMapNavi.getInstance(getApplicationContext());
      mapNavi.addAMapNaviListener(this);
      // Registered as a second listener, so spoken guidance receives the same navigation events as
      // this activity.
      mapNavi.addAMapNaviListener(mTtsManager);
      mapNavi.setUseInnerVoice(true, false);
      //模拟导航速度
      mapNavi.setEmulatorNaviSpeed(75);
    } catch (AMapException e) {
      e.printStackTrace();
    }
  }

  @Override
  protected int layoutId() {
    return R.layout.activity_basic_navi;
  }
  @Override
  protected void initView() {
    viewBinding.logoTips.setText(AppInfo.getConfigValue("LOGO_TIPS"));
    setLogoParams(getResources().getConfiguration().orientation);
  }
  /**
   * Start and end points read from EXTRA_START and EXTRA_END; they are null when the intent lacks
   * them.
   */
  public NaviLatLng st;
  public NaviLatLng et;
  public static final String EXTRA_START = "startLatLng";
  public static final String EXTRA_END   = "endLatLng";
  private void initAction() {
    Intent intent = getIntent();
    if (intent != null) {
      st = intent.getParcelableExtra(EXTRA_START);
      et = intent.getParcelableExtra(EXTRA_END);
    }
  }

  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Re-applies the logo placement for the new orientation.
    setLogoParams(newConfig.orientation);
  }
  private void setLogoParams(int orientation) {
    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
      // The cast requires logoTips to sit directly in a RelativeLayout. Landscape uses a 62dp
      // bottom and 190dp left margin, portrait uses 61dp and 5dp, and both are 28dp high and at
      // least 80dp wide.
      RelativeLayout.LayoutParams logoParams = (RelativeLayout.LayoutParams) viewBinding.logoTips.getLayoutParams();
      logoParams.bottomMargin = SmartUtil.dp2px(62);
      logoParams.leftMargin = SmartUtil.dp2px(190);
      logoParams.height = SmartUtil.dp2px(28);
      viewBinding.logoTips.setMinWidth(SmartUtil.dp2px(80));
      viewBinding.logoTips.setLayoutParams(logoParams);
    }else{
      RelativeLayout.LayoutParams logoParams = (RelativeLayout.LayoutParams) viewBinding.logoTips.getLayoutParams();
      logoParams.bottomMargin = SmartUtil.dp2px(61);
      logoParams.leftMargin = SmartUtil.dp2px(5);
      logoParams.height = SmartUtil.dp2px(28);
      viewBinding.logoTips.setMinWidth(SmartUtil.dp2px(80));
      viewBinding.logoTips.setLayoutParams(logoParams);
    }
    // Shown only when AdConfig.isLogoEnabled returns true; otherwise it is set to GONE and takes
    // no space.
    viewBinding.logoTips.setVisibility(AdConfig.isLogoEnabled() ? View.VISIBLE:View.GONE);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Keeps the screen awake while this screen is in the foreground.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    viewBinding.naviView.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    viewBinding.naviView.onPause();
    mTtsManager.pause();
  }
  /**
   * Time of the last back press that showed the exit prompt; it starts at 0, so the first press
   * always prompts.
   */
  private long time;
  @Override public void onBackPressed() {
    // Exiting needs two presses within 1500 ms. For example, presses at 10000 and 11000 ms exit,
    // while presses at 10000 and 12000 ms only prompt again. The exit still goes through
    // BaseActivity, which pops fragments first.
    if(System.currentTimeMillis()-time>1500){
      time =System.currentTimeMillis();
      ToastUtils.show(this,"再按一次退出导航");
    }else{
      super.onBackPressed();
    }
  }

  @Override
  protected void onDestroy() {
    // BaseActivity cleanup runs first. Then the view and the navigation are torn down, and TTS is
    // released last.
    super.onDestroy();
    viewBinding.naviView.onDestroy();
    if (mapNavi != null) {
      mapNavi.stopNavi();
    }
    // Destroys the AMapNavi instance obtained in initAMap.
    AMapNavi.destroy();
    mTtsManager.release();
  }

  @Override
  public boolean onNaviBackClick() {
    // The view's back button finishes at once, bypassing the double-press prompt.
    finish();
    return true;
  }
  @Override
  public void onInitNaviFailure() {}

  /**
   * Left empty so route subclasses can override it to request a route once the navigator is ready.
   */
  @Override
  public void onInitNaviSuccess() {
  }

  @Override
  public void onStartNavi(int type) {
  }

  @Override
  public void onTrafficStatusUpdate() {
  }

  @Override
  public void onLocationChange(AMapNaviLocation location) {
  }

  @Override
  public void onGetNavigationText(int type, String text) {
  }

  @Override
  public void onGetNavigationText(String text) {
  }

  @Override
  public void onEndEmulatorNavi() {
  }

  @Override
  public void onArriveDestination() {
  }

  @Override
  public void onCalculateRouteFailure(AMapCalcRouteResult errorInfo) {
  }

  @Override
  public void onCalculateRouteFailure(int errorCode) {}

  @Override
  public void onReCalculateRouteForYaw() {
  }

  @Override
  public void onReCalculateRouteForTrafficJam() {
  }

  @Override
  public void onArrivedWayPoint(int wayID) {
  }

  @Override
  public void onGpsOpenStatus(boolean enabled) {
  }

  @Override
  public void onNaviInfoUpdate(NaviInfo naviinfo) {
  }

  @Override
  public void updateCameraInfo(AMapNaviCameraInfo[] aMapCameraInfos) {
  }

  @Override
  public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo,
      AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

  }

  @Override
  public void onServiceAreaUpdate(AMapServiceAreaInfo[] amapServiceAreaInfo) {

  }

  @Override
  public void showCross(AMapNaviCross aMapNaviCross) {
  }

  @Override
  public void hideCross() {
  }

  @Override
  public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo,
      byte[] laneRecommendedInfo) {}

  @Override
  public void showLaneInfo(AMapLaneInfo laneInfo) {}

  @Override
  public void hideLaneInfo() {}

  /**
   * Route subclasses override this overload to start navigation; the AMapCalcRouteResult overload
   * below stays empty.
   */
  @Override
  public void onCalculateRouteSuccess(int[] ids) {}

  @Override
  public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {}

  @Override
  public void notifyParallelRoad(int i) {}

  @Override
  public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

  }

  @Override
  public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

  }

  @Override
  public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

  }

  @Override
  public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

  }

  @Override
  public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {}

  @Override
  public void onPlayRing(int i) {}

  @Override
  public void onLockMap(boolean isLock) {

  }

  @Override
  public void onNaviViewLoaded() {}

  @Override
  public void onMapTypeChanged(int mapType) {

  }

  /**
   * The view callbacks from here on are no-ops; onNaviBackClick is the only view button this class
   * acts on.
   */
  @Override
  public void onNaviCancel() {}

  @Override
  public void onNaviSetting() {}

  @Override
  public void onNaviMapMode(int mode) {

  }

  @Override
  public void onNaviTurnClick() {}

  @Override
  public void onNextRoadClick() {}

  @Override
  public void onScanViewButtonClick() {}

  @Override
  public void onNaviViewShowMode(int i) {}

  @Override
  public void onGpsSignalWeak(boolean weak) {}

  @Override
  public void showModeCross(AMapModelCross aMapModelCross) {}

  @Override
  public void hideModeCross() {}
}
