/*
 * Shows WoDeFragment full-screen in the shared content layout. initContentView names
 * activity_content, then initView hides its toolbar and swaps the fragment into
 * fragment_container.
 */
package com.jaltanor.streetview.UI.act;

import android.os.Bundle;
import android.view.View;

import com.jaltanor.streetview.UI.frag.WoDeFragment;
import com.jaltanor.streetview.databinding.ActivityContentBinding;
import com.ttxxbddh.ditu.R;

/**
 * The account page opened from the map's settings button; WoDeFragment brings its own title bar.
 */
public class WoDeActivity extends BaseActivity<ActivityContentBinding> {

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_content;
    }

    @Override
    public void initView() {
        findViewById(R.id.toolbar).setVisibility(View.GONE);
        // Using replace rather than add leaves one fragment in the container even if initView runs
        // again.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new WoDeFragment()).commit();
    }
}
