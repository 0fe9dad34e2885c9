/*
 * Shows the total magnetic field strength while the fragment is resumed. onCreateView fetches the
 * SensorManager, onResume registers for magnetometer readings, onPause unregisters, and each
 * reading becomes one number on screen. onCreateView must run before onResume, since the manager
 * is only set there.
 */
package com.selvorio.fragment;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selvorio.R;

import java.util.Locale;

/**
 * The strength of the magnetic field (μT) from the magnetometer, while the screen is in front.
 */
public class MagneticFragment extends Fragment implements SensorEventListener {
  private SensorManager sensorManager;
  private TextView tvMagnetic;

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_magnetic, container, false);
    tvMagnetic = root.findViewById(R.id.tvMagnetic);
    sensorManager = (SensorManager) requireContext().getSystemService(Context.SENSOR_SERVICE);
    return root;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Devices without a magnetometer get null here and register nothing, so the text keeps its
    // layout value.
    Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    if (sensor != null) {
      sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Unregistering stops readings while another screen is in front; it is also called when
    // nothing was registered.
    sensorManager.unregisterListener(this);
  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    float x = event.values[0];
    float y = event.values[1];
    float z = event.values[2];
    // The length of the three-axis vector; for example 30, 0 and 40 give "50.0 μT". Locale.US
    // keeps the decimal point a dot.
    tvMagnetic.setText(String.format(Locale.US, "%.1f μT", Math.sqrt(x * x + y * y + z * z)));
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {
  }
}
