/*
 * Exposes the Poi screen layout's ivBack image view and its tvAppVersion and tvLoading text views
 * as final, non-null fields, set once through the constructor.
 */
package com.jaltanor.streetview.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPoiBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvLoading;

  protected ActivityPoiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, TextView tvAppVersion, TextView tvLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvAppVersion = tvAppVersion;
    this.tvLoading = tvLoading;
  }
}
