/*
 * Lists the products on sale, lets the user pick one and pay through WeChat or Alipay, then
 * follows the order until it ends. initView registers with EventBus, sets up the WeChat API and
 * the pay buttons, builds the product list and requests the products. A posted product list
 * reaches VipBus, which preselects the middle item. A pay click goes through payVip. A successful
 * PayEvent starts getOrderStatus, which polls on a worker thread and posts one PayResultEvent,
 * handled on the main thread. shouldLoading is shared by the UI thread and the worker, and
 * onDestroy clears it.
 */
package com.jaltanor.streetview.UI.act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.platform.comapi.util.NetworkUtil;
import com.jaltanor.net.net.BaseDto;
import com.jaltanor.net.net.CacheUtils;
import com.jaltanor.net.net.DataResponse;
import com.jaltanor.net.net.HttpUtils;
import com.jaltanor.net.net.InterfaceManager.LoginInterface;
import com.jaltanor.net.net.InterfaceManager.PayInterface;
import com.jaltanor.net.net.Linq;
import com.jaltanor.net.net.PayDao;
import com.jaltanor.net.net.common.CommonApiService;
import com.jaltanor.net.net.common.dto.OrderStatusDto;
import com.jaltanor.net.net.common.vo.LoginVO;
import com.jaltanor.net.net.common.vo.OrderVO;
import com.jaltanor.net.net.common.vo.ProductVO;
import com.jaltanor.net.net.common.vo.UserFeatureVO;
import com.jaltanor.net.net.constants.FeatureEnum;
import com.jaltanor.net.net.constants.PayTypeEnum;
import com.jaltanor.net.net.event.AutoLoginEvent;
import com.jaltanor.net.net.event.PayEvent;
import com.jaltanor.net.net.event.PayResultEvent;
import com.jaltanor.streetview.UI.adapter.ProductAdapter;
import com.jaltanor.streetview.databinding.ActivityBuyVipBinding;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ttxxbddh.ditu.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyVipActivity extends BaseActivity<ActivityBuyVipBinding>
        implements View.OnClickListener, IWXAPIEventHandler {
    /**
     * Created in initWechatPay and handed to the PayDao singleton before each payment.
     */
    private IWXAPI api;
    /**
     * Created in initRecyclerView, which must run before any product list arrives, because VipBus
     * and payVip both read the selection from it.
     */
    private ProductAdapter payProductAdapter;
    /**
     * Keeps the order-status polling loop running. It is set true before the worker thread starts
     * and cleared on any final pay status, a failed query or the screen's destruction.
     */
    private AtomicBoolean shouldLoading = new AtomicBoolean();

    /**
     * Runs when the user selects a product in the adapter. A product without a price leaves the
     * average-price label as it was.
     */
    private void onProductPicked(ProductVO productVO) {
        if (productVO.getPrice() != null) {
            processPriceAverage(productVO);
        }
    }

    /**
     * The spinner shown here is hidden by payResultEvent when the PayResultEvent posted from this
     * loop arrives. Only a PENDING status sleeps 3000 ms and asks again. CLOSED, PAID, REFUNDED
     * and a failed response each clear the flag and post exactly one result event.
     */
    private void getOrderStatus(final String orderNo) {
        showProgress();
        shouldLoading.set(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                CommonApiService apiService = HttpUtils.getInstance().getService(CommonApiService.class);
                // 轮询订单状态，直到支付完成、退款或关闭
                while (shouldLoading.get()) {
                    // This request blocks, which is why the loop runs on its own thread rather
                    // than the main thread.
                    DataResponse<OrderVO> orderVODataResponse = apiService.orderStatus(new OrderStatusDto(orderNo));
                    OrderVO orderVO = orderVODataResponse.getData();
                    if (orderVODataResponse.success()) {
                        switch (orderVO.getPayStatus()) {
                            case CLOSED:
                                shouldLoading.set(false);
                                EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("交易已关闭"));
                                break;
                            case PENDING:
                                try {
                                    Thread.sleep(3000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case PAID:
                                shouldLoading.set(false);
                                // After payment the user's feature list is fetched again and
                                // written into the cached login data, so the cache reflects the
                                // purchase.
                                DataResponse<List<UserFeatureVO>> userFeatureVOS = apiService.userFeatures(new BaseDto());
                                if (userFeatureVOS.success()) {
                                    LoginVO loginVO = CacheUtils.getLoginData();
                                    loginVO.setUserFeatures(userFeatureVOS.getData());
                                    CacheUtils.setLoginData(loginVO);
                                    EventBus.getDefault().post(new PayResultEvent().setSuccess(true));
                                } else {
                                    // Payment went through but the feature refresh failed, so the
                                    // user is told to restart the app.
                                    EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("支付成功,获取信息出错,请重启软件"));
                                }
                                break;
                            case REFUNDED:
                                shouldLoading.set(false);
                                EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("已退款"));
                                break;
                        }
                    } else {
                        // A failed status query ends polling and shows the server's message as the
                        // result.
                        shouldLoading.set(false);
                        EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult(orderVODataResponse.getMsg()));
                    }
                }
            }
        }).start();
    }

    /**
     * The spinner is hidden in VipBus once the product list event arrives. The retry button of the
     * failure dialog also calls this.
     */
    private void getRootVipList() {
        showProgress();
        PayInterface.getProductList();
    }

    /**
     * Takes the DialogInterface.OnClickListener parameters so it can serve as the success dialog's
     * button handler. It clears the stored login data and returns RESULT_OK to the caller.
     */
    private void logoutAndFinish(DialogInterface dialog, int which) {
        LoginInterface.resetLoginDate();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * WeChat is offered only when the config has a non-empty wxappId and WeChat is installed.
     * Alipay is offered unless the config sets disableAlipay to true. Example: an empty wxappId
     * with disableAlipay true makes both flags false.
     */
    private void initPayButtonState() {
        String appid = CacheUtils.getLoginData().getConfig("wxappId", "");
        boolean disableAlipay = CacheUtils.getLoginData().getConfigBoolean("disableAlipay", false);
        viewBinding.btWechat.setVisibility(View.GONE);
        viewBinding.btAliy.setVisibility(View.GONE);
        boolean wechat_pay_state = true;
        boolean alipay_state = !disableAlipay;
        if (TextUtils.isEmpty(appid) || !isWxInstall()) {
            wechat_pay_state = false;
        }
        viewBinding.btWechat.setVisibility(wechat_pay_state ? View.VISIBLE : View.GONE);
        viewBinding.btAliy.setVisibility(alipay_state ? View.VISIBLE : View.GONE);
        // 两种支付都不可用时仍显示支付宝
        if (!wechat_pay_state && !alipay_state) {
            viewBinding.btAliy.setVisibility(View.VISIBLE);
        }
    }

    private void initRecyclerView() {
        payProductAdapter = new ProductAdapter(this);
        payProductAdapter.setOnItemSelectedListener(productVO -> onProductPicked(productVO));
        viewBinding.recyclerView.setAdapter(payProductAdapter);
        // Lays the products out in one horizontal row.
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * The same wxappId from the cached config is used to create and to register the API.
     * handleIntent passes this activity as the handler, so any callbacks land in onReq and onResp.
     */
    private void initWechatPay() {
        api = WXAPIFactory.createWXAPI(this, CacheUtils.getLoginData()
                .getConfig("wxappId", ""));
        api.handleIntent(getIntent(), this);
        api.registerApp(CacheUtils.getLoginData().getConfig("wxappId", ""));
    }

    private void payVip(PayTypeEnum payType) {
        // The network check runs first, so nothing is handed to PayDao while offline.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            Toast.makeText(this, "请连接网络", Toast.LENGTH_SHORT).show();
            return;
        }
        // PayDao receives this activity and the WeChat API. onDestroy sets the activity back to
        // null.
        PayDao.getInstance().setActivity(this).setApi(api);
        ProductVO vo = payProductAdapter.getSelectedProduct();
        if (payProductAdapter == null || vo == null) {
            Toast.makeText(this, "请选择商品", Toast.LENGTH_SHORT).show();
            return;
        }
        // The outcome returns as a PayEvent, handled in payEvent.
        PayInterface.pay(this, vo, payType, "", "");
    }

    /**
     * Builds the "most per day" label from the string that first() takes out of the mapped product
     * features. A feature limited by amount divides the price by amount × 30. A feature limited by
     * time converts YEAR, MONTH or DAY lengths into days. Any other feature yields "0.01".
     */
    private void processPriceAverage(ProductVO productVO) {
        if (productVO == null || productVO.getPrice() == null) {
            return;
        }

        String averagePriceString = Linq.of(productVO.getProductFeatures()).map(productFeatureVO -> {
            if (productFeatureVO.isLimitAmount()) {
                // Example: a price of 30 with an amount of 2 gives 30 / 60, formatted as "0.50".
                return "" + new DecimalFormat("0.00").format(productVO.getPrice().doubleValue() / (productFeatureVO.getAmount() * 30));
            } else if (productFeatureVO.isLimitExpireTime()) {
                int days = 0;
                switch (productFeatureVO.getExpireUnit()) {
                    case YEAR:
                        // Example: a one-year feature priced at 73 gives 365 days, and 73 / 365
                        // formats as "0.20".
                        days = productFeatureVO.getExpireLength() * 365;
                        break;
                    case MONTH:
                        days = productFeatureVO.getExpireLength() * 30;
                        break;
                    case DAY:
                        days = productFeatureVO.getExpireLength();
                        break;
                    default:
                        break;
                }
                return new DecimalFormat("0.00").format(productVO.getPrice().doubleValue() / days);
            }
            return "0.01";
        }).first();
        viewBinding.tvAveragePrice.setText("* 平均每天最多 " + averagePriceString + "元");
    }

    /**
     * Guards against a list arriving before initRecyclerView has created the adapter.
     */
    private void setData(List<ProductVO> productVOList) {
        if (payProductAdapter != null) {
            payProductAdapter.setData(productVOList);
        }
    }

    /**
     * The back key can dismiss this dialog, but a touch outside it cannot. Retry asks for the
     * product list again.
     */
    private void showGetDataFail() {
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("初始化数据失败，请重试！").setCancelable(true).
                setPositiveButton("重试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getRootVipList();
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * The dialog cannot be cancelled, so the only way out is the OK button, which runs
     * logoutAndFinish.
     */
    private void showPaySuccessDialog() {
        new AlertDialog.Builder(this).setTitle("提示").setMessage("支付成功").setCancelable(false).setPositiveButton("确定", (dialog, which) -> logoutAndFinish(dialog, which)).show();
    }

    /**
     * Receives the product list on the main thread and preselects the middle entry. Example: 5
     * items select index 2, and 4 items also select index 2. The selection and price label are set
     * before the data reaches the adapter. A null or empty list shows the retry dialog unless the
     * screen is finishing. The spinner is hidden in both cases.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VipBus(ArrayList<ProductVO> productVOList) {
        if (productVOList != null && productVOList.size() > 0) {
            int halfPosition = productVOList.size() / 2;
            payProductAdapter.setSelectedProduct(productVOList.get(halfPosition));
            payProductAdapter.setSelectedPosition(halfPosition);
            processPriceAverage(productVOList.get(halfPosition));
            setData(productVOList);
        } else if (!isFinishing()) {
            showGetDataFail();
        }
        hideProgress();
    }

    /**
     * Registration comes first so the product-list event triggered by getRootVipList can reach
     * this activity. initRecyclerView must also run before getRootVipList, because VipBus uses the
     * adapter.
     */
    @Override
    public void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        viewBinding.btWechat.setOnClickListener(this);
        viewBinding.btAliy.setOnClickListener(this);
        initWechatPay();
        initPayButtonState();
        initRecyclerView();
        getRootVipList();
        // Only informs the user. Buying again is still allowed when the MAP_VR feature is already
        // usable.
        if (CacheUtils.canUse(FeatureEnum.MAP_VR)) {
            Toast.makeText(this, "提示：当前已是VIP会员", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates a separate IWXAPI instance just to check whether WeChat is installed.
     */
    public boolean isWxInstall() {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this,
                CacheUtils.getLoginData().getConfig("wxappId", ""));
        return wxapi.isWXAppInstalled();
    }

    /**
     * After a successful auto-login the product list is requested again. Any other outcome,
     * including a null event, ends the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(AutoLoginEvent loginEvent) {
        hideProgress();
        if (loginEvent != null && loginEvent.isSuccess()) {
            PayInterface.getProductList();
        } else {
            Toast.makeText(this, "登录失败，请退出重新进入！", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btAliy:
                payVip(PayTypeEnum.ALIPAY_APP);
                break;
            case R.id.btWechat:
                payVip(PayTypeEnum.WXPAY_APP);
                break;
        }
    }

    /**
     * Stops the polling loop; a request already in flight still completes. The EventBus
     * registration is removed after the base class teardown.
     */
    @Override
    public void onDestroy() {
        PayDao.getInstance().setActivity(null);
        shouldLoading.set(false);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Left empty; these handlers exist only because IWXAPIEventHandler requires them.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
    }

    /**
     * A successful payment start begins order polling. Otherwise the message is shown, and
     * prepending "" turns a null message into the text "null".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent payEvent) {
        if (payEvent.isSucceed()) {
            getOrderStatus(payEvent.getOrderNo());
        } else {
            Toast.makeText(this, "" + payEvent.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides the spinner that getOrderStatus showed. A null event gets a generic prompt to sync
     * again or contact support.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResultEvent(PayResultEvent event) {
        hideProgress();
        if (event != null) {
            if (event.isSuccess()) {
                showPaySuccessDialog();
            } else {
                Toast.makeText(this, "" + event.getResult(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "数据同步失败，请重新登录或联系客服", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_buy_vip;
    }
}
