package com.selvorio.act;

import android.text.TextUtils;
import android.view.View;

import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.selvorio.R;
import com.selvorio.base.BaseActivity;
import com.selvorio.databinding.ActivityShareBinding;
import com.selvorio.util.AppInfo;
import com.selvorio.utils.QrCodeUtils;
import com.selvorio.utils.ShareUtils;
import com.jaltanor.net.net.CacheUtils;

/**
 * 邀请分享好友
 */
public class UI4ShareActivity extends BaseActivity<ActivityShareBinding> implements View.OnClickListener {


    @Override
    protected int layoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initView() {
        setCenterTitle("邀请分享");
        viewBinding.btShare.setOnClickListener(this);
        // The QR code encodes the configured download URL and falls back to the app name when the
        // config has no such key.
        viewBinding.ivQrCode.setImageBitmap(QrCodeUtils.createQrCode(CacheUtils.getLoginData().getConfig("app_download_url", AppInfo.getAppName()),
                SmartUtil.dp2px(120f), SmartUtil.dp2px(120f), null));
    }

    private void shareApp() {
        // The empty default makes a missing URL fall through to the default share instead of the
        // link share.
        String downloadUrl = CacheUtils.getLoginData().getConfig("app_download_url", "");
        if (TextUtils.isEmpty(downloadUrl)) {
            ShareUtils.shareDefault(this);
        } else {
            ShareUtils.shareDownloadLink(this);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        adControl.showAd(findViewById(R.id.adLinearLayout), this);
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btShare) {
            shareApp();
        }
    }
}
