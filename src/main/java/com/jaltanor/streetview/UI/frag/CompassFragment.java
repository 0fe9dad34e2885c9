/*
 * Drives a compass page from OrientationSensor. initView creates the sensor and its listener,
 * onResume starts the sensor and onPause stops it. Each reading updates ivDial and tvHeading.
 */
package com.jaltanor.streetview.UI.frag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.jaltanor.streetview.databinding.FragmentCompassBinding;
import com.jaltanor.streetview.sensor.OrientationSensor;
import com.ttxxbddh.ditu.R;

/**
 * A compass: the dial turns against the heading from the orientation sensor, which is shown in
 * degrees; the sensor runs while the page is in front.
 */
public class CompassFragment extends BaseFragment<FragmentCompassBinding> {
    private OrientationSensor orientationSensor;

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_compass;
    }

    @Override
    protected void initView() {
        orientationSensor = new OrientationSensor(context);
        orientationSensor.setOnOrientationListener(azimuth -> {
            // Turning the dial by the negative heading keeps its north mark pointing north; for
            // example, a heading of 90 turns the dial by -90.
            binding.ivDial.setRotation(-azimuth);
            // Rounding happens before the modulo, so 359.6 rounds to 360 and shows as 0°.
            binding.tvHeading.setText(Math.round(azimuth) % 360 + "°");
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        orientationSensor.start();
    }

    @Override
    public void onPause() {
        orientationSensor.stop();
        super.onPause();
    }
}
