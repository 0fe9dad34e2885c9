/*
 * Robolectric tests of login, cached account state and VIP payment against the in-process
 * ApiServer. setUp starts or re-points that server, fetches the CommonApiService from HttpUtils
 * and registers this object on the default EventBus. The three subscribers feed every login,
 * product-list and payment event into one queue, and next() takes them out in arrival order. Each
 * test must therefore consume events in the order the code posts them, and it must consume all of
 * them.
 */
package com.jaltanor.net.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.google.gson.Gson;
import com.selvorio.act.PanoramaListActivity;
import com.jaltanor.net.net.InterfaceManager.LoginInterface;
import com.jaltanor.net.net.InterfaceManager.PayInterface;
import com.jaltanor.net.net.common.CommonApiService;
import com.jaltanor.net.net.common.dto.LoginDto;
import com.jaltanor.net.net.common.dto.OrderStatusDto;
import com.jaltanor.net.net.common.vo.LoginVO;
import com.jaltanor.net.net.common.vo.ProductVO;
import com.jaltanor.net.net.common.vo.UserFeatureVO;
import com.jaltanor.net.net.constants.FeatureEnum;
import com.jaltanor.net.net.constants.PayStatusEnum;
import com.jaltanor.net.net.constants.PayTypeEnum;
import com.jaltanor.net.net.constants.SysConfigEnum;
import com.jaltanor.net.net.event.AutoLoginEvent;
import com.jaltanor.net.net.event.PayEvent;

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
import org.robolectric.annotation.Config;

