/*
 * Turns the result array of a permission request into one yes or no.
 */
package com.selvorio.util;

import android.content.pm.PackageManager;

/**
 * Reads the answer to a permission request.
 */
public class PermissionUtils {
    /** A cancelled request (no results) grants nothing. */
    public static boolean isAllGranted(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        // Every entry must be granted: [GRANTED, DENIED] gives false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
