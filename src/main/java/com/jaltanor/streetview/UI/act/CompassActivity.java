/*
 * Shows a CompassFragment under a compass title and opts into ad control, placing an ad in its
 * container every time the screen resumes.
 */
package com.jaltanor.streetview.UI.act;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.jaltanor.streetview.UI.frag.CompassFragment;
import com.jaltanor.streetview.databinding.ActivityGpsSpeedBinding;
import com.ttxxbddh.ditu.R;

@SuppressLint("MissingPermission")
public class CompassActivity extends BaseActivity<ActivityGpsSpeedBinding> {

    @Override
    public void initView() {
        viewBinding.tvTitle.setText("指南针");
        // Committing with allowed state loss means the replacement still goes through after state
        // has been saved, though it may not survive a restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, new CompassFragment()).commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adControl.showAd(viewBinding.adContainer, this);
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_gps_speed;
    }

    @Override
    public boolean isInitADControl() {
        return true;
    }
}
