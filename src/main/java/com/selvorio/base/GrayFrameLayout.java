/*
 * Draws every child of a frame layout in grayscale by filtering an offscreen layer through a
 * saturation-free paint.
 */
package com.selvorio.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Content frame that draws its children in grayscale.
 */
public class GrayFrameLayout extends FrameLayout {
    private final Paint paint = new Paint();

    public GrayFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 keeps only luminance, so every color becomes a gray.
        matrix.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw into a layer covering the whole canvas; restore composites it back through
        // the paint's filter.
        canvas.saveLayer(null, paint);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
