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

/**
 * Holds the area screen's widgets, including the MapView from the com.amap.api.maps library, as
 * final public fields. The subclass assigns them once through the constructor, so callers read
 * them directly. The fields are never reassigned after construction.
 */
public abstract class AreaActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivZoomIn;

  @NonNull
  public final ImageView ivZoomOut;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final TextView tvPerimeter;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Parameter order defines the slot order the subclass relies on. Swapping two parameters of the
   * same type, such as ivZoomIn and ivZoomOut, still compiles but binds the wrong widgets.
   */
  protected AreaActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, LinearLayout tipLayout, TextView tvTip, ImageView ivLocation, ImageView ivZoomIn, ImageView ivZoomOut, Button btnClear, TextView tvPerimeter, TextView tvArea, MapView mapView, FrameLayout adContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tipLayout = tipLayout;
    this.tvTip = tvTip;
    this.ivLocation = ivLocation;
    this.ivZoomIn = ivZoomIn;
    this.ivZoomOut = ivZoomOut;
    this.btnClear = btnClear;
    this.tvPerimeter = tvPerimeter;
    this.tvArea = tvArea;
    this.mapView = mapView;
    this.adContainer = adContainer;
  }
}
