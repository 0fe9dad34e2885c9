package com.selvorio.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the select-POI screen's result panel, the list container and the RecyclerView inside it as
 * final fields. All three are set once by the subclass constructor in the order resultPanel,
 * listContainer, recyclerView.
 */
public abstract class ActivitySelectPoiBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout resultPanel;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final RecyclerView recyclerView;

  protected ActivitySelectPoiBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout resultPanel, FrameLayout listContainer, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resultPanel = resultPanel;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
  }
}
