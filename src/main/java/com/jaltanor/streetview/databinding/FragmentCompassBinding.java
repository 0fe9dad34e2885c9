/*
 * Holds typed references to a dial image and a heading text, kept in final non-null fields set
 * once by the protected constructor.
 */
package com.jaltanor.streetview.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCompassBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDial;

  @NonNull
  public final TextView tvHeading;

  protected FragmentCompassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDial, TextView tvHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDial = ivDial;
    this.tvHeading = tvHeading;
  }
}
