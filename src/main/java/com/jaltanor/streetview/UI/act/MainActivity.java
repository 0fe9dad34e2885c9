/*
 * The home screen has five bottom tabs, and each tab shows one fragment in fragmentContent.
 * Fragments are created the first time their tab is chosen, added under their class's simple name,
 * and afterwards only hidden or shown. initView recovers those references by tag after the
 * activity is recreated, then opens tab 4. setCurrentIndex is the single switching path: it
 * restyles the tabs and, in one transaction, hides every existing fragment and adds or shows the
 * chosen one. Pressing back asks for confirmation before closing.
 */
package com.jaltanor.streetview.UI.act;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jaltanor.streetview.UI.frag.DituFragment;
import com.jaltanor.streetview.UI.frag.FaxiangWorldFragment;
import com.jaltanor.streetview.UI.frag.GPSFragment;
import com.jaltanor.streetview.UI.frag.JiaXiangFragment;
import com.jaltanor.streetview.UI.frag.VRFragment;
import com.jaltanor.streetview.widget.dialog.ConfirmDialog;
import com.jaltanor.streetview.databinding.ActivityMainBinding;
import com.ttxxbddh.ditu.R;

public class MainActivity extends BaseActivity<ActivityMainBinding> implements View.OnClickListener {
    private FragmentManager fragmentManager;
    private JiaXiangFragment jiaXiangFragment;
    private DituFragment dituFragment;
    private GPSFragment gpsFragment;
    private FaxiangWorldFragment faxiangWorldFragment;
    private VRFragment vrFragment;

