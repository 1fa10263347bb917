/*
 * Keeps CameraRenderer.deviceRotation in step with how the device is held, using accelerometer
 * readings; CameraPreviewListener copies that value into each frame's options.
 */
package com.faceunity.fu_ui.clumsy;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import kotlin.jvm.internal.Intrinsics;

public final class SensorOrientationListener implements SensorEventListener {
    public final CameraRenderer renderer;

    public SensorOrientationListener(CameraRenderer cameraRenderer) {
        this.renderer = cameraRenderer;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        Intrinsics.checkNotNull(sensorEvent);
        // Accelerometer: derive the device rotation from the dominant gravity axis
        if (sensorEvent.sensor.getType() == 1) {
            float x = sensorEvent.values[0];
            float y = sensorEvent.values[1];
            // If neither axis exceeds 3, the reading is ignored and the last rotation is kept, as
            // when the device lies nearly flat. Example: x -8, y 2 has the larger, negative x,
            // giving 180; x 1, y 9 gives 90.
            if (Math.abs(x) > 3.0f || Math.abs(y) > 3.0f) {
                int rotation;
                if (Math.abs(x) > Math.abs(y)) {
                    rotation = x > 0.0f ? 0 : 180;
                } else {
                    rotation = y > 0.0f ? 90 : 270;
                }
                this.renderer.deviceRotation = rotation;
            }
        }
    }
}
