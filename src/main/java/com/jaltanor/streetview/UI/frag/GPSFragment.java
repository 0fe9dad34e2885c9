/*
 * Shows the device's live position, compass heading and satellite counts on one screen. initData
 * checks that GPS is on, and sends the user to the system location settings when it is off; once
 * it is on, a Baidu LocationClient is started and its fixes flow through handleLocation into the
 * latitude, longitude and accuracy views. A GpsStatus listener recounts satellites into fields
 * that the orientation sensor listener also reads when it redraws the satellite view and the
 * heading text. onResume starts the sensor listener, location client and GPS status listener, and
 * onPause stops all three, so updates arrive only while the screen is in front.
 */
package com.jaltanor.streetview.UI.frag;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jaltanor.net.net.util.PublicUtil;
import com.jaltanor.net.net.util.SharePreferenceUtils;
import com.jaltanor.streetview.widget.dialog.ConfirmDialog;
import com.jaltanor.streetview.databinding.FragmentGpsBinding;
import com.jaltanor.streetview.utils.LocationUtils;
import com.ttxxbddh.ditu.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressLint("MissingPermission")
public class GPSFragment extends BaseFragment<FragmentGpsBinding> {

    /*** GPS 定位 */
    private float lastAzimuth;
    private SensorManager sensorManager;
    /**
     * Satellites used in the current fix, refilled by countSatellites on each satellite status
     * event and handed to satelliteView with every drawn heading.
     */
    private List<GpsSatellite> satellites = new ArrayList<>();
    /**
     * Total satellites seen in the last status event, shown after the slash in tvSatelliteCount.
     */
    private int satelliteCount;
    private int usedSatelliteCount;
    private LocationManager locationManager;
    /**
     * Stays null until startBaiduLocation runs, so onResume, onPause and onDestroy each check it
     * before use.
     */
    private LocationClient locationClient;

