/*
 * Stores the context at attach, then inflates and binds the layout before handing control to the
 * subclass hooks. The helpers show a lazily created loading dialog, the VIP pay dialog and a
 * confirm dialog, all built on that context. Rx subscriptions passed to addDisposable are disposed
 * together in onDestroy.
 */
package com.jaltanor.streetview.UI.frag;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.jaltanor.streetview.widget.dialog.ConfirmDialog;
import com.selvorio.dialog.VipDialog;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The program's fragment base: binds the layout from getLayoutId, then runs initView and
 * initData; useEventBus keeps the fragment on EventBus while its view lives.
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment {
    protected B binding;
    /**
     * Set in onAttach, so it is null before the fragment is attached, and the dialog helpers need
     * an attached fragment.
     */
    protected Context context;
    protected View rootView;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ProgressDialog loadingDialog;

    public abstract int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(inflater, container, savedInstanceState), container, false);
        binding = DataBindingUtil.bind(rootView);
        if (useEventBus()) {
            // A subclass returning true must declare @Subscribe methods, since EventBus refuses to
            // register a subscriber that has none.
            EventBus.getDefault().register(this);
        }
        // binding and rootView are set before the hooks run, so subclasses can use them in
        // initView and initData.
        initView();
        initData();
        return rootView;
    }

    protected void initView() {
    }

    protected void initData() {
    }

    public boolean useEventBus() {
        return false;
    }

    public void showLoading() {
        // One dialog is created on first use and reused afterwards.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(context);
            loadingDialog.setMessage("加载中...");
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showVipDialog() {
        showPayDialog(true);
    }

    /** Asks the user to buy VIP; cancelable tells whether back or an outside tap closes it. */
    public void showPayDialog(boolean cancelable) {
        VipDialog dialog = new VipDialog(context);
        dialog.setMessage("");
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public void showConfirmDialog(String title, String message, String confirm, String cancel,
            ConfirmDialog.ConfirmListener listener) {
        new ConfirmDialog(context).setTitle(title).setMessage(message).setConfirmText(confirm)
                .setCancelText(cancel).setConfirmListener(listener).show();
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onDestroyView() {
        // Runs whether or not useEventBus registered the fragment.
        EventBus.getDefault().unregister(this);
        hideLoading();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // After dispose, the CompositeDisposable disposes at once anything later passed to
        // addDisposable.
        disposables.dispose();
        super.onDestroy();
    }
}
