/*
 * Builds an AlertDialog whose message is read from CacheUtils at the moment show is called. The
 * message therefore reflects the current user name and whether FeatureEnum.MAP_VR can be used, and
 * every call to show builds a fresh dialog.
 */
package com.selvorio.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.jaltanor.net.net.CacheUtils;
import com.jaltanor.net.net.constants.FeatureEnum;

/**
 * Shows the logged-in user's name and whether VIP is open; the listener runs when it is closed
 * with OK.
 */
public class UserInfoDialog {
    private final Context context;
    private Runnable listener;

    public UserInfoDialog(Context context) {
        this.context = context;
    }

    public UserInfoDialog setListener(Runnable listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        new AlertDialog.Builder(context).setTitle("用户信息")
                .setMessage("用户名：" + CacheUtils.getUserPassword().getUserName()
                        + "\nVIP会员：" + (CacheUtils.canUse(FeatureEnum.MAP_VR) ? "已开通" : "未开通"))
                .setPositiveButton("确定", (dialog, which) -> {
                    // The listener is optional. Without setListener, the positive button only
                    // closes the dialog.
                    if (listener != null) {
                        listener.run();
                    }
                })
                .show();
    }
}