    private OrientationListener orientationListener = new OrientationListener();
    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            handleLocation(bdLocation);
        }
    };
    /**
     * Held in a final field so that the same instance passed to addGpsStatusListener can later be
     * passed to removeGpsStatusListener.
     */
    private final GpsStatus.Listener gpsStatusListener = event -> updateSatelliteStatus(event);


    /**
     * Turns orientation sensor readings into a redraw of the satellite view and a heading label
     * such as 30°NE.
     */
    public class OrientationListener implements SensorEventListener {

        @Override
        public void onSensorChanged(SensorEvent event) {
            // values[0] of the orientation sensor is the azimuth in degrees.
            float current = event.values[0];
            if (lastAzimuth != 0) {
                float diff = lastAzimuth - current;
                // Rounding the difference drops changes under half a degree: going from 100.2 to
                // 100.6 gives -0.4, which rounds to 0 and returns, while 100.2 to 100.8 gives
                // -0.6, which rounds to -1 and is drawn. lastAzimuth is not updated on a drop, so
                // slow drift builds up against the last drawn value until it passes the threshold.
                if (Math.abs(Math.round(diff)) == 0) {
                    return;
                }
            }
            lastAzimuth = current;

            binding.satelliteView.updateSatellites(current, satellites);

            String direction;
            // Eight 45-degree sectors centred on the compass points, with N wrapping around 0: 30
            // falls in (22.5, 67.5] and reads NE, 350 reads N, and a negative value also reads N.
            // Only NaN fails every test and reaches the empty branch.
            if (22.5 >= current || current >= 337.5) {
                direction = "N";
            } else if (22.5 < current && current <= 67.5) {
                direction = "NE";
            } else if (67.5 < current && current <= 112.5) {
                direction = "E";
            } else if (112.5 < current && current <= 157.5) {
                direction = "SE";
            } else if (157.5 < current && current <= 202.5) {
                direction = "S";
            } else if (202.5 < current && current <= 247.5) {
                direction = "SW";
            } else if (247.5 < current && current <= 292.5) {
                direction = "W";
            } else if (292.5 < current && current <= 337.5) {
                direction = "NW";
            } else {
                direction = "";
            }
            binding.tvDirection.setText(Math.round(current) + "°" + direction);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }


    /**
     * Starts locating when GPS is already on; otherwise asks the user to open the location
     * settings, and onActivityResult picks up again on return.
     */
    private void checkGpsEnabled() {
        if (LocationUtils.isGpsEnabled(context)) {
            startLocation();
        } else {
            showConfirmDialog("提示",
                    "您的GPS未打开，不能进行定位，请打开GPS",
                    "打开", "暂不",
                    new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Request code 2002 is the value onActivityResult matches to run the
                            // GPS check again.
                            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 2002);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });

        }
    }

    private void startLocation() {
         startBaiduLocation();
    }


    // 更新GPS状态
    private void updateSatelliteStatus(int event) {
        // Both coarse and fine permission must be granted; when either is missing, each status
        // event shows a toast and leaves the counts unchanged.
        if (!PublicUtil.isAccredit(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) || !PublicUtil.isAccredit(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            Toast.makeText(requireActivity(), "请打开定位使用权限，否则无法使用功能", Toast.LENGTH_SHORT).show();
            return;
        }
        LocationManager mLocationManager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);
        @SuppressLint("MissingPermission")
        GpsStatus gpsStatus = mLocationManager.getGpsStatus(null);
        // countSatellites updates the shared counts and list as a side effect, and the label then
        // shows used over seen, for example 7 used of 11 as 7/11. For events other than satellite
        // status the previous counts are shown again.
        countSatellites(event, gpsStatus);
        binding.tvSatelliteCount.setText(usedSatelliteCount + "/" + satelliteCount);
    }

    private void registerGpsStatusListener() {
        // locationManager is assigned in initData, so this call does nothing before that.
        if (null == locationManager) {
            return;
        }
        // 添加GPS状态监听器
        if (!PublicUtil.isAccredit(context, Manifest.permission.ACCESS_COARSE_LOCATION) || !PublicUtil.isAccredit(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            Toast.makeText(getActivity(), "请打开定位使用权限，否则无法使用功能", Toast.LENGTH_SHORT).show();
        } else {
            locationManager.addGpsStatusListener(gpsStatusListener);
        }
    }

    /**
     * Called from both onPause and onDestroy.
     */
    private void unregisterGpsStatusListener() {
        if (null == locationManager) {
            return;
        }
        // 移除GPS状态监听器
        locationManager.removeGpsStatusListener(gpsStatusListener);
    }

    private void handleLocation(BDLocation bdLocation) {
        if (bdLocation == null) {
            return;
        }
        double latitude = bdLocation.getLatitude();
        double longitude = bdLocation.getLongitude();
        // A zero or Double.MIN_VALUE coordinate is treated as no fix: a toast is shown, the
        // previous values stay on screen and the flag is stored as false.
        if (latitude == 0 || longitude == 0
                || latitude == Double.MIN_VALUE || longitude == Double.MIN_VALUE) {
            Toast.makeText(context, "无法获取到位置信息，请检查网络或定位是否打开", Toast.LENGTH_SHORT).show();
            SharePreferenceUtils.put("location_permission", false);
            return;
        }
        // The location_permission preference records whether the last fix was usable.
        SharePreferenceUtils.put("location_permission", true);
        // Six fixed decimals, so 39.9087 is shown as 39.908700.
        DecimalFormat df6 = new DecimalFormat("#.000000");
        binding.tvLatitude.setText(df6.format(latitude));
        binding.tvLongitude.setText(df6.format(longitude));
        float accuracy = bdLocation.getRadius();
        // getRadius is the accuracy radius in metres, rounded for display, so 12.6 becomes 13米.
        binding.tvAccuracy.setText(Math.round(accuracy) + "米");
    }

    /**
     * 统计搜索到的卫星数量，返回描述文本
     */
    private String countSatellites(int event, GpsStatus gpsStatus) {
        StringBuilder sb = new StringBuilder();
        if (null == gpsStatus) {
            sb.append("搜索到卫星个数：0");
            return sb.toString();
        }
        // Only a satellite status event resets and recounts; any other event returns an empty
        // string and leaves the fields as they were.
        switch (event) {
            // 接收到的卫星事件
            case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                int maxSatellites = gpsStatus.getMaxSatellites();
                Iterator<GpsSatellite> iterator = gpsStatus.getSatellites().iterator();
                // The list and both counts are reset before the loop, so they describe this event
                // alone and not a running total.
                satellites.clear();
                int count = 0;
                satelliteCount = 0;
                usedSatelliteCount = 0;
                // The iteration also stops once count grows past getMaxSatellites.
                while (iterator.hasNext() && count <= maxSatellites) {
                    GpsSatellite satellite = iterator.next();
                    // Every satellite seen adds to satelliteCount, but only those used in the fix
                    // are counted as used and added to the list that satelliteView draws.
                    if (satellite.usedInFix()) {
                        usedSatelliteCount++;
                        satellites.add(satellite);
                    }
                    count++;
                    satelliteCount++;
                }
                sb.append("搜索到卫星个数：");
                sb.append(satelliteCount);
                break;
        }
        return sb.toString();
    }


    @Override
    protected void initData() {
        super.initData();
        // locationManager has to be set here before any registerGpsStatusListener call, because
        // that method returns early while it is null.
        locationManager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);
        checkGpsEnabled();
        //获取传感器管理服务
        sensorManager = (SensorManager) requireActivity().getSystemService(Context.SENSOR_SERVICE);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the settings screen, locating starts if GPS is now on; otherwise the
        // prompt is shown again, so it keeps coming back until GPS is on or the user picks 暂不.
        if (2002 == requestCode) {
            if (LocationUtils.isGpsEnabled(getActivity())) {
                startLocation();
            } else {
                checkGpsEnabled();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterGpsStatusListener();
        if (locationClient != null) {
            // The location listener is removed on destroy so the client no longer calls back into
            // this fragment.
            locationClient.unRegisterLocationListener(locationListener);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != sensorManager) {
            sensorManager.unregisterListener(orientationListener);
        }
        // The client is stopped only when it was started, and onResume restarts it, so no fixes
        // are requested while paused.
        if (null != locationClient && locationClient.isStarted()) {
            locationClient.stop();
        }

        unregisterGpsStatusListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != sensorManager) {
            // TYPE_ORIENTATION gives azimuth directly in degrees; SENSOR_DELAY_GAME sets a fast
            // sampling rate, which the half-degree filter in OrientationListener then thins out.
            Sensor mOrientation = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            sensorManager.registerListener(orientationListener, mOrientation,
                    SensorManager.SENSOR_DELAY_GAME);
        }
        // This restarts the client that onPause stopped; on the first resume it is either still
        // null or already started by startBaiduLocation.
        if (null != locationClient && !locationClient.isStarted()) {
            locationClient.start();
        }

        // 添加GPS卫星监听
        registerGpsStatusListener();
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_gps;
    }

    public void startBaiduLocation() {
        // Each call makes a new client, and that client is the one the lifecycle methods later
        // start, stop and unregister.
        locationClient = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll asks for latitude and longitude in Baidu's coordinate system, so the displayed
        // values are in that system.
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        // A scan span of 10000 ms asks for a new fix about every 10 seconds, each one passed to
        // handleLocation.
        option.setScanSpan(10000);
        option.setIsNeedAltitude(true);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setLocationNotify(true);
        option.setNeedDeviceDirect(true);

        // The listener is registered and the options are set before start, so the first fix is
        // already delivered with these settings.
        locationClient.registerLocationListener(locationListener);
        locationClient.setLocOption(option);
        locationClient.start();
    }


}
