/*
 * Runs each API call on a new thread, because CommonApiService calls block until the server
 * answers. Login results are written into CacheUtils before the event is posted, so a subscriber
 * that reads CacheUtils sees the new state. Results reach subscribers on the worker thread unless
 * their EventBus thread mode moves them. A payment goes on through PayDao, which posts the
 * PayEvent once the provider answers.
 */
package com.jaltanor.net.net;

import android.app.Activity;
import android.text.TextUtils;

import com.jaltanor.net.net.common.CommonApiService;
import com.jaltanor.net.net.common.dto.CreateOrderDto;
import com.jaltanor.net.net.common.dto.LoginDto;
import com.jaltanor.net.net.common.vo.LoginVO;
import com.jaltanor.net.net.common.vo.OrderVO;
import com.jaltanor.net.net.common.vo.ProductVO;
import com.jaltanor.net.net.common.vo.UserPassword;
import com.jaltanor.net.net.constants.PayTypeEnum;
import com.jaltanor.net.net.event.AutoLoginEvent;
import com.jaltanor.net.net.event.PayEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The calls the screens start; each runs on its own thread and posts its result on EventBus.
 */
public class InterfaceManager {

    /**
     * Fetched on every call, so a changed base URL in HttpUtils is picked up.
     */
    private static CommonApiService service() {
        return HttpUtils.getInstance().getService(CommonApiService.class);
    }

    public static class LoginInterface {

        /** Logs in; on success the user and the login data are kept by CacheUtils. */
        public static void Login(String userName, String password) {
            new Thread(() -> {
                DataResponse<LoginVO> response = service().login(new LoginDto(userName, password));
                if (response.success()) {
                    // The credentials are kept only after a successful login, which lets
                    // resetLoginDate repeat the login later.
                    CacheUtils.setUserNamePassword(userName, password);
                    CacheUtils.setLoginData(response.getData());
                }
                // Posted whether or not the login worked; msg carries the response's message.
                EventBus.getDefault().post(new AutoLoginEvent(response.success(), response.getMsg()));
            }).start();
        }

        /** Loads the server's configs into the login data, without a user. */
        public static void loadConfigs() {
            new Thread(() -> {
                // Sent with an empty body; the token header still goes with it when a token is
                // held.
                DataResponse<Map<String, String>> response = service().configs(new BaseDto());
                if (response.success()) {
                    // Only the configs are replaced in the current login data, so a token and
                    // features already held are kept.
                    LoginVO loginVO = CacheUtils.getLoginData();
                    loginVO.setConfigs(response.getData());
                    CacheUtils.setLoginData(loginVO);
                }
                EventBus.getDefault().post(new AutoLoginEvent(response.success(), response.getMsg()));
            }).start();
        }

        /** Renews the login data from the server: logs the stored user in again, or loads the configs. */
        public static void resetLoginDate() {
            UserPassword userPassword = CacheUtils.getUserPassword();
            // No stored user name, as after exitLogin, means only the configs are renewed.
            if (TextUtils.isEmpty(userPassword.getUserName())) {
                loadConfigs();
            } else {
                Login(userPassword.getUserName(), userPassword.getPassword());
            }
        }
    }

    public static class PayInterface {

        /** Posts the products as an ArrayList<ProductVO>, empty when they could not be had. */
        public static void getProductList() {
            new Thread(() -> {
                DataResponse<List<ProductVO>> response = service().products(new BaseDto());
                // An empty list is posted when the call fails or returns no data, so subscribers
                // always get an answer they can show.
                ArrayList<ProductVO> products = new ArrayList<>();
                if (response.success() && response.getData() != null) {
                    products.addAll(response.getData());
                }
                // Posted as a raw ArrayList, so subscribers must take ArrayList or a supertype of
                // it to receive it.
                EventBus.getDefault().post(products);
            }).start();
        }

        /** Creates the order on the server and hands it to the payment provider through PayDao. */
        public static void pay(Activity activity, ProductVO product, PayTypeEnum payType, String remark, String extra) {
            // The activity is set on the calling thread before the order is requested, so
            // PayDao.pay can find it when the server answers.
            PayDao.getInstance().setActivity(activity);
            new Thread(() -> {
                DataResponse<OrderVO> response = service().createOrder(
                        new CreateOrderDto(product.getId(), payType, remark, extra));
                if (response.success()) {
                    PayDao.getInstance().pay(response.getData());
                } else {
                    // A failed order creation gets a PayEvent with no order number; events for a
                    // created order come from PayDao.
                    EventBus.getDefault().post(new PayEvent(false, null, response.getMsg()));
                }
            }).start();
        }
    }
}
