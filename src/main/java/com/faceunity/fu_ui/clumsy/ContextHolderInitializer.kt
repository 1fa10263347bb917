/*
 * Fetches the system SensorManager from the stored context on each invocation.
 */
package com.faceunity.fu_ui.clumsy

import android.content.Context
import android.hardware.SensorManager

class ContextHolderInitializer(private val context: Context) : () -> SensorManager {
    override fun invoke(): SensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
}
