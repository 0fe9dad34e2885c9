package com.selvorio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the widgets of the home/company/favorite screen as final fields. These include a back
 * image, tab texts, a favorite RecyclerView with an empty-state layout, and address texts with
 * their expand layouts. The subclass assigns all twelve once, in constructor order.
 */
public abstract class HomeCompanyFavoriteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  /**
   * Declared as TextView despite the iv prefix.
   */
  @NonNull
  public final TextView ivDeleteAll;

  @NonNull
  public final TextView tvTabFavorite;

  @NonNull
  public final TextView tvTabUseful;

  @NonNull
  public final LinearLayout llFavoriteList;

  @NonNull
  public final RecyclerView rvFavorite;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llUseful;

  @NonNull
  public final TextView tvHomeAddress;

  @NonNull
  public final LinearLayout llHomeMore;

  @NonNull
  public final TextView tvCompanyAddress;

  @NonNull
  public final LinearLayout llCompanyMore;

  /**
   * The twelve widget parameters follow the slot order 1 to 12 that the subclass casts, so
   * changing their order requires changing those casts as well.
   */
  protected HomeCompanyFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, TextView ivDeleteAll, TextView tvTabFavorite, TextView tvTabUseful, LinearLayout llFavoriteList, RecyclerView rvFavorite, LinearLayout llEmpty, LinearLayout llUseful, TextView tvHomeAddress, LinearLayout llHomeMore, TextView tvCompanyAddress, LinearLayout llCompanyMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivDeleteAll = ivDeleteAll;
    this.tvTabFavorite = tvTabFavorite;
    this.tvTabUseful = tvTabUseful;
    this.llFavoriteList = llFavoriteList;
    this.rvFavorite = rvFavorite;
    this.llEmpty = llEmpty;
    this.llUseful = llUseful;
    this.tvHomeAddress = tvHomeAddress;
    this.llHomeMore = llHomeMore;
    this.tvCompanyAddress = tvCompanyAddress;
    this.llCompanyMore = llCompanyMore;
  }
}
