/*
 * Provides a data-bound activity base. onCreate applies the window transition chosen by
 * setTransitionType, inflates layoutId(), binds it into viewBinding, wires an optional toolbar and
 * only then calls initView, so subclasses can use the binding there. The progress dialog, the VIP
 * dialog and the route fragment are created lazily and reused, and onDestroy releases the
 * disposables, the ad control, the route fragment and the progress dialog. A back press first pops
 * the fragment back stack and closes the activity only when the stack is empty.
 */
package com.selvorio.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentTransaction;

import com.yingyongduoduo.ad.AdControl;
import com.selvorio.R;
import com.selvorio.login.LoginHelper;
import com.selvorio.dialog.VipDialog;
import com.selvorio.event.TokenInvalidEvent;
import com.selvorio.fragment.DriveRouteFragment;
import com.jaltanor.net.net.util.SharePreferenceUtils;
import com.selvorio.model.NavigationType;
import com.jaltanor.streetview.bean.PoiBean;
import com.jaltanor.net.net.CacheUtils;
import com.jaltanor.net.net.common.vo.UserPassword;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseActivity<V extends ViewDataBinding> extends AppCompatActivity
    implements BaseView {
  /**
   * Bound to the layout from layoutId() in onCreate and null until then, so subclasses should
   * touch it only from initView onward.
   */
  public V viewBinding;
  /**
   * Each activity has its own. Overlapping showProgress calls share it until hideProgress.
   */
  private ProgressDialog progressDialog;
  public CompositeDisposable compositeDisposable;
  public AdControl adControl;
  /**
   * These codes are matched against setTransitionType's result in onCreate. NOT_TRANS skips the
   * window transition entirely, and any other unmatched value falls back to the slide animation.
   */
  public int  SLIDE_TRANS   = 1;
  public int  FADE_TRANS    = 2;
  public int  EXPLODE_TRANS = 3;
  public int  NOT_TRANS     = -1;
  private int transitionType = SLIDE_TRANS;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Window features must be requested before any content is set, so the transition is configured
    // ahead of super.onCreate and setContentView.
    transitionType = setTransitionType();
    if(NOT_TRANS != transitionType && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Transition animation;
      getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
      if(transitionType == SLIDE_TRANS) {
        animation =TransitionInflater.from(this).inflateTransition(R.transition.slide);
      }else if(transitionType == FADE_TRANS){
        animation =TransitionInflater.from(this).inflateTransition(R.transition.fade);
      }else if(EXPLODE_TRANS == transitionType){
        animation =TransitionInflater.from(this).inflateTransition(R.transition.explode);
      }else {
        animation =TransitionInflater.from(this).inflateTransition(R.transition.slide);
      }
      getWindow().setExitTransition(animation);
      getWindow().setEnterTransition(animation);
      getWindow().setReenterTransition(animation);
    }
    super.onCreate(savedInstanceState);
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    // The view is inflated without a parent and then handed to DataBindingUtil.bind, so layoutId()
    // must name a layout that data binding can bind.
    View inflate = LayoutInflater.from(this).inflate(layoutId(), null);
    setContentView(inflate);
    viewBinding = DataBindingUtil.bind(inflate);
    compositeDisposable = new CompositeDisposable();
    if(savedInstanceState != null) {
      savedInstanceState.remove("android.support.v4.app.Fragment");
    }
    // AdControl exists only when a subclass returns true from isUserADControl; otherwise adControl
    // stays null and onDestroy skips it.
    if(isUserADControl()){
      adControl = new AdControl();
    }
    // Toolbar setup is optional, since layouts without R.id.toolbar are left alone. When a toolbar
    // is present, its title is cleared and its navigation icon goes through onBackPressed, so it
    // follows the same fragment-pop rule.
    Toolbar toolbar = findViewById(R.id.toolbar);
    if(toolbar!=null){
      setTitle("");
      setSupportActionBar(toolbar);
      toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }
    // Runs last so that initView sees the bound layout, the disposable container and the toolbar.
    initView();
  }

  /**
   * Defaults to FADE_TRANS; subclasses override this to pick another code or NOT_TRANS.
   */
  public int setTransitionType() {
    return FADE_TRANS;
  }

  public boolean isUserADControl(){
    return false;
  }

  @Nullable @Override
  public View onCreateView(String name, Context context, AttributeSet attrs) {
    // Only the FrameLayout whose id resolves to android:id/content is replaced with a
    // GrayFrameLayout; every other view falls through to default inflation.
    if(isGrayTheme()){
      try {
        if ("FrameLayout".equals(name)) {
          int attrsLength = attrs.getAttributeCount();
          for (int i = 0; i < attrsLength; i++) {
            String attName = attrs.getAttributeName(i);
            String attVal = attrs.getAttributeValue(i);
            if (attName.equals("id")) {
              // The attribute value is a reference such as "@<number>", and dropping the first
              // character leaves the numeric id for getResourceName. Parsing or lookup failures
              // are caught below, and default inflation is used instead.
              int id = Integer.parseInt(attVal.substring(1));
              String idVal = getResources().getResourceName(id);
              if ("android:id/content".equals(idVal)) {
                return new GrayFrameLayout(context, attrs);
              }
            }
          }
        }
      }catch (Exception e){
        e.printStackTrace();
      }
    }
    return super.onCreateView(name, context, attrs);
  }

  private boolean isGrayTheme() {
    return false;
  }

  protected abstract int layoutId();

  protected abstract void initView();

  public void setCenterTitle(String title){
    TextView centerTitle = findViewById(R.id.centerTitle);
    if(centerTitle!=null){
      centerTitle.setText(title);
    }
  }

  public void setTitleBackground(int colorId){
    Toolbar toolbar = findViewById(R.id.toolbar);
    if(toolbar!=null){
      toolbar.setBackgroundResource(colorId);
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Disposes in-flight Rx work so its callbacks do not reach a destroyed activity; nulling the
    // field makes a repeated cleanup a no-op.
    if(compositeDisposable != null) {
      compositeDisposable.dispose();
      compositeDisposable = null;
    }
    if(adControl!=null){
      adControl.release();
      adControl =null;
    }
    if(mapRouteFragment!=null){
      mapRouteFragment.release();
    }
    mapRouteFragment = null;
    // Dismisses any progress dialog that is still showing so it does not outlive the window.
    hideProgress();
  }

  @Override public void onMessage(String result) {
    // Any message ends the loading state before the toast appears; the application context keeps
    // the toast independent of this activity.
    hideProgress();
    Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT).show();
  }

  /**
   * resultId is ignored here; subclasses can override this method to branch on it.
   */
  public void onResult(int resultId, String result) {
    onMessage(result);
  }

  @Override public void onNoData(String result) {
    hideProgress();
  }
  @Override public void onShowData(String result) {
    hideProgress();
  }
  public void close() {
    finish();
  }
  /**
   * Extras are copied only for a non-null bundle. With isFinish true, this activity finishes right
   * after starting the next one, so it leaves the back stack.
   */
  protected void openActivity(Class<?> cls, Bundle bundle,boolean isFinish) {
    Intent intent = new Intent(this, cls);
    if(bundle!=null) {
      intent.putExtras(bundle);
    }
    startActivity(intent);
    if(isFinish) {
      finish();
    }
  }

  public Bundle getExtras() {
    // Returns null when there is no intent or the intent carries no extras.
    return getIntent()!=null ? getIntent().getExtras() : null;
  }

  /**
   * Repeated calls reuse the current dialog and skip show() when it is already visible, so
   * overlapping loads keep one dialog on screen.
   */
  public void showProgress() {
    if(progressDialog == null) {
      progressDialog = new ProgressDialog(this);
    }
    progressDialog.setCanceledOnTouchOutside(false);
    progressDialog.setMessage("加载中...");
    if(!progressDialog.isShowing()) {
      progressDialog.show();
    }
  }

  public void hideProgress() {
    if(progressDialog !=null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
    // Dropping the reference makes the next showProgress build a fresh dialog.
    progressDialog = null;
  }
  protected void showAlertDialog(String title,String message,
      DialogInterface.OnClickListener positiveListener,
      DialogInterface.OnClickListener negativeListener){
    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
    dialog.setTitle(title);
    dialog.setMessage(message);
    // A button is added only for a non-null listener, so with both listeners null the dialog has
    // no buttons.
    if(positiveListener!=null) {
      dialog.setPositiveButton("确定", positiveListener);
    }
    if(negativeListener!=null) {
      dialog.setNegativeButton("取消", negativeListener);
    }
    dialog.create().show();
  }
  /**
   * Created on first use and then reused; its message is updated on every call, even when it is
   * not shown.
   */
  private VipDialog mVipDialog;
  protected void showVipDialog() {
    showVipDialog("");
  }

  protected void showVipDialog(String msg) {
    if(mVipDialog ==null) {
      mVipDialog = new VipDialog(this);
    }
    mVipDialog.setMessage(msg);
    // Skipped while the activity is finishing or the dialog is already visible, so repeated calls
    // never stack dialogs.
    if(!isFinishing() && !mVipDialog.isShowing()){
      mVipDialog.show();
    }
  }
  /**
   * Returns false after popping the top back-stack entry, which tells onBackPressed not to close
   * the activity, and returns true only when the stack is empty. For example, after routeLine adds
   * its fragment, the first back press removes the fragment and the second closes the activity.
   */
  public boolean canBack(){
    if(getSupportFragmentManager().getBackStackEntryCount()>0) {
      getSupportFragmentManager().popBackStack();
      return false;
    }
    return true;
  }

  @Override public void onBackPressed() {
    if(canBack()) {
      super.onBackPressed();
    }
  }

  public void routeLine(PoiBean start, PoiBean end){
    routeLine(null, start, end);
  }
  /**
   * A null type falls back to the stored "routeType" preference (default 0), which is mapped to
   * DRIVE, BUS or WALK by their getInt codes. A value matching none of the three yields DRIVE.
   */
  public void routeLine(NavigationType type,PoiBean start, PoiBean end) {
    if(type==null) {
      int rType = (Integer) SharePreferenceUtils.get("routeType",0);
      if(rType==NavigationType.DRIVE.getInt()){
        type =NavigationType.DRIVE;
      }else if(rType==NavigationType.BUS.getInt()){
        type =NavigationType.BUS;
      }else if(rType==NavigationType.WALK.getInt()){
        type =NavigationType.WALK;
      }else{
        type =NavigationType.DRIVE;
      }
    }
    // The keys "start", "end" and "type" carry the request to the fragment.
    Bundle bundle = new Bundle();
    bundle.putParcelable("start",start);
    bundle.putParcelable("end",end);
    bundle.putSerializable("type",type);
    FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
    // One fragment instance is kept. The first call creates it with these arguments, and later
    // calls pass new ones through setRouteArguments.
    if (null == mapRouteFragment) {
      mapRouteFragment = DriveRouteFragment.newInstance();
      mapRouteFragment.setArguments(bundle);
    } else {
      mapRouteFragment.setRouteArguments(bundle);
    }
    // A fragment that is already added is only shown. Otherwise it is placed over
    // android.R.id.content and pushed onto the back stack, so canBack pops it on the next back
    // press.
    if (mapRouteFragment.isAdded()) {
      trans.show(mapRouteFragment);
    } else {
      trans.add(android.R.id.content, mapRouteFragment).addToBackStack("");
    }
    // commitAllowingStateLoss lets the transaction run even after the activity state has been
    // saved.
    trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commitAllowingStateLoss();
  }
  /**
   * Kept until onDestroy, which releases the fragment and clears the reference.
   */
  private DriveRouteFragment mapRouteFragment;

  /**
   * Counts automatic re-login attempts for this activity instance. It is only ever incremented, so
   * at most two attempts are made per instance.
   */
  int failCount;
  /**
   * Delivered on the main thread, so the toast can be shown directly. With a non-empty cached user
   * name, login is retried while failCount is below 2, and the toast appears on every event
   * whether or not a retry happens.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void tokenEvent(TokenInvalidEvent tokenInvalidEvent){
    UserPassword userPassword = CacheUtils.getUserPassword();
    String userName = userPassword.getUserName();
    if(!TextUtils.isEmpty(userName)&&failCount<2){
      failCount++;
      LoginHelper.login(userName,userPassword.getPassword());
    }
    Toast.makeText(this, "登录失效，请返回重新操作！", Toast.LENGTH_SHORT).show();
  }
}
