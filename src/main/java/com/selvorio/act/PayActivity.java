package com.selvorio.act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.platform.comapi.util.NetworkUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selvorio.R;
import com.selvorio.base.BaseActivity;
import com.selvorio.databinding.PayBinding;
import com.jaltanor.net.net.CacheUtils;
import com.jaltanor.net.net.DataResponse;
import com.jaltanor.net.net.HttpUtils;
import com.jaltanor.net.net.InterfaceManager.PayInterface;
import com.jaltanor.net.net.Linq;
import com.jaltanor.net.net.PayDao;
import com.jaltanor.net.net.BaseDto;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shows the VIP products and pays through Alipay or WeChat. It then polls the order status until
 * it settles and stores the refreshed user features.
 */
public class PayActivity extends BaseActivity<PayBinding> implements View.OnClickListener, IWXAPIEventHandler {

    private ProductAdapter payProductAdapter;
    private IWXAPI api;
    /**
     * Written on both the UI thread and the polling thread. It is atomic so that the worker
     * thread's write that ends the loop is seen.
     */
    private AtomicBoolean shouldLoading = new AtomicBoolean();

    @Override
    protected int layoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        viewBinding.ivBack.setOnClickListener(v -> finish());
        viewBinding.btWechat.setOnClickListener(this);
        viewBinding.btAliy.setOnClickListener(this);

