/*
 * Gives the street screen layout a binding type with no view fields, so only the root view is
 * reached through it.
 */
package com.jaltanor.streetview.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBaiduStreetBinding extends ViewDataBinding {
  protected ActivityBaiduStreetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
