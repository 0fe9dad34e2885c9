/*
 * Shows the cities string array as a single-choice AlertDialog titled 选择城市. setCurrentCity decides
 * which entry starts ticked, and the listener receives the name of the city tapped.
 */
package com.jaltanor.streetview.UI.adapter;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.ttxxbddh.ditu.R;

import java.util.Arrays;

/**
 * A list of cities with the current one ticked; picking one closes it and reports the city.
 */
public class CityPickerDialog {
    private final Context context;
    private CityPickListener listener;
    private String currentCity;

    public interface CityPickListener {
        void onPick(String city);
    }

    public CityPickerDialog(Context context) {
        this.context = context;
    }

    public void setCityPickListener(CityPickListener listener) {
        this.listener = listener;
    }

    public void setCurrentCity(String city) {
        currentCity = city;
    }

    public void show() {
        String[] cities = context.getResources().getStringArray(R.array.cities);
        new AlertDialog.Builder(context).setTitle("选择城市")
                .setSingleChoiceItems(cities, Arrays.asList(cities).indexOf(currentCity), (dialog, which) -> {
                    // The dialog closes on any tap, even with no listener set; in that case the
                    // pick is dropped.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onPick(cities[which]);
                    }
                }).show();
    }
}
