/*
 * Listens to the GPS provider only between onResume and onPause and writes each fix's speed,
 * converted to km/h, into one TextView. Updates start only if the fine location permission is
 * already granted when onResume runs.
 */
package com.selvorio.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.selvorio.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Locale;

/**
 * The speed of the latest GPS fix in km/h, while the screen is in front.
 */
public class GpsSpeedFragment extends Fragment implements LocationListener {
  private LocationManager locationManager;
  private TextView tvSpeed;

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_gps_speed, container, false);
    tvSpeed = root.findViewById(R.id.tvSpeed);
    locationManager = (LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE);
    return root;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    // The result of the request is not used here; only the check in onResume decides whether
    // updates start.
    new RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe();
  }

  @SuppressLint("MissingPermission")
  @Override
  public void onResume() {
    super.onResume();
    if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED) {
      // The minimum interval is 1000 ms and the minimum distance is 0, so fixes arrive about once
      // a second even when standing still.
      locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Pairs with the request in onResume, so GPS stops while the screen is in the background.
    locationManager.removeUpdates(this);
  }

  @Override
  public void onLocationChanged(@NonNull Location location) {
    // getSpeed is in metres per second, and multiplying by 3.6 gives km/h; for example, 10 m/s
    // shows 36.0. Locale.US keeps a dot as the decimal separator.
    tvSpeed.setText(String.format(Locale.US, "%.1f", location.getSpeed() * 3.6));
  }
}
