/*
 * Shows two tabs: a list of saved favorite places, and the user's home and company addresses.
 * initView wires the click handlers and calls initFavoriteData, which builds the list from
 * favoriteConfig and opens the favorites tab. showHomeView and showFavoriteView switch tabs by
 * changing which layouts are visible and which tab is highlighted. Deleting one favorite or
 * clearing all of them goes through a ConfirmDialog and reloads the list only when the config
 * reports success. The home and company addresses are set in UI4SelectPoiActivity, using type 2
 * for home and 3 for company, or cleared through CommonUtil, and then redrawn.
 */
package com.selvorio.act;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.selvorio.R;
import com.selvorio.adapter.FavoriteAdapter;
import com.selvorio.util.CommonUtil;
import com.selvorio.config.FavoriteConfig;
import com.selvorio.base.BaseActivity;
import com.selvorio.databinding.HomeCompanyFavoriteBinding;
import com.jaltanor.streetview.widget.dialog.ConfirmDialog;
import com.selvorio.dialog.LocationPopup;
import com.selvorio.util.PermissionUtils;
import com.jaltanor.streetview.bean.PoiBean;

public class UI4HomeCompanyFavoriteActivity extends BaseActivity<HomeCompanyFavoriteBinding> implements View.OnClickListener, FavoriteAdapter.FavoriteListener {
    /**
     * Created lazily by initFavoriteData. It supplies the favorites list and carries out deletes,
     * so the dialog callbacks check it for null first.
     */
    private FavoriteConfig favoriteConfig;
    /**
     * Created only once. Later reloads reuse it, so the RecyclerView setup is not repeated.
     */
    private FavoriteAdapter favoriteAdapter;
    /**
     * Matched in onRequestPermissionsResult so this request is told apart from others, which go to
     * super.
     */
    private static final int REQUEST_STORAGE = 200;
    private static final String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected int layoutId() {
        return R.layout.activity_home_company_favorite;
    }

    @Override
    protected void initView() {
        viewBinding.ivBack.setOnClickListener(this);
        viewBinding.ivDeleteAll.setOnClickListener(this);
        viewBinding.tvTabFavorite.setOnClickListener(this);
        viewBinding.tvTabUseful.setOnClickListener(this);
        viewBinding.llHomeMore.setOnClickListener(this);
        viewBinding.llCompanyMore.setOnClickListener(this);

        // Besides loading the list, this selects the favorites tab, because initFavoriteData ends
        // with showFavoriteView.
        initFavoriteData();
    }

    /**
     * Redraws the home and company rows from CommonUtil and then makes the second tab active. A
     * saved address shows its name and is not clickable, so it can only be changed through the
     * "more" popup. An unset address shows a blue prompt and opens the picker when tapped.
     */
    private void showHomeView() {
        PoiBean homePoi = CommonUtil.getHomePoi();
        PoiBean companyPoi = CommonUtil.getCompanyPoi();
        if (homePoi != null) {
            // Removing the listener and disabling the view keeps a tap from reopening the picker
            // once an address exists.
            viewBinding.tvHomeAddress.setOnClickListener(null);
            viewBinding.tvHomeAddress.setEnabled(false);
            viewBinding.tvHomeAddress.setText(homePoi.getName());
            viewBinding.tvHomeAddress.setTextColor(getResources().getColor(R.color.colorSettingInfo));
        } else {
            viewBinding.tvHomeAddress.setOnClickListener(this);
            viewBinding.tvHomeAddress.setEnabled(true);
            viewBinding.tvHomeAddress.setText("点击设置家里位置");
            viewBinding.tvHomeAddress.setTextColor(getResources().getColor(R.color.blue));
        }

        if (companyPoi != null) {
            viewBinding.tvCompanyAddress.setOnClickListener(null);
            viewBinding.tvCompanyAddress.setEnabled(false);
            viewBinding.tvCompanyAddress.setText(companyPoi.getName());
            viewBinding.tvCompanyAddress.setTextColor(getResources().getColor(R.color.colorSettingInfo));
        } else {
            viewBinding.tvCompanyAddress.setOnClickListener(this);
            viewBinding.tvCompanyAddress.setEnabled(true);
            viewBinding.tvCompanyAddress.setText("点击设置公司位置");
            viewBinding.tvCompanyAddress.setTextColor(getResources().getColor(R.color.blue));
        }

        viewBinding.tvTabUseful.setTextColor(getResources().getColor(R.color.white));
        viewBinding.tvTabUseful.setBackgroundResource(R.drawable.primary_background);
        viewBinding.tvTabFavorite.setTextColor(getResources().getColor(R.color.colorPrimary));
        viewBinding.tvTabFavorite.setBackgroundResource(R.drawable.white_bg_selector);

        viewBinding.llUseful.setVisibility(View.VISIBLE);
        viewBinding.llFavoriteList.setVisibility(View.GONE);
    }