        initWechatPay();
        initCheckState();
        initRecyclerView();
        getRootVipList();
        if (CacheUtils.canUse(FeatureEnum.MAP_VR)) {
            // Only informs the user; buying is still allowed.
            Toast.makeText(this, "提示：当前已是VIP会员", Toast.LENGTH_SHORT).show();
        }
    }

    private void initWechatPay() {
        api = WXAPIFactory.createWXAPI(this, CacheUtils.getLoginData().getConfig("wxappId", ""));
        api.handleIntent(getIntent(), this);
        api.registerApp(CacheUtils.getLoginData().getConfig("wxappId", ""));
    }

    private void initCheckState() {
        boolean isEmptyWechat = TextUtils.isEmpty(CacheUtils.getLoginData().getConfig("wxappId", ""));
        boolean disableAlipay = CacheUtils.getLoginData().getConfigBoolean("disableAlipay", false);
        viewBinding.btWechat.setVisibility(View.GONE);
        viewBinding.btAliy.setVisibility(View.GONE);
        boolean enableAlipay = !disableAlipay;
        // WeChat needs a configured app id and the installed app. Alipay shows unless config
        // disables it.
        boolean enableWechatPay = !isEmptyWechat && isWxInstall();
        viewBinding.btWechat.setVisibility(enableWechatPay ? View.VISIBLE : View.GONE);
        viewBinding.btAliy.setVisibility(enableAlipay ? View.VISIBLE : View.GONE);
        // If both would be hidden, Alipay is shown so there is always a way to pay.
        if (!enableWechatPay && !enableAlipay) {
            viewBinding.btAliy.setVisibility(View.VISIBLE);
        }
    }

    private void initRecyclerView() {
        payProductAdapter = new ProductAdapter(this);
        viewBinding.recyclerView.setAdapter(payProductAdapter);
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * 微信是否安装
     */
    public boolean isWxInstall() {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, CacheUtils.getLoginData().getConfig("wxappId", ""));
        return wxapi.isWXAppInstalled();
    }

    /**
     * 获取会员列表
     */
    private void getRootVipList() {
        showProgress();
        PayInterface.getProductList();
    }

    /**
     * 处理原价,均价
     */
    private void processPriceAverage(ProductVO productVO) {
        if (productVO == null || productVO.getPrice() == null) return;
        // Per-day price from the first feature. For a limit-amount feature with price 90 and
        // amount 1, 90 / (1 × 30) gives "3.00". For an expire-time feature of 1 YEAR at 365, it
        // gives "1.00", and 3 MONTH at 90 also gives "1.00". Any other feature yields "0.01".
        String realPrice = Linq.of(productVO.getProductFeatures()).map(productFeatureVO -> {
            if (productFeatureVO.isLimitAmount()) {
                //按总量计算时,一个月按30天算
                return "" + new DecimalFormat("0.00").format(productVO.getPrice().doubleValue() / (productFeatureVO.getAmount() * 30));
            } else if (productFeatureVO.isLimitExpireTime()) {
                int expireLength = 0;
                switch (productFeatureVO.getExpireUnit()) {
                    case YEAR:
                        expireLength = productFeatureVO.getExpireLength() * 365;
                        break;
                    case MONTH:
                        expireLength = productFeatureVO.getExpireLength() * 30;
                        break;
                    case DAY:
                        expireLength = productFeatureVO.getExpireLength();
                        break;
                }
                return new DecimalFormat("0.00").format(productVO.getPrice().doubleValue() / expireLength);
            } else if (!productFeatureVO.isLimitAmount() && !productFeatureVO.isLimitExpireTime()) {

            }
            return "0.01";
        }).first();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(AutoLoginEvent event) {
        hideProgress();
        if (event != null && event.isSuccess()) {
            // A successful login requests the product list again. A failed one closes the screen.
            PayInterface.getProductList();
        } else {
            Toast.makeText(PayActivity.this, "登录失败，请退出重新进入！", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * 事件监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VipBus(ArrayList<ProductVO> productVOS) {
        if (productVOS != null && productVOS.size() > 0) {
            // Preselects the middle product. Three products give index 1 and four give index 2.
            int pos = productVOS.size() / 2;
            payProductAdapter.setSelectedProduct(productVOS.get(pos));
            payProductAdapter.setSelectedPosition(pos);
            setData(productVOS);
        } else {
            // No dialog is shown once the activity is finishing.
            if (!isFinishing()) {
                showGetDataFail();
            }
        }
        hideProgress();
    }

    private void setData(List<ProductVO> data) {
        if (payProductAdapter != null) {
            payProductAdapter.setData(data);
        }
    }

    private void showGetDataFail() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("初始化数据失败，请重试！")
                .setCancelable(true)
                .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        getRootVipList();
                    }
                }).create();
        // Only the retry button or back closes it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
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
     * @param payTypeEnum {@link PayTypeEnum}
     */
    private void payVip(PayTypeEnum payTypeEnum) {
        // Without a connection, nothing is set up and no order is placed.
        boolean isNetConnected = NetworkUtil.isNetworkAvailable(this);
        if (!isNetConnected) {
            Toast.makeText(this, "请连接网络", Toast.LENGTH_SHORT).show();
            return;
        }
        // Binds the singleton to this activity and the WeChat api before each payment. onDestroy
        // clears it.
        PayDao.getInstance().setActivity(PayActivity.this).setApi(api);
        ProductVO productVO = payProductAdapter.getSelectedProduct();
        // An order is placed only when a product is selected.
        if (payProductAdapter != null && productVO != null) {//选中会员,进入下单
            PayInterface.pay(this, productVO, payTypeEnum, "", "");
        } else {
            Toast.makeText(this, "请选择商品", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy so the singleton stops referring to this activity.
        PayDao.getInstance().setActivity(null);
        shouldLoading.set(false);
        super.onDestroy();
        EventBus.getDefault().unregister(PayActivity.this);
    }

    private void showPaySuccessDialog() {
        new AlertDialog.Builder(PayActivity.this).setTitle("提示").setMessage("支付成功")
                .setCancelable(false).setPositiveButton("确定", (dialog, which) -> {
                    // RESULT_OK is set only after the user confirms, and the dialog cannot be
                    // cancelled.
                    setResult(RESULT_OK);
                    finish();
                }).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent event) {
        // A successful PayEvent only starts the status check; success is confirmed by polling the
        // order.
        if (event.isSucceed()) {
            getOrderStatus(event.getOrderNo());
        } else {
            Toast.makeText(this, "" + event.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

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

    /**
     * Polls on a background thread, sleeping 3 seconds after each PENDING answer. PAID, REFUNDED,
     * CLOSED and a failed query end the loop and post a PayResultEvent, which payResultEvent
     * handles on the main thread; onDestroy ends it too.
     */
    private void getOrderStatus(final String orderId) {
        showProgress();
        shouldLoading.set(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                CommonApiService service = HttpUtils.getInstance().getService(CommonApiService.class);
                while (shouldLoading.get()) {
                    DataResponse<OrderVO> dr = service.orderStatus(new OrderStatusDto(orderId));
                    OrderVO orderVO = dr.getData();
                    if (dr.success()) {
                        switch (orderVO.getPayStatus()) {
                            case PENDING: {
                                try {
                                    Thread.sleep(3000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                break;
                            }
                            case PAID: {
                                // The loop stops before the feature request, so a failed feature
                                // fetch is not retried.
                                shouldLoading.set(false);
                                DataResponse<List<UserFeatureVO>> dr2 = service.userFeatures(new BaseDto());
                                if (dr2.success()) {
                                    LoginVO loginVO = CacheUtils.getLoginData();
                                    // Writes the new feature list into the cached login data and
                                    // saves it.
                                    loginVO.setUserFeatures(dr2.getData());
                                    CacheUtils.setLoginData(loginVO);
                                    EventBus.getDefault().post(new PayResultEvent().setSuccess(true));
                                } else {
                                    // Payment went through but the feature refresh failed. This is
                                    // reported as a failure with a restart hint.
                                    EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("支付成功,获取信息出错,请重启软件"));
                                }
                                break;
                            }
                            case REFUNDED: {
                                shouldLoading.set(false);
                                EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("已退款"));
                                break;
                            }
                            case CLOSED: {
                                shouldLoading.set(false);
                                EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("交易已关闭"));
                                break;
                            }
                        }
                    } else {
                        shouldLoading.set(false);
                        EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult(dr.getMsg()));
                    }
                }
            }
        }).start();
    }


}
