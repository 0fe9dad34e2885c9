/*
 * Shows the first-run screen: the app name, privacy and user-agreement links, and a
 * location-permission row with a checkbox. If this is not the first run and fine location is
 * already granted, it moves straight on to SplashActivity. Pressing Open requests location if its
 * checkbox is ticked, otherwise it continues at once, and in both cases it stores firstLogin as
 * false. The permission callback for request 123 continues whether or not the permission was
 * granted. The screen therefore reappears on later launches only while location is still not
 * granted.
 */
package com.selvorio.act;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;

import com.jaltanor.streetview.UI.act.PolicyActivity;
import com.jaltanor.streetview.UI.act.SplashActivity;
import com.selvorio.R;
import com.selvorio.util.AppInfo;
import com.jaltanor.net.net.util.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 起始页权限获取
 */
public class UI4SplashPermissionActivity extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;
    private CheckBox mCheckBox1, mCheckBox2, mCheckBox3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the window rejects the
        // feature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.activity_splash_permission);
        mContext = this;
        TextView tvAppName = findViewById(R.id.tvAppName);
        TextView tvPrivacy = findViewById(R.id.tvPrivacy);
        TextView tvUserAgreement = findViewById(R.id.tvUserAgreement);
        Button btOpen = findViewById(R.id.btOpen);
        tvAppName.setText(AppInfo.getAppName());
        tvPrivacy.setOnClickListener(this);
        tvUserAgreement.setOnClickListener(this);
        btOpen.setOnClickListener(this);
        findViewById(R.id.btClose).setOnClickListener(this);
        findViewById(R.id.rlPermission1).setOnClickListener(this);
        findViewById(R.id.rlPermission2).setOnClickListener(this);
        findViewById(R.id.rlPermission3).setOnClickListener(this);
        mCheckBox1 = findViewById(R.id.icon1);
        mCheckBox2 = findViewById(R.id.icon2);
        mCheckBox3 = findViewById(R.id.icon3);
        // Only the location row (row 2) stays available. agreePermissions never reads checkboxes 1
        // and 3.
        findViewById(R.id.rlPermission1).setVisibility(View.GONE);
        findViewById(R.id.rlPermission3).setVisibility(View.GONE);
        // With location already granted, the row is hidden and its checkbox can no longer be
        // toggled.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            findViewById(R.id.rlPermission2).setVisibility(View.GONE);
        }

        //非首次进入且已有定位权限时直接进入欢迎页
        if (!(Boolean) SharePreferenceUtils.get("firstLogin", true)
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // When "firstLogin" was never stored, it defaults to true, so the first launch always
            // shows this screen.
            startWelcomeActivity();
        }

    }

    /**
     * 同意
     */
    private void agreePermissions() {
        // Only the location permission can end up in this list.
        List<String> permissionList = new ArrayList<>();
        if (mCheckBox2.isChecked()) {
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (!permissionList.isEmpty()) {
            String[] permissions = new String[permissionList.size()];
            permissions = permissionList.toArray(permissions);
            //请求定位权限
            ActivityCompat.requestPermissions(this, permissions, 123);
        } else {
            // With nothing ticked, no request is made and the app continues straight to the next
            // screen.
            startWelcomeActivity();
        }
        // This runs right after the request is sent, before the user answers, so firstLogin is
        // false even if the dialog is dismissed.
        SharePreferenceUtils.put("firstLogin", false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 123:
                // Continues without reading grantResults, so a denial still leads on to the next
                // screen.
                startWelcomeActivity();
                break;
            default:
        }

    }

    /**
     * 跳转到欢迎页面
     */
    private void startWelcomeActivity() {
        startActivity(new Intent(this, SplashActivity.class));
        // Removes this screen so back navigation cannot return to it.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btClose:
                // Leaves through the default back handling, without requesting anything or writing
                // firstLogin.
                onBackPressed();
                break;
            case R.id.btOpen:
                agreePermissions();
                break;
            case R.id.rlPermission1:
                // Tapping anywhere on a row toggles that row's checkbox.
                mCheckBox1.setChecked(!mCheckBox1.isChecked());
                break;
            case R.id.rlPermission2:
                mCheckBox2.setChecked(!mCheckBox2.isChecked());
                break;
            case R.id.rlPermission3:
                mCheckBox3.setChecked(!mCheckBox3.isChecked());
                break;
            case R.id.tvPrivacy:
                // 2 opens the privacy text and 1 the user agreement. PolicyActivity tells them
                // apart by this number.
                PolicyActivity.startIntent(this, PolicyActivity.PROTOCOL);
                break;
            case R.id.tvUserAgreement:
                PolicyActivity.startIntent(this, PolicyActivity.USER_AGREEMENT);
                break;
        }
    }
}
