/*
 * Turns the orientation sensor's azimuth into a heading in [0, 360). The heading goes to the
 * overlay only when it has moved at least MIN_CHANGE degrees from the last heading passed on.
 */
package com.garralin.core.location;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * 方向传感器监听（Sensor.TYPE_ORIENTATION），把手机朝向（方位角，正北为 0 度）交给定位标注。
 */
public class MySensorListener implements SensorEventListener {
    /** 方位角变化小于该值（度）时不刷新 */
    private static final float MIN_CHANGE = 2f;
    private MapLocationOverlay mapLocationOverlay;
    private float lastDirection = Float.NaN;

    public void setMapLocationOverlay(MapLocationOverlay mapLocationOverlay) {
        this.mapLocationOverlay = mapLocationOverlay;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null || event.values == null || event.values.length == 0) {
            return;
        }
        if (event.sensor != null && event.sensor.getType() != Sensor.TYPE_ORIENTATION) {
            return;
        }
        // Maps any value into [0, 360): -30 gives 330 and 370 gives 10.
        float direction = ((event.values[0] % 360) + 360) % 360;
        if (!Float.isNaN(lastDirection)) {
            float diff = Math.abs(direction - lastDirection);
            // Compares the shorter way round the circle: 359.5 and 0.5 differ by 1 and are
            // skipped, though their raw difference is 359.
            if (Math.min(diff, 360 - diff) < MIN_CHANGE) {
                return;
            }
        }
        // Updated only when a heading is passed on, so slow drift adds up until it reaches
        // MIN_CHANGE.
        lastDirection = direction;
        if (mapLocationOverlay != null) {
            mapLocationOverlay.setDirection(direction);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
