// Stand-in for AMap's navigation engine: reports its start-up, a ride or walk route between two given points and the start of navigation to its listeners, each on a later main-thread message; no guidance is computed. It starts only after AMapLocationClient's privacy flags are set.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMapException;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class AMapNavi {
    private static AMapNavi instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private boolean routed;

    private AMapNavi() {
    }

    public static AMapNavi getInstance(Context context) throws AMapException {
        if (!AMapLocationClient.isPrivacyAccepted()) {
            throw new AMapException("privacy terms not shown and agreed");
        }
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public static void destroy() {
        if (instance != null) {
            instance.handler.removeCallbacksAndMessages(null);
            instance = null;
        }
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        listeners.add(listener);
        handler.post(listener::onInitNaviSuccess);
    }

    /**
     * Empty here; AMap's engine uses these for voice prompts and emulated speed.
     */
    public void setUseInnerVoice(boolean useInnerVoice, boolean callbackText) {
    }

    public void setEmulatorNaviSpeed(int speed) {
    }

    public boolean calculateRideRoute(NaviLatLng from, NaviLatLng to) {
        return calculateRoute(from, to);
    }

    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        return calculateRoute(from, to);
    }

    private boolean calculateRoute(NaviLatLng from, NaviLatLng to) {
        routed = from != null && to != null;
        if (routed) {
            // Always reports one route with id 1, where AMap's engine reports the ids of the
            // routes it computed.
            report(listener -> listener.onCalculateRouteSuccess(new int[] { 1 }));
        }
        return routed;
    }

    public boolean startNavi(int naviType) {
        if (routed) {
            report(listener -> listener.onStartNavi(naviType));
        }
        return routed;
    }

    public void stopNavi() {
        routed = false;
        handler.removeCallbacksAndMessages(null);
    }

    private void report(Consumer<AMapNaviListener> event) {
        handler.post(() -> {
            for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                event.accept(listener);
            }
        });
    }
}
