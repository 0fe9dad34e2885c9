/*
 * Route-planning screen that holds a start and an end PoiBean and switches one container between a
 * history list, a bus-route fragment and a drive-route fragment. Endpoints come from the launch
 * extras, from a search screen opened for a result, from the swap button, or from the public reset
 * methods. When both ends are known, routeLine(true) reads the travel mode saved in shared
 * preferences. It then calls updateView, which toggles the mode layouts and has
 * routeLine(NavigationType) show the matching fragment. resetStart and resetEnd instead show
 * history and save the pair as a history entry. Each fragment is created once and afterwards only
 * hidden or shown, so later endpoints reach it through setRouteArguments.
 */
package com.selvorio.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.selvorio.R;
import com.selvorio.adapter.HistoryAdapter;
import com.selvorio.util.CommonUtil;
import com.selvorio.util.DisplayUtil;
import com.selvorio.base.BaseActivity;
import com.selvorio.databinding.RouteBinding;
import com.selvorio.fragment.BusRouteFragment;
import com.selvorio.fragment.DriveRouteFragment;
import com.selvorio.fragment.RouteHistoryFragment;
import com.jaltanor.net.net.util.SharePreferenceUtils;
import com.selvorio.model.NavigationType;
import com.jaltanor.streetview.bean.PoiBean;
import com.selvorio.model.RouteHistoryBean;
import com.selvorio.model.SearchType;

import org.json.JSONException;

/**
 * 路径规划
 */
public class RouteActivity2 extends BaseActivity<RouteBinding> implements View.OnClickListener {
    /**
     * Shared-preferences key holding the saved travel mode as an index into
     * NavigationType.values(); only routeLine(true) reads it.
     */
    public final String KEY_ROUTE_TYPE = "routeType";
    private HistoryAdapter mHistoryAdapter;
    private RouteHistoryFragment historyFragment;
    private DriveRouteFragment mapRouteFragment;
    private BusRouteFragment mapBusFragment;

    private PoiBean startPoi, endPoi;
    /**
     * Records which endpoint the pending search result fills: 0 means start, any other value means
     * end. It is set in onClick before launching the search and read in onActivityResult.
     */
    private int mSelect = 0;

