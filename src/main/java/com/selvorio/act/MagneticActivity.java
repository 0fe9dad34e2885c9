/*
 * Hosts MagneticFragment in the shared content layout under the title meaning electromagnetic
 * detection, and shows the ad in the ad container on each resume.
 */
package com.selvorio.act;

import android.view.MenuItem;

import com.selvorio.R;
import com.selvorio.base.BaseActivity;
import com.jaltanor.streetview.databinding.ActivityContentBinding;
import com.selvorio.fragment.MagneticFragment;

public class MagneticActivity extends BaseActivity<ActivityContentBinding> {

    @Override
    protected void initView() {
        setCenterTitle("电磁探测");
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new MagneticFragment()).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adControl.showAd(viewBinding.adContainer, this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow acts as back, and returning true marks the event as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_content;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }
}
