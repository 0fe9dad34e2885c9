/*
 * Maps this app's screen hooks onto the selvorio base class: layoutId asks initContentView, and
 * isUserADControl asks isInitADControl. A screen that overrides isInitEventBus to return true is
 * registered before the base onCreate runs.
 */
package com.jaltanor.streetview.UI.act;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.greenrobot.eventbus.EventBus;

/**
 * The program's activity base, on the other version's base: the layout comes from
 * initContentView, ads from isInitADControl, and isInitEventBus keeps the screen on EventBus.
 */
public abstract class BaseActivity<V extends ViewDataBinding> extends com.selvorio.base.BaseActivity<V> {
    private Bundle savedState;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Kept because layoutId takes no argument while initContentView wants the saved state; it
        // is set first so it is ready whenever layoutId is called.
        savedState = savedInstanceState;
        if (isInitEventBus()) {
            // Registering needs at least one @Subscribe method in the subclass, or EventBus
            // throws.
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    protected abstract int initContentView(Bundle savedInstanceState);

    @Override
    protected int layoutId() {
        return initContentView(savedState);
    }

    public boolean isInitADControl() {
        return false;
    }

    @Override
    public boolean isUserADControl() {
        return isInitADControl();
    }

    public boolean isInitEventBus() {
        return false;
    }

    @Override
    public void initView() {
    }

    @Override
    protected void onDestroy() {
        // Runs for every screen, whether registered or not.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
