/*
 * An AlertDialog with a fixed title. Its positive button starts BuyVipActivity from the given
 * context, and its negative button dismisses the dialog.
 */
package com.selvorio.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.jaltanor.streetview.UI.act.BuyVipActivity;

/**
 * Asks the user to buy VIP; the confirm button opens the purchase screen.
 */
public class VipDialog extends AlertDialog {
  public VipDialog(Context context) {
    super(context);
    setTitle("开通VIP");
    setButton(BUTTON_POSITIVE, "去开通",
        (dialog, which) -> context.startActivity(new Intent(context, BuyVipActivity.class)));
    setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> dismiss());
  }

  @Override
  public void setMessage(CharSequence message) {
    // TextUtils.isEmpty treats null as empty, so a null or zero-length message shows the default
    // text. The default text appears only when setMessage is called.
    super.setMessage(TextUtils.isEmpty(message) ? "该功能需开通VIP后才能使用" : message);
  }
}
