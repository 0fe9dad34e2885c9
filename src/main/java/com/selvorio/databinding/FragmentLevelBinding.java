package com.selvorio.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the level fragment's widgets, the bubble view, two FrameLayouts and the tilt text, as
 * final fields. The subclass assigns them once through the constructor. bubble is a plain View, so
 * only base View operations are available on it.
 */
public abstract class FragmentLevelBinding extends ViewDataBinding {
  @NonNull
  public final View bubble;

  @NonNull
  public final FrameLayout compassContainer;

  @NonNull
  public final FrameLayout levelFrame;

  @NonNull
  public final TextView tvTilt;

  protected FragmentLevelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bubble, FrameLayout compassContainer, FrameLayout levelFrame, TextView tvTilt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bubble = bubble;
    this.compassContainer = compassContainer;
    this.levelFrame = levelFrame;
    this.tvTilt = tvTilt;
  }
}
