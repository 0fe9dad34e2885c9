// Stand-in for AMap's AMapLocationClient, for its privacy flags: AMap's navigation engine refuses to start until both are set.
package com.amap.api.location;

import android.content.Context;

public class AMapLocationClient {
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    public static void updatePrivacyShow(Context context, boolean contains, boolean shown) {
        privacyShown = contains && shown;
    }

    public static void updatePrivacyAgree(Context context, boolean agreed) {
        privacyAgreed = agreed;
    }

    public static boolean isPrivacyAccepted() {
        return privacyShown && privacyAgreed;
    }
}
