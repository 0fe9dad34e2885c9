/*
 * Gives typed, non-null access to six views of the about screen layout: two buttons, an icon and
 * three text views. The fields are final and filled once by the constructor, which subclasses call
 * with views already found in the inflated tree, so callers read them directly without looking up
 * ids.
 */
package com.jaltanor.streetview.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogout;

  @NonNull
  public final Button btnUserInfo;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvKefuQq;

  @NonNull
  public final TextView tvVersion;

  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogout, Button btnUserInfo, ImageView ivAppIcon, TextView tvAppName,
      TextView tvKefuQq, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogout = btnLogout;
    this.btnUserInfo = btnUserInfo;
    this.ivAppIcon = ivAppIcon;
    this.tvAppName = tvAppName;
    this.tvKefuQq = tvKefuQq;
    this.tvVersion = tvVersion;
  }
}
