/*
 * Exposes the GPS speed layout's adContainer frame layout and tvTitle text view as final, non-null
 * fields that subclasses fill once through the constructor.
 */
package com.jaltanor.streetview.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityGpsSpeedBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView tvTitle;

  protected ActivityGpsSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.tvTitle = tvTitle;
  }
}
