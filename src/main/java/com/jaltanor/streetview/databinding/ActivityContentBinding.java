/*
 * Exposes the content layout's adContainer frame layout as a final, non-null field that the
 * subclass sets once through the constructor.
 */
package com.jaltanor.streetview.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityContentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  protected ActivityContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
  }
}
