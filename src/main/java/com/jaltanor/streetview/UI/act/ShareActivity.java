/*
 * Shows a QR code for downloading the app and shares the app when the share button is tapped, with
 * an ad shown on every resume.
 */
package com.jaltanor.streetview.UI.act;

import android.os.Bundle;
import android.view.View;

import com.jaltanor.net.net.CacheUtils;
import com.jaltanor.net.net.util.PublicUtil;
import com.jaltanor.streetview.databinding.ActivityShareBinding;
import com.jaltanor.streetview.utils.QrCodeHelper;
import com.jaltanor.streetview.utils.ShareHelper;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.ttxxbddh.ditu.R;

public class ShareActivity extends BaseActivity<ActivityShareBinding>
    implements View.OnClickListener {
  @Override
  protected int initContentView(Bundle savedInstanceState) {
    return R.layout.activity_share;
  }

  @Override
  public boolean isInitADControl() {
    return true;
  }

  @Override
  public void initView() {
    super.initView();
    viewBinding.shareButton.setOnClickListener(this);
    // The QR image is 120dp square and encodes the login data's config value for app_download_url,
    // with the app name passed as the second argument of getConfig.
    viewBinding.qrCodeImage.setImageBitmap(QrCodeHelper.createQrCode(CacheUtils.getLoginData().getConfig(
        "app_download_url", PublicUtil.getAppName(this)),
        SmartUtil.dp2px(120), SmartUtil.dp2px(120), null));
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btShare:
        shareApp();
        break;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    adControl.showAd(viewBinding.adLinearLayout, this);
  }

  private void shareApp() {
    ShareHelper.share(this);
  }
}
