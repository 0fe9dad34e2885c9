/*
 * Holds typed references to the share screen's QR code image, share button and ad strip. A
 * subclass passes the found views to the protected constructor, which stores each in a final
 * non-null field, so the layout must contain all three.
 */
package com.jaltanor.streetview.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityShareBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adLinearLayout;

  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final Button shareButton;

  protected ActivityShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLinearLayout, ImageView qrCodeImage, Button shareButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLinearLayout = adLinearLayout;
    this.qrCodeImage = qrCodeImage;
    this.shareButton = shareButton;
  }
}
