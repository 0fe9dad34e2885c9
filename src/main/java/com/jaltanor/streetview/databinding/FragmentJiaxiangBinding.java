/*
 * Declares typed view fields for a layout with a search row, a divider view and a RecyclerView; a
 * subclass supplies the views that mapBindings found.
 */
package com.jaltanor.streetview.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentJiaxiangBinding extends ViewDataBinding {
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlSearch;

  /**
   * Of the seven views passed in, only line, recyclerView and rlSearch are kept as public fields.
   * The superclass receives the local field count unchanged.
   */
  protected FragmentJiaxiangBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSearch, TextView etSearch, ImageView ivClear, View line,
      RecyclerView recyclerView, RelativeLayout rlSearch, ImageView tvChange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.recyclerView = recyclerView;
    this.rlSearch = rlSearch;
  }
}
