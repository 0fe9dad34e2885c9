/*
 * Keeps typed references to the pay screen's views: ivBack, a RecyclerView, and the two buttons
 * btWechat and btAliy. PayBindingImpl fills these final fields once through the constructor, in
 * its parameter order.
 */
package com.selvorio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button btWechat;

  @NonNull
  public final Button btAliy;

  protected PayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, RecyclerView recyclerView, Button btWechat, Button btAliy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.btWechat = btWechat;
    this.btAliy = btAliy;
  }
}
