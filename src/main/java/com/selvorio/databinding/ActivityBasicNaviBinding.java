/*
 * Holds the views of the navigation screen, the AMap navigation view and a tips text, for typed
 * access; ActivityBasicNaviBindingImpl passes them in.
 */
package com.selvorio.databinding;

import android.view.View;
import android.widget.TextView;
import com.amap.api.navi.AMapNaviView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBasicNaviBinding extends ViewDataBinding {
  @NonNull
  public final AMapNaviView naviView;

  @NonNull
  public final TextView logoTips;

  protected ActivityBasicNaviBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AMapNaviView naviView, TextView logoTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.naviView = naviView;
    this.logoTips = logoTips;
  }
}
