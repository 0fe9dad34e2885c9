/*
 * Reads the keepScreenOn preference, which is false until something stores true.
 */
package com.selvorio.util;

import com.jaltanor.net.net.util.SharePreferenceUtils;

/**
 * The display settings of the map screens.
 */
public class DisplayUtil {
    public static boolean isKeepScreenOn() {
        return (boolean) SharePreferenceUtils.get("keepScreenOn", false);
    }
}
