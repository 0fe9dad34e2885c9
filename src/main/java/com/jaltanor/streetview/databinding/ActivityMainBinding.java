/*
 * Exposes fifteen views of the main screen layout as typed, final, non-null fields that the
 * subclass fills once through the constructor. They form five groups named after Ditu, Jiaxiang,
 * Faxiang, Gps and Vr. Each group has an ImageView and a view for its text, and each has a
 * LinearLayout. The Vr group differs: its LinearLayout is the field tvTabVR and its TextView is
 * tvTabVrLabel, so the tv prefix does not always mean a TextView.
 */
package com.jaltanor.streetview.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTabDitu;

  @NonNull
  public final ImageView ivTabFaxiang;

  @NonNull
  public final ImageView ivTabGps;

  @NonNull
  public final ImageView ivTabJiaxiang;

  @NonNull
  public final ImageView ivTabVr;

  @NonNull
  public final LinearLayout llTabDitu;

  @NonNull
  public final LinearLayout llTabFaxiang;

  @NonNull
  public final LinearLayout llTabGPS;

  @NonNull
  public final LinearLayout llTabJiaxiang;

  @NonNull
  public final TextView tvTabDitu;

  @NonNull
  public final TextView tvTabFaxiang;

  @NonNull
  public final TextView tvTabGps;

  @NonNull
  public final TextView tvTabJiaxiang;

  /**
   * This is a LinearLayout despite the tv prefix. Callers who need the VR text should use
   * tvTabVrLabel.
   */
  @NonNull
  public final LinearLayout tvTabVR;

  @NonNull
  public final TextView tvTabVrLabel;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTabDitu, ImageView ivTabFaxiang, ImageView ivTabGps, ImageView ivTabJiaxiang,
      ImageView ivTabVr, LinearLayout llTabDitu, LinearLayout llTabFaxiang, LinearLayout llTabGPS,
      LinearLayout llTabJiaxiang, TextView tvTabDitu, TextView tvTabFaxiang, TextView tvTabGps,
      TextView tvTabJiaxiang, LinearLayout tvTabVR, TextView tvTabVrLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTabDitu = ivTabDitu;
    this.ivTabFaxiang = ivTabFaxiang;
    this.ivTabGps = ivTabGps;
    this.ivTabJiaxiang = ivTabJiaxiang;
    this.ivTabVr = ivTabVr;
    this.llTabDitu = llTabDitu;
    this.llTabFaxiang = llTabFaxiang;
    this.llTabGPS = llTabGPS;
    this.llTabJiaxiang = llTabJiaxiang;
    this.tvTabDitu = tvTabDitu;
    this.tvTabFaxiang = tvTabFaxiang;
    this.tvTabGps = tvTabGps;
    this.tvTabJiaxiang = tvTabJiaxiang;
    this.tvTabVR = tvTabVR;
    this.tvTabVrLabel = tvTabVrLabel;
  }
}
