/*
 * Holds typed references to the web screen's views: a title bar with back and introduce buttons, a
 * title text, an introduction panel with a close button and description text, a web content
 * container and an ad frame. A subclass passes these views to the protected constructor, which
 * keeps each in a final non-null field. The layout must therefore contain all nine views with the
 * declared types.
 */
package com.jaltanor.streetview.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWebBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView closeIntroduceButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView introduceButton;

  @NonNull
  public final LinearLayout introduceLayout;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout webContainer;

  /**
   * Stored exactly as passed. Three ImageViews, two TextViews and two LinearLayouts share types,
   * so swapped arguments compile without error. Callers must keep this order.
   */
  protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, ImageView backButton, ImageView closeIntroduceButton,
      TextView descriptionText, ImageView introduceButton, LinearLayout introduceLayout,
      RelativeLayout titleBar, TextView titleText, LinearLayout webContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.backButton = backButton;
    this.closeIntroduceButton = closeIntroduceButton;
    this.descriptionText = descriptionText;
    this.introduceButton = introduceButton;
    this.introduceLayout = introduceLayout;
    this.titleBar = titleBar;
    this.titleText = titleText;
    this.webContainer = webContainer;
  }
}