    /**
     * Fragments still null were never added, so there is nothing to hide for them.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (jiaXiangFragment != null) {
            transaction.hide(jiaXiangFragment);
        }

        if (dituFragment != null) {
            transaction.hide(dituFragment);
        }

        if (faxiangWorldFragment != null) {
            transaction.hide(faxiangWorldFragment);
        }

        if (gpsFragment != null) {
            transaction.hide(gpsFragment);
        }

        if (vrFragment != null) {
            transaction.hide(vrFragment);
        }
    }

    /**
     * Index mapping: 0 map route, 1 JiaXiang, 2 FaxiangWorld, 3 GPS, 4 VR. The GPS tab is gated on
     * DituFragment's location permission. Without permission, the request is made and nothing is
     * switched or restyled. If DituFragment was never created, the check is skipped; for example,
     * starting on VR and tapping GPS opens GPS directly.
     */
    private void setCurrentIndex(int index) {
        if (index == 3) {
            if (dituFragment != null && !dituFragment.hasLocationPermission()) {
                dituFragment.requestLocationPermission();
                return;
            }
        }

        // Hiding and showing happen in one transaction, so the old and new fragments switch
        // together.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        setTabTextSelected(index);
        hideFragment(transaction);

        switch (index) {
            case 0:
                if (dituFragment == null) {
                    dituFragment = new DituFragment();
                    // The tag added here is what initView looks up after recreation.
                    transaction.add(R.id.fragmentContent, dituFragment, DituFragment.class.getSimpleName());
                } else {
                    transaction.show(dituFragment);
                }
                break;
            case 1:
                if (jiaXiangFragment == null) {
                    jiaXiangFragment = new JiaXiangFragment();

                    transaction.add(R.id.fragmentContent, jiaXiangFragment, JiaXiangFragment.class.getSimpleName());
                } else {
                    transaction.show(jiaXiangFragment);
                }
                break;
            case 2:
                if (faxiangWorldFragment == null) {
                    faxiangWorldFragment = new FaxiangWorldFragment();

                    transaction.add(R.id.fragmentContent, faxiangWorldFragment, FaxiangWorldFragment.class.getSimpleName());
                } else {
                    transaction.show(faxiangWorldFragment);
                }
                break;
            case 3:
                if (gpsFragment == null) {
                    gpsFragment = new GPSFragment();

                    transaction.add(R.id.fragmentContent, gpsFragment, GPSFragment.class.getSimpleName());
                } else {
                    transaction.show(gpsFragment);
                }
                break;
            case 4:
                if (vrFragment == null) {
                    vrFragment = new VRFragment();

                    transaction.add(R.id.fragmentContent, vrFragment, VRFragment.class.getSimpleName());
                } else {
                    transaction.show(vrFragment);
                }
                break;
        }

        // Allowing state loss lets the commit proceed even after state has been saved.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Every tab is first reset to white text and its default icon. Then only the chosen tab gets
     * colorPrimary text and its alternate icon. An index outside 0–4 leaves all tabs reset.
     */
    private void setTabTextSelected(int index) {
        viewBinding.tvTabDitu.setTextColor(Color.WHITE);
        viewBinding.tvTabJiaxiang.setTextColor(Color.WHITE);
        viewBinding.tvTabFaxiang.setTextColor(Color.WHITE);
        viewBinding.tvTabGps.setTextColor(Color.WHITE);
        viewBinding.tvTabVrLabel.setTextColor(Color.WHITE);

        viewBinding.ivTabVr.setImageResource(R.drawable.ic_vr_main);
        viewBinding.ivTabDitu.setImageResource(R.drawable.ic_main_route);
        viewBinding.ivTabJiaxiang.setImageResource(R.drawable.ic_tab_jiaxiang_white);
        viewBinding.ivTabFaxiang.setImageResource(R.drawable.ic_tab_faxiang_world);
        viewBinding.ivTabGps.setImageResource(R.drawable.ic_tab_gps);
        
        // Only the map route tab changes its background, so it is reset here and switched in case
        // 0.
        viewBinding.llTabDitu.setBackgroundResource(R.drawable.home_vr_selector);

        switch (index) {
            case 0:
                viewBinding.llTabDitu.setBackgroundResource(R.drawable.home_vr_selector2);
                viewBinding.ivTabDitu.setImageResource(R.drawable.ic_main_route2);

                viewBinding.tvTabDitu.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 1:
                viewBinding.tvTabJiaxiang.setTextColor(getResources().getColor(R.color.colorPrimary));
                viewBinding.ivTabJiaxiang.setImageResource(R.drawable.ic_tab_jiaxiang_white2);
                break;
            case 2:
                viewBinding.tvTabFaxiang.setTextColor(getResources().getColor(R.color.colorPrimary));
                viewBinding.ivTabFaxiang.setImageResource(R.drawable.ic_tab_faxiang_world2);

                break;
            case 3:
                viewBinding.tvTabGps.setTextColor(getResources().getColor(R.color.colorPrimary));
                viewBinding.ivTabGps.setImageResource(R.drawable.ic_tab_gps2);

                break;
            case 4:
                viewBinding.tvTabVrLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                viewBinding.ivTabVr.setImageResource(R.drawable.ic_vr_main2);

                break;
        }
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public boolean isInitADControl() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();

        // Looks up a WXPayEntryActivity class in the app's package by reflection. If it is absent,
        // a dialog says WeChat pay has not been added, and setup continues anyway.
        try {
            Class.forName(getPackageName() + ".wxapi.WXPayEntryActivity");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();

            AlertDialog dialog = new AlertDialog.Builder(this).setMessage("还未添加微信支付").create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

        fragmentManager = getSupportFragmentManager();
        // After a restore the fragment manager already holds the tabs' fragments, under their tags.
        dituFragment = (DituFragment) fragmentManager.findFragmentByTag(DituFragment.class.getSimpleName());
        jiaXiangFragment = (JiaXiangFragment) fragmentManager.findFragmentByTag(JiaXiangFragment.class.getSimpleName());
        faxiangWorldFragment = (FaxiangWorldFragment) fragmentManager.findFragmentByTag(FaxiangWorldFragment.class.getSimpleName());
        gpsFragment = (GPSFragment) fragmentManager.findFragmentByTag(GPSFragment.class.getSimpleName());
        vrFragment = (VRFragment) fragmentManager.findFragmentByTag(VRFragment.class.getSimpleName());

        // The VR tab listens on its text view, while the other four tabs listen on their layouts.
        viewBinding.tvTabVR.setOnClickListener(this);
        viewBinding.llTabDitu.setOnClickListener(this);
        viewBinding.llTabFaxiang.setOnClickListener(this);
        viewBinding.llTabJiaxiang.setOnClickListener(this);
        viewBinding.llTabGPS.setOnClickListener(this);

        // The screen always opens on VR, including after a restore, when the restored fragments
        // are hidden again.
        setCurrentIndex(4);
    }

    /**
     * Back opens a confirmation dialog. Only confirming finishes the activity, and cancelling does
     * nothing.
     */
    @Override
    public void onBackPressed() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMessage("确定退出吗？");
        confirmDialog.setConfirmText("退出");
        confirmDialog.setCancelText("取消");
        confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {

            }
        });

        confirmDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llTabDitu:
                setCurrentIndex(0);
                break;
            case R.id.llTabJiaxiang:
                setCurrentIndex(1);
                break;
            case R.id.llTabFaxiang:
                setCurrentIndex(2);
                break;
            case R.id.llTabGPS:
                setCurrentIndex(3);
                break;
            case R.id.tvTabVR:
                setCurrentIndex(4);
                break;
        }
    }

    /**
     * An ad is requested on every resume, not only at first launch.
     */
    @Override
    public void onResume() {
        super.onResume();
        adControl.showAd(this);
    }
}
