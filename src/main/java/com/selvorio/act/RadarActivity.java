/*
 * Shows a GPSFragment in the shared content layout under a centred title, shows an ad in the
 * binding's ad container each time the screen resumes, and makes the toolbar home button act as
 * back.
 */
package com.selvorio.act;

import android.view.MenuItem;

import com.selvorio.R;
import com.selvorio.base.BaseActivity;
import com.jaltanor.streetview.databinding.ActivityContentBinding;
import com.jaltanor.streetview.UI.frag.GPSFragment;

public class RadarActivity extends BaseActivity<ActivityContentBinding> {
    @Override
    protected int layoutId() {
        return R.layout.activity_content;
    }

    @Override
    protected void initView() {
        setCenterTitle("GPS雷达");
        // replace keeps a single GPSFragment in the container.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, new GPSFragment())
                .commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calling this in onResume rather than initView requests the ad again whenever the screen
        // returns to the foreground.
        adControl.showAd(viewBinding.adContainer, this);
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button is handled as a back press and consumed by returning true, so only other
        // items reach the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
