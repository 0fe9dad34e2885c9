/*
 * Shows one of three legal pages in a WebView, chosen by the "type" extra that initView reads. For
 * the combined page, the disagree button, the agree button and the checkbox row appear. Agree
 * stays tied to the checkbox, and tapping it opens MainActivity, stores isReadPrivacy and closes
 * this screen. Local asset pages get an AppInfoBridge registered as "DuanZiObject" so their
 * scripts can read the app name, company name and kefuQq. The privacy page gets the same values in
 * its URL instead.
 */
package com.jaltanor.streetview.UI.act;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import com.ttxxbddh.ditu.R;
import com.selvorio.base.BaseActivity;
import com.jaltanor.streetview.databinding.ActivityProtocolBinding;
import com.selvorio.util.AppInfo;
import com.jaltanor.net.net.util.SharePreferenceUtils;
import com.selvorio.view.LollipopFixedWebView;

/**
 * Shows the user agreement, the privacy policy or both, chosen by the "type" extra; only the
 * combined page offers agree and disagree.
 */
public class PolicyActivity extends BaseActivity<ActivityProtocolBinding> {
    /**
     * These are the values the "type" extra carries; startIntent writes it and initView reads it.
     */
    public static final int USER_AGREEMENT_AND_PROTOCOL = 3;
    public static final int PROTOCOL = 2;
    public static final int USER_AGREEMENT = 1;

    /**
     * This value is kept when there is no intent.
     */
    private int type = USER_AGREEMENT;

    /**
     * Hands app name, company name and kefuQq to page scripts; only the annotated getters can be
     * called from JavaScript.
     */
    public static class AppInfoBridge {
        private String kefuQq;
        private String appName;
        private String companyName;
        private Context context;

        public AppInfoBridge(Context context, String appName, String companyName, String kefuQq) {
            this.context = context;
            this.appName = appName;
            this.kefuQq = kefuQq;
            this.companyName = companyName;
        }

        @android.webkit.JavascriptInterface
        public String getAppName() {
            return appName;
        }

        @android.webkit.JavascriptInterface
        public String getKefuQQ() {
            return kefuQq;
        }

        @android.webkit.JavascriptInterface
        public String getCompanyName() {
            return companyName;
        }
    }

    /**
     * type should be one of the three constants; any other value opens the combined page with the
     * agree controls.
     */
    public static void startIntent(Context context, int type) {
        Intent intent = new Intent(context, PolicyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_protocol;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        // The empty title is replaced by the page name that setCenterTitle sets further down.
        setTitle("");
        if (getIntent() != null) {
            // A missing extra falls back to the user agreement.
            type = getIntent().getIntExtra("type", USER_AGREEMENT);
        }

        // All three controls use the same test, so only the combined page shows them.
        viewBinding.btnDisagree.setVisibility(type == USER_AGREEMENT_AND_PROTOCOL ? View.VISIBLE : View.GONE);
        viewBinding.btnAgree.setVisibility(type == USER_AGREEMENT_AND_PROTOCOL ? View.VISIBLE : View.GONE);
        viewBinding.agreementLayout.setVisibility(type == USER_AGREEMENT_AND_PROTOCOL ? View.VISIBLE : View.GONE);

        // 勾选后才允许点击同意
        viewBinding.cbAgree.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            // Unchecking disables the button again, so agree cannot be tapped while the box is
            // cleared.
            viewBinding.btnAgree.setEnabled(isChecked);
        }));

        viewBinding.btnAgree.setOnClickListener((v) -> {
            startActivity(new Intent(this, MainActivity.class));
            // The flag is written before finish() so later launches can skip this screen;
            // finishing keeps Back from returning here.
            SharePreferenceUtils.put("isReadPrivacy", true);
            finish();
        });

        // Disagree only closes the screen and leaves isReadPrivacy unchanged.
        viewBinding.btnDisagree.setOnClickListener((v) -> finish());

        LollipopFixedWebView wv = findViewById(R.id.webView);
        // The privacy policy is a remote page that gets these values as query parameters, so only
        // the local asset pages get the bridge.
        if (type != PROTOCOL) {
            // Page scripts reach the bridge by the name "DuanZiObject", so renaming it means
            // changing the asset HTML to match.
            wv.addJavascriptInterface(new AppInfoBridge(this, AppInfo.getAppName(), AppInfo.getMetaData("COMPANY_NAME"), AppInfo.getMetaData("KEFU_QQ")), "DuanZiObject");
        }

        WebSettings webSettings = wv.getSettings();

        // 启动JavaScript支持
        webSettings.setJavaScriptEnabled(true);
        // SINGLE_COLUMN fits the page content into the screen width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // 以概览模式加载，使页面适应屏幕宽度
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // 移除系统默认注入的JS接口，以提升安全性
        wv.removeJavascriptInterface("searchBoxJavaBridge_");
        wv.removeJavascriptInterface("accessibility");
        wv.removeJavascriptInterface("accessibilityTraversal");

        // Anything other than 1 or 2 takes the else branch, matching the controls shown above.
        if (type == USER_AGREEMENT) {
            setCenterTitle("用户协议");
            wv.loadUrl("file:///android_asset/user_agreement.html");
        } else if (type == PROTOCOL) {
            setCenterTitle("隐私政策");
            // The app name, company name and kefuQq go in as the n, gs and qq query parameters.
            wv.loadUrl("http://privacy.app.example/earthdq.html?n=" + AppInfo.getAppName() + "&gs=" + AppInfo.getMetaData("COMPANY_NAME") + "&qq=" + AppInfo.getMetaData("KEFU_QQ"));
        } else {
            setCenterTitle("用户协议和隐私政策");
            wv.loadUrl("file:///android_asset/user_agreement_and_privacy.html");
        }
    }
}
