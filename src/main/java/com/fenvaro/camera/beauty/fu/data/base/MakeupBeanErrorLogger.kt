/*
 * Logs makeup bean parse exceptions under the MakeupConfigInflater tag without rethrowing.
 */
package com.fenvaro.camera.beauty.fu.data.base

import android.util.Log

internal object MakeupBeanErrorLogger : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        Log.e("MakeupConfigInflater", "InflateException: $e")
    }
}
