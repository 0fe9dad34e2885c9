/*
 * Sets up process-wide state when the app starts. onCreate records the singleton returned by
 * getInstance, replaces currentPoi with an empty PoiBean, initialises CacheUtils and AdConfig, and
 * pre-initialises Umeng while the "isReadPrivacy" preference is not true. The Baidu and AMap map
 * SDKs start only in initSdks, which onCreate does not call.
 */
package com.jaltanor.streetview;

import android.content.Context;
import android.os.Build;
import android.os.RemoteException;
import android.os.StrictMode;

import androidx.multidex.MultiDex;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapsInitializer;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.jaltanor.net.net.CacheUtils;
import com.jaltanor.net.net.NetApplication;
import com.jaltanor.net.net.util.PublicUtil;
import com.jaltanor.net.net.util.SharePreferenceUtils;
import com.jaltanor.streetview.bean.PoiBean;
import com.yingyongduoduo.ad.config.AdConfig;
import com.umeng.commonsdk.UMConfigure;

public class BaseApplication extends NetApplication {

    /**
     * Null until onCreate runs; initSdks reads it, so it must be called after that.
     */
    private static BaseApplication instance;
    public static PoiBean currentPoi;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so classes held in secondary dex files can
        // load.
        MultiDex.install(this);
    }

    /**
     * If Baidu initialisation with the application context throws, it is retried with this object.
     * The AMap privacy flags are set before MapsInitializer.initialize is called.
     */
    public void initSdks() {
            try {
                SDKInitializer.initialize(getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
                SDKInitializer.initialize(this);
            }
        SDKInitializer.setCoordType(CoordType.BD09LL); // 设置百度地图坐标系
                try {
                    AMapLocationClient.updatePrivacyShow(this, true, true);
                    AMapLocationClient.updatePrivacyAgree(this, true);
                    MapsInitializer.initialize(BaseApplication.getInstance().getApplicationContext());

                } catch (RemoteException e) {
                    e.printStackTrace();
                }
        }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        currentPoi = new PoiBean();
        CacheUtils.init(this);

        // The stored value comes back as an Object and is cast. The default is false, so a first
        // launch counts as not yet read.
        if (!(boolean) SharePreferenceUtils.get("isReadPrivacy", false)) {
            UMConfigure.preInit(this, PublicUtil.metadata(this, "UMENG_APPKEY")
                    , PublicUtil.metadata(this, "UMENG_CHANNEL"));
        }
        AdConfig.init(this);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            builder.detectFileUriExposure();
        }

    }
}
