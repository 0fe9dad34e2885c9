/*
 * Hosts the search screen by placing a new SearchFragment into the content container when the view
 * is built.
 */
package com.selvorio.act;

import com.selvorio.R;
import com.selvorio.base.BaseActivity;
import com.selvorio.databinding.ActivitySearchBinding;
import com.selvorio.fragment.SearchFragment;

public class UI4SearchActivity extends BaseActivity<ActivitySearchBinding> {
    public static final int REQUEST_CITY_CODE = 123;
    @Override
    protected int layoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        // commitAllowingStateLoss lets the replace go through even after state was saved, and the
        // fragment is tagged with its simple class name.
        getSupportFragmentManager().beginTransaction().replace(R.id.content,
                SearchFragment.newInstance(), SearchFragment.class.getSimpleName()).commitAllowingStateLoss();

    }
}
