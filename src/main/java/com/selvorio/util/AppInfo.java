/*
 * Static helpers over the application context from BaseApplication. The name, icon and meta-data
 * lookups go through PublicUtil, and config values combine meta-data with the cached login data.
 */
package com.selvorio.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.jaltanor.net.net.CacheUtils;
import com.jaltanor.net.net.util.PublicUtil;
import com.jaltanor.streetview.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;

/**
 * The app's name, icon, version, meta-data and server config values, and small helpers.
 */
public class AppInfo {
  private static Context context() {
    return BaseApplication.getInstance();
  }

  /** The value rounded half up to the given number of decimals. */
  public static String formatDecimal(double value, int digits) {
    // The double's exact binary value is rounded, so 1.25 to 1 digit gives "1.3"; toPlainString
    // avoids exponent notation.
    return new BigDecimal(value).setScale(digits, RoundingMode.HALF_UP).toPlainString();
  }

  public static String getAppName() {
    return PublicUtil.getAppName(context());
  }

  public static int getAppIconRes() {
    return PublicUtil.getIconDrawable(context());
  }

  public static String getVersionName() {
    try {
      // Flags 0 ask for the basic package info only. An unknown package gives empty text.
      return context().getPackageManager().getPackageInfo(context().getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      return "";
    }
  }

  public static String getMetaData(String key) {
    return PublicUtil.metadata(context(), key);
  }

  /** The server's config value for the key, else the manifest's meta-data, else the app name. */
  public static String getConfigValue(String key) {
    String metaData = getMetaData(key);
    // With meta-data "X" the fallback is "X"; with none it is the app name.
    return CacheUtils.getLoginData().getConfig(key, metaData == null ? getAppName() : metaData);
  }

  /** Opens the dialer with the number filled in. */
  public static void callPhone(Context context, String phone) {
    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
    // The flag lets a non-activity context, such as the application, start the dialer.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  public static String readAsset(Context context, String name) {
    try (InputStream in = context.getAssets().open(name)) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      // Bytes are collected first and decoded once, so a UTF-8 character split across two
      // 4096-byte reads stays whole; a read error gives empty text.
      for (int n; (n = in.read(buffer)) > 0; ) {
        out.write(buffer, 0, n);
      }
      return new String(out.toByteArray(), StandardCharsets.UTF_8);
    } catch (IOException e) {
      return "";
    }
  }
}
