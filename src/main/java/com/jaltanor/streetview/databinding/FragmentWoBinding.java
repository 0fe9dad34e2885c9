/*
 * Holds final references to the ImageViews, CardViews, a RelativeLayout and TextViews of one
 * layout. A subclass constructor fills them once, so callers reach the views without looking them
 * up.
 */
package com.jaltanor.streetview.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentWoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final CardView layoutAbout;

  @NonNull
  public final CardView layoutCancelAccount;

  @NonNull
  public final CardView layoutFeedback;

  @NonNull
  public final RelativeLayout layoutLogin;

  @NonNull
  public final CardView layoutLogout;

  @NonNull
  public final CardView layoutPrivacyPolicy;

  @NonNull
  public final CardView layoutShare;

  @NonNull
  public final CardView layoutUserAgreement;

  @NonNull
  public final CardView layoutVip;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvUserLabel;

  @NonNull
  public final TextView tvUserName;

  /**
   * A subclass passes seventeen views by position in this order, and most fields take an argument
   * of another name. btnBack gets ivBack, ivAvatar gets tvUserType, layoutCancelAccount gets
   * cardWoLogout, layoutLogout gets cardWoLogin and layoutFeedback gets cardWoOption. layoutLogin
   * gets llHeadContainer, tvLogout gets tvLoginText and tvUserLabel gets tvWoState. Changing the
   * layout or this order means checking each pair.
   */
  protected FragmentWoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLinearLayout, CardView cardWoAbout, CardView cardWoAgreement,
      CardView cardWoLogin, CardView cardWoLogout, CardView cardWoOption, CardView cardWoPrivacy,
      CardView cardWoShare, CardView cardWoVip, ImageView ivBack, RelativeLayout llHeadContainer,
      ConstraintLayout top, TextView tvLoginText, TextView tvName, TextView tvTitle,
      ImageView tvUserType, TextView tvWoState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = ivBack;
    this.ivAvatar = tvUserType;
    this.layoutAbout = cardWoAbout;
    this.layoutCancelAccount = cardWoLogout;
    this.layoutFeedback = cardWoOption;
    this.layoutLogin = llHeadContainer;
    this.layoutLogout = cardWoLogin;
    this.layoutPrivacyPolicy = cardWoPrivacy;
    this.layoutShare = cardWoShare;
    this.layoutUserAgreement = cardWoAgreement;
    this.layoutVip = cardWoVip;
    this.tvLogout = tvLoginText;
    this.tvUserLabel = tvWoState;
    this.tvUserName = tvName;
  }
}