    /**
     * @param context
     * @param startPoi 起点
     * @param endPoi   终点
     */
    public static void startIntent(Context context, PoiBean startPoi, PoiBean endPoi, NavigationType type) {
        // The extra keys "startPoi", "endPoi" and "navigationType" must match the keys read back
        // in initExtras.
        Intent i = new Intent(context, RouteActivity2.class);
        i.putExtra("startPoi", startPoi);
        i.putExtra("endPoi", endPoi);
        i.putExtra("navigationType", type);
        context.startActivity(i);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set or cleared on every resume, so a change to the keep-screen-on setting
        // takes effect the next time the screen returns to the foreground.
        if (DisplayUtil.isKeepScreenOn()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // The ad is requested again on each resume into the adLinearLayout view.
        adControl.showAd(findViewById(R.id.adLinearLayout), this);
    }

    @Override
    protected void initView() {
        viewBinding.toolbar.setNavigationOnClickListener(click -> finish());
        viewBinding.startText.setOnClickListener(this);
        viewBinding.swapButton.setOnClickListener(this);
        viewBinding.endText.setOnClickListener(this);
        initExtras();
    }

    /**
     * Start point falls back in order: intent extra, then CommonUtil.getMyLocation(), then a new
     * "我的位置" entry built from CommonUtil coordinates, so startPoi is never null afterwards. A
     * missing type means DRIVE.
     */
    private void initExtras() {
        NavigationType type = null;
        if (getIntent() != null) {
            startPoi = getIntent().getParcelableExtra("startPoi");
            endPoi = getIntent().getParcelableExtra("endPoi");
            type = (NavigationType) getIntent().getSerializableExtra("navigationType");
        }
        if (type == null) {
            type = NavigationType.DRIVE;
        }
        if (startPoi == null) {
            startPoi = CommonUtil.getMyLocation();
        }
        if (startPoi == null) {
            startPoi = new PoiBean();
            startPoi.setName("我的位置");
            startPoi.setLatitude(CommonUtil.getLatitude());
            startPoi.setLongitude(CommonUtil.getLongitude());
        }
        viewBinding.startText.setHint(startPoi.getName());
        // Without an end point there is nothing to plan, so the history list is shown instead.
        if (endPoi != null) {
            viewBinding.endText.setHint(endPoi.getName());
            // Only these four types lead to updateView. If an end point is present and any other
            // type, such as HISTORY, was passed, no fragment is shown at this stage.
            if (type == NavigationType.DRIVE) {
                updateView(NavigationType.DRIVE);
            } else if (type == NavigationType.BIKE) {
                updateView(NavigationType.BIKE);
            } else if (type == NavigationType.WALK) {
                updateView(NavigationType.WALK);
            } else if (type == NavigationType.BUS) {
                updateView(NavigationType.BUS);
            }
        } else {
            updateView(NavigationType.HISTORY);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * After the swap, startPoi is null whenever endPoi was null, so both hints fall back to "目的地".
     * Planning runs only when both ends exist after the swap.
     */
    private void switchRouteLine() {//交换
        PoiBean poiBean = startPoi;
        startPoi = endPoi;
        endPoi = poiBean;
        viewBinding.startText.setHint(startPoi == null ? "目的地" : startPoi.getName());
        viewBinding.endText.setHint(endPoi != null ? endPoi.getName() : "目的地");

        if (startPoi != null && endPoi != null) {
            routeLine(true);
        } else {
            Snackbar.make(viewBinding.swapButton, "请选择目的地", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // The search intent is built on every click, even for swap and back. It asks
        // UI4SearchActivity for a city-type search with "show" set to false.
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", SearchType.CITY);
        bundle.putBoolean("show", false);
        Intent intent = new Intent(this, UI4SearchActivity.class);
        intent.putExtras(bundle);
        switch (v.getId()) {
            case R.id.ivQiehuan:
                switchRouteLine();
                break;
            case R.id.text_start:
                mSelect = 0;
                // The start and end pickers share request code 999, so onActivityResult relies on
                // mSelect to tell them apart.
                startActivityForResult(intent, 999);
                break;
            case R.id.text_end:
                mSelect = 1;
                startActivityForResult(intent, 999);
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search, or a result without a "poi" parcelable, leaves both endpoints and
        // their hints unchanged.
        if (999 == requestCode && data != null && data.getExtras() != null) {
            PoiBean bean = data.getExtras().getParcelable("poi");
            if (bean != null) {
                if (mSelect == 0) {
                    startPoi = bean;
                    viewBinding.startText.setHint(startPoi.getName());
                } else {
                    endPoi = bean;
                    viewBinding.endText.setHint(endPoi.getName());
                }
                // A route is planned only once both ends are set. Picking just the end while the
                // start is still missing only updates the hint.
                if (startPoi != null && endPoi != null) {
                    routeLine(true);
                }
            }
        }
    }

    /**
     * BIKE, HISTORY and any other type fall into the last branch and show the drive layout. The
     * type's fragment is then shown.
     */
    public void updateView(NavigationType type) {
        if (type == NavigationType.DRIVE) {
            viewBinding.driveLayout.setVisibility(View.VISIBLE);
            viewBinding.busLayout.setVisibility(View.GONE);
            viewBinding.walkLayout.setVisibility(View.GONE);
        } else if (type == NavigationType.BUS) {
            viewBinding.driveLayout.setVisibility(View.GONE);
            viewBinding.busLayout.setVisibility(View.VISIBLE);
            viewBinding.walkLayout.setVisibility(View.GONE);
        } else if (type == NavigationType.WALK) {
            viewBinding.driveLayout.setVisibility(View.GONE);
            viewBinding.busLayout.setVisibility(View.GONE);
            viewBinding.walkLayout.setVisibility(View.VISIBLE);
        } else {
            viewBinding.driveLayout.setVisibility(View.VISIBLE);
            viewBinding.busLayout.setVisibility(View.GONE);
            viewBinding.walkLayout.setVisibility(View.GONE);
        }
        // The visibility switch above only toggles the header layouts. The content area changes in
        // the routeLine(NavigationType) call.
        routeLine(type);
    }

    /**
     * The bundle carries the current endpoints and the type. DRIVE, WALK and BIKE all use the
     * single DriveRouteFragment and are told apart only by this "type" entry.
     */
    private void routeLine(NavigationType type) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("start", startPoi);
        bundle.putParcelable("end", endPoi);
        bundle.putSerializable("type", type);
        // One transaction hides whichever fragments are added and then adds or shows the target
        // fragment, so only one of the three is visible after each commit.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (type == NavigationType.HISTORY) {
            if (historyFragment == null) {
                historyFragment = RouteHistoryFragment.newInstance();
            }

            //隐藏上次
            if (mapBusFragment != null && mapBusFragment.isAdded()) {//隐藏
                transaction.hide(mapBusFragment);
            }
            if (mapRouteFragment != null && mapRouteFragment.isAdded()) {//隐藏
                transaction.hide(mapRouteFragment);
            }
            if (!historyFragment.isAdded()) {//显示
                transaction.add(R.id.lay_content, historyFragment);
            } else {
                transaction.show(historyFragment);
            }
        } else {
            //隐藏上次
            if (historyFragment != null && historyFragment.isAdded()) {//隐藏
                transaction.hide(historyFragment);
            }
            if (type == NavigationType.BUS) {
                if (mapBusFragment == null) {
                    mapBusFragment = BusRouteFragment.newInstance();
                    // setArguments is used only when the fragment is first created. Once it
                    // exists, new endpoints go through setRouteArguments.
                    mapBusFragment.setArguments(bundle);
                } else {
                    mapBusFragment.setRouteArguments(bundle);
                }
                if (mapRouteFragment != null && mapRouteFragment.isAdded()) {//隐藏
                    transaction.hide(mapRouteFragment);
                }
                if (!mapBusFragment.isAdded()) {//显示
                    transaction.add(R.id.lay_content, mapBusFragment);
                } else {
                    transaction.show(mapBusFragment);
                }
            } else {
                if (mapRouteFragment == null) {
                    mapRouteFragment = DriveRouteFragment.newInstance();
                    mapRouteFragment.setArguments(bundle);
                } else {
                    mapRouteFragment.setRouteArguments(bundle);
                }
                if (mapBusFragment != null && mapBusFragment.isAdded()) {//隐藏
                    transaction.hide(mapBusFragment);
                }
                if (!mapRouteFragment.isAdded()) {//显示
                    transaction.add(R.id.lay_content, mapRouteFragment);
                } else {
                    transaction.show(mapRouteFragment);
                }
            }
        }
        // commitAllowingStateLoss lets this run even after the activity state has been saved, such
        // as from onActivityResult. A transaction lost in that case is not restored.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commitAllowingStateLoss();
    }

    /**
     * Unlike onActivityResult, this path shows history rather than a route. Through
     * routeLine(false) it also stores the pair as a history entry once the start is known.
     */
    public void resetEnd(PoiBean poiBean) {
        endPoi = poiBean;
        viewBinding.endText.setHint(endPoi.getName());
        if (startPoi != null) routeLine(false);
    }

    public void resetStart(PoiBean poiBean) {
        startPoi = poiBean;
        viewBinding.startText.setHint(startPoi.getName());
        if (endPoi != null) routeLine(false);
    }

    public void reset(PoiBean start, PoiBean end) {
        // A null endpoint, or one named "我的位置", is replaced by the current location from
        // CommonUtil. For example, reset(null, poi) plans a route from the current location to
        // poi.
        if (start == null || "我的位置".equals(start.getName())) {
            startPoi = CommonUtil.getMyLocation();
        } else {
            startPoi = start;
        }
        if (end == null || "我的位置".equals(end.getName())) {
            endPoi = CommonUtil.getMyLocation();
        } else {
            endPoi = end;
        }
        // If the current location is unavailable, the method returns before touching the hints,
        // leaving the old endpoints' hints in place even though the fields have changed.
        if (startPoi == null || endPoi == null) {
            return;
        }
        viewBinding.startText.setHint(startPoi.getName());
        viewBinding.endText.setHint(endPoi.getName());
        routeLine(true);
    }

    private void routeLine(boolean plan) {
        if (plan) {//路径规划
            // The stored int is used as an enum ordinal: 0, the default when nothing is stored,
            // selects the first NavigationType constant. A stored value outside 0 to
            // values().length - 1 would throw ArrayIndexOutOfBoundsException.
            int routeType = (int) SharePreferenceUtils.get(KEY_ROUTE_TYPE, 0);//出行方式
            updateView(NavigationType.values()[routeType]);
        } else {//历史记录
            // The history fragment is shown before the entry is saved, so a JSONException from
            // addRouteHistory is only printed and the screen still shows history.
            routeLine(NavigationType.HISTORY);
            if (startPoi != null && endPoi != null) {
                RouteHistoryBean historyBean = new RouteHistoryBean();
                historyBean.setNameStart(startPoi.getName());
                historyBean.setLatStart(startPoi.getLatitude());
                historyBean.setLngStart(startPoi.getLongitude());
                historyBean.setNameEnd(endPoi.getName());
                historyBean.setLatEnd(endPoi.getLatitude());
                historyBean.setLngEnd(endPoi.getLongitude());
                // The entry is stamped with the current time in epoch milliseconds, which is the
                // only field not copied from the two endpoints.
                historyBean.setTime(System.currentTimeMillis());
                try {
                    CommonUtil.addRouteHistory(historyBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_route2;
    }

    @Override
    public boolean isUserADControl() {
        // Returning true makes the base activity's ad control apply to this screen, which onResume
        // relies on when it calls adControl.showAd.
        return true;
    }
}
