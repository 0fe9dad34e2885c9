/*
 * UI tests of BuyVipActivity's product list, payment polling and the WeChat pay callback screen.
 * setUp logs in a fresh user, opens the screen and waits for its three products. PayEvents are
 * collected into a list, orders are marked paid on the in-process ApiServer, and the tests watch
 * the screen's dialogs, toasts and cached features. tearDown destroys a live screen so its polling
 * cannot run into later tests.
 */
package com.jaltanor.streetview.UI;

import static com.jaltanor.net.net.TestApiServer.awaitOnMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltanor.net.net.CacheUtils;
import com.jaltanor.net.net.HttpUtils;
import com.jaltanor.net.net.TestApiServer;
import com.jaltanor.net.net.common.CommonApiService;
import com.jaltanor.net.net.common.dto.OrderStatusDto;
import com.jaltanor.net.net.constants.FeatureEnum;
import com.jaltanor.net.net.constants.PayStatusEnum;
import com.jaltanor.net.net.event.PayEvent;
import com.jaltanor.streetview.UI.act.BuyVipActivity;
import com.jaltanor.streetview.UI.adapter.ProductAdapter;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.ttxxbddh.ditu.R;
import com.ttxxbddh.ditu.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class BuyVipActivityTest {
    /**
     * Copy-on-write list, because events may be added from another thread while the test thread
     * reads it inside awaitOnMain.
     */
    private final List<PayEvent> payEvents = new CopyOnWriteArrayList<>();
    private ApiServer server;
    private ActivityController<BuyVipActivity> controller;
    private BuyVipActivity activity;
    private RecyclerView products;

    @Before
    public void setUp() throws Exception {
        server = TestApiServer.start(RuntimeEnvironment.getApplication());
        // A new user for every test, so no VIP bought in an earlier test carries over.
        TestApiServer.logInNewUser();
        EventBus.getDefault().register(this);
        controller = Robolectric.buildActivity(BuyVipActivity.class).setup();
        activity = controller.get();
        products = activity.findViewById(R.id.recyclerView);
        // Products arrive asynchronously, so setUp waits until the adapter holds all three.
        awaitOnMain(() -> products.getAdapter().getItemCount() == 3);
    }

    /** A screen left alive would poll the next test's orders. */
    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Skipped when a test has already destroyed the screen itself.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        // Runs whatever the screen left queued before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Subscribe
    public void onPay(PayEvent event) {
        payEvents.add(event);
    }

    /**
     * Uses the framework android.app.AlertDialog, not the androidx one. It returns null when the
     * latest dialog is of another kind, and "null" when that dialog has no message.
     */
    private static String latestDialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog ? String.valueOf(shadowOf((AlertDialog) dialog).getMessage()) : null;
    }

    @Test
    public void theMiddleProductIsPickedAndOnlyAPaidOrderSucceeds() throws Exception {
        // The middle product is selected by default and its average daily price is shown.
        assertEquals("季度会员", ((ProductAdapter) products.getAdapter()).getSelectedProduct().getName());
        assertEquals("* 平均每天最多 0.42元", ((TextView) activity.findViewById(R.id.tvAveragePrice)).getText().toString());

        activity.findViewById(R.id.btAliy).performClick();
        // The button creates an order and posts a PayEvent carrying its number.
        awaitOnMain(() -> !payEvents.isEmpty());
        String orderNo = payEvents.get(0).getOrderNo();
        // Idling, waiting half a second of real time and idling again gives the screen's status
        // polling a chance to run before the order is checked to be still PENDING with no success
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        CommonApiService service = HttpUtils.getInstance().getService(CommonApiService.class);
        assertEquals(PayStatusEnum.PENDING, service.orderStatus(new OrderStatusDto(orderNo)).getData().getPayStatus());
        assertNotEquals("支付成功", latestDialogMessage());

        server.markPaid(orderNo);
        // Once the server reports PAID, polling must show the success dialog and update the cached
        // login so MAP_VR becomes usable.
        awaitOnMain(() -> "支付成功".equals(latestDialogMessage()));
        assertTrue(CacheUtils.canUse(FeatureEnum.MAP_VR));
    }

    @Test
    public void aFailedQueryOrLeavingTheScreenEndsThePolling() throws Exception {
        // A successful PayEvent for an order the server does not know must end in the "订单不存在"
        // toast.
        EventBus.getDefault().post(new PayEvent(true, "no-such-order", null));
        awaitOnMain(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.btAliy).performClick();
        // Two, because the manually posted event above was recorded by this subscriber as well.
        awaitOnMain(() -> payEvents.size() == 2);
        // With the screen destroyed before the order is paid, nothing must pick up the payment, so
        // after 3.5 s the feature is still unusable.
        controller.pause().stop().destroy();
        server.markPaid(payEvents.get(1).getOrderNo());
        Thread.sleep(3500);
        assertFalse(CacheUtils.canUse(FeatureEnum.MAP_VR));
    }

    @Test
    public void weChatsAnswerReachesThePayScreen() {
        // A user-cancel answer from WeChat must show the cancel toast and close the entry
        // activity.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(resp);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }
}
