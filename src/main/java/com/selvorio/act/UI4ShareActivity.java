/*
 * Shows the invite-friends page, with a title, a QR code and a share button. The QR code is built
 * once in initView from the "app_download_url" entry of the cached login config, and the app name
 * is also passed to that lookup. A click on the share id calls ShareHelper.share. An ad is shown
 * on each resume.
 */
package com.selvorio.act;

import android.view.View;

import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.selvorio.R;
import com.selvorio.base.BaseActivity;
import com.selvorio.util.AppInfo;
import com.jaltanor.net.net.CacheUtils;
import com.jaltanor.streetview.databinding.ActivityShareBinding;
import com.jaltanor.streetview.utils.QrCodeHelper;
import com.jaltanor.streetview.utils.ShareHelper;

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
        viewBinding.shareButton.setOnClickListener(this);
        // The QR bitmap is 120 dp square, converted to pixels with SmartUtil.dp2px.
        viewBinding.qrCodeImage.setImageBitmap(QrCodeHelper.createQrCode(CacheUtils.getLoginData().getConfig("app_download_url", AppInfo.getAppName()),
                SmartUtil.dp2px(120f), SmartUtil.dp2px(120f), null));
    }

    private void shareApp() {
        // The app name with the configured download link, empty when the config has none.
        ShareHelper.share(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the ad is requested again whenever the page comes back to the
        // front.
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
