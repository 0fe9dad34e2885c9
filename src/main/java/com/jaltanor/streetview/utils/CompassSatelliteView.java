/*
 * Keeps a heading and a copy of each satellite's azimuth and elevation, both set by
 * updateSatellites, which then asks for a redraw. onDraw turns them into a polar plot centred in
 * the view.
 */
package com.jaltanor.streetview.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.GpsSatellite;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A radar of the sky: rings for the horizon, 30° and 60° of elevation, north turned against the
 * heading, and a dot for each satellite used in the fix at its azimuth and elevation.
 */
public class CompassSatelliteView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint satellitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pairs of {azimuth, elevation} in degrees, copied out so the GpsSatellite objects themselves
     * are not held.
     */
    private final List<float[]> positions = new ArrayList<>();
    private float azimuth;

    public CompassSatelliteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.GRAY);
        ringPaint.setStrokeWidth(2);
        satellitePaint.setColor(Color.rgb(0x2E, 0x7D, 0x32));
        textPaint.setColor(Color.RED);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(36);
    }

    /** azimuth is the phone's heading in degrees; satellites are those used in the fix. */
    public void updateSatellites(float azimuth, List<GpsSatellite> satellites) {
        this.azimuth = azimuth;
        // Replaces the previous set rather than adding to it. Call on the main thread, since
        // invalidate and onDraw use positions there.
        positions.clear();
        for (GpsSatellite satellite : satellites) {
            positions.add(new float[]{satellite.getAzimuth(), satellite.getElevation()});
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The 40 px margin leaves room for the N label. In a 400 by 400 view the radius is 160, so
        // the rings fall at about 53, 107 and 160. A view under 80 px on either side draws
        // nothing.
        float radius = Math.min(cx, cy) - 40;
        if (radius <= 0) {
            return;
        }
        for (int ring = 1; ring <= 3; ring++) {
            canvas.drawCircle(cx, cy, radius * ring / 3, ringPaint);
        }
        canvas.save();
        canvas.rotate(-azimuth, cx, cy);
        canvas.drawText("N", cx, cy - radius - 8, textPaint);
        for (float[] position : positions) {
            double angle = Math.toRadians(position[0]);
            // Elevation maps linearly to distance from the edge: 90° sits at the centre and 0° on
            // the outer ring. For example, elevation 30° at azimuth 90° gives 160 * 60 / 90 ≈ 107,
            // a dot on the middle ring right of centre before rotation.
            float distance = radius * (90 - position[1]) / 90;
            canvas.drawCircle(cx + (float) (distance * Math.sin(angle)),
                    cy - (float) (distance * Math.cos(angle)), 12, satellitePaint);
        }
        canvas.restore();
    }
}
