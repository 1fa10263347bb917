/*
 * Returns the default accelerometer. renderer.contextHolder.value must be a SensorManager for the
 * cast to succeed, and the result is null when the device has no such sensor.
 */
package com.faceunity.fu_ui.clumsy

import android.hardware.Sensor
import android.hardware.SensorManager

class DefaultSensorProvider(private val renderer: CameraRenderer) : () -> Sensor? {

    override fun invoke(): Sensor? {
        return (renderer.contextHolder.value as SensorManager).getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    }
}