    private void initFavoriteData() {
        if (favoriteConfig == null) {
            favoriteConfig = new FavoriteConfig(this);
        }

        // The divider decoration is added only on this first pass. Adding it again on each reload
        // would stack extra dividers.
        if (favoriteAdapter == null) {
            favoriteAdapter = new FavoriteAdapter(this, favoriteConfig.getFavorites());
            favoriteAdapter.setListener(this);
            viewBinding.rvFavorite.setItemAnimator(new DefaultItemAnimator());
            viewBinding.rvFavorite.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            viewBinding.rvFavorite.setLayoutManager(new LinearLayoutManager(this));
            viewBinding.rvFavorite.setAdapter(favoriteAdapter);
        } else {
            // The whole list is replaced, so a full data-set change is sent rather than per-item
            // updates.
            favoriteAdapter.setData(favoriteConfig.getFavorites());
            favoriteAdapter.notifyDataSetChanged();
        }
        showFavoriteView();
    }

    private void showFavoriteView() {
        viewBinding.tvTabFavorite.setTextColor(getResources().getColor(R.color.white));
        viewBinding.tvTabFavorite.setBackgroundResource(R.drawable.primary_background);
        viewBinding.tvTabUseful.setTextColor(getResources().getColor(R.color.colorPrimary));
        viewBinding.tvTabUseful.setBackgroundResource(R.drawable.white_bg_selector);

        viewBinding.llUseful.setVisibility(View.GONE);
        // An item count of 0 hides the list and shows llEmpty instead. For example, after clearAll
        // removes three favorites, the count is 0 and the empty view appears. INVISIBLE keeps the
        // hidden view's layout space.
        viewBinding.llFavoriteList.setVisibility(favoriteAdapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        viewBinding.llEmpty.setVisibility(favoriteAdapter.getItemCount() > 0 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the ad area is refreshed each time the screen comes back into
        // view.
        adControl.showAd(findViewById(R.id.adLinearLayout), this);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // The toolbar up button closes the screen and consumes the event.
        if (android.R.id.home == id) {
            finish();
            return true;
        } else if (R.id.action_import == id) {
            // Runtime permissions exist only from API 23. Below that, the import item does nothing
            // here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                verifyPermissions();
            }
        } else if (R.id.action_export == id) {
            // Export has no action here
        } else if (R.id.action_clear == id) {
            showDeleteAllDialog("是否确定删除所有收藏选点？");
        }
        // Every item except home falls through to super, and its return value is passed on.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Confirming clears every favorite. Only when clearAll returns true does the screen show a
     * message and reload, which also switches back to the favorites tab. Cancelling does nothing.
     */
    private void showDeleteAllDialog(String message) {
        new ConfirmDialog(this)
            .setMessage(message)
            .setConfirmText("确定")
            .setCancelText("暂不")
            .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // If clearAll returns false, no message is shown and the list stays as it was.
                    if (favoriteConfig != null && favoriteConfig.clearAll()) {
                        onMessage("收藏夹已清空");
                        initFavoriteData();
                    }
                }
                @Override
                public void onCancel() {

                }
            }).show();
    }

    /**
     * Requests the storage permission only when it is missing. If it is already granted, nothing
     * happens.
     */
    public void verifyPermissions() {
        int permissionState = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionState != PackageManager.PERMISSION_GRANTED) {
            requestPermissions();
        }
    }

    private void requestPermissions() {
        ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only a denial is reported to the user. A grant is accepted without any message.
        if (requestCode == REQUEST_STORAGE) {
            if (!PermissionUtils.isAllGranted(grantResults)) {
                onMessage("您没有授予所需权限");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void setPoiEnd(PoiBean poi) {
        // Routes from CommonUtil.getMyLocation() to the tapped favorite.
        routeLine(CommonUtil.getMyLocation(), poi);
    }

    /**
     * Asks for confirmation before removing a single favorite. The list is rebuilt only if
     * deleteFavorite returns true.
     */
    @Override
    public void onDelete(PoiBean poi) {
        new ConfirmDialog(this)
            .setMessage("是否确定删除该收藏选点？")
            .setConfirmText("确定")
            .setCancelText("暂不")
            .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    if (favoriteConfig != null && favoriteConfig.deleteFavorite(poi)) {
                        // Reloading rebuilds the list from the config and returns to the favorites
                        // tab.
                        initFavoriteData();
                    }
                }
                @Override
                public void onCancel() {

                }
            }).show();
    }

    /**
     * Returns the POI to the calling screen under the key "poi" with result code 999, then closes.
     */
    private void route(PoiBean poi) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("poi", poi);
        Intent output = new Intent();
        output.putExtras(bundle);
        this.setResult(999, output);
        finish();
    }

    @Override
    public void onResult(int type, String result) {
        // Type 666 reloads the favorites list. Type 1 is consumed here, and every other type goes
        // to the base class.
        if (666 == type) {
            initFavoriteData();
        } else if (1 == type) {
            // Result type 1 is ignored here
        } else {
            super.onResult(type, result);
        }
    }

    @Override
    public void onMessage(String message) {
        // Hides any progress indicator first, so the message is not shown on top of a spinner. The
        // snackbar is anchored to the list view.
        hideProgress();
        Snackbar.make(viewBinding.rvFavorite, message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            // Does the same as the clear item in the options menu.
            case R.id.ivDeleteAll:
                showDeleteAllDialog("是否确定删除所有收藏选点？");
                break;
            case R.id.llHomeMore:
                showChangeLocationPopup(v, true);
                break;
            case R.id.llCompanyMore:
                // 公司菜单
                showChangeLocationPopup(v, false);
                break;
            // The tab buttons only switch visibility. They do not reload data.
            case R.id.tvTabUseful:
                showHomeView();
                break;
            case R.id.tvTabFavorite:
                showFavoriteView();
                break;
            // Reachable only while the address is unset, because showHomeView removes this
            // listener once a POI is saved.
            case R.id.tvHomeAddress:
                UI4SelectPoiActivity.startIntent(this, 2);
                break;
            case R.id.tvCompanyAddress:
                UI4SelectPoiActivity.startIntent(this, 3);
                break;
            default:
                break;
        }
    }

    /**
     * Opens a popup anchored to the tapped row. isHome selects both the picker type (2 or 3) and
     * which saved address gets cleared.
     */
    private void showChangeLocationPopup(View v, boolean isHome) {
        new LocationPopup(this)
                .setLocationPopupListener(new LocationPopup.LocationPopupListener() {
                    @Override
                    public void onSetLocation() {
                        if (isHome) {
                            UI4SelectPoiActivity.startIntent(UI4HomeCompanyFavoriteActivity.this, 2);
                        } else {
                            UI4SelectPoiActivity.startIntent(UI4HomeCompanyFavoriteActivity.this, 3);
                        }
                    }

                    @Override
                    public void onClearLocation() {
                        if (isHome) {
                            CommonUtil.setHomePoi((PoiBean) null);
                        } else {
                            CommonUtil.setCompanyPoi((PoiBean) null);
                        }
                        // Redraws the rows so the cleared address shows its prompt again and
                        // becomes clickable. This also keeps the second tab selected.
                        showHomeView();
                    }
                })
                .setAnchor(v)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes the address rows only for request 124 with RESULT_OK. Any other result is
        // ignored here.
        if (requestCode == 124 && resultCode == RESULT_OK) {
            showHomeView();
        }
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }
}
