/*
 * Holds typed references to the splash screen's ad container, app icon and app name text. The
 * views are handed to the protected constructor and kept in final non-null fields.
 */
package com.jaltanor.streetview.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, ImageView appIcon, TextView appName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.appIcon = appIcon;
    this.appName = appName;
  }
}
