/*
 * Startup screen that shows the app name and icon, waits for privacy consent, then starts the
 * SDKs, the login and a splash ad before moving on to MainActivity. initView either shows the
 * privacy dialog or calls initAll directly; agreeing in the dialog also leads to initAll. initAll
 * posts an 8-second timeout, and initAds, on a background thread, sets up crash reporting,
 * analytics and the ad config before showing the ad or moving on. Ad callbacks and onResume call
 * jumpDelay, which posts the main-page message after 500 ms. Leaving is put off while the screen
 * is paused or stopped, and isToMain makes onResume finish the move later.
 */
package com.jaltanor.streetview.UI.act;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.jaltanor.net.net.CacheUtils;
import com.jaltanor.net.net.InterfaceManager.LoginInterface;
import com.jaltanor.net.net.event.AutoLoginEvent;
import com.jaltanor.net.net.util.PublicUtil;
import com.jaltanor.net.net.util.SharePreferenceUtils;
import com.jaltanor.streetview.BaseApplication;
import com.jaltanor.streetview.widget.dialog.PrivacyPolicyDialog;
import com.jaltanor.streetview.databinding.ActivitySplashBinding;
import com.streetview.ad.AdState;
import com.yingyongduoduo.ad.config.AdConfig;
import com.streetview.ad.interfaceimpl.RoundCornerTransform;
import com.streetview.ad.interfaceimpl.SplashAdListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.ttxxbddh.ditu.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashActivity extends BaseActivity<ActivitySplashBinding>
    implements View.OnClickListener {
  /**
   * Main-looper handler: message 2 is the ad timeout and message 1 the normal delayed jump, and
   * both lead to the same jumpToMain.
   */
  private final Handler handler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(@NonNull Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        // 1: 进入主页, 2: 广告超时
        case 1:
        case 2:
          jumpToMain();
          break;
        default:

      }
    }
  };
  /**
   * Set in onPause and onStop and cleared in onResume; while it is set, jumpToMain only records
   * that a jump is owed.
   */
  private boolean isOnStop = false;
  /**
   * Set by jumpToMain even when the jump is put off, so the next onResume can carry it out.
   */
  private boolean isToMain = false;
  private SharedPreferences mSettings;
  /**
   * Keeps initAds from starting a second initialisation thread while one is still running.
   */
  private AtomicBoolean isLoading = new AtomicBoolean(false);
  private int failCount;
  /**
   * Set when the ad is tapped, so returning from the ad's target triggers the jump in onResume.
   */
  private boolean isClickAd = false;
  SplashAdListener listener = new SplashAdListener() {
    @Override
    public void onAdDismissed() {
      jumpWhenCanClick();
    }

    @Override
    public void onAdClick() {
      Log.i("RSplashActivity", "onAdClick");
      isClickAd = true;
    }

    @Override
    public void onAdFailed(String result) {
      // The first three failures each retry the ad and the fourth moves on, so the ad is tried at
      // most four times, counting the first attempt.
      failCount++;
      if (failCount > 3) {
        jumpDelay();
      } else if (null != adControl && !isFinishing()) {
        adControl.showSplashAd(SplashActivity.this, viewBinding.adContainer, null, listener);
      }
    }

    @Override
    public void onAdShow() {
      // Once an ad is on screen, the 8-second timeout is cancelled and the ad's own dismissal
      // leads onward.
      if (handler != null) handler.removeMessages(2);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
  };
  private PrivacyPolicyDialog privacyPolicyDialog;

  @Override
  protected int initContentView(Bundle savedInstanceState) {
    return R.layout.activity_splash;
  }

  /**
   * Back presses are ignored, so the splash cannot be left that way.
   */
  @Override
  public void onBackPressed() {
  }

  @Override
  public boolean isInitADControl() {
    return true;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // requestWindowFeature must be called before any content is added, so the window is set up
    // ahead of super.onCreate.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    super.onCreate(savedInstanceState);
  }

  @Override
  public void initView() {
    super.initView();
    // Registers for AutoLoginEvent; the matching unregister is in onDestroy.
    EventBus.getDefault().register(this);
    // 加载应用名字的资源
    viewBinding.appName.setText(PublicUtil.getAppName(this));
    int resourceId = PublicUtil.getIconDrawable(this);
    // A zero resource id means no icon was found, and the icon view is left untouched.
    if (resourceId != 0) {
      RequestOptions requestOptions = new RequestOptions().centerCrop().priority(Priority.HIGH)
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .transform(new RoundCornerTransform(10));
      Glide.with(this)
          .load(resourceId)
          .apply(requestOptions)
          .into(viewBinding.appIcon);
    }
    // The privacy flag is stored by the dialog's agree callback, so the dialog appears only until
    // the user first agrees.
    boolean isReadPravacy = (boolean) SharePreferenceUtils.get("isReadPrivacy", false);
    if (!isReadPravacy) {
      showPrivacyDialog();
    } else {
      initAll();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void loginEvent(AutoLoginEvent events) {
    if (events == null) return;
    // A failed login only shows a notice; the move to the main page is not stopped.
    if (!events.isSuccess()) {
      Snackbar.make(viewBinding.adContainer, "初始化失败，请退出应用重新进入！", Snackbar.LENGTH_SHORT)
          .show();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    if (handler != null) {
      handler.removeMessages(1);
      handler.removeMessages(2);
      // Clearing every pending message keeps a delayed jump from starting MainActivity after this
      // screen is gone.
      handler.removeCallbacksAndMessages(null);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    isOnStop = true;
  }

  @Override
  protected void onResume() {
    super.onResume();
    isOnStop = false;
    // A tapped ad counts as done, so coming back from it moves on even if isToMain is not set.
    if (isClickAd) {
      jumpDelay();
      return;
    }
    if (isToMain) {
      jumpDelay();
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    isOnStop = true;
  }

  private void jumpDelay() {
    mSettings = getSharedPreferences("userinfo", MODE_PRIVATE);
    // Before leaving, the stored flag is copied into the static AdState field.
    AdState.isGivenPraise = mSettings.getBoolean("ISGiveHaoping", false);
    if (handler != null) {
      // The timeout is cancelled so only the 500 ms message leads to the jump.
      handler.removeMessages(2);
      handler.sendEmptyMessageDelayed(1, 500);
    }
  }

  private void jumpWhenCanClick() {
    jumpDelay();
  }

  @Override
  public void onClick(View v) {
  }

  private void autoLogin() {
    // With no stored user name, only the configs are loaded; otherwise the stored credentials are
    // used to log in.
    if (TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
      LoginInterface.loadConfigs();
    } else {
      LoginInterface.Login(CacheUtils.getUserPassword().getUserName(),
          CacheUtils.getUserPassword().getPassword());
    }
  }

  private void initAds() {
    if (isLoading.get()) return;
    isLoading.set(true);
    new Thread(new Runnable() {
      @Override
      public void run() {
        // Crash reporting, analytics and the ad config are set up off the main thread, and only
        // the ad display is posted back to the UI thread.
        CrashReport.initCrashReport(
            getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        UMConfigure.init(SplashActivity.this,
            PublicUtil.metadata(SplashActivity.this, "UMENG_APPKEY"),
            PublicUtil.metadata(SplashActivity.this, "UMENG_CHANNEL"),
            UMConfigure.DEVICE_TYPE_PHONE, null);
        //用户自定义页面统计方式为自动统计方式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        AdConfig.init(SplashActivity.this);
        // If the activity is already finishing, nothing is posted back, so no ad is shown into a
        // closing screen.
        if (!isFinishing()) {
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              // With ads disabled in the loaded config, the screen moves straight on after the
              // usual 500 ms.
              if (AdConfig.isAdEnabled()) {
                adControl.showSplashAd(SplashActivity.this, viewBinding.adContainer, null, listener);
              } else {
                jumpDelay();
              }
            }
          });
        }
        isLoading.set(false);
      }
    }).start();
  }

  private void initAll() {
    if (handler != null) {
      // 设置超时进入
      handler.sendEmptyMessageDelayed(2, 8000);
    }
    BaseApplication.getInstance().initSdks();
    autoLogin();
    initAds();
  }

  private void showPrivacyDialog() {
    if (privacyPolicyDialog == null) {
      privacyPolicyDialog = new PrivacyPolicyDialog(this);
      privacyPolicyDialog.setListener(new PrivacyPolicyDialog.Listener() {
        @Override
        public void onAgree() {
          // Consent is saved before initialisation, so the dialog does not appear on the next
          // launch.
          SharePreferenceUtils.put("isReadPrivacy", true);
          initAll();
        }

        @Override
        public void onDisagree() {
          // Declining closes the splash without starting anything.
          finish();
        }
      });
    }
    if (!privacyPolicyDialog.isShowing()) {
      privacyPolicyDialog.show();
    }
  }

  private void jumpToMain() {
    isToMain = true;
    // While paused or stopped, the start is put off; onResume sees isToMain and posts the jump
    // again.
    if (isOnStop) return;
    startActivity(new Intent(this, MainActivity.class));
    finish();
  }

}
