/*
 * Hosts LevelFragment in fragment_container under a fixed title. Each onResume shows an ad in
 * adContainer, and isUserADControl returns true. The toolbar home button is consumed as a back
 * press; other menu items go to the superclass.
 */
package com.selvorio.act;

import android.view.MenuItem;

import com.selvorio.R;
import com.selvorio.base.BaseActivity;
import com.jaltanor.streetview.databinding.ActivityContentBinding;
import com.selvorio.fragment.LevelFragment;

/**
 * 指南针，水平仪
 */

public class LevelActivity extends BaseActivity<ActivityContentBinding> {
    @Override
    protected int layoutId() {
        return R.layout.activity_content;
    }

    @Override
    protected void initView() {
        setCenterTitle("指南针");
        // replace removes any fragment the container already holds before adding the new
        // LevelFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new LevelFragment()).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adControl.showAd(viewBinding.adContainer, this);
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
