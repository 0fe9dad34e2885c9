/*
 * Builds the message as a SpannableStringBuilder with two clickable spans, which open
 * PolicyActivity for the user agreement or the privacy policy. The two buttons report to the
 * listener.
 */
package com.jaltanor.streetview.widget.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.jaltanor.net.net.util.PublicUtil;
import com.jaltanor.streetview.UI.act.PolicyActivity;

/**
 * Asks for consent to the user agreement and the privacy policy on first start; each link opens
 * its text in PolicyActivity, and the listener hears agree or disagree.
 */
public class PrivacyPolicyDialog extends AlertDialog {
    private Listener listener;

    public interface Listener {
        void onAgree();

        void onDisagree();
    }

    public PrivacyPolicyDialog(Context context) {
        super(context);
        SpannableStringBuilder message = new SpannableStringBuilder("欢迎使用" + PublicUtil.getAppName(context)
                + "！使用前请阅读并同意");
        // The order of appends matters, because each link's span covers exactly the text appended
        // by that call.
        appendLink(message, "《用户协议》", PolicyActivity.USER_AGREEMENT);
        message.append("和");
        appendLink(message, "《隐私政策》", PolicyActivity.PROTOCOL);
        message.append("。我们按其中所述收集和使用您的信息。");
        setTitle("用户协议和隐私政策");
        setMessage(message);
        // Back cannot close it, so the user leaves only through agree or disagree.
        setCancelable(false);
        setButton(BUTTON_POSITIVE, "同意", (dialog, which) -> {
            if (listener != null) {
                listener.onAgree();
            }
        });
        setButton(BUTTON_NEGATIVE, "不同意", (dialog, which) -> {
            if (listener != null) {
                listener.onDisagree();
            }
        });
    }

    private void appendLink(SpannableStringBuilder message, String text, int type) {
        // The span runs from the length before the append to the length after. For example, a
        // 10-character message gives a span over 10 to 16 for a six-character link.
        int start = message.length();
        message.append(text);
        message.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PolicyActivity.startIntent(getContext(), type);
            }
        }, start, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // Must run before the movement method is set below, which needs the message TextView
        // created by show; without LinkMovementMethod the spans ignore taps.
        super.show();
        ((TextView) findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }
}
