/*
 * Receives WeChat's callback intents: onCreate and onNewIntent pass each intent to the IWXAPI,
 * which calls onReq or onResp on this activity.
 */
package com.ttxxbddh.ditu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jaltanor.net.net.CacheUtils;
import com.jaltanor.net.net.PayDao;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The screen WeChat opens by this name after a payment: it hands WeChat's answer to the pay flow
 * (PayDao posts it as a PayEvent) and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id comes from the server config cached with the login data.
        api = WXAPIFactory.createWXAPI(this, CacheUtils.getLoginData().getConfig("wxappId", ""));
        // An intent WeChat can't handle closes the screen at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent on the latest call.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay answers reach PayDao; any answer closes the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayDao.getInstance().onWxPayResp(resp);
        }
        finish();
    }
}
