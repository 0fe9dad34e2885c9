// Stand-in for AMap navigation's AmapNaviPage: opens the given route-page activity with the params (extra "AmapNaviParams") and keeps the callback it reports to.
package com.amap.api.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class AmapNaviPage {
    static final String EXTRA_PARAMS = "AmapNaviParams";
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();
    INaviInfoCallback callback;

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback,
            Class<? extends AmapRouteActivity> activityClass) {
        this.callback = callback;
        Intent intent = new Intent(context, activityClass).putExtra(EXTRA_PARAMS, params);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
