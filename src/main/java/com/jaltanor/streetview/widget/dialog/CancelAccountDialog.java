/*
 * Shows a two-button alert. The confirm button's click runs cancelAccount on a new thread and
 * posts the answer to the main thread through handler. There onAnswer either shows the server
 * message, or clears the login, dismisses and calls the listener.
 */
package com.jaltanor.streetview.widget.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.jaltanor.net.net.BaseDto;
import com.jaltanor.net.net.CacheUtils;
import com.jaltanor.net.net.DataResponse;
import com.jaltanor.net.net.HttpUtils;
import com.jaltanor.net.net.common.CommonApiService;

/**
 * Says what cancelling the account means; confirming cancels it on the API server and logs out,
 * then runs the confirm listener. On a failure it stays open.
 */
public class CancelAccountDialog extends AlertDialog {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable onConfirmListener;

    public CancelAccountDialog(Context context) {
        super(context);
        setTitle("注销账号");
        setMessage("注销后，该账号的会员权益和所有数据将被清除，且无法恢复。");
        // The confirm button's own click handler is swapped in during show, which stops
        // AlertDialog from closing the dialog on that click; cancel keeps the default close.
        setButton(BUTTON_POSITIVE, "确定注销", (OnClickListener) null);
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
    }

    public void setOnConfirmListener(Runnable onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    public void show() {
        super.show();
        // getButton only returns the button once super.show has built it, so this must come after
        // that call.
        getButton(BUTTON_POSITIVE).setOnClickListener(v -> new Thread(() -> {
            DataResponse<Object> response = HttpUtils.getInstance().getService(CommonApiService.class)
                    .cancelAccount(new BaseDto());
            handler.post(() -> onAnswer(response));
        }).start());
    }

    private void onAnswer(DataResponse<Object> response) {
        if (!response.success()) {
            Toast.makeText(getContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Login data is cleared before the listener runs, so the listener sees a logged-out state.
        CacheUtils.exitLogin();
        Toast.makeText(getContext(), "账号已注销", Toast.LENGTH_SHORT).show();
        dismiss();
        if (onConfirmListener != null) {
            onConfirmListener.run();
        }
    }
}
