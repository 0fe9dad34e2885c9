/*
 * Exposes the protocol screen's agreementLayout, its btnAgree and btnDisagree buttons and its
 * cbAgree check box as final, non-null fields. Subclasses supply the views once through the
 * constructor, and the fields cannot be reassigned afterwards.
 */
package com.jaltanor.streetview.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityProtocolBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout agreementLayout;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final Button btnDisagree;

  @NonNull
  public final CheckBox cbAgree;

  protected ActivityProtocolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout agreementLayout, Button btnAgree, Button btnDisagree, CheckBox cbAgree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementLayout = agreementLayout;
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
    this.cbAgree = cbAgree;
  }
}
