/*
 * Exposes four views of the VIP purchase layout as typed final fields: the btAliy and btWechat
 * buttons, a RecyclerView and the tvAveragePrice text view. Subclasses pass the views in once
 * through the constructor, and nothing here reassigns them.
 */
package com.jaltanor.streetview.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityBuyVipBinding extends ViewDataBinding {
  @NonNull
  public final Button btAliy;

  @NonNull
  public final Button btWechat;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAveragePrice;

  protected ActivityBuyVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btAliy, Button btWechat, RecyclerView recyclerView, TextView tvAveragePrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAliy = btAliy;
    this.btWechat = btWechat;
    this.recyclerView = recyclerView;
    this.tvAveragePrice = tvAveragePrice;
  }
}
