/*
 * Holds typed references to the views of a map line screen: back, locate and zoom buttons, a title
 * and a distance text, a clear button, the AMap MapView and an ad container. A subclass passes the
 * views found in the layout to the protected constructor, which stores each in its final field;
 * the class keeps no other state and runs no logic. Callers read the fields directly.
 */
package com.selvorio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.amap.api.maps.MapView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView locateButton;

  @NonNull
  public final ImageView zoomInButton;

  @NonNull
  public final ImageView zoomOutButton;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final FrameLayout adContainer;

  protected ActivityLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, LinearLayout infoLayout, TextView titleText, ImageView locateButton, ImageView zoomInButton, ImageView zoomOutButton, Button clearButton, TextView distanceText, MapView mapView, FrameLayout adContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.infoLayout = infoLayout;
    this.titleText = titleText;
    this.locateButton = locateButton;
    this.zoomInButton = zoomInButton;
    this.zoomOutButton = zoomOutButton;
    this.clearButton = clearButton;
    this.distanceText = distanceText;
    this.mapView = mapView;
    this.adContainer = adContainer;
  }
}
