/*
 * Holds final references to a RecyclerView and a RelativeLayout of one layout, set once by a
 * subclass constructor.
 */
package com.jaltanor.streetview.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentFaxianWorldBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlSearch;

  /**
   * A subclass passes the views by position in this order; the fifth and sixth arguments become
   * recyclerView and rlSearch.
   */
  protected FragmentFaxianWorldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSearch, TextView etSearch, ImageView ivClear, View line, RecyclerView recyclerView,
      RelativeLayout rlSearch, ImageView tvChange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.rlSearch = rlSearch;
  }
}
