/*
 * Static helpers: the keyboard helper needs a view in the window, and the two network checks share
 * isConnected.
 */
package com.selvorio.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows the soft keyboard for a view, and tells which network is connected.
 */
public class DimenUtils {
  public static void showKeyboard(View view, Context context) {
    // The keyboard is shown for the focused view, so focus is taken first.
    view.requestFocus();
    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
  }

  public static boolean isWifiConnected(Context context) {
    return isConnected(context, ConnectivityManager.TYPE_WIFI);
  }

  public static boolean isMobileConnected(Context context) {
    return isConnected(context, ConnectivityManager.TYPE_MOBILE);
  }

  private static boolean isConnected(Context context, int type) {
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = cm.getActiveNetworkInfo();
    // Only the active network counts: on Wi-Fi, isMobileConnected is false even with mobile data
    // on, and no network gives false.
    return info != null && info.isConnected() && info.getType() == type;
  }
}
