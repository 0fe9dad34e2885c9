/*
 * Declares typed fields for a layout holding a SmartRefreshLayout, a RecyclerView and an
 * empty-state LinearLayout; a subclass supplies the views.
 */
package com.jaltanor.streetview.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentVrBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Takes five views but keeps only llEmpty, recyclerView and refreshLayout as fields. The rest
   * are passed in and not stored.
   */
  protected FragmentVrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLinearLayout, LinearLayout llEmpty, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, LinearLayout top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
