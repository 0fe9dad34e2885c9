/*
 * Collects texts and a listener through chained setters. Each call to show then builds and shows a
 * new AlertDialog from them.
 */
package com.jaltanor.streetview.widget.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * A question with a confirm and a cancel button; the listener hears which was pressed.
 */
public class ConfirmDialog {
    private final Context context;
    private String title;
    private String message;
    /**
     * Default button texts, used unless setConfirmText or setCancelText replace them.
     */
    private String confirmText = "确定";
    private String cancelText = "取消";
    private ConfirmListener listener;

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    /**
     * Each setter returns this for chaining. Values are read only when show runs, so changes made
     * after show affect only the next call.
     */
    public ConfirmDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ConfirmDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public ConfirmDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public ConfirmDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmDialog setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Both buttons close the dialog after calling the listener; closing it with back calls neither
     * onConfirm nor onCancel.
     */
    public void show() {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(confirmText, (dialog, which) -> {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                })
                .setNegativeButton(cancelText, (dialog, which) -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .show();
    }
}
