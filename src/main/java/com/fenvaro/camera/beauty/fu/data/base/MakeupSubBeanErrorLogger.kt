/*
 * Logs sub-option parse exceptions under the MakeupConfigInflater tag without rethrowing.
 */
package com.fenvaro.camera.beauty.fu.data.base

import android.util.Log

internal object MakeupSubBeanErrorLogger : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        Log.e("MakeupConfigInflater", "InflateException: $e")
    }
}
