// Stand-in for the Baidu map SDK's MapView: a plain frame (a blank map surface and zoom controls) holding one BaiduMap, rotated by two fingers; no tiles are drawn.
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ZoomControls;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();
    private final ZoomControls zoomControls;
    private boolean loaded;
    private float lastTwoFingerAngle = Float.NaN;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View surface = new View(context);
        surface.setBackgroundColor(0xFFE9E5DC);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        zoomControls = new ZoomControls(context);
        zoomControls.setOnZoomInClickListener(v -> map.animateMapStatus(MapStatusUpdateFactory.zoomIn()));
        zoomControls.setOnZoomOutClickListener(v -> map.animateMapStatus(MapStatusUpdateFactory.zoomOut()));
        addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    /** The map counts as loaded once it has been laid out; the loaded callback then runs on the next message. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!loaded) {
            loaded = true;
            post(map::loaded);
        }
    }

    /** Two fingers turning on the map rotate it by the angle they turn. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only two-finger rotation is handled, yet every touch is consumed; the Baidu MapView also
        // pans on a drag and zooms on a pinch, which do nothing here.
        if (event.getPointerCount() != 2) {
            lastTwoFingerAngle = Float.NaN;
            return true;
        }
        float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !Float.isNaN(lastTwoFingerAngle)) {
            float rotate = (map.getMapStatus().rotate + angle - lastTwoFingerAngle + 360) % 360;
            map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().rotate(rotate).build()));
        }
        lastTwoFingerAngle = angle;
        return true;
    }

    /**
     * These lifecycle calls do nothing here; the Baidu MapView needs them to pause, resume, save
     * and free its map rendering.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }
}
