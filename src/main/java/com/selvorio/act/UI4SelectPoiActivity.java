/*
 * Lets the user pick a location from a map and a list of search results. An AmapFragment is placed
 * in lay_content, and result lists are passed in through setPoiList, which fills the RecyclerView
 * and scrolls it. Tapping a row stores that PoiBean in mPoi and shows it on the map. The confirm
 * menu item returns mPoi to the caller with result code 999. The navigation action saves the POI
 * as home or company, depending on type, and then returns RESULT_OK. The activity is launched for
 * a result with request code 124.
 */
package com.selvorio.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selvorio.R;
import com.selvorio.adapter.PoiResultAdapter;
import com.selvorio.util.CommonUtil;
import com.selvorio.base.BaseActivity;
import com.selvorio.databinding.ActivitySelectPoiBinding;
import com.selvorio.fragment.AmapFragment;
import com.jaltanor.streetview.bean.PoiBean;

import java.util.List;

/**
 * 选取位置
 */
public class UI4SelectPoiActivity extends BaseActivity<ActivitySelectPoiBinding> implements PoiResultAdapter.OnSelectSearchResultListener {
    private AmapFragment mAmapFragment;
    private LinearLayoutManager linearLayoutManager;
    /**
     * 选择的位置
     */
    private PoiBean mPoi;

    /**
     * The caller's onActivityResult should expect request code 124. The "selectType" extra is read
     * back in initView.
     */
    public static void startIntent(Activity activity, int type) {
        Intent intent = new Intent(activity, UI4SelectPoiActivity.class);
        intent.putExtra("selectType", type);
        activity.startActivityForResult(intent, 124);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the confirm item (action_ok), which returns the selected POI in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_confirm, menu);
        return true;
    }

    /**
     * Stays 1 when no extras are passed. onClickNavigation reads it: 2 stores the POI as home
     * and 3 as company.
     */
    private int type = 1;

    @Override
    protected int layoutId() {
        return R.layout.activity_select_poi;
    }

    @Override
    protected void initView() {
        // If extras exist but have no "selectType" key, Bundle.getInt returns 0, so type becomes 0
        // rather than staying at 1.
        if (getExtras() != null) {
            type = getExtras().getInt("selectType");
        }


        // Must run before any result list arrives, because setSearchResultAdapter scrolls through
        // linearLayoutManager.
        initRecyclerView();
        mAmapFragment = AmapFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_content, mAmapFragment).commit();
    }

    private void initRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewBinding.recyclerView.setLayoutManager(linearLayoutManager);
        viewBinding.recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    @Override
    protected void onResume() {
        super.onResume();
        adControl.showAd(findViewById(R.id.adLinearLayout), this);
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //Respond to the action bar's Up/Home button
        if (android.R.id.home == id) {
            finish();
            return true;
        }
        // If no row has been tapped yet, mPoi is still null and the "poi" extra carries null. The
        // result code is 999, not RESULT_OK.
        if (R.id.action_ok == id) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("poi", mPoi);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(999, intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Created on the first result list and reused afterwards.
     */
    public PoiResultAdapter searchResultAdapter;

    /**
     * from becomes the scroll position of the list.
     */
    public void setPoiList(int from, List<PoiBean> poiList) {
        setSearchResultAdapter(from, poiList);
    }

    public void setSearchResultAdapter(int index, List<PoiBean> poiList) {
        // The first call builds the adapter with the current location from CommonUtil and the
        // current type. Later calls only swap the data, so changes to type after that point do not
        // reach the adapter.
        if (null == searchResultAdapter) {
            searchResultAdapter = new PoiResultAdapter(this, poiList, CommonUtil.getMyLocation());
            searchResultAdapter.setType(type);
            searchResultAdapter.setOnSelectSearchResultListener(this);
            viewBinding.recyclerView.setAdapter(searchResultAdapter);
        } else {
            searchResultAdapter.setData(poiList);
            searchResultAdapter.notifyDataSetChanged();
        }
        // Puts row index at the top with no offset. For example, index 3 places the fourth row at
        // the top edge.
        linearLayoutManager.scrollToPositionWithOffset(index, 0);
        // Shows the panel. The list container appears only if the new data has at least one item.
        showView(true);
        if (mAmapFragment != null) {
            // Takes the map fragment out of search mode once results are on screen.
            mAmapFragment.setSearchMode(false);
        }
    }

    public void showView(boolean isShow) {
        // resultPanel follows isShow alone, while listContainer also needs a non-empty adapter.
        // For example, showView(true) with zero items shows the panel and hides the list.
        if (isShow && searchResultAdapter != null && searchResultAdapter.getItemCount() > 0) {
            viewBinding.listContainer.setVisibility(View.VISIBLE);
        } else {
            viewBinding.listContainer.setVisibility(View.GONE);
        }

        viewBinding.resultPanel.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onClickPoi(int position, PoiBean poi) {
        // Remembered so the confirm menu item can return it. Selecting a row does not close the
        // screen.
        mPoi = poi;
        if (mAmapFragment != null) {
            mAmapFragment.showPoi(poi);
            mAmapFragment.setMarkerVisible(true);
        }
    }

    @Override
    public void onClickNavigation(PoiBean poi) {
        // Any other type, including 1 or 0, saves nothing and only closes. No data Intent is
        // attached to RESULT_OK.
        if (type == 3) {
            CommonUtil.setCompanyPoi(poi);
        } else if (type == 2) {
            CommonUtil.setHomePoi(poi);
        }

        setResult(Activity.RESULT_OK);
        finish();
    }
}
