// Stand-in for the ad SDK's remote ad configuration (no config server here): every ad switch is off.
package com.yingyongduoduo.ad.config;

import android.content.Context;

public class AdConfig {

    public static void init(Context context) {
    }

    public static boolean isAdEnabled() {
        return false;
    }

    public static boolean isLogoEnabled() {
        return false;
    }

    public static boolean isAdShown() {
        return false;
    }

    public static String getAdTitle() {
        return "";
    }

    public static boolean isAdUrl(String url) {
        return false;
    }
}
