/*
 * Exposes the single RecyclerView of the safe-help-more layout as a final field, which the
 * subclass sets through the constructor.
 */
package com.selvorio.databinding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySafeHelpMoreBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected ActivitySafeHelpMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
