package com.jaltanor.streetview.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CompassSatelliteView extends View {
    public CompassSatelliteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
