/*
 * Holds typed references to the views of the scenic search screen: search box, clear and search
 * buttons, city picker, a chip group, a content frame wrapping a refreshable list, a title text
 * and an ad strip. A subclass finds these views in the inflated tree and passes them to the
 * protected constructor. The constructor keeps each one in a final non-null field, so the layout
 * must supply all twelve views with the expected types.
 */
package com.jaltanor.streetview.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivitySearchScenicBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adLinearLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout changeCityLayout;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ChipGroup tagLayout;

  @NonNull
  public final TextView title;

  /**
   * Arguments are stored as given. cityText, searchButton and title are all TextViews, and
   * backButton and clearButton are both ImageViews, so the compiler cannot catch arguments swapped
   * between them. Callers must follow this parameter order exactly.
   */
  protected ActivitySearchScenicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLinearLayout, ImageView backButton, LinearLayout changeCityLayout,
      TextView cityText, ImageView clearButton, FrameLayout contentLayout, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, TextView searchButton, EditText searchEdit,
      ChipGroup tagLayout, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLinearLayout = adLinearLayout;
    this.backButton = backButton;
    this.changeCityLayout = changeCityLayout;
    this.cityText = cityText;
    this.clearButton = clearButton;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchButton = searchButton;
    this.searchEdit = searchEdit;
    this.tagLayout = tagLayout;
    this.title = title;
  }
}
