package com.selvorio.act.amaproute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.NaviLatLng;
import com.jaltanor.streetview.BaseApplication;
import com.selvorio.base.MapBaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RouteGuidanceTest {
    private final BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();

    @Before
    public void acceptPrivacy() {
        app.initSdks();
    }

    private ActivityController<RideRouteActivity> ride() {
        Intent intent = new Intent(app, RideRouteActivity.class)
                .putExtra(MapBaseActivity.EXTRA_START, new NaviLatLng(39.90, 116.40))
                .putExtra(MapBaseActivity.EXTRA_END, new NaviLatLng(39.92, 116.42));
        return Robolectric.buildActivity(RideRouteActivity.class, intent);
    }

    @Test
    public void rideCalculatesItsRouteThenStartsNavigation() throws Exception {
        List<String> events = new ArrayList<>();
        AMapNavi.getInstance(app).addAMapNaviListener(new AMapNaviListener() {
            @Override
            public void onCalculateRouteSuccess(int[] routeIds) {
                events.add("route");
            }

            @Override
            public void onStartNavi(int type) {
                events.add("navi");
            }
        });
        ActivityController<RideRouteActivity> controller = ride().setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("route", "navi"), events);
        controller.pause().stop().destroy();
    }

    @Test
    public void oneBackPressOnlyWarnsAndASecondLeaves() {
        ActivityController<RideRouteActivity> controller = ride().setup();
        RideRouteActivity activity = controller.get();
        activity.onBackPressed();
        assertEquals("再按一次退出导航", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }
}