import apiserver.ApiServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountAndPayTest {
    /**
     * Handoff between the thread that delivers EventBus events and the test thread; the blocking
     * queue lets next() wait for an event instead of racing it.
     */
    private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();
    private Application app;
    private ApiServer server;
    private CommonApiService service;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CacheUtils.init(app);
        server = TestApiServer.start(app);
        service = HttpUtils.getInstance().getService(CommonApiService.class);
        // Registered only after the service is ready, and unregistered in tearDown, so instances
        // from earlier tests stop receiving events from the shared default bus.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onLogin(AutoLoginEvent event) {
        events.add(event);
    }

    /**
     * EventBus matches by the posted object's class, so any ArrayList posted on the default bus
     * lands here, not only product lists.
     */
    @Subscribe
    public void onProducts(ArrayList<ProductVO> products) {
        events.add(products);
    }

    @Subscribe
    public void onPay(PayEvent event) {
        events.add(event);
    }

    @SuppressWarnings("unchecked")
    private <T> T next(Class<T> type) throws InterruptedException {
        // poll returns null after 10 s, and isInstance(null) is false, so a missing event fails
        // the assertion with "got null" instead of hanging the test.
        Object event = events.poll(10, TimeUnit.SECONDS);
        assertTrue("expected " + type.getSimpleName() + ", got " + event, type.isInstance(event));
        return (T) event;
    }

    private String newUser() throws InterruptedException {
        // "u" plus the first 8 characters of a random UUID, e.g. "u3f2a9c1b", so each call gets a
        // user that does not yet exist on the server that all tests share.
        String name = "u" + UUID.randomUUID().toString().substring(0, 8);
        assertTrue(service.register(new LoginDto(name, "secret")).success());
        LoginInterface.Login(name, "secret");
        assertTrue(next(AutoLoginEvent.class).isSuccess());
        return name;
    }

    @Test
    public void loginKeepsTheUserAndConfigsAndANewUserHasNoVip() throws Exception {
        // An unknown name must produce a failed AutoLoginEvent and leave nothing logged in.
        LoginInterface.Login("nobody-" + UUID.randomUUID(), "x");
        assertFalse(next(AutoLoginEvent.class).isSuccess());
        assertFalse(CacheUtils.isLogin());

        String name = newUser();
        // Re-initialising from the same Application checks that the login is read back from
        // storage, not just held in memory.
        CacheUtils.init(app);
        assertTrue(CacheUtils.isLogin());
        assertEquals(name, CacheUtils.getUserPassword().getUserName());
        assertEquals(name, CacheUtils.getLoginData().getUserName());
        assertFalse(CacheUtils.canUse(FeatureEnum.MAP_VR));
        assertTrue(CacheUtils.isNeedPay());
        assertEquals(1, CacheUtils.getConfigInt(SysConfigEnum.MAPVR_CHINA_ID));

        // Logging out clears the stored user name to "" but keeps the config values that came with
        // the login.
        CacheUtils.exitLogin();
        assertFalse(CacheUtils.isLogin());
        assertEquals("", CacheUtils.getUserPassword().getUserName());
        assertEquals(1, CacheUtils.getConfigInt(SysConfigEnum.MAPVR_CHINA_ID));
    }

    @Test
    public void aLostLoginMakesTheOtherVersionsScreensLogInAgain() throws Exception {
        newUser();
        // Replaces the cached login with one whose only token is "lost", so the server rejects the
        // next authenticated call.
        CacheUtils.setLoginData(new Gson().fromJson("{\"token\":\"lost\"}", LoginVO.class));
        ActivityController<PanoramaListActivity> screen = Robolectric.buildActivity(PanoramaListActivity.class).setup();
        boolean answered = service.userFeatures(new BaseDto()).success();
        // The screen is torn down before the asserts, so it is destroyed whether or not the call
        // was answered.
        screen.pause().stop().destroy();
        assertFalse(answered);
        // The rejected call, made while the screen was up, is expected to lead to a fresh
        // successful login with a new token.
        assertTrue(next(AutoLoginEvent.class).isSuccess());
        assertTrue(CacheUtils.isLogin());
        assertNotEquals("lost", CacheUtils.getLoginData().getToken());
    }

    @Test
    public void anOrderStaysUnpaidUntilPaidAndThenGivesVip() throws Exception {
        newUser();
        PayInterface.getProductList();
        List<ProductVO> products = next(ArrayList.class);
        // The stub data holds three products; index 1 below is the middle one.
        assertEquals(3, products.size());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayInterface.pay(activity, products.get(1), PayTypeEnum.ALIPAY_APP, "", "");
        PayEvent payEvent = next(PayEvent.class);
        assertTrue(payEvent.isSucceed());
        String orderNo = payEvent.getOrderNo();
        assertNotNull(orderNo);
        // Querying twice shows that status queries alone never move the order to PAID.
        for (int i = 0; i < 2; i++) {
            assertEquals(PayStatusEnum.PENDING, service.orderStatus(new OrderStatusDto(orderNo)).getData().getPayStatus());
        }
        assertTrue(service.userFeatures(new BaseDto()).getData().isEmpty());

        server.markPaid(orderNo);
        assertEquals(PayStatusEnum.PAID, service.orderStatus(new OrderStatusDto(orderNo)).getData().getPayStatus());
        LoginVO loginVO = CacheUtils.getLoginData();
        // The cached login's features are not refreshed here by themselves, so the test copies the
        // server's features into it before canUse checks them.
        loginVO.setUserFeatures(service.userFeatures(new BaseDto()).getData());
        CacheUtils.setLoginData(loginVO);
        assertTrue(CacheUtils.canUse(FeatureEnum.MAP_VR));
    }

    @Test
    public void aFeatureIsUsableOnlyBeforeItsExpiryAndWhileItsAmountLasts() {
        // expireTime is in milliseconds: now - 1000 expired a second ago, now + 60000 expires in a
        // minute, and amount 0 with limitAmount means nothing is left.
        long now = System.currentTimeMillis();
        assertFalse(canUseWith("{feature: MAP_VR, limitExpireTime: true, expireTime: " + (now - 1000) + "}"));
        assertFalse(canUseWith("{feature: MAP_VR, limitAmount: true, amount: 0}"));
        assertTrue(canUseWith("{feature: MAP_VR, limitExpireTime: true, expireTime: " + (now + 60000) + "}"));
    }

    /**
     * Replaces the whole cached login with one that carries only this single feature, so no other
     * feature affects the result.
     */
    private boolean canUseWith(String feature) {
        LoginVO loginVO = new LoginVO();
        loginVO.setUserFeatures(Collections.singletonList(new Gson().fromJson(feature, UserFeatureVO.class)));
        CacheUtils.setLoginData(loginVO);
        return CacheUtils.canUse(FeatureEnum.MAP_VR);
    }
}
