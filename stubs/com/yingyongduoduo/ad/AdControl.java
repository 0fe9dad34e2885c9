// Stand-in for the ad SDK's ad control (no ad service here): ads are off, so no ad is ever shown.
package com.yingyongduoduo.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.streetview.ad.interfaceimpl.SplashAdListener;

public class AdControl {

    public void showAd(ViewGroup container, Activity activity) {
        container.setVisibility(View.GONE);
    }

    public void showAd(Activity activity) {
    }

    public void showSplashAd(Activity activity, ViewGroup container, View skipView, SplashAdListener listener) {
        listener.onAdFailed("no ad");
    }

    public void release() {
    }
}
