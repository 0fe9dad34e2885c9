// Stand-in for the ad SDK's splash ad callback.
package com.streetview.ad.interfaceimpl;

public interface SplashAdListener {
    void onAdDismissed();

    void onAdClick();

    void onAdFailed(String result);

    void onAdShow();

    void onTick(long millisUntilFinished);
}
