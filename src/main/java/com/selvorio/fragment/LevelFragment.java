/*
 * Puts a CompassFragment in the child container and drives the level from OrientationSensor tilt
 * callbacks, which update the text and move the bubble. initView must run before onResume, because
 * it creates the sensor that onResume starts and onPause stops.
 */
package com.selvorio.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.jaltanor.streetview.UI.frag.BaseFragment;
import com.jaltanor.streetview.UI.frag.CompassFragment;
import com.jaltanor.streetview.sensor.OrientationSensor;
import com.selvorio.R;
import com.selvorio.databinding.FragmentLevelBinding;

/**
 * The compass (CompassFragment) above a spirit level: the tilt front to back and side to side in
 * degrees, and a bubble that leaves the centre of its frame towards the higher side.
 */
public class LevelFragment extends BaseFragment<FragmentLevelBinding> {
    private OrientationSensor orientationSensor;

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_level;
    }

    @Override
    protected void initView() {
        // Uses replace rather than add, so running initView again still leaves only one compass in
        // the container.
        getChildFragmentManager().beginTransaction().replace(R.id.compassContainer, new CompassFragment()).commit();
        orientationSensor = new OrientationSensor(context);
        orientationSensor.setOnTiltListener((pitch, roll) -> {
            binding.tvTilt.setText("前后 " + Math.round(pitch) + "°  左右 " + Math.round(roll) + "°");
            // The bubble's reach is the frame's radius less its own.
            float reach = (binding.levelFrame.getWidth() - binding.bubble.getWidth()) / 2f;
            // The offset is the reach times the sine of the angle. With a 300 px frame and a 60 px
            // bubble, the reach is 120, so a 30° roll moves the bubble 60 px along x, and 90°
            // would reach the frame's edge.
            binding.bubble.setTranslationX(reach * (float) Math.sin(Math.toRadians(roll)));
            binding.bubble.setTranslationY(reach * (float) Math.sin(Math.toRadians(pitch)));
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
