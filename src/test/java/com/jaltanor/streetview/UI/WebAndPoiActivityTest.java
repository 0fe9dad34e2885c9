/*
 * Checks WebActivity's intro button rules, the street-view request PoiActivity makes for a
 * searched place, and PoiActivity's exit without a place. Spots are built from JSON so that every
 * field can be set. The street test routes the process's HTTP traffic through a local HttpServer
 * set as the default proxy, records each query string, and checks the coordinates it carries
 * before restoring the proxy.
 */
package com.jaltanor.streetview.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.jaltanor.net.net.common.vo.ScenicSpotVO;
import com.jaltanor.streetview.BaseApplication;
import com.jaltanor.streetview.UI.act.PoiActivity;
import com.jaltanor.streetview.UI.act.SearchAddrActivity;
import com.jaltanor.streetview.UI.act.WebActivity;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WebAndPoiActivityTest {

    private WebActivity open(String tags, String description) {
        // tags and description are spliced into the JSON as they are, so they must not contain
        // quotes or backslashes.
        ScenicSpotVO spot = new Gson().fromJson("{\"title\":\"景点\",\"openType\":\"URL\",\"url\":\"http://127.0.0.1/spot/1\","
                + "\"tags\":\"" + tags + "\",\"description\":\"" + description + "\"}", ScenicSpotVO.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("ScenicSpotVO", spot);
        // These activities are not recorded or destroyed.
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void introButtonOnlyForVrSpotWithTenCharacterDescription() {
        // A 720yun spot with a ten-character description shows the intro button, and pressing it
        // shows the intro panel.
        WebActivity vr = open("720yun", "一二三四五六七八九十");
        assertEquals("景点", vr.viewBinding.titleText.getText().toString());
        assertEquals(View.VISIBLE, vr.viewBinding.introduceButton.getVisibility());
        vr.viewBinding.introduceButton.performClick();
        assertEquals(View.VISIBLE, vr.viewBinding.introduceLayout.getVisibility());

        // Nine characters, or the baidu tag with ten, keep the button hidden.
        assertEquals(View.GONE, open("720yun", "一二三四五六七八九").viewBinding.introduceButton.getVisibility());
        assertEquals(View.GONE, open("baidu", "一二三四五六七八九十").viewBinding.introduceButton.getVisibility());
    }

    @Test
    public void streetViewOfASearchedPlaceAsksForThatPlace() throws Exception {
        // currentPoi is static, so the city set here stays for any later test in the same process.
        BaseApplication.currentPoi.setCity("北京市");
        SearchAddrActivity search = Robolectric.buildActivity(SearchAddrActivity.class).setup().get();
        search.viewBinding.searchEdit.setText("故宫");
        search.viewBinding.searchButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        search.viewBinding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The intent is captured without starting the activity, so it can be started once the
        // proxy is in place.
        Intent street = shadowOf(search).getNextStartedActivity();

        // The street service is reached through a proxy on this machine that records the query.
        BlockingQueue<String> queries = new LinkedBlockingQueue<>();
        // Port 0 takes a free port. Each request is recorded and answered 404 with no body.
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", exchange -> {
            queries.add(exchange.getRequestURI().getQuery());
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        proxy.start();
        ProxySelector system = ProxySelector.getDefault();
        // Swapping the default ProxySelector sends PoiActivity's HTTP requests to the recorder;
        // the finally block restores the old one.
        ProxySelector.setDefault(ProxySelector.of(proxy.getAddress()));
        ActivityController<PoiActivity> poi = Robolectric.buildActivity(PoiActivity.class, street).setup();
        try {
            // Waits up to 10 seconds for the first query and takes its integer x and y values.
            Matcher query = Pattern.compile("qt=qsdata&x=(\\d+)&y=(\\d+)").matcher(queries.poll(10, TimeUnit.SECONDS));
            assertTrue(query.find());
            // 故宫博物院 on the street service's plane, in metres.
            assertEquals(12957985, Integer.parseInt(query.group(1)), 5);
            assertEquals(4827280, Integer.parseInt(query.group(2)), 5);
        } finally {
            ProxySelector.setDefault(system);
            proxy.stop(0);
            poi.destroy();
        }
    }

    @Test
    public void poiActivityWithoutAPoiFinishes() {
        // Without a place in the intent, PoiActivity finishes during setup.
        assertTrue(Robolectric.buildActivity(PoiActivity.class).setup().get().isFinishing());
    }
}
