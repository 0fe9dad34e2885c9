/*
 * Sends one plain-text message through the system chooser so the user picks the target app. The
 * text is the app name, a full-width colon and the app_download_url config value.
 */
package com.jaltanor.streetview.utils;

import android.app.Activity;
import android.content.Intent;

import com.jaltanor.net.net.CacheUtils;
import com.jaltanor.net.net.util.PublicUtil;

public class ShareHelper {

    /** Offers the app's name and download link to any app that shares text. */
    public static void share(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, PublicUtil.getAppName(activity) + "："
                + CacheUtils.getLoginData().getConfig("app_download_url", ""));
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
