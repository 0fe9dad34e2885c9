/*
 * Holds final references to the views of one map layout: a Baidu MapView plus the ImageViews,
 * LinearLayouts and TextViews around it. A subclass constructor such as FragmentDituBindingImpl
 * pulls the views out of the inflated layout and passes them here once. After that the references
 * never change, so screens read the fields directly instead of looking views up.
 */
package com.jaltanor.streetview.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.baidu.mapapi.map.MapView;

public abstract class FragmentDituBinding extends ViewDataBinding {
  @NonNull
  public final ImageView fabLine;

  @NonNull
  public final ImageView ivCompass;

  @NonNull
  public final ImageView ivCompassBg;

  @NonNull
  public final ImageView ivCompassGo;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivMapType;

  @NonNull
  public final ImageView ivScaleIn;

  @NonNull
  public final ImageView ivScaleOut;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llAd;

  @NonNull
  public final LinearLayout llGoRoute;

  /**
   * The only field of an SDK type; it is the same instance found in the inflated layout, so
   * anything done to it acts on the shown map.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvGasStation;

  @NonNull
  public final TextView tvHospital;

  @NonNull
  public final TextView tvHotel;

  @NonNull
  public final TextView tvMapNo;

  @NonNull
  public final TextView tvParking;

  /**
   * Parameters come in alphabetical order of field name, not layout order. A subclass passes views
   * by position, so swapping two arguments of the same type still compiles but binds the wrong
   * view. _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected FragmentDituBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView fabLine, ImageView ivCompass, ImageView ivCompassBg, ImageView ivCompassGo,
      ImageView ivLocation, ImageView ivMapType, ImageView ivScaleIn, ImageView ivScaleOut,
      ImageView ivSearch, ImageView ivSetting, LinearLayout llAd, LinearLayout llGoRoute,
      MapView mapView, TextView tvAppName, TextView tvGasStation, TextView tvHospital,
      TextView tvHotel, TextView tvMapNo, TextView tvParking) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabLine = fabLine;
    this.ivCompass = ivCompass;
    this.ivCompassBg = ivCompassBg;
    this.ivCompassGo = ivCompassGo;
    this.ivLocation = ivLocation;
    this.ivMapType = ivMapType;
    this.ivScaleIn = ivScaleIn;
    this.ivScaleOut = ivScaleOut;
    this.ivSearch = ivSearch;
    this.ivSetting = ivSetting;
    this.llAd = llAd;
    this.llGoRoute = llGoRoute;
    this.mapView = mapView;
    this.tvAppName = tvAppName;
    this.tvGasStation = tvGasStation;
    this.tvHospital = tvHospital;
    this.tvHotel = tvHotel;
    this.tvMapNo = tvMapNo;
    this.tvParking = tvParking;
  }
}
