/*
 * A single shared instance holds the screen, the WeChat API and the number of the order last
 * handed on, under which later answers are reported. pay is called from InterfaceManager's worker
 * thread after the server has created the order. A WeChat order only starts the payment, and its
 * outcome arrives later through onWxPayResp. Any other order reports at once, from the boolean
 * that AlipayStandIn.pay returns.
 */
package com.jaltanor.net.net;

import android.app.Activity;

import com.alipay.AlipayStandIn;
import com.google.gson.Gson;
import com.jaltanor.net.net.common.vo.OrderVO;
import com.jaltanor.net.net.constants.PayTypeEnum;
import com.jaltanor.net.net.event.PayEvent;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands an order to its payment provider (WeChat through the screen's IWXAPI, Alipay) and posts
 * the provider's answer as a PayEvent. The screen sets itself here and clears itself when it
 * closes; an order created after that is not handed on.
 */
public class PayDao {
    private static final PayDao instance = new PayDao();
    private Activity activity;
    private IWXAPI api;
    private String orderNo;

    public static PayDao getInstance() {
        return instance;
    }

    public PayDao setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public PayDao setApi(IWXAPI api) {
        this.api = api;
        return this;
    }

    void pay(OrderVO order) {
        // Without a screen the order is dropped and no PayEvent is posted, so a waiting screen
        // hears nothing.
        if (activity == null) {
            return;
        }
        // Kept before dispatch so every event, including WeChat's later answer, carries this
        // order's number.
        orderNo = order.getOrderNo();
        if (order.getPayType() == PayTypeEnum.WXPAY_APP) {
            // payInfo is parsed into WeChat's PayReq fields; for any other pay type it is passed
            // on as raw text.
            PayReq req = new Gson().fromJson(order.getPayInfo(), PayReq.class);
            // A missing api, which the screen sets through setApi, fails the same way as WeChat
            // refusing the request.
            if (api == null || !api.sendReq(req)) {
                post(false, "微信支付启动失败");
            }
        } else if (AlipayStandIn.pay(order.getPayInfo())) {
            post(true, null);
        } else {
            post(false, "支付宝支付失败");
        }
    }

    /** WeChat's answer to the order last handed to it, as the app's WXPayEntryActivity gets it. */
    public void onWxPayResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            post(true, null);
        } else {
            // A cancel gets its own message; any other error passes on WeChat's errStr.
            post(false, resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "支付已取消" : resp.errStr);
        }
    }

    private void post(boolean succeed, String msg) {
        EventBus.getDefault().post(new PayEvent(succeed, orderNo, msg));
    }
}
