/*
 * Robolectric tests for the route screens, place search, place picking and the favorites list.
 * Before each test the static BaseApplication.currentPoi gets a name and city, so route texts
 * starting from the current location use that name. Route history and the home point are read back
 * through CommonUtil, and favorites through FavoriteConfig or the favorite preferences. Most
 * screens answer asynchronously, so the steps drain the main looper before reading views.
 */
package com.selvorio.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.jaltanor.streetview.BaseApplication;
import com.jaltanor.streetview.bean.PoiBean;
import com.selvorio.R;
import com.selvorio.config.FavoriteConfig;
import com.selvorio.fragment.BusRouteFragment;
import com.selvorio.fragment.RouteHistoryFragment;
import com.selvorio.model.NavigationType;
import com.selvorio.model.RouteHistoryBean;
import com.selvorio.util.CommonUtil;
import com.selvorio.view.XEditText;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Route planning, place search, place picking and favorites of the other version. */
@RunWith(RobolectricTestRunner.class)
public class RouteAndPoiScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void locatedInBeijing() {
        // Route texts that start from the current location begin with this name.
        BaseApplication.currentPoi.setName("我的位置");
        BaseApplication.currentPoi.setCity("北京市");
    }

    /**
     * Runs all posted main-thread work, such as delivered search results and fragment
     * transactions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Focuses the field and types the keyword, so a search runs and fills lvSearchResult; then the
     * first result is picked into that field. performItemClick with a null view calls the list's
     * item-click listener for position 0.
     */
    private static void pick(RouteActivity activity, XEditText field, String keyword) {
        field.requestFocus();
        field.setText(keyword);
        idle();
        activity.viewBinding.lvSearchResult.performItemClick(null, 0, 0);
        idle();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void routeBetweenSearchedPlacesIsPlannedAndRecordedSwapExchangesThemAndDeleteRemovesOne() throws Exception {
        RouteActivity activity = Robolectric.buildActivity(RouteActivity.class).setup().get();
        pick(activity, activity.viewBinding.etStart, "天安门");
        pick(activity, activity.viewBinding.etEnd, "故宫");
        // With both ends picked, the planned route appears as a fragment in the content root,
        // above the form.
        Fragment route = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The fields end up holding the full result names, not the keywords typed.
        assertTrue(text(route.getView().findViewById(R.id.tvRouteInfo)).startsWith("天安门广场 → 故宫博物院\n驾车"));

        // Two back presses return to the route form, and the form is then used for the swap.
        activity.onBackPressed();
        idle();
        activity.onBackPressed();
        activity.viewBinding.ivQiehuan.performClick();
        idle();
        // Swapping changes both fields' text without bringing the result list back.
        assertEquals(View.GONE, activity.viewBinding.lvSearchResult.getVisibility());
        assertEquals("故宫博物院", activity.viewBinding.etStart.getText().toString());
        assertEquals("天安门广场", activity.viewBinding.etEnd.getText().toString());

        activity.viewBinding.tvHistory.performClick();
        ListView records = activity.viewBinding.lvRecord;
        // By now the history holds two records: the first route and the one planned after the
        // swap.
        assertEquals(2, records.getAdapter().getCount());
        // getView builds a fresh row for adapter item 0, and its go-there button deletes that
        // record.
        records.getAdapter().getView(0, null, records).findViewById(R.id.tvGoThere).performClick();
        List<RouteHistoryBean> history = CommonUtil.getRouteHistory();
        assertEquals(1, history.size());
        // The record left starts at 天安门广场, so row 0 held the swapped route that starts at 故宫博物院.
        assertEquals("天安门广场", history.get(0).getNameStart());
        assertEquals(1, records.getAdapter().getCount());
    }

    @Test
    public void routeFromMyLocationToASearchedPlaceShowsItsTrueDistance() {
        // The program keeps its fix in BD-09: here 天安门广场 (GCJ-02 39.9055, 116.3976).
        com.baidu.mapapi.model.LatLng fix = new com.baidu.mapapi.utils.CoordinateConverter()
                .from(com.baidu.mapapi.utils.CoordinateConverter.CoordType.COMMON)
                .coord(new com.baidu.mapapi.model.LatLng(39.9055, 116.3976)).convert();
        // The converted point becomes the current location from which routes start.
        BaseApplication.currentPoi.setLatitude(fix.latitude);
        BaseApplication.currentPoi.setLongitude(fix.longitude);
        RouteActivity activity = Robolectric.buildActivity(RouteActivity.class).setup().get();
        // Only the end is picked, so the start remains the current location.
        pick(activity, activity.viewBinding.etEnd, "故宫");
        Fragment route = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        String info = text(route.getView().findViewById(R.id.tvRouteInfo));
        // With the museum near 39.9163, 116.3972, as used below, the span is about 0.0108 degrees
        // of latitude, roughly 1.2 km.
        assertTrue(info, info.startsWith("我的位置 → 故宫博物院\n驾车  约1.2公里"));

        activity.viewBinding.etEnd.setText("天坛");
        idle();
        ListView results = activity.viewBinding.lvSearchResult;
        // Tapping go-there on the first result for the new keyword replans to that place in the
        // same route fragment, keeping the current location as start.
        results.getAdapter().getView(0, null, results).findViewById(R.id.tvGoThere).performClick();
        idle();
        assertTrue(text(route.getView().findViewById(R.id.tvRouteInfo)).startsWith("我的位置 → 天坛公园"));
    }

    @Test
    public void routeOpenedWithBothEndsKeepsTheGivenStart() throws Exception {
        PoiBean start = new PoiBean();
        start.setName("天坛公园");
        start.setLatitude(39.882);
        start.setLongitude(116.406);
        // The end given is the current location, and the start is a fixed point.
        Intent intent = new Intent(app, RouteActivity.class).putExtra("startPoi", start)
                .putExtra("endPoi", CommonUtil.getMyLocation()).putExtra("navigationType", NavigationType.DRIVE);
        RouteActivity activity = Robolectric.buildActivity(RouteActivity.class, intent).setup().get();
        // The given start shows as the start field's hint rather than its text.
        assertEquals("天坛公园", activity.viewBinding.etStart.getHint().toString());
        // Opening with both ends records one history entry without any user action.
        assertEquals(1, CommonUtil.getRouteHistory().size());
    }

    @Test
    public void route2ShowsTheRouteOfItsTypeWithAnEndAndTheHistoryWithout() {
        PoiBean end = new PoiBean();
        end.setName("故宫博物院");
        end.setLatitude(39.9163);
        end.setLongitude(116.3972);
        // With an end and the BUS type, the screen opens straight on the bus route.
        Intent bus = new Intent(app, RouteActivity2.class).putExtra("endPoi", end)
                .putExtra("navigationType", NavigationType.BUS);
        RouteActivity2 activity = Robolectric.buildActivity(RouteActivity2.class, bus).setup().get();
        idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.lay_content);
        assertTrue(shown instanceof BusRouteFragment);
        assertTrue(text(shown.getView().findViewById(R.id.tvRouteInfo)).contains("公交"));

        // With an end but no navigation type, pressing the swap button leaves the driving layout
        // visible.
        activity = Robolectric.buildActivity(RouteActivity2.class, new Intent(app, RouteActivity2.class).putExtra("endPoi", end)).setup().get();
        activity.viewBinding.swapButton.performClick();
        idle();
        assertEquals(View.VISIBLE, activity.viewBinding.driveLayout.getVisibility());

        // Without any extras, the screen shows the route history instead of a route.
        activity = Robolectric.buildActivity(RouteActivity2.class).setup().get();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.lay_content) instanceof RouteHistoryFragment);
    }

    @Test
    public void searchReturnsThePickedPlace() {
        UI4SearchActivity activity = Robolectric.buildActivity(UI4SearchActivity.class).setup().get();
        idle();
        ((EditText) activity.findViewById(R.id.etKeyword)).setText("医院");
        activity.findViewById(R.id.btnSearch).performClick();
        idle();
        ((ListView) activity.findViewById(R.id.lvResult)).performItemClick(null, 1, 1);

        assertTrue(activity.isFinishing());
        // The picked place comes back as a parcelable extra named poi in the result intent.
        PoiBean poi = shadowOf(activity).getResultIntent().getParcelableExtra("poi");
        assertEquals("北京大学第三医院", poi.getName());
        assertEquals(39.982, poi.getLatitude(), 1e-5);
        assertEquals(116.362, poi.getLongitude(), 1e-5);
    }

    @Test
    public void aPointTappedOnTheMapIsSavedAsHome() {
        Intent home = new Intent(app, UI4SelectPoiActivity.class).putExtra("selectType", 2);
        UI4SelectPoiActivity activity = Robolectric.buildActivity(UI4SelectPoiActivity.class, home).setup().get();
        idle();
        MapView mapView = activity.findViewById(R.id.mapView);
        // The camera is centred on the point to pick at zoom 15.
        mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(39.95, 116.35), 15));
        long now = SystemClock.uptimeMillis();
        float x = mapView.getWidth() / 2f;
        float y = mapView.getHeight() / 2f;
        // The events go straight to the map view, so x and y are in the view's own coordinates,
        // the centre of the map, not window coordinates.
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        idle();

        // Row 0 of the list holds the tapped point; clicking it selects that point, and the OK
        // menu item returns it.
        RecyclerView.ViewHolder row = activity.viewBinding.recyclerView.findViewHolderForAdapterPosition(0);
        row.itemView.performClick();
        shadowOf(activity).clickMenuItem(R.id.action_ok);
        PoiBean picked = shadowOf(activity).getResultIntent().getParcelableExtra("poi");
        assertEquals(39.95, picked.getLatitude(), 1e-6);
        TextView setHome = row.itemView.findViewById(R.id.tvGoThere);
        assertEquals("设为家", setHome.getText().toString());
        // The same row's 设为家 button stores the point as home, and the result stays RESULT_OK.
        setHome.performClick();
        assertEquals(39.95, CommonUtil.getHomePoi().getLatitude(), 1e-6);
        assertEquals(116.35, CommonUtil.getHomePoi().getLongitude(), 1e-6);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void favoritesAreListedAndDeleted() {
        // Mode 0 is Context.MODE_PRIVATE. commit writes synchronously, so the favorites are stored
        // before the screen reads them. The second entry has no address, so an entry without one
        // must still load.
        app.getSharedPreferences("favorite", 0).edit().putString("favorites",
                "[{\"name\":\"颐和园\",\"address\":\"海淀区新建宫门路19号\",\"latitude\":39.999,\"longitude\":116.275},"
                + "{\"name\":\"天坛公园\",\"latitude\":39.882,\"longitude\":116.406}]").commit();
        UI4HomeCompanyFavoriteActivity activity = Robolectric.buildActivity(UI4HomeCompanyFavoriteActivity.class).setup().get();
        idle();
        RecyclerView list = activity.viewBinding.rvFavorite;
        assertEquals(View.VISIBLE, activity.viewBinding.llFavoriteList.getVisibility());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("颐和园", text(row.findViewById(R.id.tvPoiName)));

        // On this screen the row's button asks for confirmation first, and only the positive
        // button deletes the entry.
        row.findViewById(R.id.tvGoThere).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        // The stored favorites are read back through FavoriteConfig, so the deletion is persisted
        // and not just removed from the list.
        assertEquals("天坛公园", new FavoriteConfig(app).getFavorites().get(0).getName());
    }
}
