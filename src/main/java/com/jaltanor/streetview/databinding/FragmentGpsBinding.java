/*
 * Holds final references to a CompassSatelliteView and five TextViews of one layout; a subclass
 * constructor supplies them once and callers read them directly.
 */
package com.jaltanor.streetview.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jaltanor.streetview.utils.CompassSatelliteView;

public abstract class FragmentGpsBinding extends ViewDataBinding {
  @NonNull
  public final CompassSatelliteView satelliteView;

  @NonNull
  public final TextView tvAccuracy;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvLatitude;

  @NonNull
  public final TextView tvLongitude;

  @NonNull
  public final TextView tvSatelliteCount;

  /**
   * Several fields take arguments of other names: satelliteView gets mCompassSatelliteView,
   * tvAccuracy gets tvPrecision and tvSatelliteCount gets tvBottomRadar. A subclass must therefore
   * pass views in this parameter order, not by field name.
   */
  protected FragmentGpsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llTop, CompassSatelliteView mCompassSatelliteView, TextView tvBottomRadar,
      TextView tvDirection, TextView tvLatitude, TextView tvLongitude, TextView tvPrecision) {
    super(_bindingComponent, _root, _localFieldCount);
    this.satelliteView = mCompassSatelliteView;
    this.tvAccuracy = tvPrecision;
    this.tvDirection = tvDirection;
    this.tvLatitude = tvLatitude;
    this.tvLongitude = tvLongitude;
    this.tvSatelliteCount = tvBottomRadar;
  }
}
