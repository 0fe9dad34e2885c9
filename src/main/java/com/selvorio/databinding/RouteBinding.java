/*
 * Keeps typed references to the route screen's views: a Toolbar, the start and end texts, the
 * swapButton text, and three LinearLayouts for drive, bus and walk. RouteBindingImpl fills the
 * final fields once through the constructor.
 */
package com.selvorio.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.Toolbar;

public abstract class RouteBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView startText;

  @NonNull
  public final TextView endText;

  @NonNull
  public final TextView swapButton;

  @NonNull
  public final LinearLayout driveLayout;

  @NonNull
  public final LinearLayout busLayout;

  @NonNull
  public final LinearLayout walkLayout;

  /**
   * The parameter order is the contract with RouteBindingImpl, which passes views by array index.
   * Swapping two parameters of the same type would still compile but would point the fields at the
   * wrong views.
   */
  protected RouteBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, TextView startText, TextView endText, TextView swapButton, LinearLayout driveLayout, LinearLayout busLayout, LinearLayout walkLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.startText = startText;
    this.endText = endText;
    this.swapButton = swapButton;
    this.driveLayout = driveLayout;
    this.busLayout = busLayout;
    this.walkLayout = walkLayout;
  }
}
