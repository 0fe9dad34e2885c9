/*
 * Holds typed references to the views of the address search screen: search box, clear and search
 * buttons, city picker, nearby checkbox, a hot-item grid, a refreshable result list and an ad
 * strip. A subclass locates these views and hands them to the protected constructor, which stores
 * each in a final field. Every field is declared non-null, so all eleven views must exist in the
 * layout.
 */
package com.jaltanor.streetview.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivitySearchAddrBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adLinearLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout changeCityLayout;

  @NonNull
  public final CheckBox checkNearby;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final RecyclerView gridHot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final EditText searchEdit;

  /**
   * Each argument is stored unchanged. gridHot and recyclerView share a type, as do backButton and
   * clearButton, so swapped arguments compile without error. Callers must keep this exact order.
   */
  protected ActivitySearchAddrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLinearLayout, ImageView backButton, LinearLayout changeCityLayout,
      CheckBox checkNearby, TextView cityText, ImageView clearButton, RecyclerView gridHot,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView searchButton,
      EditText searchEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLinearLayout = adLinearLayout;
    this.backButton = backButton;
    this.changeCityLayout = changeCityLayout;
    this.checkNearby = checkNearby;
    this.cityText = cityText;
    this.clearButton = clearButton;
    this.gridHot = gridHot;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchButton = searchButton;
    this.searchEdit = searchEdit;
  }
}
