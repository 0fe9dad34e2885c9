/*
 * Drives the scenic screens against a local test API server under Robolectric and checks what they
 * list and what they open: the tab fragments, the web page, the country list and the tagged
 * search. Each test either hosts a fragment in a bare AppCompatActivity or starts an activity
 * through start(), which records the controller so tearDown can take every screen down. Answers
 * arrive asynchronously, so checks go through waitUntil, which polls while draining the main
 * looper. The helpers list, count, item and title find a screen's RecyclerView, lay it out so view
 * holders exist, and read an item's title.
 */
package com.jaltanor.streetview.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltanor.net.net.TestApiServer;
import com.jaltanor.net.net.common.vo.ScenicSpotVO;
import com.jaltanor.streetview.UI.act.ScenicListActivity;
import com.jaltanor.streetview.UI.act.SearchScenicActivity;
import com.jaltanor.streetview.UI.act.WebActivity;
import com.jaltanor.streetview.UI.frag.FaxiangWorldFragment;
import com.jaltanor.streetview.UI.frag.JiaXiangFragment;
import com.jaltanor.streetview.UI.frag.VRFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvorio.dialog.VipDialog;
import com.ttxxbddh.ditu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ScenicScreensTest {
    /**
     * Controllers of every activity started in the current test, in start order. tearDown walks
     * this list, and the paused-screen test pauses and resumes every entry in it.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private Application app;
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A fresh server is started before each test. Its object also serves as the lock that host
        // holds to hold back answers.
        server = TestApiServer.start(app);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            // Takes each screen through the rest of its lifecycle so none stays resumed into the
            // next test.
            controller.pause().stop().destroy();
        }
    }

    /**
     * Polls at most 500 times with a 10 ms sleep, about 5 seconds, idling the main looper after
     * each sleep so callbacks posted by background answers get to run. The final assert makes a
     * timeout fail the test instead of returning quietly.
     */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start and resume, so the activity comes back resumed.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** The server answers only once the fragment is resumed, as a network answer would. */
    private AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = start(AppCompatActivity.class, null);
        // The lock is released only after commitNow has returned, so the fragment has already
        // reached its host's resumed state before the server can answer.
        synchronized (server) {
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        }
        return activity;
    }

    private static RecyclerView list(View root) {
        // Uses the root itself when it is a RecyclerView, otherwise its child with id
        // recyclerView, and otherwise the child with id recyclerview.
        return root instanceof RecyclerView ? (RecyclerView) root : root.findViewById(R.id.recyclerView) != null
                ? root.findViewById(R.id.recyclerView) : root.findViewById(R.id.recyclerview);
    }

    private static int count(View root) {
        RecyclerView.Adapter<?> adapter = list(root).getAdapter();
        // A list whose adapter is not yet set counts as 0, so waitUntil keeps polling instead of
        // throwing.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static View item(View root, int position) {
        RecyclerView recyclerView = list(root);
        // A layout pass at a fixed 1080x1920 binds view holders for the positions that fit;
        // without it findViewHolderForAdapterPosition returns null and reading itemView throws.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(View item) {
        return ((TextView) item.findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void tabsListTheServersSpotsAndVrLoadsMorePages() throws Exception {
        JiaXiangFragment jiaXiang = new JiaXiangFragment();
        host(jiaXiang);
        // The hometown tab lists 6 spots from the server, and the first is 江南水乡老家.
        waitUntil(() -> count(jiaXiang.getView()) == 6);
        assertEquals("江南水乡老家", title(item(jiaXiang.getView(), 0)));

        VRFragment vr = new VRFragment();
        host(vr);
        waitUntil(() -> count(vr.getView()) == 20);
        assertEquals("故宫博物院", title(item(vr.getView(), 0)));
        // The first page holds 20 spots; autoLoadMore returns true when it starts a load, the
        // second page adds 2 for 22, and a further call returns false because no load is started
        // any more.
        SmartRefreshLayout refreshLayout = vr.getView().findViewById(R.id.refreshLayout);
        assertTrue(refreshLayout.autoLoadMore());
        waitUntil(() -> count(vr.getView()) == 22);
        assertFalse(refreshLayout.autoLoadMore());
        // With items present, the empty-state view stays hidden.
        assertEquals(View.GONE, vr.getView().findViewById(R.id.llEmpty).getVisibility());
    }

    @Test
    public void vipSpotAsksToPayAndFreeSpotOpensItsPage() throws Exception {
        VRFragment vr = new VRFragment();
        AppCompatActivity activity = host(vr);
        waitUntil(() -> count(vr.getView()) == 20);

        // The spot at position 2 is a paid one: clicking it shows the VipDialog and starts no
        // activity.
        item(vr.getView(), 2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VipDialog && dialog.isShowing());
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);

        item(vr.getView(), 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // The free spot travels to WebActivity as a Serializable extra under the key ScenicSpotVO,
        // the same key WebAndPoiActivityTest puts it under.
        ScenicSpotVO spot = (ScenicSpotVO) intent.getSerializableExtra("ScenicSpotVO");
        WebActivity web = start(WebActivity.class, intent);
        // The WebView sits two levels deep: it is the first child of webContainer's first child.
        WebView webView = (WebView) ((ViewGroup) web.viewBinding.webContainer.getChildAt(0)).getChildAt(0);
        assertEquals(spot.getUrl(), shadowOf(webView).getLastLoadedUrl());
        // The loaded page is the spot's own url, and this url ties the first VR item to spot 1.
        assertTrue(spot.getUrl().endsWith("/spot/1"));
        assertEquals("故宫博物院", web.viewBinding.titleText.getText().toString());
    }

    @Test
    public void countryOpensItsSpotListUnderItsName() throws Exception {
        FaxiangWorldFragment world = new FaxiangWorldFragment();
        AppCompatActivity activity = host(world);
        waitUntil(() -> count(world.getView()) == 5);
        // Country items are plain TextViews, so the item view itself is read as the label;
        // position 2 is 法国.
        View france = item(world.getView(), 2);
        assertEquals("法国", ((TextView) france).getText().toString());
        france.performClick();

        // The intent recorded on the fragment's host activity is replayed into a real
        // ScenicListActivity.
        ScenicListActivity list = start(ScenicListActivity.class, shadowOf(activity).getNextStartedActivity());
        // The list title puts 发现 in front of the country name, and the list then holds that
        // country's 2 spots.
        assertEquals("发现法国", list.viewBinding.title.getText().toString());
        waitUntil(() -> count(list.viewBinding.getRoot()) == 2);
        assertEquals("卢浮宫", title(item(list.viewBinding.getRoot(), 0)));
        list.viewBinding.backButton.performClick();
        // The back button finishes the list screen.
        assertTrue(list.isFinishing());
    }

    @Test
    public void listsAnsweredWhileTheirScreenIsPausedStillShow() throws Exception {
        JiaXiangFragment jiaXiang = new JiaXiangFragment();
        FaxiangWorldFragment world = new FaxiangWorldFragment();
        // Holding the lock across both hosts and the pauses means no answer can arrive until both
        // screens are paused. The wait below then checks that answers delivered while paused still
        // reach both lists.
        synchronized (server) {
            host(jiaXiang);
            host(world);
            started.forEach(ActivityController::pause);
        }
        waitUntil(() -> count(jiaXiang.getView()) == 6 && count(world.getView()) == 5);
        // Resumed again so that tearDown starts its pause from a resumed state.
        started.forEach(ActivityController::resume);
    }

    private List<String> chips(SearchScenicActivity activity) {
        List<String> chips = new ArrayList<>();
        // The history chips are the TextView children of tagLayout, read in display order.
        for (int i = 0; i < activity.viewBinding.tagLayout.getChildCount(); i++) {
            chips.add(((TextView) activity.viewBinding.tagLayout.getChildAt(i)).getText().toString());
        }
        return chips;
    }

    private void search(SearchScenicActivity activity, String keyword, List<String> history) throws Exception {
        activity.viewBinding.searchEdit.setText(keyword);
        activity.viewBinding.searchButton.performClick();
        // The comparison includes order, so it checks both the newest-first rule and the absence
        // of duplicates.
        waitUntil(() -> chips(activity).equals(history));
    }

    private SearchScenicActivity openSearch(String tag) {
        // The searchTag extra selects which history the screen reads and writes.
        Intent intent = new Intent(app, SearchScenicActivity.class).putExtra("searchTag", tag);
        return start(SearchScenicActivity.class, intent);
    }

    @Test
    public void searchKeepsHistoryPerTagNewestFirstAndClearEmptiesIt() throws Exception {
        SearchScenicActivity vr = openSearch("720yun");
        // On a fresh tag the title view reads 暂无; clicking it later opens the clear-history
        // confirmation.
        assertEquals("暂无", vr.viewBinding.title.getText().toString());
        search(vr, "西湖", List.of("西湖"));
        assertEquals(1, count(vr.viewBinding.getRoot()));
        search(vr, "故宫", List.of("故宫", "西湖"));
        // Searching 西湖 again moves it to the front instead of adding a second chip.
        search(vr, "西湖", List.of("西湖", "故宫"));

        // Another tag starts with an empty history, while a new 720yun screen reads the history
        // stored by the earlier one.
        assertEquals(List.of(), chips(openSearch("baidu")));
        SearchScenicActivity again = openSearch("720yun");
        assertEquals(List.of("西湖", "故宫"), chips(again));

        // Clicking the title opens the confirmation, and its positive button clears the history.
        again.viewBinding.title.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), chips(again));
        // The clearing is stored, so a newly opened 720yun screen also shows no chips.
        assertEquals(List.of(), chips(openSearch("720yun")));
    }
}
