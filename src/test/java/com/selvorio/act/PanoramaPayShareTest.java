/*
 * Robolectric tests for the panorama list, the pay screen and the share screen, each run against a
 * local ApiServer that TestApiServer starts for every test. The test object subscribes to EventBus
 * to collect PayEvents. Screens opened through start are kept, so tearDown can destroy them and
 * remove them from the bus. Waits go through awaitOnMain, and short sleeps followed by a looper
 * drain let late responses land before the final checks.
 */
package com.selvorio.act;

import static com.jaltanor.net.net.TestApiServer.awaitOnMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jaltanor.net.net.HttpUtils;
import com.jaltanor.net.net.TestApiServer;
import com.jaltanor.net.net.common.CommonApiService;
import com.jaltanor.net.net.common.dto.OrderStatusDto;
import com.jaltanor.net.net.constants.PayStatusEnum;
import com.jaltanor.net.net.event.PayEvent;
import com.jaltanor.net.net.util.PublicUtil;
import com.jaltanor.streetview.UI.adapter.ProductAdapter;
import com.jaltanor.streetview.UI.adapter.ScenicAdapter;
import com.selvorio.R;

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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The other version's panorama list, pay and share screens, run on the program's classes. */
@RunWith(RobolectricTestRunner.class)
public class PanoramaPayShareTest {
    /**
     * EventBus can deliver on the posting thread, which may not be the test thread, and this list
     * allows adds and reads from different threads.
     */
    private final List<PayEvent> payEvents = new CopyOnWriteArrayList<>();
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * Kept so a test can change order state on the server, as markPaid does.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApiServer.start(RuntimeEnvironment.getApplication());
        // Registration succeeds because onPay carries @Subscribe; it receives every PayEvent the
        // pay screen posts.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Destroyed screens leave the bus, so later tests' events find no stale subscriber.
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Builds the activity through create, start and resume, and records its controller for
     * tearDown.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    @Subscribe
    public void onPay(PayEvent event) {
        payEvents.add(event);
    }

    @Test
    public void panoramaListLoadsTheFirstPageOfItsTag() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PanoramaListActivity.startMe(host, "720yun");
        // The intent startMe issued is replayed into a real activity, so the screen reads exactly
        // the extras startMe set.
        PanoramaListActivity activity = start(PanoramaListActivity.class, shadowOf(host).getNextStartedActivity());
        RecyclerView list = activity.viewBinding.recyclerView;
        // The first page of 20 items must arrive from the server before anything is checked.
        awaitOnMain(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("VR全景", activity.viewBinding.tvTitle.getText().toString());
        // RecyclerView creates view holders only during layout, so without this measure and layout
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("故宫博物院", ((TextView) first.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.GONE, activity.viewBinding.emptyView.getVisibility());
    }

    @Test
    public void aNewPanoramaSearchTakesOverOneStillUnderWay() throws Exception {
        // The tag is passed directly as the searchTag extra instead of through startMe.
        PanoramaListActivity activity = start(PanoramaListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PanoramaListActivity.class).putExtra("searchTag", "720yun"));
        ScenicAdapter adapter = (ScenicAdapter) activity.viewBinding.recyclerView.getAdapter();
        awaitOnMain(() -> adapter.getItemCount() == 20);
        // Two searches are started back to back; only the second, 长城, may decide the final list.
        activity.viewBinding.etSearch.setText("故宫");
        activity.viewBinding.btnSearch.performClick();
        activity.viewBinding.etSearch.setText("长城");
        activity.viewBinding.btnSearch.performClick();
        // The wait needs one result and no dialog still showing, so any loading dialog from either
        // search has closed.
        awaitOnMain(() -> adapter.getItemCount() == 1 && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // The pause and the looper drain let a late response from the first search arrive; the
        // list must still hold the second search's result afterwards.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("八达岭长城", adapter.getData().get(0).getTitle());
    }

    @Test
    public void payListsTheProductsAndItsOrderStaysUnpaidUntilTheServerSaysPaid() throws Exception {
        // A freshly logged-in user is in place before the pay screen starts and loads its
        // products.
        TestApiServer.logInNewUser();
        PayActivity activity = start(PayActivity.class, null);
        RecyclerView products = activity.viewBinding.recyclerView;
        awaitOnMain(() -> products.getAdapter().getItemCount() == 3);
        assertEquals("季度会员", ((ProductAdapter) products.getAdapter()).getSelectedProduct().getName());
        products.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        products.layout(0, 0, 1080, 1920);
        // Position 1, the second of the three products, is the one shown as selected on start.
        View preselected = products.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(preselected.isSelected());
        assertEquals("季度会员", ((TextView) preselected.findViewById(R.id.tvName)).getText().toString());

        // This click creates an order, and the screen announces it with a PayEvent carrying the
        // order number.
        activity.viewBinding.btAliy.performClick();
        awaitOnMain(() -> !payEvents.isEmpty());
        String orderNo = payEvents.get(0).getOrderNo();
        // After a short pause the server is queried directly through the program's own HttpUtils
        // service, to confirm the order is still PENDING and that no success dialog has appeared.
        Thread.sleep(300);
        CommonApiService service = HttpUtils.getInstance().getService(CommonApiService.class);
        assertEquals(PayStatusEnum.PENDING, service.orderStatus(new OrderStatusDto(orderNo)).getData().getPayStatus());
        assertNotEquals("支付成功", latestDialogMessage());

        // Only the server-side change to paid is made; the wait below shows the screen picks it up
        // without further input and shows the success dialog.
        server.markPaid(orderNo);
        awaitOnMain(() -> "支付成功".equals(latestDialogMessage()));

        // A PayEvent for an order the server does not know must make the screen show the 订单不存在
        // toast.
        EventBus.getDefault().post(new PayEvent(true, "no-such-order", null));
        awaitOnMain(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Returns the message of the latest framework AlertDialog, or null when there is no dialog or
     * it is another kind, so assertNotEquals passes when nothing is shown.
     */
    private static String latestDialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog ? String.valueOf(shadowOf((AlertDialog) dialog).getMessage()) : null;
    }

    @Test
    public void shareShowsTheAppAsAQrCode() throws Exception {
        UI4ShareActivity activity = start(UI4ShareActivity.class, null);
        Bitmap qr = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.qrCodeImage)).getDrawable()).getBitmap();
        // The QR bitmap's pixels are read as packed ARGB ints, the form RGBLuminanceSource takes.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // The code must decode to the app's name. QRCodeReader.decode throws when it finds no
        // code, which also fails the test.
        assertEquals(PublicUtil.getAppName(activity), new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
    }
}
