/*
 * Static helpers around a Context: manifest meta-data, the app's label and icon, hiding the
 * keyboard, converting dp to pixels, and checking permissions.
 */
package com.jaltanor.net.net.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

public class PublicUtil {

    /** A manifest meta-data value as text (aapt stores number-like values as numbers), or null. */
    public static String metadata(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // metaData is null when the manifest has no meta-data entries at all, so that case
            // also returns null.
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            // Not expected for the app's own package; even then the result is null.
            return null;
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static int getIconDrawable(Context context) {
        // A resource id, which is 0 when the manifest sets no icon.
        return context.getApplicationInfo().icon;
    }

    public static void closeKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides any keyboard open for the view's window; the view must be attached, or its
            // window token is null.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static int dip2Px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 8 dp at density
        // 1.5 is 12.0 + 0.5 = 12.5, giving 12, and 3 dp at density 1.5 is 4.5 + 0.5 = 5.0, giving
        // 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isAccredit(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Every permission must be granted; an empty array gives true, and a null array throws.
     */
    public static boolean isGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (!isAccredit(context, permission)) {
                return false;
            }
        }
        return true;
    }
}
