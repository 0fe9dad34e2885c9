/*
 * Holds typed references to a form with a phone field, a content field, a commit button and an ad
 * container. The protected constructor stores each passed view in a final non-null field.
 */
package com.jaltanor.streetview.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityYijianfanhuiBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final Button btCommit;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etPhone;

  /**
   * etContent and etPhone are both EditTexts, so swapping them compiles without error. The
   * argument order matters.
   */
  protected ActivityYijianfanhuiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, Button btCommit, EditText etContent, EditText etPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.btCommit = btCommit;
    this.etContent = etContent;
    this.etPhone = etPhone;
  }
}
