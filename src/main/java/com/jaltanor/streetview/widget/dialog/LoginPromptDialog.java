/*
 * Inflates a form with user-name and password fields into an alert with three buttons. Login and
 * register share submit, which checks the input on the main thread, calls the server on a new
 * thread and posts the answer back through handler. onAnswer then either toasts the server message
 * and leaves the form open, or stores the credentials and login data, dismisses and runs the
 * listener.
 */
package com.jaltanor.streetview.widget.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.jaltanor.net.net.CacheUtils;
import com.jaltanor.net.net.DataResponse;
import com.jaltanor.net.net.HttpUtils;
import com.jaltanor.net.net.common.CommonApiService;
import com.jaltanor.net.net.common.dto.LoginDto;
import com.jaltanor.net.net.common.vo.LoginVO;
import com.ttxxbddh.ditu.R;

/**
 * Logs in, or registers, with a user name and password on the API server; it stays open on a
 * failure, and the confirm listener runs once the user is logged in.
 */
public class LoginPromptDialog extends AlertDialog {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final EditText etUserName;
    private final EditText etPassword;
    private Runnable onConfirmListener;

    public LoginPromptDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_login, null);
        etUserName = view.findViewById(R.id.etUserName);
        etPassword = view.findViewById(R.id.etPassword);
        setTitle("登录");
        setView(view);
        // The listeners are null here because show swaps in click handlers that AlertDialog does
        // not follow with a dismiss; cancel keeps the default close.
        setButton(BUTTON_POSITIVE, "登录", (OnClickListener) null);
        setButton(BUTTON_NEUTRAL, "注册", (OnClickListener) null);
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
    }

    public void setOnConfirmListener(Runnable onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    public void show() {
        super.show();
        // Must follow super.show, because the buttons exist only after the dialog is built.
        getButton(BUTTON_POSITIVE).setOnClickListener(v -> submit(false));
        getButton(BUTTON_NEUTRAL).setOnClickListener(v -> submit(true));
    }

    private void submit(boolean register) {
        // Input is trimmed, so input of only spaces counts as empty and is stopped before any
        // request.
        String userName = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            Toast.makeText(getContext(), "请输入用户名和密码", Toast.LENGTH_SHORT).show();
            return;
        }
        new Thread(() -> {
            CommonApiService service = HttpUtils.getInstance().getService(CommonApiService.class);
            LoginDto dto = new LoginDto(userName, password);
            DataResponse<LoginVO> response = register ? service.register(dto) : service.login(dto);
            // The name and password are captured before the thread starts and passed along, so
            // what is stored is what was sent, even if the fields change meanwhile.
            handler.post(() -> onAnswer(response, userName, password));
        }).start();
    }

    private void onAnswer(DataResponse<LoginVO> response, String userName, String password) {
        if (!response.success()) {
            Toast.makeText(getContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
            return;
        }
        CacheUtils.setUserNamePassword(userName, password);
        CacheUtils.setLoginData(response.getData());
        dismiss();
        if (onConfirmListener != null) {
            onConfirmListener.run();
        }
    }
}
