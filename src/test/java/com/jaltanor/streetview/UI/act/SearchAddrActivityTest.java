/*
 * Tests SearchAddrActivity against the test API server: hot keywords, paging, refresh and changing
 * the city; blank and unknown keywords; nearby search with and without a fix; and the hand-off to
 * navigation. open idles the main looper after setup, so searches started on creation have landed
 * before any check. The shared BaseApplication.currentPoi decides the city and position each
 * search uses, so every test sets it first.
 */
package com.jaltanor.streetview.UI.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviParams;
import com.jaltanor.streetview.BaseApplication;
import com.jaltanor.streetview.event.AddSelfLogoEvent;
import com.ttxxbddh.ditu.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchAddrActivityTest {

    private static SearchAddrActivity open(Intent intent) {
        SearchAddrActivity activity = Robolectric.buildActivity(SearchAddrActivity.class, intent).setup().get();
        // Idling here lets a search started in onCreate, such as the nearKeyword one, finish
        // before the caller checks it.
        idle();
        return activity;
    }

    private static SearchAddrActivity open() {
        return open(new Intent(RuntimeEnvironment.getApplication(), SearchAddrActivity.class));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void search(SearchAddrActivity activity, String keyword) {
        activity.viewBinding.searchEdit.setText(keyword);
        activity.viewBinding.searchButton.performClick();
        idle();
    }

    private static RecyclerView.Adapter<?> results(SearchAddrActivity activity) {
        return activity.viewBinding.recyclerView.getAdapter();
    }

    private static String resultName(SearchAddrActivity activity, int position) {
        View item = activity.viewBinding.recyclerView.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) item.findViewById(R.id.tvPoiName)).getText().toString();
    }

    @Test
    public void hotKeywordSearchesTheCityPagingAppendsRefreshRestartsAndAPickedCitySearchesAgain() {
        BaseApplication.currentPoi.setCity("北京市");
        SearchAddrActivity activity = open();
        // Clicking the first hot keyword fills the field with 美食 and searches the current city.
        activity.viewBinding.gridHot.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals("美食", activity.viewBinding.searchEdit.getText().toString());
        assertEquals(View.VISIBLE, activity.viewBinding.refreshLayout.getVisibility());
        // Paging: the first page has 20 results, load-more appends 2 for 22, refresh goes back to
        // the first page's 20, and a second load-more reaches 22 again, so refresh restarts the
        // page count.
        assertEquals(20, results(activity).getItemCount());

        activity.viewBinding.refreshLayout.autoLoadMore();
        idle();
        assertEquals(22, results(activity).getItemCount());
        activity.viewBinding.refreshLayout.autoRefresh();
        idle();
        assertEquals(20, results(activity).getItemCount());
        activity.viewBinding.refreshLayout.autoLoadMore();
        idle();
        assertEquals(22, results(activity).getItemCount());

        activity.viewBinding.changeCityLayout.performClick();
        ListView cities = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Picks the city at list position 1, 上海市; the search then runs again there and finds 3
        // results.
        cities.performItemClick(null, 1, 1);
        idle();
        assertEquals("上海市", activity.viewBinding.cityText.getText().toString());
        assertEquals(3, results(activity).getItemCount());
    }

    @Test
    public void blankKeywordSendsNothingAndAnUnknownOneReportsNoResult() {
        BaseApplication.currentPoi.setCity("北京市");
        SearchAddrActivity activity = open();
        // A keyword of only spaces sends no request and shows no toast.
        search(activity, "   ");
        assertNull(ShadowToast.getLatestToast());

        search(activity, "火星基地");
        // An unknown keyword shows the no-result toast and empties the list.
        assertEquals("没有搜索到结果", ShadowToast.getTextOfLatestToast());
        assertEquals(0, results(activity).getItemCount());
    }

    @Test
    public void nearbySearchWithoutFixFallsBackToTheCityAndWithAFixFindsTheNearest() {
        BaseApplication.currentPoi.setCity("上海市");
        Intent nearby = new Intent(RuntimeEnvironment.getApplication(), SearchAddrActivity.class)
                .putExtra("nearKeyword", "医院");
        SearchAddrActivity activity = open(nearby);
        // The nearKeyword extra ticks the nearby box and searches at once.
        assertTrue(activity.viewBinding.checkNearby.isChecked());
        // With no fix set, the nearby search falls back to the city, 上海市, and 瑞金医院 comes first.
        assertEquals(2, results(activity).getItemCount());
        assertEquals("瑞金医院", resultName(activity, 0));

        // Once a position is set, the position wins over the city that is still set, and 北京协和医院
        // comes first.
        BaseApplication.currentPoi.setLatitude(39.9197);
        BaseApplication.currentPoi.setLongitude(116.4173);
        activity = open(nearby);
        assertEquals(2, results(activity).getItemCount());
        assertEquals("北京协和医院", resultName(activity, 0));
    }

    @Test
    public void goThereOpensNavigationToTheConvertedPlace() {
        BaseApplication.currentPoi.setCity("北京市");
        SearchAddrActivity activity = open();
        search(activity, "故宫");
        // The go-there button sits inside the first result's item view.
        activity.viewBinding.recyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tvGoThere).performClick();

        Intent navigation = shadowOf(activity).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), navigation.getComponent().getClassName());
        // The destination travels as the end point of the AmapNaviParams extra, with its name and
        // coordinates checked to within 1e-4 degrees.
        Poi end = ((AmapNaviParams) navigation.getSerializableExtra("AmapNaviParams")).getEnd();
        assertEquals("故宫博物院", end.getName());
        assertEquals(39.9163, end.getCoordinate().latitude, 1e-4);
        assertEquals(116.3972, end.getCoordinate().longitude, 1e-4);

        Robolectric.buildActivity(NavigationActivity.class, navigation).setup();
        // The NavigationActivity is never destroyed, so after it starts the default bus has a
        // subscriber for AddSelfLogoEvent.
        assertTrue(EventBus.getDefault().hasSubscriberForEvent(AddSelfLogoEvent.class));
    }
}
